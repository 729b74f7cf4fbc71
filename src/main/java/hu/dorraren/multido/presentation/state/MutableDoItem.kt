/*
 * Editable item tree: fields can be reassigned and children changed in place.
 */
package hu.dorraren.multido.presentation.state

data class MutableDoItem(
        var id: Long?,
        var name: String,
        var description: String,
        val children: MutableList<MutableDoItem> = mutableListOf()
)
