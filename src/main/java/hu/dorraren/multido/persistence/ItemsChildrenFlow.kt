/*
 * Presents a flow of link lists as a flow of items: each collect call subscribes an
 * ItemsChildrenCollector, which converts every emitted list.
 */
package hu.dorraren.multido.persistence

import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.persistence.entity.DbDoLink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ItemsChildrenFlow(
    private val flow: Flow<List<DbDoLink>>,
    private val repository: MultiDoRoomRepository
    ): Flow<List<DoItem>> {

    override suspend fun collect(collector: FlowCollector<List<DoItem>>) {
        flow.collect(ItemsChildrenCollector(collector, repository))
    }
}
