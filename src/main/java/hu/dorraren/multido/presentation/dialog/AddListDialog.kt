/*
 * Shows a modal dialog in which the user types a list name and confirms or cancels. The typed text
 * lives in local Compose state seeded from initialText, and a blank-name flag drives the field's
 * error styling and message. Confirming a non-blank name calls createList, then onDismiss, then
 * closeDrawer; Cancel and outside dismissal call only onDismiss. The confirm label depends on
 * whether initialText is empty.
 */
package hu.dorraren.multido.presentation.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

/**
 * Every parameter has a default, so the dialog can be called with no arguments, and the default
 * callbacks do nothing.
 */
@Composable
fun AddListDialog(
    title: String = stringResource(R.string.add_list),
    onDismiss: () -> Unit = {},
    initialText: String = "",
    createList: (String) -> Unit = { _ -> },
    closeDrawer: () -> Unit = {},
) {

    // remember has no key, so initialText seeds the field only on first composition and a later
    // change to it does not reset the text.
    var listName by remember { mutableStateOf(initialText) }
    // Starts false, so an untouched empty field shows no error until the text is cleared or
    // confirm is pressed.
    var isError by remember { mutableStateOf(false) }
    val errorMessage = stringResource(id = R.string.name_should_be_not_empty)

    Dialog(
        onDismissRequest = onDismiss) {
        OutlinedCard(
            Modifier
                .fillMaxWidth()
                .padding(all = 16.dp)
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .defaultMinSize(minWidth = 300.dp)
                    .padding(16.dp)
            ) {
                Text(text = title, style = MaterialTheme.typography.titleMedium)
                // Whitespace-only input counts as empty: "  " trims to "", so the error shows at
                // once.
                OutlinedTextField(
                    value = listName,
                    onValueChange = {
                        listName = it
                        isError = (it.trim() == "")
                    },
                    label = { Text(text = stringResource(R.string.name)) },
                    supportingText = {
                        if (isError) {
                            Text(
                                text = errorMessage,
                                modifier = Modifier.fillMaxWidth(),
                                color = MaterialTheme.colorScheme.error
                            )
                        }
                    },
                    isError = isError,
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The weighted Spacer takes all leftover width, pushing both buttons to the
                    // right edge even though the row uses Arrangement.Start.
                    Spacer(modifier = Modifier.weight(1.0f))
                    TextButton(
                        onClick = onDismiss,
                        content = { Text(text = stringResource(R.string.cancel)) })
                    TextButton(
                        onClick = {
                            if (listName.trim() == "") {
                                isError = true
                            } else {
                                // The untrimmed text is passed on, so leading and trailing spaces
                                // stay in the name.
                                createList(listName)
                                onDismiss()
                                closeDrawer()
                            }
                        }
                    ) {
                        Text(
                            text = if (initialText == "") {
                                stringResource(R.string.add2)
                            } else {
                                stringResource(R.string.done)
                            }
                        )
                    }
                }
            }
        }
    }
}
