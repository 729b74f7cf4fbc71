/*
 * Creates a top-level item: the repository stores it with createRootItem, and the returned id is
 * copied into the item given back.
 */
package hu.dorraren.multido.domain.usecase

import hu.dorraren.multido.domain.MultiDoRepository
import hu.dorraren.multido.domain.objects.DoItem

class RootItemCreateUseCase(
    private val repository: MultiDoRepository
) {
    operator fun invoke(name: String, description: String): DoItem {
        val newItem = DoItem(id = null, name = name, description = description)
        return newItem.copy(id = repository.createRootItem(newItem))
    }
}
