/*
 * Registers MultiViewModel in Hilt's view model map. BindsModule binds the injected instance into
 * the map of view models keyed by class. KeyModule adds the same class key, with the value true,
 * to the key set that marks which classes Hilt's factory creates.
 */
package hu.dorraren.multido.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MultiViewModel_HiltModules {
  private MultiViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MultiViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MultiViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MultiViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
