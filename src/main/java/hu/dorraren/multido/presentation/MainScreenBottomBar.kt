/*
 * Draws the main screen's bottom app bar from a MultiDoState snapshot and from mutable flags that
 * the caller owns and passes in. Buttons for the displayed item sit on the left, and a weighted
 * spacer pushes the reorder and add buttons to the right. A click either runs the print callback
 * or a view model move, or writes to the shared dialog or share-dialog state that the caller
 * reads.
 */
package hu.dorraren.multido.presentation

import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import hu.dorraren.multido.presentation.state.DialogState
import hu.dorraren.multido.presentation.state.MultiDoState

/**
 * Every field is a reference from the caller, so the writes below change the caller's state;
 * invoke emits the bar and so must be called from composable code.
 */
class MainScreenBottomBar(
    private val state: MultiDoState,
    private val print: () -> Unit,
    private val showShareDialog: MutableState<Boolean>,
    private val dialogState: MutableState<DialogState>,
    private val viewModel: MultiViewModel,
    private val firstSelected: MutableState<Boolean>,
    private val lastSelected: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        BottomAppBar {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
            )
            {
                // The print, share and QR buttons appear only while a display item is selected.
                if (state.selectedDisplayItem != null) {
                    IconButton(onClick = print) { printIcon() }
                    IconButton(onClick = { showShareDialog.value = true }) { shareIcon() }
                    // On devices that report no camera of any kind the QR button is not shown, so
                    // this bar never sets DialogState.ReadQr there.
                    if (LocalContext.current.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                        IconButton(onClick = { dialogState.value = DialogState.ReadQr }) { qrIcon() }
                    }
                }
                // weight(1f) takes all the width left in the row, which right-aligns the buttons
                // after it.
                Spacer(Modifier.weight(1f))
                // Reordering depends on selectedItem rather than selectedDisplayItem; the first
                // and last flags turn off the button that would move past either end.
                if (state.selectedItem != null) {
                    IconButton(onClick = viewModel::moveItemUp, enabled = !firstSelected.value) { moveUpIcon() }
                    IconButton(onClick = viewModel::moveItemDown, enabled = !lastSelected.value) { moveDownIcon() }
                }
                if (state.selectedDisplayItem != null) {
                    IconButton(onClick = {
                        // Users who have not upgraded get the upgrade dialog once past the task limit
                        if(!state.upgraded && state.tasksAdded > 30000000) {
                            dialogState.value = DialogState.ShowUpgrade
                        } else {
                            dialogState.value = DialogState.AddItem
                        }
                    }) { addIcon() }
                }
            }
        }
    }
}
