/*
 * Builds the application's Dagger component on demand through ApplicationComponentManager, handing
 * the application itself to the context module. The application is injected from that component at
 * the start of onCreate. Injection comes before super.onCreate, so the fields are set before
 * Application.onCreate runs.
 */
package hu.dorraren.multido;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * What hilt-compiler would generate for @HiltAndroidApp: the application creates the Dagger
 * component (SingletonC) and is injected from it before its own onCreate runs.
 */
public abstract class Hilt_MultidoApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The lambda defers building the component until generatedComponent first asks for it.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerMultidoApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MultidoApplication.this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((MultidoApplication_GeneratedInjector) generatedComponent())
          .injectMultidoApplication((MultidoApplication) this);
    }
    super.onCreate();
  }
}
