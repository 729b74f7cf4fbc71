/*
 * Builds an indented plain-text outline of an item's tree and shares it through an ACTION_SEND
 * text intent. The first level comes from doItem.children and deeper levels from
 * repository.getChildren.
 */
package hu.dorraren.multido.android.usecase

import android.content.Context
import android.content.Intent
import hu.dorraren.multido.domain.MultiDoRepository
import hu.dorraren.multido.domain.objects.DoItem

class ShareRawTextUseCase(val repository: MultiDoRepository, val context: Context) {

    operator fun invoke(doItem: DoItem) {

        val stringBuilder = StringBuilder()
        stringBuilder.append(doItem.name + '\n')
        doItem.children.forEach { writeChildren(it, stringBuilder, 1) }
        val content = stringBuilder.toString()

        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        sendIntent.putExtra(Intent.EXTRA_TEXT, content)
        sendIntent.type = "text/plain"
        context.startActivity(sendIntent)
    }

    private fun writeChildren(doItem: DoItem, stringBuilder: StringBuilder, tab: Int) {
        // Example: at depth 2 the name gets four leading spaces. A description line gets the same
        // indent, followed by "  : " and the text.
        val tabSize = tab * 2
        (1..tabSize).forEach {
            stringBuilder.append(" ")
        }
        stringBuilder.append(doItem.name + "\n")
        // An empty description adds no line at all.
        if(doItem.description != "") {
            (1..tabSize).forEach {
                stringBuilder.append(" ")
            }
            stringBuilder.append("  : " + doItem.description + "\n")
        }
        val children = repository.getChildren(doItem)
        if (children.isNotEmpty()) {
            children.forEach { writeChildren(it, stringBuilder, tab + 1) }
        }
    }
}
