/*
 * Tells the user the trial has ended and offers an upgrade. The confirm button calls closeDialog
 * and then upgrade. The dismiss button, or a dismissal outside the dialog, only calls closeDialog.
 * The body joins two string resources with a line break.
 */
package hu.dorraren.multido.presentation.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import hu.dorraren.multido.R

@Composable
fun AlertUpgradeDialog(closeDialog: () -> Unit, upgrade: () -> Unit) {
    AlertDialog(
        onDismissRequest = closeDialog,
        confirmButton = {
            TextButton(onClick = { closeDialog(); upgrade() }) { Text(stringResource(R.string.upgrade_now)) }
        },
        dismissButton = {
            TextButton(onClick = closeDialog) { Text(stringResource(R.string.maybe_later)) }
        },
        title = { Text(stringResource(R.string.the_trial_period_has_ended)) },
        text = {
            Text(stringResource(R.string.please_upgrade_multido) + "\n" +
                stringResource(R.string.by_clicking_upgrade_you_will_be_redirected))
        }
    )
}
