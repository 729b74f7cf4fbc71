/*
 * Recursively converts item trees in both directions, building new nodes at every level and
 * carrying over id, name and description.
 */
@file:JvmName("MutableDoItemKt")

package hu.dorraren.multido.presentation.state

import hu.dorraren.multido.domain.objects.DoItem

fun MutableDoItem.toDoItem() : DoItem
{
    return DoItem(id, name, description, children.map {it.toDoItem()})
}

fun DoItem.toMutable(): MutableDoItem
{
    return MutableDoItem(id, name, description, children.map { it.toMutable() }.toMutableList())
}
