/*
 * Saves the given item as it stands through the repository's updateItem.
 */
package hu.dorraren.multido.domain.usecase

import hu.dorraren.multido.domain.MultiDoRepository
import hu.dorraren.multido.domain.objects.DoItem

class ItemUpdateUseCase(
    val repository: MultiDoRepository
) {
    operator fun invoke(item: DoItem) {
        repository.updateItem(item)
    }
}
