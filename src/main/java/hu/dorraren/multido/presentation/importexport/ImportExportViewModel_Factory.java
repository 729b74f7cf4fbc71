/*
 * Builds ImportExportViewModel instances for dependency injection from four providers: the
 * repository, the JSON export and import use cases, and a Context. get() resolves all four on each
 * call and hands them to newInstance, which calls the constructor in that same order. A change to
 * the constructor's parameters must be matched in the fields, both constructors here, create and
 * newInstance.
 */
package hu.dorraren.multido.presentation.importexport;

import android.content.Context;

import dagger.internal.Factory;

import hu.dorraren.multido.android.usecase.ExportJsonUseCase;
import hu.dorraren.multido.android.usecase.ImportJsonUseCase;
import hu.dorraren.multido.domain.MultiDoRepository;

import javax.inject.Provider;

public final class ImportExportViewModel_Factory implements Factory<ImportExportViewModel> {
  private final Provider<MultiDoRepository> repositoryProvider;

  private final Provider<ExportJsonUseCase> exportJsonUseCaseProvider;

  private final Provider<ImportJsonUseCase> importJsonUseCaseProvider;

  private final Provider<Context> contextProvider;

  public ImportExportViewModel_Factory(Provider<MultiDoRepository> repositoryProvider,
      Provider<ExportJsonUseCase> exportJsonUseCaseProvider,
      Provider<ImportJsonUseCase> importJsonUseCaseProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exportJsonUseCaseProvider = exportJsonUseCaseProvider;
    this.importJsonUseCaseProvider = importJsonUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImportExportViewModel get() {
    // Providers are resolved at call time rather than when the factory is built, so each view
    // model receives whatever the graph supplies at that moment; the argument order must match the
    // constructor.
    return newInstance(repositoryProvider.get(), exportJsonUseCaseProvider.get(), importJsonUseCaseProvider.get(), contextProvider.get());
  }

  public static ImportExportViewModel_Factory create(
      Provider<MultiDoRepository> repositoryProvider,
      Provider<ExportJsonUseCase> exportJsonUseCaseProvider,
      Provider<ImportJsonUseCase> importJsonUseCaseProvider, Provider<Context> contextProvider) {
    return new ImportExportViewModel_Factory(repositoryProvider, exportJsonUseCaseProvider, importJsonUseCaseProvider, contextProvider);
  }

  /**
   * Skips the providers and takes already-resolved dependencies directly.
   */
  public static ImportExportViewModel newInstance(MultiDoRepository repository,
      ExportJsonUseCase exportJsonUseCase, ImportJsonUseCase importJsonUseCase, Context context) {
    return new ImportExportViewModel(repository, exportJsonUseCase, importJsonUseCase, context);
  }
}
