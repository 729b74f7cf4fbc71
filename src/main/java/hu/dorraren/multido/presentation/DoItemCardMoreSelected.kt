/*
 * Binds one DoItem to a callback, making a no-argument action that passes that same item each
 * time.
 */
package hu.dorraren.multido.presentation

import hu.dorraren.multido.domain.objects.DoItem

internal class DoItemCardMoreSelected(private val onMoreSelected: (DoItem) -> Unit,
                             private val doItem: DoItem) : () -> Unit {
    override fun invoke() {
        onMoreSelected(doItem)
    }
}
