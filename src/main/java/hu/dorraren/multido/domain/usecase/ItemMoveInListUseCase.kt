/*
 * Moves an item one place up or down among its parent's children by having the repository swap it
 * with its neighbour.
 */
package hu.dorraren.multido.domain.usecase

import hu.dorraren.multido.domain.MultiDoRepository
import hu.dorraren.multido.domain.objects.DoItem

class ItemMoveInListUseCase(
    val repository: MultiDoRepository
) {
    operator fun invoke(parent: DoItem, item: DoItem, down: Boolean) {
        val index = parent.children.indexOfFirst { it.id == item.id }
        // The top item stays put when moved up, and the last item stays put when moved down.
        if (!down && index != 0) {
            repository.swapChildren(parent, index, index - 1)
        } else if (down && index < parent.children.size - 1) {
            repository.swapChildren(parent, index, index + 1)
        }
    }
}
