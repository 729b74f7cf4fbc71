/*
 * Immutable to-do item that nests child items to form a tree, with its id null by default.
 */
package hu.dorraren.multido.domain.objects

data class DoItem(
    val id: Long? = null,
    val name: String,
    val description: String = "",
    val children: List<DoItem> = emptyList()
)
