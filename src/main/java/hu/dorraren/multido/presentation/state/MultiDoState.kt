/*
 * Immutable data-class snapshot of screen state; every field has a default, so MultiDoState()
 * gives an empty state with upgraded still true.
 */
package hu.dorraren.multido.presentation.state

import hu.dorraren.multido.domain.objects.DoItem

data class MultiDoState(
    val title: String = "",
    val selectedRoot: DoItem? = null,
    val selectedDisplayItem: DoItem? = null,
    val selectedItem: DoItem? = null,
    val lists: List<DoItem> = emptyList(),
    val hasChildren: Boolean = false,
    val titleList: List<String> = emptyList(),
    val upgraded: Boolean = true,
    val tasksAdded: Int = 0
)
