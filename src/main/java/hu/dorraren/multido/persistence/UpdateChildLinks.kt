package hu.dorraren.multido.persistence

import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.persistence.entity.DbDoLink

internal suspend fun MultiDoRoomRepository.updateChildLinks(
    itemId: Long,
    updatedChildren: List<DoItem>
) {
    val links: List<DbDoLink> = doLinkDao.getItemsLinks(itemId)

    // Drop links to children that are no longer in the updated list
    links.forEach { link ->
        if (updatedChildren.none { child -> child.id == link.itemId }) {
            doLinkDao.deleteLink(link)
        }
    }
    // Runs even when no link was deleted. Children that are only new in the list gain no links
    // here.
    removeOrphanItems()
}
