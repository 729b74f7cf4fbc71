/*
 * Presents a flow of link lists as a flow of name-sorted items, and every collect call wraps the
 * downstream collector in a new RootItemsCollector.
 */
package hu.dorraren.multido.persistence

import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.persistence.entity.DbDoLink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RootItemsFlow(
    private val flow: Flow<List<DbDoLink>>,
    private val repository: MultiDoRoomRepository
    ): Flow<List<DoItem>> {

    override suspend fun collect(collector: FlowCollector<List<DoItem>>) {
        flow.collect(RootItemsCollector(collector, repository))
    }
}
