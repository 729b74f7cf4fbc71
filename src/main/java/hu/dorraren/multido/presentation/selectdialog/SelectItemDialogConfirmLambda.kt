/*
 * Builds a remembered confirm callback, recreated only when the state, onSelected or flag holder
 * changes, that forwards the selected item and add-first flag.
 */
package hu.dorraren.multido.presentation.selectdialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.presentation.state.SelectDialogState

/** Confirm lambda. */
@Composable
private fun SelectItemDialogConfirmLambda(
    state: SelectDialogState,
    onSelected: (DoItem, Boolean) -> Unit,
    addFirstState: MutableState<Boolean>,
): () -> Unit = remember(state, onSelected, addFirstState) {
    {
        // Both the selection and the flag are read when the callback runs, not when it is created.
        val item = state.selected
        // Without a selection, confirming does nothing.
        if (item != null) {
            onSelected(item, addFirstState.value)
        }
    }
}
