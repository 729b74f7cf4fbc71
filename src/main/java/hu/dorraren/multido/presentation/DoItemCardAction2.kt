/*
 * Declares a shared callback that does nothing when invoked.
 */
package hu.dorraren.multido.presentation

internal val DoItemCardAction2: () -> Unit = {}
