/*
 * Serializes every item from the repository to one JSON array with Gson and writes it as UTF-8 to
 * the given stream, closing the stream afterwards. Each item is converted recursively: children
 * that have their own children go through transform again, while leaf children use
 * JsonDoItem.fromDoItem.
 */
package hu.dorraren.multido.android.usecase

import com.google.gson.Gson
import hu.dorraren.multido.android.JsonDoItem
import hu.dorraren.multido.domain.MultiDoRepository
import hu.dorraren.multido.domain.objects.DoItem
import java.io.OutputStream
import java.io.OutputStreamWriter

/**
 * Exports every item returned by repository.getAllItems() as one UTF-8 JSON array.
 */
class ExportJsonUseCase(val repository: MultiDoRepository) {
    operator fun invoke(outputStream: OutputStream) {
        val items = repository.getAllItems()
        val itemsToExport = items.map { transform(it) }
        val json = Gson().toJson(itemsToExport)
        val writer = OutputStreamWriter(outputStream, Charsets.UTF_8)
        writer.write(json)
        // Closing the writer flushes its buffered characters; without it the stream could end up
        // holding only part of the JSON.
        writer.close()
        outputStream.close()
    }

    private fun transform(doItem: DoItem): JsonDoItem {
        return JsonDoItem(doItem.id!!, doItem.name, doItem.description, doItem.children.map { if (it.children.isEmpty()) JsonDoItem.fromDoItem(it) else transform(it) })
    }
}
