/*
 * Reads a whole JSON array of JsonDoItem from the stream and recreates it as new items. Each
 * top-level entry becomes a root item through rootItemCreateUseCase, and its descendants are
 * created depth-first under their new parent through itemCreateUseCase. Only names and
 * descriptions are passed on, so the created items do not get the ids stored in the JSON.
 */
package hu.dorraren.multido.android.usecase

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import hu.dorraren.multido.android.JsonDoItem
import hu.dorraren.multido.domain.MultiDoRepository
import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.domain.usecase.ItemCreateUseCase
import hu.dorraren.multido.domain.usecase.RootItemCreateUseCase
import java.io.InputStream

class ImportJsonUseCase(
    val repository: MultiDoRepository,
    val rootItemCreateUseCase: RootItemCreateUseCase,
    val itemCreateUseCase: ItemCreateUseCase
) {
    operator fun invoke(inputStream: InputStream) {
        val gson = Gson()
        val listType = object : TypeToken<List<JsonDoItem>>() {}.type
        val json = inputStream.bufferedReader().use { it.readText() }
        // Gson returns null for empty input, so the !! throws on an empty stream.
        val items = gson.fromJson<List<JsonDoItem>>(json, listType)!!
        items.forEach { item ->
            val parent = rootItemCreateUseCase.invoke(item.name, item.description)
            item.children.forEach {
                createChild(it, parent)
            }
        }
        inputStream.close()
    }

    /**
     * Each created item becomes the parent of its JSON children, so the nesting of the file is
     * kept.
     */
    private fun createChild(jsonDoItem: JsonDoItem, parent: DoItem) {
        val item = itemCreateUseCase.invoke(jsonDoItem.name, jsonDoItem.description, parent, false)
        jsonDoItem.children.forEach {
                createChild(it, item) }
    }
}
