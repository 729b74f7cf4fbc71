/*
 * Read side of the repository as Flows: an item's children, the top-level items and every raw link
 * row.
 */
package hu.dorraren.multido.persistence

import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.persistence.entity.DbDoLink
import kotlinx.coroutines.flow.Flow

interface MultiDoFlowRepository {
    suspend fun getItemsChildrenFlow(itemId: Long): Flow<List<DoItem>>

    suspend fun getRootItemsFlow(): Flow<List<DoItem>>

    suspend fun getLinksFlow(): Flow<List<DbDoLink>>
}
