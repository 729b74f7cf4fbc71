/*
 * Builds SelectViewModel instances for dependency injection from two providers, a
 * MultiDoRepository and a MultiDoFlowRepository. get() resolves both on each call and passes them
 * to newInstance, which forwards them to the constructor in that order; create and the constructor
 * only store the providers without resolving them.
 */
package hu.dorraren.multido.presentation.selectdialog;

import dagger.internal.Factory;

import hu.dorraren.multido.domain.MultiDoRepository;
import hu.dorraren.multido.persistence.MultiDoFlowRepository;

import javax.inject.Provider;

public final class SelectViewModel_Factory implements Factory<SelectViewModel> {
  private final Provider<MultiDoRepository> repositoryProvider;

  private final Provider<MultiDoFlowRepository> flowRepositoryProvider;

  public SelectViewModel_Factory(Provider<MultiDoRepository> repositoryProvider,
      Provider<MultiDoFlowRepository> flowRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.flowRepositoryProvider = flowRepositoryProvider;
  }

  @Override
  public SelectViewModel get() {
    // The repository is resolved first, then the flow repository, matching the constructor's
    // parameter order.
    return newInstance(repositoryProvider.get(), flowRepositoryProvider.get());
  }

  public static SelectViewModel_Factory create(Provider<MultiDoRepository> repositoryProvider,
      Provider<MultiDoFlowRepository> flowRepositoryProvider) {
    return new SelectViewModel_Factory(repositoryProvider, flowRepositoryProvider);
  }

  public static SelectViewModel newInstance(MultiDoRepository repository,
      MultiDoFlowRepository flowRepository) {
    return new SelectViewModel(repository, flowRepository);
  }
}
