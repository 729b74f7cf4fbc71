/*
 * Builds the main screen's top bar and drawer pieces. The drawer content and the navigation icon
 * share the caller's coroutine scope and DrawerState, because opening and closing a drawer are
 * suspending calls. The actions composable flips a menu flag the caller holds and switches the
 * caller's dialog state. The small icon composables pair a picture with a content description. The
 * two share callbacks map the share dialog's buttons onto the view model's PDF and text sharing.
 */
package hu.dorraren.multido.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import hu.dorraren.multido.R
import hu.dorraren.multido.presentation.state.DialogState
import hu.dorraren.multido.presentation.state.MultiDoState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The drawer's lists joined to the view model; picking, adding or renaming a list closes the drawer.
 */
@Composable
fun MainScreenDrawerContent(
    viewModel: MultiViewModel,
    state: MultiDoState,
    coroutineScope: CoroutineScope,
    drawerState: DrawerState
) {
    // Each handler wraps the view model in an action object. closeDrawer launches in the caller's
    // scope because DrawerState.close suspends.
    DrawerContent(
        state = state,
        onItemSelected = SelectListAction(viewModel),
        closeDrawer = { coroutineScope.launch { drawerState.close() } },
        createList = CreateListAction(viewModel),
        editList = UpdateTextAction(viewModel),
        deleteList = DeleteListAction(viewModel)
    )
}

@Composable
fun MainScreenTitle(state: MultiDoState) {
    Text(state.title)
}

@Composable
fun MainScreenNavigationIcon(coroutineScope: CoroutineScope, drawerState: DrawerState) {
    IconButton(onClick = { coroutineScope.launch { drawerState.open() } }) {
        Icon(Icons.Default.Menu, contentDescription = stringResource(R.string.menu))
    }
}

@Composable
fun MainScreenActions(
    menuExpanded: MutableState<Boolean>,
    themeViewModel: ThemeViewModel,
    state: MultiDoState,
    dialogState: MutableState<DialogState>,
    upgrade: () -> Unit
) {
    // Only opens the menu; dismissing it or picking import/export writes false to the same state
    // again.
    IconButton(onClick = { menuExpanded.value = true }) {
        Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.more))
    }
    // Import/export first closes the menu, then sets the dialog state to ImportExport. The dark
    // mode and upgrade handlers pass through unchanged.
    MultiDropDownMenu(
        state = state,
        expanded = menuExpanded.value,
        dark = themeViewModel.darkMode.value,
        onDismiss = { menuExpanded.value = false },
        importExportClick = {
            menuExpanded.value = false
            dialogState.value = DialogState.ImportExport
        },
        setDarkThemeClick = themeViewModel::setDark,
        onUpgrade = upgrade
    )
}

/**
 * The path of the opened items under the selected list.
 */
@Composable
fun selectedRootItems(state: MultiDoState) {
    // The list title leads, followed by titleList in order. With title Work and titleList [w1,
    // w1-a], the text reads Work > w1 > w1-a.
    Text(
        text = (listOf(state.title) + state.titleList).joinToString(" > "),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        style = MaterialTheme.typography.labelLarge
    )
}

/**
 * These icon composables carry no click handler of their own. Their content description is their
 * only label, and it is what the tests' tapIcon looks for.
 */
@Composable
fun printIcon() {
    Icon(painterResource(R.drawable.baseline_print_24), contentDescription = stringResource(R.string.print))
}

@Composable
fun shareIcon() {
    Icon(painterResource(R.drawable.baseline_share_24), contentDescription = stringResource(R.string.share))
}

@Composable
fun qrIcon() {
    Icon(painterResource(R.drawable.baseline_qr_code_24), contentDescription = stringResource(R.string.read_qr_code))
}

@Composable
fun moveUpIcon() {
    Icon(Icons.Default.KeyboardArrowUp, contentDescription = stringResource(R.string.move_up))
}

@Composable
fun moveDownIcon() {
    Icon(Icons.Default.KeyboardArrowDown, contentDescription = stringResource(R.string.move_down))
}

@Composable
fun addIcon() {
    Icon(Icons.Default.Add, contentDescription = stringResource(R.string.add_item))
}

/** Share as PDF. */
fun shareConfirmCallback(viewModel: MultiViewModel): () -> Unit = viewModel::sharePdf

/** Share as text. */
fun shareCancelCallback(viewModel: MultiViewModel): () -> Unit = viewModel::shareText
