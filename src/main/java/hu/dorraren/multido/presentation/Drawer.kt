/*
 * Builds the navigation drawer for the to-do lists: a scrollable list of lists, a row of add,
 * rename and delete buttons, and the dialogs those buttons open. DrawerContent owns three local
 * flags, and ListActions only sets them through callbacks. DrawerContent reads the flags to decide
 * which dialog to show, and the dialogs report back through the callbacks the caller passed in.
 * Every read of which list is current goes through state.selectedRoot.
 */
package hu.dorraren.multido.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import hu.dorraren.multido.BuildConfig
import hu.dorraren.multido.R
import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.presentation.dialog.AddListDialog
import hu.dorraren.multido.presentation.state.MultiDoState

@Composable
fun DrawerContent(
    state: MultiDoState,
    onItemSelected: (DoItem) -> Unit = {},
    closeDrawer: () -> Unit = {},
    createList: (name: String) -> Unit = { },
    editList: (DoItem) -> Unit = { },
    deleteList: (DoItem) -> Unit
) {

    // These three flags are independent and are never cleared together; the if/else-if chain below
    // shows at most one dialog, with add taking precedence over rename and rename over delete.
    var showAddDialog by remember { mutableStateOf(false) }
    var showEditDialog by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }

    Column(modifier = Modifier.widthIn(max = 240.dp)) {
        // The message sits above the list and does not replace it; the empty LazyColumn and the
        // action row are still laid out.
        if (state.lists.isEmpty()) {
            Text(
                text = "There is no todo lists yet.", modifier = Modifier.padding(16.dp)
            )
        }

        // The weight lets the list take all the height the Column has left, which keeps
        // ListActions pinned at the bottom however many lists there are.
        Box(modifier = Modifier.weight(1f)) {
            Lists(
                onItemSelected,
                closeDrawer,
                state
            )
        }

        ListActions(
            state = state,
            deleteClick = { showDeleteDialog = true },
            addClick = { showAddDialog = true },
            editClick = { showEditDialog = true }
        )
    }

    if (showAddDialog) {
        AddListDialog(
            onDismiss = { showAddDialog = false },
            createList = createList
        ) { closeDrawer() }
    } else if (showEditDialog && (state.selectedRoot != null)) {
        // Renaming reuses the list dialog, prefilled with the current name
        AddListDialog(
            title = stringResource(R.string.rename_d),
            onDismiss = { showEditDialog = false },
            initialText = state.selectedRoot.name,
            createList = {
                state.selectedRoot?.copy(name = it)?.let { it1 -> editList(it1) }
            }
        ) { closeDrawer() }
    } else if (showDeleteDialog && (state.selectedRoot != null)) {
        // Confirming deletes the current list and lowers the flag itself, because
        // DeleteListDialog's confirm button only calls deleteList and not onDismiss.
        DeleteListDialog(
            deleteList = {
                deleteList(state.selectedRoot)
                showDeleteDialog = false
            },
            onDismiss = { showDeleteDialog = false },
            state = state
        )
    }

}

@Composable
fun Lists(
    onItemSelected: (DoItem) -> Unit = {},
    closeDrawer: () -> Unit,
    state: MultiDoState
) {
    LazyColumn(modifier = Modifier.padding(16.dp)) {
        // Rows are matched to the selection by id, so a selected list whose copy differs in other
        // fields is still highlighted; with no selection, every row uses ListItem.
        items(state.lists) { item ->
            if (item.id != state.selectedRoot?.id) {
                // Both branches report the choice before closing the drawer, so the selection
                // callback runs while the drawer is still open.
                ListItem(
                    onItemSelected = {
                        onItemSelected(item)
                        closeDrawer()
                    }, doList = item
                )
            } else {
                SelectedListItem(
                    onItemSelected = {
                        onItemSelected(item)
                        closeDrawer()
                    }, doList = item
                )
            }
        }
    }
}

@Composable
fun ListActions(
    state: MultiDoState,
    deleteClick: () -> Unit,
    addClick: () -> Unit,
    editClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Delete and rename only appear when a list is selected; otherwise the weighted Spacer
        // takes up the free width so the add button stays at the right edge.
        if (state.selectedRoot != null) {
            TextButton(onClick = deleteClick) {
                Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.delete))
            }

            TextButton(onClick = editClick) {
                Icon(Icons.Default.Edit, contentDescription = stringResource(R.string.edit))
            }
        } else {
            Spacer(Modifier.weight(1f))
        }
        TextButton(onClick = addClick) {
            Icon(
                Icons.Default.Add, contentDescription = stringResource(R.string.add_list)
            )
        }
    }
}

@Composable
fun DeleteListDialog(
    deleteList: () -> Unit = {},
    onDismiss: () -> Unit,
    state: MultiDoState
) {
    // Tapping outside the dialog and pressing cancel both call onDismiss; only the yes button
    // deletes.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = deleteList
            ) {
                Text(text = stringResource(R.string.yes))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.cancel))
            }
        },
        icon = {
            Icon(Icons.Default.Delete, contentDescription = null)
        },
        title = {
            Text(text = stringResource(R.string.delete_name, state.title))
        },
        text = {
            Text(
                text = stringResource(R.string.are_you_delete_all_items_will_be_deleted_too,
                    state.title)
            )
        })
}

@Composable
fun Footer() {
    // Shows the app version from BuildConfig.VERSION_NAME, inserted into a string resource and
    // centred across the full width.
    Text(
        text = stringResource(R.string.dorraren_2024_version,
            BuildConfig.VERSION_NAME),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall
    )
}
