/*
 * Named list of items with a nullable Int id; equality compares the id, the name and every item.
 */
package hu.dorraren.multido.domain.objects

data class DoList(val id: Int?, val name: String, val items: List<DoItem>)
