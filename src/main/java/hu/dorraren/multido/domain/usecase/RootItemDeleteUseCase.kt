/*
 * Deletes a top-level item by passing it to the repository's deleteRootItem.
 */
package hu.dorraren.multido.domain.usecase

import hu.dorraren.multido.domain.MultiDoRepository
import hu.dorraren.multido.domain.objects.DoItem

class RootItemDeleteUseCase(
    val repository: MultiDoRepository
) {
    operator fun invoke(doItem: DoItem) {
        repository.deleteRootItem(doItem)
    }
}
