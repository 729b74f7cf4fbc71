/*
 * An immutable value holding two ids, a nullable selected id and a title list.
 */
package hu.dorraren.multido.presentation

data class StackElement(
    val rootId: Long,
    val displayItemId: Long,
    val selectedItemId: Long?,
    val titleList: List<String>
)
