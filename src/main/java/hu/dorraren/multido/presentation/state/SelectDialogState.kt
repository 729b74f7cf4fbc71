/*
 * Selection dialog state: the items, an optional selected item, and expanded entries keyed by
 * Long.
 */
package hu.dorraren.multido.presentation.state

import hu.dorraren.multido.domain.objects.DoItem

data class SelectDialogState(
    val list: List<DoItem>,
    val selected: DoItem?,
    val expanded: Set<Long>
)
