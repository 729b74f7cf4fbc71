/*
 * Two-valued flag saying whether an item is expanded or collapsed.
 */
package hu.dorraren.multido.presentation.state

enum class ItemExpansionState {
    Expanded,
    Collapsed
}
