/*
 * Shows a modal dialog with Export and Import buttons that report the user's choice through
 * callbacks, leaving the dialog's visibility and the actual actions to the caller. A second
 * composable lays out an empty top-aligned row.
 */
package hu.dorraren.multido.presentation.importexport

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun ImportExportDialog(
    onDismiss: () -> Unit,
    onExport: () -> Unit,
    onImport: () -> Unit
) {
    // Tapping outside or pressing back also calls onDismiss, so the caller must hide the dialog
    // there.
    Dialog(onDismissRequest = onDismiss) {
        OutlinedCard(modifier = Modifier.padding(16.dp)) {
            // Each option closes the dialog before running its action
            TextButton(onClick = {
                onDismiss()
                onExport()
            }) {
                Text(text = "Export")
            }
            TextButton(onClick = {
                onDismiss()
                onImport()
            }) {
                Text(text = "Import")
            }
        }
    }
}


@Composable
fun EiOption() {
    Row (verticalAlignment = Alignment.Top) {
    }
}
