/*
 * Renders the app's welcome screen from a MultiDoState. The screen shows a greeting, then a hint
 * row that pairs a list icon with an instruction about the list menu. Only the upgraded flag is
 * read from the state. When that flag is false, three trial-version notices are added below the
 * hint.
 */
package hu.dorraren.multido.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import hu.dorraren.multido.R
import hu.dorraren.multido.presentation.state.MultiDoState

@Composable
internal fun Welcome(
    state: MultiDoState
) {
    // Outer and inner boxes both fill and center, so their padding adds up: content sits 24 + 8 =
    // 32 dp in from each edge of the space given.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(stringResource(R.string.welcome_to_multido))

                // Top alignment keeps the icon level with the first line of the hint when the hint
                // text wraps onto several lines.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The content description comes from a string resource, so screen readers
                    // announce the icon in the current locale.
                    Icon(
                        imageVector = Icons.Filled.List,
                        contentDescription = stringResource(R.string.icon_list),
                        modifier = Modifier.padding(8.dp)
                    )
                    Text(
                        stringResource(R.string.open_the_list_menu_to_select_add_todo_list),
                        modifier = Modifier.padding(8.dp)
                    )
                }

                val upgraded: Boolean = state.upgraded
                // Upgraded users see only the greeting and the hint. Otherwise the three notices
                // below share the error color and centered alignment, so they read as one warning
                // block.
                if (!upgraded) {
                    val errorMessage: String = stringResource(R.string.this_is_a_trial_version_of_multido)
                    Text(
                        text = errorMessage,
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = stringResource(R.string.you_can_add_up_to_30_tasks_to_your_lists),
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = stringResource(R.string.please_select_upgrade_in_the),
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
