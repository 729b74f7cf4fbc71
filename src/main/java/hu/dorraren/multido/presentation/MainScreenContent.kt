/*
 * Renders the main screen from a MultiDoState snapshot and from flags that the caller owns. If a
 * root is selected, a column shows an animated header of the root's items, then the display list.
 * If no root is selected, the welcome view is shown instead. The share dialog and the other
 * dialogs are drawn after that, driven by showShareDialog and dialogState. Children write back to
 * these flags only through remembered lambdas.
 */
package hu.dorraren.multido.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import hu.dorraren.multido.presentation.dialog.ShareDialog
import hu.dorraren.multido.presentation.state.DialogState
import hu.dorraren.multido.presentation.state.MultiDoState

internal class MainScreenContent(
    private val state: MultiDoState,
    private val showShareDialog: MutableState<Boolean>,
    private val viewModel: MultiViewModel,
    private val dialogState: MutableState<DialogState>,
    private val export: () -> Unit,
    private val importAction: () -> Unit,
    private val upgrade: () -> Unit,
    private val sharedText: MutableState<String>,
    private val firstSelected: MutableState<Boolean>,
    private val lastSelected: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        if (state.selectedRoot != null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header is shown only when the displayed item's id differs from the root's
                // id, so showing the root itself hides it.
                if (state.selectedRoot?.id != state.selectedDisplayItem?.id) {
                    // The state starts at false and targets true, so the header slides in when it
                    // first appears. The state is forgotten when this branch leaves composition,
                    // so the slide replays the next time the header appears.
                    val visibleState = remember {
                        MutableTransitionState(
                            initialState = false,
                        ).apply {
                            targetState = true
                        }
                    }
                    AnimatedVisibility(
                        visibleState = visibleState,
                        enter = slideInVertically(),
                        exit = slideOutVertically(),
                    ) {
                        selectedRootItems(state)
                    }
                }
                // The lambda is keyed on the MutableState object, so it is rebuilt only when the
                // caller passes a different state, not on each recomposition.
                val onFirstSelected = remember(firstSelected) {
                    { selected: Boolean ->
                        firstSelected.value = selected
                    }
                }
                val onLastSelected = remember(lastSelected) {
                    { selected: Boolean ->
                        lastSelected.value = selected
                    }
                }
                val onDialogState = remember(dialogState) {
                    { newState: DialogState ->
                        dialogState.value = newState
                    }
                }
                DisplayList(state, viewModel, onFirstSelected, onLastSelected, onDialogState)
            }
        } else { // no root selected
            Welcome(state)
        }
        if (showShareDialog.value) {
            // Dismissing only clears the flag, and the dialog leaves composition on the next
            // recomposition.
            val onDismiss = remember(showShareDialog) {
                { showShareDialog.value = false }
            }
            ShareDialog(
                onDismiss,
                shareConfirmCallback(viewModel),
                shareCancelCallback(viewModel),
            )
        }

        // This duplicates onDialogState, which exists only inside the root branch, so showDialogs
        // has a setter even when no root is selected.
        val dialogChange = remember(dialogState) {
            { newState: DialogState ->
                dialogState.value = newState
            }
        }
        // The setter ignores its input and always resets the shared text to empty.
        val sharedTextChange = remember(sharedText) {
            { sharedText.value = "" }
        }
        // Reading dialogState.value and sharedText.value here makes any change to either one
        // recompose this function and call showDialogs again.
        showDialogs(
            dialogState = dialogState.value,
            state = state,
            viewModel = viewModel,
            setDialogState = dialogChange,
            onExport = export,
            onImport = importAction,
            onUpgrade = upgrade,
            resetShared = sharedTextChange,
            fromShared = sharedText.value
        )
    }
}
