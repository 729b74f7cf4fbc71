/*
 * Opens a calendar insert-event screen filled in with the item's name as the title and its
 * description. FLAG_ACTIVITY_NEW_TASK is added because the activity is started from a plain
 * Context rather than from an Activity.
 */
package hu.dorraren.multido.android.usecase

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import hu.dorraren.multido.domain.objects.DoItem

class ItemScheduleUseCase(val appContext: Context) {

    operator fun invoke(item: DoItem) {
        val intent = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(CalendarContract.Events.TITLE, item.name)
            .putExtra(CalendarContract.Events.DESCRIPTION, item.description)

        appContext.startActivity(intent)
    }
}
