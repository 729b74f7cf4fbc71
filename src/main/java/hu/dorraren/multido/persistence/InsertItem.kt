/*
 * Saves a domain item as a new row and returns addItem's Long result.
 */
package hu.dorraren.multido.persistence

import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.persistence.entity.DbDoItem

suspend fun MultiDoRoomRepository.insertItem(doItem: DoItem): Long {
    // The id is always null here, whatever doItem.id holds.
    val item = DbDoItem(id = null,
        name = doItem.name,
        description = doItem.description)
    return doItemDao.addItem(item)
}
