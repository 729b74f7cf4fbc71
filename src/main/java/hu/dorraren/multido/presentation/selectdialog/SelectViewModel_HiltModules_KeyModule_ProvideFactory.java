package hu.dorraren.multido.presentation.selectdialog;

import dagger.internal.Factory;

/**
 * Stateless, so one shared instance serves every caller. get() boxes KeyModule's constant true.
 */
public final class SelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created once, on the first create() call, through class initialization.
   */
  private static final class InstanceHolder {
    private static final SelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
