/*
 * Maps a database item row to a domain DoItem and turns a null description into an empty string.
 */
package hu.dorraren.multido.persistence

import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.persistence.entity.DbDoItem

fun DbDoItem.toDoItem(): DoItem =
    DoItem(
        id = id,
        name = name,
        description = description ?: ""
    )
