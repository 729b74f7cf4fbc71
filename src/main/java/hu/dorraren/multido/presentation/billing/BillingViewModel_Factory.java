/*
 * Builds BillingViewModel instances for dependency injection: get() resolves the Application from
 * its provider on every call and passes it to newInstance, so each call yields a new view model.
 */
package hu.dorraren.multido.presentation.billing;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingViewModel_Factory implements Factory<BillingViewModel> {
  private final Provider<Application> appProvider;

  public BillingViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public BillingViewModel get() {
    return newInstance(appProvider.get());
  }

  public static BillingViewModel_Factory create(Provider<Application> appProvider) {
    return new BillingViewModel_Factory(appProvider);
  }

  public static BillingViewModel newInstance(Application app) {
    return new BillingViewModel(app);
  }
}
