package hu.dorraren.multido.persistence

import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.persistence.entity.DbDoItem
import hu.dorraren.multido.persistence.entity.DbDoLink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MultiDoRoomRepository(
    private val doItemDao: MultiDoItemDao,
    private val doLinkDao: MultiDoLinkDao
) {

    /**
     * Blocks the calling thread until Room returns the generated row id, which becomes the child's
     * id.
     */
    private fun insertItem(item: DoItem): Long = runBlocking(Dispatchers.IO) {
        doItemDao.insertItem(DbDoItem(null, item.name, item.description))
    }

    private fun updateItem(item: DoItem) {
        // Runs on the IO dispatcher, so updateItem returns before any of these writes finish.
        CoroutineScope(Dispatchers.IO).launch {
            // Only items already stored are updated; an item without an id is skipped entirely.
            if (item.id == null) return@launch
            doItemDao.updateItem(DbDoItem(item.id, item.name, item.description))
            // Children without an id are stored first so that they can be linked
            val children = item.children.map { child ->
                if (child.id == null) child.copy(id = insertItem(child))
                else child
            }
            // A link's order is the child's list position, so the third child gets order 2.
            children.forEachIndexed { index, child ->
                child.id?.let { childId ->
                    val existingLink = doLinkDao.getLink(item.id, childId)
                    // Reusing the found link keeps its id and changes only its order.
                    if (existingLink != null) {
                        doLinkDao.insertLink(existingLink.copy(order = index))
                    } else {
                        doLinkDao.insertLink(
                            DbDoLink(
                                id = null,
                                parentItemId = item.id,
                                itemId = childId,
                                order = index
                            )
                        )
                    }
                }
            }
            val parentId = item.id
            // Removes links of the parent that no longer point to one of its children
            runBlocking(Dispatchers.IO) {
                // Children whose id is still null cannot protect any link from removal.
                val childIds = children.mapNotNull { it.id }
                doLinkDao.getLinksByParent(parentId).first()
                    .filter { it.itemId !in childIds }
                    .forEach { doLinkDao.deleteLink(it) }
            }
        }
    }
}
