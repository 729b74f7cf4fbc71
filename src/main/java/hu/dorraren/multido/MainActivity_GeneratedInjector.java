/*
 * Declares the member-injection method that ActivityC exposes for MainActivity instances.
 */
package hu.dorraren.multido;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
