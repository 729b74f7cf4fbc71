/*
 * Function object that forwards the given DoItem to the view model's deleteList.
 */
package hu.dorraren.multido.presentation

import hu.dorraren.multido.domain.objects.DoItem

internal class DeleteListAction(private val viewModel: MultiViewModel) : (DoItem) -> Unit {
    override fun invoke(doItem: DoItem) {
        viewModel.deleteList(doItem)
    }
}
