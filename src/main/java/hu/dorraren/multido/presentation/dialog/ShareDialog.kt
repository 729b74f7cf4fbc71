/*
 * Each button calls onDismiss before its own action, so the dialog is closed before sharing
 * starts. The cancel slot does not just dismiss: it shares as text. A dismissal outside the dialog
 * calls onDismiss alone and shares nothing.
 */
package hu.dorraren.multido.presentation.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import hu.dorraren.multido.R

/**
 * Shares the displayed list as a PDF (confirm) or as text (cancel); either closes the dialog.
 */
@Composable
fun ShareDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, onCancel: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onDismiss(); onConfirm() }) { Text(stringResource(R.string.share_as_pdf)) }
        },
        dismissButton = {
            TextButton(onClick = { onDismiss(); onCancel() }) { Text(stringResource(R.string.share_as_text)) }
        },
        title = { Text(stringResource(R.string.share)) }
    )
}
