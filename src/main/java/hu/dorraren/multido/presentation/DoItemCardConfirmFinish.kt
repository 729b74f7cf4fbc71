/*
 * Each call sets a shared Compose boolean state to true, so readers recompose.
 */
package hu.dorraren.multido.presentation

import androidx.compose.runtime.MutableState

internal class DoItemCardConfirmFinish(private val confirmFinishDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        confirmFinishDialog.value = true
    }
}
