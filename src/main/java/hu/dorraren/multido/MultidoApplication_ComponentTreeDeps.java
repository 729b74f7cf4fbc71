/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package hu.dorraren.multido;

public final class MultidoApplication_ComponentTreeDeps {
}
