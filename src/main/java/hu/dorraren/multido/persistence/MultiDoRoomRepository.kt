/*
 * Stores a tree of to-do items with Room, keeping items in one table and parent-child links, each
 * with a position, in another. A link with no parent marks its item as a root. The blocking
 * methods wrap the suspending DAO calls in runBlocking, mostly on Dispatchers.IO, so callers get
 * results synchronously, while the flow methods hand back DAO flows. Items are removed by deleting
 * a link and then running removeOrphanItems, which deletes every item that no link points to any
 * more. getAllItems builds the whole tree by recursing through getChildren and hasChildren.
 */
package hu.dorraren.multido.persistence

import hu.dorraren.multido.domain.MultiDoRepository
import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.persistence.entity.DbDoItem
import hu.dorraren.multido.persistence.entity.DbDoLink
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class MultiDoRoomRepository @Inject constructor(
    multiDoDatabase: MultiDoDatabase
) : MultiDoRepository, MultiDoFlowRepository {

    private val doListDao = multiDoDatabase.doListDao()
    internal val doItemDao = multiDoDatabase.doItemDao()
    internal val doLinkDao = multiDoDatabase.doLinkDao()

    override fun createRootItem(item: DoItem): Long {
        val newItem = DbDoItem(
            null,
            item.name,
            item.description
        )

        // addItem returns the generated row id, which then becomes the child id of the new link.
        val itemId = runBlocking(Dispatchers.IO) { doItemDao.addItem(newItem) }

        // A null parent with order 0 makes this a root link, the kind that getRootLinks and
        // getRootLink look up.
        val link = DbDoLink(
            null,
            null,
            itemId,
            0
        )
        runBlocking(Dispatchers.IO) {
            doLinkDao.insertLink(link)
        }

        return itemId
    }

    override fun getRootItems(): List<DoItem> = runBlocking(Dispatchers.IO) {
        val rootLinks: List<DbDoLink> = doLinkDao.getRootLinks()
        // Links whose item row is missing give null and are dropped; roots come back sorted by
        // name, not by link order.
        val rootItems: List<DoItem?> = rootLinks.map { doItemDao.getItem(it.itemId)?.toDoItem() }

        return@runBlocking rootItems
            .filterNotNull()
            .sortedBy { it.name }
    }

    override fun updateItem(item: DoItem) {
        // Blocks until every write is done, so a caller that deletes right after (a move) finds the
        // new links in place.
        runBlocking(Dispatchers.IO) {
            // An item without an id has no row yet, so nothing is written.
            if (item.id == null) return@runBlocking
            doItemDao.updateItem(DbDoItem(item.id, item.name, item.description))
            // Children without an id are stored first so that they can be linked
            val children = item.children.map { child ->
                if (child.id == null) child.copy(id = insertItem(child))
                else child
            }
            // Each child's position in the list becomes its order, and an existing link keeps its
            // id with only the order changed. For example, children [A(id 5), B(no id)] make B get
            // a new id such as 9, then links (parent, 5, 0) and (parent, 9, 1).
            children.forEachIndexed { index, child ->
                child.id?.let { childId ->
                    val existingLink = doLinkDao.getLink(item.id, childId)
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
            run {
                val childIds = children.mapNotNull { it.id }
                // Only the links go here; the item rows stay in the item table until a
                // removeOrphanItems pass runs.
                doLinkDao.getItemsLinks(parentId)
                    .filter { it.itemId !in childIds }
                    .forEach { doLinkDao.deleteLink(it) }
            }
        }
    }

    override fun updateItemText(doItem: DoItem) {
        val item = DbDoItem(
            id = doItem.id,
            name = doItem.name,
            description = doItem.description
        )
        runBlocking(Dispatchers.IO) {
            doItemDao.updateItem(item)
        }
    }

    override fun deleteItemFromList(parent: DoItem, item: DoItem) {
        runBlocking(Dispatchers.IO) {
            // A parent without an id has no links, so nothing happens.
            val parentId = parent.id ?: return@runBlocking
            // Only the first link from this parent to the item is removed.
            val link = doLinkDao.getItemsLinks(parentId).firstOrNull { it.itemId == item.id }
            if (link != null) {
                doLinkDao.deleteLink(link)
                // The orphan pass deletes the item only if no other link still points to it, so an
                // item listed under another parent survives.
                removeOrphanItems()
            }
        }
    }

    override fun getChildren(item: DoItem): List<DoItem> {
        if (item.id == null) return emptyList()
        return runBlocking(Dispatchers.IO) {
            val links = doLinkDao.getItemsLinks(item.id)
            // Children come in the order the DAO returns the links; links whose item row is
            // missing are skipped.
            val items = links.map { doItemDao.getItem(it.itemId) }
            items.filterNotNull()
                .map { it.toDoItem() }
        }
    }

    override fun getItem(itemId: Long): DoItem? = runBlocking {
        doItemDao.getItem(itemId)?.toDoItem()
    }

    override fun hasChildren(itemId: Long): Boolean {
        return getItemsLinks(itemId).isNotEmpty()
    }

    private fun getItemsLinks(itemId: Long): List<DbDoLink> {
        return runBlocking(Dispatchers.IO) { doLinkDao.getItemsLinks(itemId) }
    }

    override suspend fun getLinksFlow(): Flow<List<DbDoLink>> {
        return doLinkDao.getLinksFlow()
    }

    /**
     * Depth-first copy of the item with its children filled in at every level; leaf children are
     * kept as getChildren returned them.
     */
    private fun getAllSubItems(doItem: DoItem): DoItem {
        return runBlocking {
            val children = getChildren(doItem)

            val subItems: List<DoItem> = children.map { child: DoItem ->
                if (hasChildren(child.id!!)) {
                    getAllSubItems(child)
                } else {
                    child
                }
            }

            doItem.copy(children = subItems)
        }
    }

    /**
     * Each root, in name order, is expanded into its full subtree; roots without children are
     * returned as they are.
     */
    @Throws(InterruptedException::class)
    override fun getAllItems(): List<DoItem> {
        return runBlocking {
            getRootItems().map { rootItem: DoItem ->
                if (hasChildren(rootItem.id!!)) {
                    getAllSubItems(rootItem)
                } else {
                    rootItem
                }
            }
        }
    }

    override fun deleteRootItem(item: DoItem) {
        runBlocking(Dispatchers.IO) {
            // Without a root link for this item, nothing is deleted.
            val link = doLinkDao.getRootLink(item.id!!)
            if (link != null) {
                doLinkDao.deleteLink(link)
                removeOrphanItems()
            }
        }
    }

    override fun createItem(item: DoItem): Long = insertItem(item)

    /**
     * source and destination index the list that getItemsLinks returns. After the swap, each of
     * the two links is written back with its new index as order; for links [a, b, c] and a swap of
     * 0 and 2, c is saved with order 0, a with order 2, and b is left as it was.
     */
    override fun swapChildren(list: DoItem, source: Int, destination: Int) {

        if (list.id == null) return

        runBlocking(Dispatchers.IO) {
            val links = doLinkDao.getItemsLinks(list.id).toMutableList()
            Collections.swap(links, source, destination)

            doLinkDao.insertLink(links[source].copy(order = source))

            doLinkDao.insertLink(links[destination].copy(order = destination))
        }
    }

    /**
     * Writes only the item row, with no link, so the item is deleted by the next removeOrphanItems
     * pass unless a link to it is added first.
     */
    internal fun insertItem(doItem: DoItem): Long {
        return runBlocking(Dispatchers.IO) {
            doItemDao.addItem(DbDoItem(null, doItem.name, doItem.description))
        }
    }

    /**
     * An item counts as linked when it is the child of any link. An unlinked item that still has
     * child links loses those links and the pass restarts, so the children can become unlinked in
     * turn; an unlinked item with no child links is deleted. For example, once root R's root link
     * is gone, R's link to child C is deleted, then the rerun deletes both R and C.
     */
    internal fun removeOrphanItems() {

        runBlocking(Dispatchers.IO) {
            val links = doLinkDao.getAllLinks()
            val linkedItemIds: MutableSet<Long> = mutableSetOf()
            for (link in links) {
                linkedItemIds.add(link.itemId)
            }

            val items = doItemDao.getAllItems()
            for (item in items) {
                if (item.id !in linkedItemIds) {

                    // An unlinked item first loses the links to its children, then the pass repeats
                    val itemLinks = doLinkDao.getItemsLinks(item.id!!)
                    if (itemLinks.isNotEmpty()) {
                        for (link in itemLinks) {
                            doLinkDao.deleteLink(link)
                        }

                        removeOrphanItems()

                    } else {
                        doItemDao.deleteItem(item.id!!)
                    }
                }
            }
        }
    }

    override suspend fun getRootItemsFlow(): Flow<List<DoItem>> {
        return RootItemsFlow(doLinkDao.getRootLinksFlow(), this)
    }

    override fun getParent(itemId: Long): DoItem? {
        return runBlocking(Dispatchers.IO) {
            val link = doLinkDao.getParentLink(itemId)
            // A root item's link has no parent, so it yields null, as does an item with no link at
            // all.
            if (link?.parentItemId == null) return@runBlocking null
            val item = doItemDao.getItem(link.parentItemId)
            item?.toDoItem()
        }
    }

    override suspend fun getItemsChildrenFlow(itemId: Long): Flow<List<DoItem>> =
        doLinkDao.getItemLinksFlow(itemId).map { linkListToItemList(it) }

    /**
     * Items keep the link order, and links whose item row is missing are skipped.
     */
    internal suspend fun linkListToItemList(linkList: List<DbDoLink>): List<DoItem> {

        val itemsList = mutableListOf<DoItem>()

        for (link in linkList) {
            val item = doItemDao.getItem(link.itemId)?.toDoItem()
            if (item != null) {
                itemsList.add(item)
            }
        }

        return itemsList
    }
}
