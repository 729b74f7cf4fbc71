/*
 * Finishing an item removes it from its list through ItemDeleteUseCase; nothing else is recorded.
 */
package hu.dorraren.multido.domain.usecase

import hu.dorraren.multido.domain.objects.DoItem

class ItemFinishUseCase(
    val itemDeleteUseCase: ItemDeleteUseCase
) {
    operator fun invoke(doList: DoItem, doItem: DoItem) {
        itemDeleteUseCase(doList, doItem)
    }
}
