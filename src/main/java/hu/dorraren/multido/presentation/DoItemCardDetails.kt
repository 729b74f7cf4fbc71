/*
 * Lays out an expanded item card as a centred column. It shows the item's title, then its
 * description when that is not empty. A "there's more" button appears when the state reports
 * children, followed by a row of six icon buttons. Each button passes its click straight to a
 * caller's callback, so the composable keeps no state of its own. Only the "there's more" handler
 * is built with the item itself.
 */
package hu.dorraren.multido.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import hu.dorraren.multido.R
import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.presentation.state.MultiDoState

/**
 * An expanded card: title, description and the item's actions; "there's more" shows while the
 * item has children of its own.
 */
@Composable
fun DoItemCardDetails(
    state: MultiDoState,
    doItem: DoItem,
    onMoreSelected: (DoItem) -> Unit,
    onItemEditClick: () -> Unit,
    onItemMoveClick: () -> Unit,
    onItemCopyClick: () -> Unit,
    onItemScheduleClick: () -> Unit,
    onCreateChildClick: () -> Unit,
    onFinishDialogOpenClick: () -> Unit
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        DoTitle(doItem.name)
        // Only the exact empty string is skipped, so a description of spaces still draws a line.
        if (doItem.description != "") DoDescription(doItem.description)
        // The flag is read from the shared screen state, not from the item passed in.
        if (state.hasChildren) {
            TextButton(onClick = DoItemCardMoreSelected(onMoreSelected, doItem)) {
                Text(stringResource(R.string.there_s_more))
            }
        }
        // Tests find these buttons by their content descriptions, such as Edit, Move, Copy, Add
        // and Done, so changing those strings breaks the tests.
        Row {
            IconButton(onClick = onItemEditClick) {
                Icon(Icons.Default.Edit, contentDescription = stringResource(R.string.icon_edit))
            }
            IconButton(onClick = onItemMoveClick) {
                Icon(painterResource(R.drawable.baseline_move_rtl_24), contentDescription = stringResource(R.string.icon_move))
            }
            IconButton(onClick = onItemCopyClick) {
                Icon(painterResource(R.drawable.baseline_copy_24), contentDescription = stringResource(R.string.icon_copy))
            }
            IconButton(onClick = onItemScheduleClick) {
                Icon(Icons.Default.DateRange, contentDescription = stringResource(R.string.icon_calendar))
            }
            IconButton(onClick = onCreateChildClick) {
                Icon(Icons.Default.Add, contentDescription = stringResource(R.string.icon_add))
            }
            IconButton(onClick = onFinishDialogOpenClick) {
                Icon(Icons.Default.Done, contentDescription = stringResource(R.string.icon_done))
            }
        }
    }
}
