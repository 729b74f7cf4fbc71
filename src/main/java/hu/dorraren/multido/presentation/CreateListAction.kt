/*
 * Passes a new list name straight to the view model's createList.
 */
package hu.dorraren.multido.presentation

internal class CreateListAction(private val viewModel: MultiViewModel) : (String) -> Unit {
    override fun invoke(newListName: String) {
        viewModel.createList(newListName)
    }
}
