/*
 * Shows a dialog for picking one DoItem from a nested tree, with a check box the caller labels and
 * receives back. SelectItemDialog gets a Hilt-provided SelectViewModel, reads its selection state,
 * and holds the check box flag and the scroll position itself. SelectItemDialogContent lays out
 * the dialog. The recursive selectionList draws the tree and sends every tap to viewModel.select.
 * Confirming hands the view model's selected item and the flag to onSelected, and onDismiss
 * handles both cancel and dismissal outside the dialog.
 */
package hu.dorraren.multido.presentation.selectdialog

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import hu.dorraren.multido.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.presentation.ListItem
import hu.dorraren.multido.presentation.SelectedListItem
import hu.dorraren.multido.presentation.state.SelectDialogState

@Composable
fun SelectItemDialog(
    title: String,
    checkText: String,
    onSelected: (DoItem, Boolean) -> Unit,
    onDismiss: () -> Unit
) {

    // The view model comes from Hilt for the current view model store owner, so the selection is
    // not held in this composable.
    val viewModel: SelectViewModel = hiltViewModel()

    // The state is read on each recomposition, so the list, the selection and the expanded ids
    // always come from the view model.
    val state = viewModel.selectState.value
    // The flag is remembered only while the dialog is composed, so it starts as false each time
    // the dialog opens.
    var addFirst by remember { mutableStateOf(false) }

    // The scroll state is created here and passed down, so the tree's scroll position survives
    // recompositions of the content.
    val scrollState = rememberScrollState()

    Dialog(
        onDismissRequest = onDismiss,
    ) {
        OutlinedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),

            ) {
            SelectItemDialogContent(
                title,
                scrollState,
                state,
                viewModel,
                addFirst,
                { addFirst = it },
                checkText,
                onDismiss,
                onSelected
            )
        }

    }

}

/**
 * Draws one level of the tree and calls itself for the children of expanded items. Each item is
 * indented by depth times 16 dp, so the top level at depth 0 has no indent.
 */
@Composable
fun selectionList(
    state: SelectDialogState,
    list: List<DoItem>,
    depth: Int,
    onClicked: (DoItem) -> Unit,
) {
    Column {
        list.forEach { item ->
            Column {
                Row {
                    // Indentation proportional to the nesting depth
                    Box(
                        modifier = Modifier.width((depth * 16).dp)
                    )

                    // Items are matched to the selection by id. When nothing is selected, every
                    // item is drawn with ListItem.
                    if (state.selected?.id != item.id) {
                        ListItem(onItemSelected = { onClicked(item) }, doList = item)
                    } else {
                        SelectedListItem(onItemSelected = { onClicked(item) }, doList = item)
                    }
                }
                // Children are drawn only if the item's id is in expanded and it has children. A
                // grandchild is drawn at depth 2 and indented 32 dp.
                if (item.id in state.expanded && item.children.isNotEmpty()) {
                    selectionList(state, item.children, depth + 1, onClicked)
                }
            }
        }
    }
}

/**
 * Title, the tree of lists and items (a tap selects and expands), the "to first" check box, then
 * cancel and confirm; confirming with nothing selected does nothing.
 */
@Composable
fun SelectItemDialogContent(
    title: String,
    scrollState: ScrollState,
    state: SelectDialogState,
    viewModel: SelectViewModel,
    addFirst: Boolean,
    onAddFirstChange: (Boolean) -> Unit,
    checkText: String,
    onDismiss: () -> Unit,
    onSelected: (DoItem, Boolean) -> Unit
) {
    Column(Modifier.padding(16.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        // The tree is capped at 400 dp high and scrolls past that height, which keeps the check
        // box and buttons in view.
        Column(
            Modifier
                .heightIn(max = 400.dp)
                .verticalScroll(scrollState)
        ) {
            selectionList(state, state.list, 0, viewModel::select)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = addFirst, onCheckedChange = onAddFirstChange)
            Text(checkText)
        }
        Row {
            // The weighted spacer pushes both buttons to the end of the row.
            Spacer(Modifier.weight(1f))
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
            // The dialog does not close itself on confirm, so the caller decides whether it
            // closes.
            TextButton(onClick = { state.selected?.let { onSelected(it, addFirst) } }) {
                Text(stringResource(R.string.ok))
            }
        }
    }
}
