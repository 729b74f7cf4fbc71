/*
 * Moves an item between parents: it is first linked under target, then removed from source's list.
 */
package hu.dorraren.multido.domain.usecase

import hu.dorraren.multido.domain.objects.DoItem

class ItemMoveUseCase(
    val itemCopyUseCase: ItemCopyUseCase,
    val itemDeleteUseCase: ItemDeleteUseCase
) {
    operator fun invoke(source: DoItem, target: DoItem, item: DoItem, asFirst: Boolean = false) {
        itemCopyUseCase(target, item, asFirst)
        itemDeleteUseCase(source, item)
    }
}
