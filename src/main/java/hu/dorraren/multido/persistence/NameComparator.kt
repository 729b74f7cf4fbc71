/*
 * Orders items by exact name, so "Banana" sorts before "apple".
 */
package hu.dorraren.multido.persistence

import hu.dorraren.multido.domain.objects.DoItem

internal class NameComparator : Comparator<DoItem> {
    override fun compare(o1: DoItem?, o2: DoItem?): Int {
        return compareValues(o1!!.name, o2!!.name)
    }
}
