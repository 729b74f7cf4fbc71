/*
 * Creates an item under a parent: the repository stores it and returns its id, the parent's
 * children are reread, the new item is put first or last, and the updated parent is saved.
 */
package hu.dorraren.multido.domain.usecase

import hu.dorraren.multido.domain.MultiDoRepository
import hu.dorraren.multido.domain.objects.DoItem

class ItemCreateUseCase(
    private val itemUpdateUseCase: ItemUpdateUseCase,
    private val repository: MultiDoRepository
) {
    operator fun invoke(itemName: String, description: String, parent: DoItem, toFirst: Boolean = false): DoItem {
        val newItem = DoItem(id = null, name = itemName, description = description)
        val createdItem = newItem.copy(id = repository.createItem(newItem))

        // The children are read from the repository, not taken from parent.children.
        val children = repository.getChildren(parent).toMutableList()
        if (toFirst) children.add(0, createdItem)
        else children.add(createdItem)

        val parentWithChild = parent.copy(children = children)
        itemUpdateUseCase(parentWithChild)
        return createdItem
    }
}
