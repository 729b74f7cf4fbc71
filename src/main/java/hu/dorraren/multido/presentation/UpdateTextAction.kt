/*
 * Function object that forwards the given DoItem to the view model's updateTextList.
 */
package hu.dorraren.multido.presentation

import hu.dorraren.multido.domain.objects.DoItem

internal class UpdateTextAction(private val viewModel: MultiViewModel) : (DoItem) -> Unit {
    override fun invoke(doItem: DoItem) {
        viewModel.updateTextList(doItem)
    }
}
