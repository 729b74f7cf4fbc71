/*
 * Holds a tree-shaped copy of an item's id, name and description; fromDoItem fills these and
 * leaves children empty.
 */
package hu.dorraren.multido.android

import hu.dorraren.multido.domain.objects.DoItem

data class JsonDoItem(
    val id: Long,
    val name: String,
    val description: String = "",
    val children: List<JsonDoItem> = listOf(),
) {
    companion object {
        /**
         * The non-null assertion throws if the item has no id yet.
         */
        fun fromDoItem(
            doItem: DoItem,
        ) = JsonDoItem(
            id = doItem.id!!,
            name = doItem.name,
            description = doItem.description
        )
    }
}
