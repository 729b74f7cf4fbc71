/*
 * Registers SelectViewModel with Hilt's view model lookup: BindsModule exposes the injected
 * instance as a ViewModel map entry keyed by its class, and KeyModule adds the same key to the key
 * set.
 */
package hu.dorraren.multido.presentation.selectdialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectViewModel_HiltModules {
  private SelectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SelectViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SelectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SelectViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key is used; the true value is a marker.
      return true;
    }
  }
}
