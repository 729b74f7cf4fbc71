package hu.dorraren.multido.presentation.importexport;

import dagger.internal.Factory;

/**
 * Stateless, so one shared instance serves every caller. get() boxes the constant true from
 * KeyModule.
 */
public final class ImportExportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ImportExportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ImportExportViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created once, on the first create() call, through class initialization.
   */
  private static final class InstanceHolder {
    private static final ImportExportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImportExportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
