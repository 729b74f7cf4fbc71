/*
 * Removes an item from one parent's list by handing both to the repository's deleteItemFromList.
 */
package hu.dorraren.multido.domain.usecase

import hu.dorraren.multido.domain.MultiDoRepository
import hu.dorraren.multido.domain.objects.DoItem

class ItemDeleteUseCase(
    val repository: MultiDoRepository
) {
    operator fun invoke(parent: DoItem, doItem: DoItem) {
        repository.deleteItemFromList(parent, doItem)
    }
}
