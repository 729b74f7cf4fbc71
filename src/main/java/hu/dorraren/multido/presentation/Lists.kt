/*
 * Draws a list entry as a full-width tappable card that shows the item's name. The outlined,
 * surface-coloured form is for ordinary entries and the raised, tinted form is for the selected
 * one. Both forward taps to the caller's onItemSelected, which does nothing by default. The caller
 * decides which entry is selected and which composable to render.
 */
package hu.dorraren.multido.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import hu.dorraren.multido.domain.objects.DoItem

@Composable
fun ListItem(
    onItemSelected: () -> Unit = {},
    doList: DoItem
) {
    // Padding comes before clickable, so the 4dp margin around the card does not respond to taps.
    OutlinedCard(
        modifier = Modifier
            .padding(4.dp)
            .fillMaxWidth()
            .clickable(onClick = onItemSelected),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        Text(
            text = doList.name,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.typography.titleMedium
        )
    }
}

@Composable
fun SelectedListItem(
    onItemSelected: () -> Unit = {}, doList: DoItem
) {
    // The text layout matches ListItem, so switching an entry between the two forms does not shift
    // its name.
    ElevatedCard(
        modifier = Modifier
            .padding(4.dp)
            .fillMaxWidth()
            .clickable(onClick = onItemSelected),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    ) {
        Text(
            text = doList.name,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.typography.titleMedium
        )
    }
}
