/*
 * Shows a to-do item as a tappable outlined card that switches between a title-only view and a
 * details view, with a confirmation dialog before the item is finished. The caller owns selection:
 * a tap calls onItemSelected or onItemDeselected depending on selectedItem, and the card's
 * expansion follows that flag. The details view only receives a callback that opens the dialog,
 * and onFinishItemClick is reached only through the dialog's confirm button. DoTitle and
 * DoDescription are text helpers with fixed padding and typography.
 */
package hu.dorraren.multido.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import hu.dorraren.multido.R
import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.presentation.state.ItemExpansionState
import hu.dorraren.multido.presentation.state.MultiDoState

/**
 * The edit, move, copy and schedule callbacks default to no-ops so callers can leave them out,
 * while finish and create-child must always be supplied.
 */
@Composable
fun DoItemCard(
    state: MultiDoState,
    doItem: DoItem,
    selectedItem: Boolean,
    onItemSelected: (DoItem) -> Unit,
    onMoreSelected: (DoItem) -> Unit,
    onItemDeselected: () -> Unit,
    onItemEditClick: () -> Unit = {},
    onItemMoveClick: () -> Unit = {},
    onItemCopyClick: () -> Unit = {},
    onItemScheduleClick: () -> Unit = {},
    onFinishItemClick: () -> Unit,
    onCreateChildClick: () -> Unit
) {
    // Not remembered: the expansion follows the selection on every recomposition.
    var itemExpanded by mutableStateOf(ItemExpansionState.Collapsed)
    // Because the state starts as Collapsed on every recomposition, selectedItem alone decides
    // what is shown: true gives Expanded, false gives Collapsed.
    if (selectedItem) {
        itemExpanded = ItemExpansionState.Expanded
    }

    // Remembered, unlike the expansion state, so an open dialog stays open across recompositions
    // of the card.
    var confirmFinishDialog by remember { mutableStateOf(false) }

    val visibleState = remember {
        MutableTransitionState(false).apply {
            // Start the animation immediately.
            targetState = true
        }
    }

    OutlinedCard(
        modifier = Modifier
            .clickable {
                // The branch follows the caller's flag, not the local state. For example, tapping
                // an already selected card sets Collapsed and calls onItemDeselected, and the
                // caller is expected to pass selectedItem = false afterwards.
                if (!selectedItem) {
                    itemExpanded = ItemExpansionState.Expanded
                    onItemSelected(doItem)
                } else {
                    itemExpanded = ItemExpansionState.Collapsed
                    onItemDeselected()
                }
            }
            .padding(2.dp)
            .widthIn(max = 400.dp)
    ) {
        // The 48dp minimum height keeps the card tappable while collapsed, when only the title shows.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp),
            contentAlignment = Alignment.Center
        ) {
            // The lambda parameter shadows the outer variable, so each animated slot renders the
            // state it was created for while the two views animate between each other.
            AnimatedContent(targetState = itemExpanded, label = "") { itemExpanded ->
                when (itemExpanded) {
                    ItemExpansionState.Collapsed -> DoTitle(doItem.name)
                    // Finishing goes through confirmFinishDialog here rather than calling
                    // onFinishItemClick directly, so the user always has to confirm it.
                    ItemExpansionState.Expanded -> DoItemCardDetails(
                        state,
                        doItem,
                        onMoreSelected,
                        onItemEditClick,
                        onItemMoveClick,
                        onItemCopyClick,
                        onItemScheduleClick,
                        onCreateChildClick,
                        onFinishDialogOpenClick = { confirmFinishDialog = true }
                    )
                }
            }
        }
    }

    // Tapping outside the dialog, No, and Yes all close it. Only Yes calls onFinishItemClick, and
    // it does so before the dialog hides.
    if (confirmFinishDialog) {
        AlertDialog(
            onDismissRequest = { confirmFinishDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        onFinishItemClick()
                        confirmFinishDialog = false
                    }
                ) {
                    Text("Yes")
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        confirmFinishDialog = false
                    }
                ) {
                    Text("No")
                }
            },
            text = {
                Text(stringResource(R.string.do_you_finish, doItem.name))
            }
        )
    }
}

@Composable
fun DoTitle(title: String) {
    AnimatedContent(
        targetState = mutableStateOf(title),
        label = ""
    ) {
        // Centered headlineMedium text with 4dp horizontal and 8dp vertical padding, used as the
        // whole collapsed view of the card.
        Text(
            text = it.value,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
            style = MaterialTheme.typography.headlineMedium,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun DoDescription(
    description: String,
) {
    // Start-aligned bodyMedium text with 8dp horizontal padding, twice the title's horizontal
    // padding, so longer text reads left to right instead of centered.
    Text(
        text = description,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.bodyMedium
    )
}
