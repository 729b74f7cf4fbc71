package hu.dorraren.multido.domain.usecase

import hu.dorraren.multido.domain.MultiDoRepository
import hu.dorraren.multido.domain.objects.DoItem

/**
 * Adds item under target as one more child; item itself is not copied, only linked again.
 */
class ItemCopyUseCase(
    val repository: MultiDoRepository
) {
    operator fun invoke(target: DoItem, item: DoItem, asFirst: Boolean = false) {
        // An item already under target is linked once, at its new place.
        val children = repository.getChildren(target).filter { it.id != item.id }
        // asFirst puts item at index 0, otherwise it goes last.
        val targetWithChild = target.copy(
            children = if (asFirst) listOf(item) + children else children + listOf(item)
        )
        repository.updateItem(targetWithChild)
    }
}
