/*
 * Orders items by name ignoring letter case, so "apple" sorts before "Banana".
 */
package hu.dorraren.multido.persistence

import hu.dorraren.multido.domain.objects.DoItem

internal class LowercaseNameComparator : Comparator<DoItem> {
    override fun compare(o1: DoItem?, o2: DoItem?): Int {
        val name1 = o1!!.name.lowercase()
        val name2 = o2!!.name.lowercase()
        return compareValues(name1, name2)
    }
}
