/*
 * Declares the injection method that SingletonC inherits for the application object.
 */
package hu.dorraren.multido;

public interface MultidoApplication_GeneratedInjector {
  void injectMultidoApplication(MultidoApplication multidoApplication);
}
