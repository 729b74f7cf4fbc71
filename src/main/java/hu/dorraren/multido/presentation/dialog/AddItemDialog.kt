/*
 * Shows a modal card dialog that either adds a new item under parent or edits child. It has a
 * required name field, an optional description field and, when adding, an "add as first" checkbox.
 * The field values live in remembered Compose state, seeded from the arguments. The confirm button
 * checks the trimmed name, then calls createUpdateItem and then onComplete. Cancel and outside
 * dismissal both call onDismiss.
 */
package hu.dorraren.multido.presentation.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import hu.dorraren.multido.R
import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.presentation.state.MultiDoState

@Composable
fun AddItemDialog(
    state: MultiDoState,
    name: String = "",
    description: String = "",
    asFirst: Boolean = false,
    parent: DoItem,
    child: DoItem? = null,
    onDismiss: () -> Unit = {},
    onComplete: () -> Unit,
    createUpdateItem: (String, String, DoItem, Boolean) -> Unit,
) {
    // The title is held as a composable lambda so each branch below can pick its header, and the
    // Column later draws whichever one was set by calling title().
    var title: @Composable () -> Unit = {}

    // The confirm label defaults to the add text and is replaced only in the edit branch.
    var positive = stringResource(R.string.add2)
    var itemName: String
    var itemDesc = ""

    // With no child the dialog adds under parent, prefilled from name and description. Otherwise
    // it edits child, prefilled from child's values.
    if (child == null) {
        title = {
            Text(
                stringResource(R.string.add_item_to, parent.name),
                style = MaterialTheme.typography.titleMedium
            )
        }
        itemName = name
        itemDesc = description
    } else {
        title = {
            Text(
                stringResource(R.string.edit),
                style = MaterialTheme.typography.titleMedium
            )
        }
        positive = stringResource(R.string.done)
        itemName = child.name
        itemDesc = child.description
    }

    val msgNameEmpty = stringResource(R.string.name_should_be_not_empty)

    // The error flag starts false, so an empty name shows no error until the user types or presses
    // confirm.
    var nameError by remember { mutableStateOf(false) }
    // remember has no keys, so itemName seeds this state only on first composition, and later
    // changes to name, description or child do not reset the fields. This local also shadows the
    // name parameter for the rest of the function.
    var name by remember { mutableStateOf(itemName) }
    var description by remember { mutableStateOf(itemDesc) }
    // In edit mode the checkbox is hidden, so asFirst reaches createUpdateItem unchanged.
    var addAsFirst by remember { mutableStateOf(asFirst) }

    Dialog(onDismissRequest = onDismiss) {
        OutlinedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Column(
                Modifier
                    .defaultMinSize(minWidth = 300.dp)
                    .padding(16.dp)
            ) {
                title()
                // The error is recomputed on every keystroke: "  " trims to empty and shows the
                // message, while "a " clears it.
                OutlinedTextField(
                    value = name,
                    onValueChange = {
                        name = it
                        nameError = it.trim().isEmpty()
                    },
                    label = { Text(stringResource(R.string.name)) },
                    isError = nameError,
                    supportingText = {
                        if (nameError) {
                            Text(
                                text = msgNameEmpty,
                                modifier = Modifier.fillMaxWidth(),
                                color = MaterialTheme.colorScheme.error
                            )
                        }
                    }
                )
                OutlinedTextField(
                    value = description,
                    onValueChange = { value ->
                        description = value
                    },
                    label = { Text(stringResource(R.string.description_optional)) }
                )
                // The position choice is offered only when adding, since child is null only then.
                if (child == null) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Checkbox(
                            checked = addAsFirst,
                            onCheckedChange = {
                                addAsFirst = it
                            },
                        )
                        Text(
                            stringResource(R.string.add_as_first),
                        )
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The weighted Spacer takes up the free width, which pushes both buttons to
                    // the right end of the row.
                    Spacer(Modifier.weight(1.0f))
                    TextButton(
                        onClick = onDismiss
                    ) {
                        Text(
                            stringResource(R.string.cancel),
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                    // Only a whitespace-only name is rejected, and name and description are passed
                    // untrimmed, so " milk " is sent as " milk ". createUpdateItem runs before
                    // onComplete, so the caller's completion step follows the save.
                    TextButton(
                        onClick = {
                            if (name.trim() != "") {
                                createUpdateItem(name, description, parent, addAsFirst)
                                onComplete()
                            } else {
                                // Setting the flag here makes the supporting error text appear
                                // even if the field was never edited.
                                nameError = true
                            }
                        }
                    ) {
                        Text(
                            positive
                        )
                    }
                }
            }
        }
    }
}
