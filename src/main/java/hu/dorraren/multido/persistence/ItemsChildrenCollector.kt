/*
 * Maps each emitted list of links to the linked items, looking each one up through doItemDao.
 */
package hu.dorraren.multido.persistence

import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.persistence.entity.DbDoLink

import kotlinx.coroutines.flow.FlowCollector

internal class ItemsChildrenCollector(
    private val collector: FlowCollector<List<DoItem>>,
    private val repository: MultiDoRoomRepository
): FlowCollector<List<DbDoLink>> {

    override suspend fun emit(value: List<DbDoLink>) {
        // Links whose item lookup returns null are dropped, and the rest keep their link order.
        collector.emit(value.mapNotNull { link ->
            repository.doItemDao.getItem(link.itemId)?.run { toDoItem() }
        })
    }
}
