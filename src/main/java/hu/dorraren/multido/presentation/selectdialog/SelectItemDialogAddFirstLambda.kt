package hu.dorraren.multido.presentation.selectdialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Creates add first lambda. */
@Composable
private fun SelectItemDialogAddFirstLambda(addFirstState: MutableState<Boolean>): (Boolean) -> Unit =
    remember(addFirstState) { { value -> addFirstState.value = value } }
