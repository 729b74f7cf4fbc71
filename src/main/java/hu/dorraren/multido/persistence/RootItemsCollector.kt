/*
 * Converts each emitted link list into items, sorts them by case-insensitive name and emits that
 * list.
 */
package hu.dorraren.multido.persistence

import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.persistence.entity.DbDoLink

import kotlinx.coroutines.flow.FlowCollector

internal class RootItemsCollector(
    private val collector: FlowCollector<List<DoItem>>,
    private val repository: MultiDoRoomRepository
): FlowCollector<List<DbDoLink>> {

    override suspend fun emit(value: List<DbDoLink>) {
        // sortedWith is stable, so names that are equal ignoring case keep their converted order.
        val rootList = repository.linkListToItemList(value).sortedWith(LowercaseNameComparator())
        collector.emit(rootList)
    }
}
