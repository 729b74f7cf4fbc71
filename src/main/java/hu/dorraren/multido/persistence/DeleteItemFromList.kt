/*
 * Deletes the link from parent to item, then calls removeOrphanItems.
 */
package hu.dorraren.multido.persistence

import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.persistence.entity.DbDoLink

internal suspend fun MultiDoRoomRepository.deleteItemFromList(
    item: DoItem,
    parent: DoItem
) {
    // A null id on either item returns silently, and cleanup runs only when a matching link is
    // found.
    val itemId: Long = item.id ?: return
    val parentId: Long = parent.id ?: return

    val link: DbDoLink? = doLinkDao.getLink(parentId, itemId)
    link?.let {
        doLinkDao.deleteLink(link)
        removeOrphanItems()
    }
}
