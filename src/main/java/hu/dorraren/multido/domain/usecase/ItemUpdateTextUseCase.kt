/*
 * Saves an item's text through the repository's updateItemText, after writing the item to the
 * debug log under the tag MULTIUP.
 */
package hu.dorraren.multido.domain.usecase

import android.util.Log
import hu.dorraren.multido.domain.MultiDoRepository
import hu.dorraren.multido.domain.objects.DoItem

class ItemUpdateTextUseCase(
    val repository: MultiDoRepository
) {
    operator fun invoke(doItem: DoItem) {
        Log.d("MULTIUP", doItem.toString())
        repository.updateItemText(doItem)
    }
}
