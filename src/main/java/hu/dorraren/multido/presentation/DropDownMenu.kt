/*
 * Builds the app's overflow menu: an import/export entry, a light/dark theme toggle, an upgrade
 * entry and a version footer. The caller owns visibility through expanded and onDismiss, so the
 * menu keeps no state of its own. The theme and upgrade items run their action and then call
 * onDismiss to close the menu.
 */
package hu.dorraren.multido.presentation

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import hu.dorraren.multido.BuildConfig
import hu.dorraren.multido.R
import hu.dorraren.multido.presentation.state.MultiDoState

/**
 * Only state.upgraded is read from state, and dark is the caller's current theme choice, used to
 * pick which toggle label is shown.
 */
@Composable
fun MultiDropDownMenu(
    state: MultiDoState,
    expanded: Boolean,
    dark: Boolean,
    onDismiss: () -> Unit,
    importExportClick: () -> Unit,
    setDarkThemeClick: (Boolean) -> Unit,
    onUpgrade: () -> Unit
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
    ) {
        // importExportClick is passed straight through without calling onDismiss, so the menu
        // closes only if the caller collapses it.
        DropdownMenuItem(
            text = { Text("Import/Export") },
            onClick = importExportClick,
            leadingIcon = { Icon(Icons.Default.Build, contentDescription = null) }
        )
        // The theme toggle is only offered while the system itself is not in dark mode
        if (!isSystemInDarkTheme()) {
            // The item always offers the opposite of the current theme: with dark = true it shows
            // "Light Theme" and calls setDarkThemeClick(false).
            if (dark) {
                DropdownMenuItem(
                    text = { Text("Light Theme") },
                    onClick = { setDarkThemeClick(false); onDismiss() },
                    leadingIcon = { Icon(Icons.Default.Refresh, contentDescription = null) }
                )
            } else {
                DropdownMenuItem(
                    text = { Text("Dark Theme") },
                    onClick = { setDarkThemeClick(true); onDismiss() },
                    leadingIcon = { Icon(Icons.Default.Refresh, contentDescription = null) }
                )
            }
        }
        // The upgrade entry disappears once state.upgraded becomes true.
        if (!state.upgraded) {
            DropdownMenuItem(
                text = { Text("Go Premium") },
                onClick = { onUpgrade(); onDismiss() },
                leadingIcon = { Icon(painterResource(id = R.drawable.baseline_upgrade_24), contentDescription = null) }
            )
        }
        HorizontalDivider()
        // Plain, non-clickable footer that fills a string resource with BuildConfig.VERSION_NAME
        // and centers it across the menu width.
        Text(
            stringResource(R.string.dorraren_2024_version, BuildConfig.VERSION_NAME),
            modifier = Modifier
                .fillMaxWidth()
                .padding(PaddingValues(top = 8.dp)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
