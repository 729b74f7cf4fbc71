/*
 * Renders one child of the selected display item as a DoItemCard in a lazy list, wiring each card
 * callback to the view model or to a dialog state. displayListItem builds a fresh ItemContent on
 * every call and invokes it at once. When the row is the selected item, it reports to the caller
 * whether that item is first or last among the children. Otherwise, a passed index triggers an
 * animated scroll to it.
 */
package hu.dorraren.multido.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.presentation.state.DialogState
import hu.dorraren.multido.presentation.state.MultiDoState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ItemContent(
    private val items: List<DoItem>,
    private val state: MultiDoState,
    private val viewModel: MultiViewModel,
    private val setDialogState: (DialogState) -> Unit,
    private var selectedIndex: Int?,
    private val setFirstSelected: (Boolean) -> Unit,
    private val setLastSelected: (Boolean) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // Indexes the child list, so an index outside it throws; i must come from the same
        // children list.
        val item = items[index]
        val selected = state.selectedItem?.id == item.id
        DoItemCard(
            state,
            item,
            selected,
            { doItem -> viewModel.selectItem(doItem) },
            { doItem -> viewModel.selectSubList(doItem) },
            { viewModel.deselectItem() },
            { setDialogState(DialogState.UpdateItem) },
            { setDialogState(DialogState.MoveItem) },
            {
                // Copy, and add sub-item below, open the upgrade dialog instead when the state is
                // not upgraded and tasksAdded exceeds 30_000_000.
                if (!state.upgraded && state.tasksAdded > 30_000_000) {
                    setDialogState(DialogState.ShowUpgrade)
                } else {
                    setDialogState(DialogState.CopyItem)
                }
            },
            { viewModel.scheduleItem() },
            { viewModel.finishItem() },
            {
                if (!state.upgraded && state.tasksAdded > 30_000_000) {
                    setDialogState(DialogState.ShowUpgrade)
                } else {
                    setDialogState(DialogState.AddSubItem)
                }
            },
        )
        if (state.selectedItem?.id == item.id) {
            // Clearing the index keeps the selected row itself from launching the scroll below.
            selectedIndex = null
            setFirstSelected(index == 0)
            // Last means the final child: with 3 children, only index 2 counts; with no display
            // item, the index is compared against 0.
            setLastSelected(index == (state.selectedDisplayItem?.children?.size?.minus(1) ?: 0))
        }
        val selectedIndexValue = selectedIndex
        if (selectedIndexValue != null) {
            // The scroll runs in the coroutine scope because animateScrollToItem suspends and
            // cannot run directly in composition.
            coroutineScope.launch {
                listState.animateScrollToItem(selectedIndexValue)
            }
        }
    }
}

@Composable
fun LazyItemScope.displayListItem(
    i: Int,
    item: DoItem,
    state: MultiDoState,
    viewModel: MultiViewModel,
    showDialog: (DialogState) -> Unit,
    selectedItemIndex: Int?,
    setFirstItemIsSelected: (Boolean) -> Unit,
    setLastItemIsSelected: (Boolean) -> Unit,
    coroutineScope: CoroutineScope,
    listState: LazyListState
) {
    // Falls back to an empty list when nothing is displayed, in which case every index is out of
    // range.
    ItemContent(
        state.selectedDisplayItem?.children ?: emptyList(),
        state,
        viewModel,
        showDialog,
        selectedItemIndex,
        setFirstItemIsSelected,
        setLastItemIsSelected,
        coroutineScope,
        listState
    ).invoke(this, i)
}
