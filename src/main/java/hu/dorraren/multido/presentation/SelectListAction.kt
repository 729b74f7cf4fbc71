/*
 * Function object that forwards the given DoItem to the view model's selectList.
 */
package hu.dorraren.multido.presentation

import hu.dorraren.multido.domain.objects.DoItem

internal class SelectListAction(private val viewModel: MultiViewModel) : (DoItem) -> Unit {
    override fun invoke(doItem: DoItem) {
        viewModel.selectList(doItem)
    }
}
