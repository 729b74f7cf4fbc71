/*
 * Builds the app's main screen: a modal navigation drawer wrapping a Scaffold whose top bar,
 * bottom bar and body come from factory functions that return composable lambdas, which are
 * invoked immediately. MainScreen owns the shared UI state (the current dialog, the shared text,
 * the menu and share-dialog flags, and the first/last-selected flags) and hands each piece down as
 * a MutableState. DisplayList renders the children of the currently displayed item and locates the
 * selected one among them. showDialogs maps the current DialogState to at most one dialog. Its
 * draft fields let one dialog prefill the next: a QR scan or shared text flows into AddItem.
 */
package hu.dorraren.multido.presentation

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import hu.dorraren.multido.R
import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.presentation.dialog.AddItemDialog
import hu.dorraren.multido.presentation.dialog.AlertUpgradeDialog
import hu.dorraren.multido.presentation.dialog.QrDialog
import hu.dorraren.multido.presentation.importexport.ImportExportDialog
import hu.dorraren.multido.presentation.selectdialog.SelectItemDialog
import hu.dorraren.multido.presentation.state.DialogState
import hu.dorraren.multido.presentation.state.MultiDoState

@Composable
fun MainScreen(
    viewModel: MultiViewModel,
    themeViewModel: ThemeViewModel,
    print: () -> Unit,
    export: () -> Unit,
    import: () -> Unit,
    fromShared: String?,
    upgrade: () -> Unit,
) {
    // One snapshot of the view-model state is read here and passed to the drawer and to all three
    // Scaffold slots, so they render from the same values.
    val state = viewModel.multiState.value
    val navHostController = rememberNavController()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val dialogStateHandler = remember {
        mutableStateOf(DialogState.None)
    }
    // Initialised only on first composition because remember has no key, so a later different
    // fromShared does not replace it. An empty string means nothing is waiting to be inserted.
    val sharedStr = remember {
        mutableStateOf(fromShared ?: "")
    }
    val settingsExpandedState = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // These two flags are written through DisplayList's setters and read by the bottom bar and
    // content, so they must live here above both.
    val selectFirstPossibleItem = remember { mutableStateOf(false) }
    val selectLastPossibleItem = remember { mutableStateOf(false) }
    val showShareFileDialog = remember { mutableStateOf(false) }
    // This runs on every recomposition, so while shared text is pending it overrides any other
    // dialog and keeps the shared-item dialog open until the text is emptied.
    if (sharedStr.value != "") {
        dialogStateHandler.value = DialogState.SharedItem
    }

        // drawerState and coroutineScope go to both the drawer and the top bar because opening or
        // closing a DrawerState is a suspend call that needs a scope.
        ModalNavigationDrawer(
            drawerContent = {
                ModalDrawerSheet {
                    MainScreenDrawerContent(
                        viewModel = viewModel,
                        state = state,
                        coroutineScope = coroutineScope,
                        drawerState = drawerState
                    )
                }
            },
            drawerState = drawerState,
        ) {
            // Screen content
            Scaffold(
                topBar = {
                    MainScreenTopBar(
                        state = state,
                        coroutineScope = coroutineScope,
                        drawerState = drawerState,
                        menuExpanded = settingsExpandedState,
                        themeViewModel = themeViewModel,
                        dialogState = dialogStateHandler,
                        upgrade = upgrade
                    )()
                },
                bottomBar = {
                    MainScreenBottomBar(
                        state = state,
                        print = print,
                        showShareDialog = showShareFileDialog,
                        viewModel = viewModel,
                        dialogState = dialogStateHandler,
                        firstSelected = selectFirstPossibleItem,
                        lastSelected = selectLastPossibleItem
                    )()
                },
                content = { paddingValues ->
                    MainScreenContent(
                        state = state,
                        showShareDialog = showShareFileDialog,
                        viewModel = viewModel,
                        dialogState = dialogStateHandler,
                        export = export,
                        importAction = import,
                        upgrade = upgrade,
                        sharedText = sharedStr,
                        firstSelected = selectFirstPossibleItem,
                        lastSelected = selectLastPossibleItem
                    )(paddingValues)
                }
            )
        }

}

@Composable
fun DisplayList(
    state: MultiDoState,
    viewModel: MultiViewModel,
    setFirstSelected: (Boolean) -> Unit,
    setLastSelected: (Boolean) -> Unit,
    setDialogState: (DialogState) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        contentAlignment = Alignment.Center
    ) {
        val listState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        // Linear scan of the displayed children for the selected item's id; it stays null when
        // nothing is selected or the selection is not in this list. Example: children with ids [a,
        // b, c] and selected id b give 1.
        var selectedItemIndex: Int? = null
        state.selectedDisplayItem?.children?.forEachIndexed { index, doItem ->
            if (doItem.id == state.selectedItem?.id) {
                selectedItemIndex = index
            }
        }
        LazyColumn(
            modifier = Modifier
                .padding(16.dp)
                .animateContentSize(),
            state = listState
        ) {
            // With no displayed item the list is empty and the column renders no rows.
            val items = state.selectedDisplayItem?.children ?: emptyList<DoItem>()

            // Every row receives the same listState and coroutineScope, so a row can drive
            // scrolling of the whole list.
            itemsIndexed(
                items = items
            ) { i, item ->
                displayListItem(
                    i = i,
                    item = item,
                    state = state,
                    viewModel = viewModel,
                    showDialog = setDialogState,
                    selectedItemIndex = selectedItemIndex,
                    setFirstItemIsSelected = setFirstSelected,
                    setLastItemIsSelected = setLastSelected,
                    coroutineScope = coroutineScope,
                    listState = listState
                )
            }
        }
    }
}

@Composable
fun showDialogs(
    dialogState: DialogState,
    state: MultiDoState,
    viewModel: MultiViewModel,
    setDialogState: (DialogState) -> Unit,
    onExport: () -> Unit,
    onImport: () -> Unit,
    onUpgrade: () -> Unit,
    resetShared: () -> Unit,
    fromShared: String
) {
    // The drafts live outside the when block, so they survive a switch from one dialog state to
    // another. This is what carries a scanned or shared text into AddItem.
    val nameContent = remember {
        mutableStateOf("")
    }
    val descriptionContent = remember {
        mutableStateOf("")
    }
    val asFirstContent = remember {
        mutableStateOf(false)
    }
    // Closes whatever dialog is showing and clears all three drafts, so the next AddItem starts
    // empty unless a caller fills a draft after calling this.
    val hideDialog = {
        setDialogState(DialogState.None)
        nameContent.value = ""
        descriptionContent.value = ""
        asFirstContent.value = false
    }
    when (dialogState) {
        // Adds a new item under the list currently on display, prefilled from the drafts. Nothing
        // is shown if no list is displayed.
        DialogState.AddItem -> {
            // add item
            state.selectedDisplayItem?.let { selectedDisplayItem ->
                AddItemDialog(
                    state = state,
                    name = nameContent.value,
                    description = descriptionContent.value,
                    asFirst = asFirstContent.value,
                    parent = selectedDisplayItem,
                    onComplete =  hideDialog,
                    onDismiss = hideDialog,
                    createUpdateItem = viewModel::createItem
                )
            }
        }

        DialogState.AddSubItem -> {
            // The selected item becomes the parent. Dismissing also reselects the sub-list and the
            // parent item.
            state.selectedItem?.let { parentItem ->
                AddItemDialog(
                    state = state,
                    child = null,
                    parent = parentItem,
                    onComplete = hideDialog,
                    onDismiss = {
                        hideDialog()
                        viewModel.selectSubList(state.selectedItem)
                        viewModel.selectItem(parentItem)
                    },
                    createUpdateItem = viewModel::createItem
                )
            }
        }

        // Edits the selected item in place. The callback ignores its last two arguments and only
        // copies the new name and description onto the item.
        DialogState.UpdateItem -> {
            state.selectedItem?.let { selectedItem ->
                AddItemDialog(
                    state = state,
                    child = state.selectedItem,
                    parent = selectedItem,
                    onComplete = hideDialog,
                    onDismiss = hideDialog,
                    createUpdateItem = { name, description, _, _ ->
                        viewModel.updateTextItem(state.selectedItem!!
                            .copy(name = name, description = description)
                        )
                    }
                )
            }

        }


        // The picker's callback receives the chosen target and whether to insert at the front. The
        // dialog closes after the copy is issued.
        DialogState.CopyItem -> {
            SelectItemDialog(
                stringResource(R.string.copy_to, state.selectedItem?.name ?: ""),
                stringResource(R.string.copy_to_first),
                { item, isFirst ->
                    viewModel.copyItem(item, isFirst)
                    hideDialog()
                },
                hideDialog
            )
        }


        // Same flow as copying, but the view model moves the selected item instead.
        DialogState.MoveItem -> {
            SelectItemDialog(
                stringResource(R.string.move_to, state.selectedItem?.name ?: ""),
                stringResource(R.string.move_to_first),
                { item, isFirst ->
                    viewModel.moveItem(item, isFirst)
                    hideDialog()
                },
                hideDialog
            )
        }

        // On success, hideDialog runs first because it clears descriptionContent. The scanned text
        // is written afterwards so it survives into the AddItem dialog.
        DialogState.ReadQr -> {
            QrDialog(
                onDismiss = hideDialog,
                onSuccess = { string ->
                    hideDialog()
                    descriptionContent.value = string
                    setDialogState(DialogState.AddItem)
                }
            )
        }

        DialogState.SharedItem -> {
            // Assigned during composition each time this branch runs, so the AddItem dialog that
            // follows sees the shared text as its description.
            descriptionContent.value = fromShared
            SelectItemDialog(
                stringResource(R.string.insert_shared_to),
                stringResource(R.string.insert_to_first),
                { item, isFirst ->
                    resetShared()
                    // resetShared comes first so MainScreen stops forcing SharedItem. The chosen
                    // target is then made the displayed list, so AddItem uses it as the parent,
                    // and the front-insert choice is kept in the asFirst draft.
                    asFirstContent.value = isFirst
                    viewModel.selectSubListFullpath(item, true)
                    setDialogState(DialogState.AddItem)
                },
                {
                    // Cancelling also clears the shared text; otherwise MainScreen would reopen
                    // this dialog on the next recomposition.
                    resetShared()
                    hideDialog()
                }

            )
        }

        // Export and import are passed straight through. Only dismissing goes through hideDialog
        // here.
        DialogState.ImportExport -> {
            ImportExportDialog(
                onDismiss = hideDialog,
                onExport = onExport,
                onImport = onImport
            )
        }

        // Closing resets the dialog state. The upgrade action is passed through as given.
        DialogState.ShowUpgrade -> {
            AlertUpgradeDialog(
                closeDialog = hideDialog,
                upgrade = onUpgrade
            )
        }

        // No dialog is shown.
        DialogState.None -> {}
    }
}
