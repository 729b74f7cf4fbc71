/*
 * Defines the storage contract that the use cases depend on. Items are created as roots or as
 * children, read by id, as roots, as children or all at once, and reordered within a parent by
 * position. getItem and getParent return nullable items, so callers must handle a missing result.
 */
package hu.dorraren.multido.domain

import hu.dorraren.multido.domain.objects.DoItem

interface MultiDoRepository {
    fun createItem(item: DoItem): Long
    fun createRootItem(item: DoItem): Long
    fun deleteItemFromList(parent: DoItem, item: DoItem)
    fun deleteRootItem(item: DoItem)
    fun getItem(itemId: Long): DoItem?
    @Throws(InterruptedException::class)
    fun getAllItems(): List<DoItem>
    fun getParent(itemId: Long): DoItem?
    fun getRootItems(): List<DoItem>
    fun getChildren(item: DoItem): List<DoItem>
    fun hasChildren(itemId: Long): Boolean
    fun swapChildren(list: DoItem, source: Int, destination: Int)
    fun updateItemText(doItem: DoItem)
    fun updateItem(item: DoItem)
}
