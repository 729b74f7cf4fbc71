/*
 * Exports two lists through the import/export dialog and checks the JSON file. It then deletes
 * both lists, imports the file back, and checks that a malformed file is rejected with the data
 * left unchanged. pick stands in for the system file picker. It reads the activity the button
 * started for a result, checks its action, and answers with a cache file's URI.
 */
package hu.dorraren.multido

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.gson.JsonParser
import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.persistence.MultiDoRoomRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performTouchInput
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

class BackupTest : AppTest() {
    private fun pick(button: String, request: String, file: File) {
        tapIcon("More")
        tap("Import/Export")
        tap(button)
        scenario.onActivity {
            // The button must have started an activity for a result. Its action tells export
            // (create document) from import (open document).
            val started = shadowOf(it).nextStartedActivityForResult
            assertEquals(request, started.intent.action)
            shadowOf(it).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        rule.waitForIdle()
    }

    /**
     * Leaves become plain names, and a parent becomes a pair of its name and its children's tree.
     * Home with h1 and h1-a becomes Home to [h1 to [h1-a]].
     */
    private fun tree(items: List<DoItem>): List<Any> = items.map { if (it.children.isEmpty()) it.name else it.name to tree(it.children) }

    private fun deleteSelectedList() {
        tapIcon("Menu")
        tapIcon("Delete")
        tap("Yes")
        // Tapping beside the drawer closes it.
        rule.onAllNodes(isRoot())[0].performTouchInput { click(centerRight) }
        rule.waitForIdle()
    }

    @Test
    fun allListsAreExportedAsJsonAndImportedBack() {
        start()
        addList("Home")
        addItem("h1")
        // This is the expanded h1 card's add-child button, so h1-a is created under h1.
        tapIcon("Add")
        type(0, "h1-a")
        tap("Add")
        addList("Work")
        addItem("w1")
        addItem("w2")
        val lists = listOf("Home" to listOf("h1" to listOf("h1-a")), "Work" to listOf("w1", "w2"))
        val repository = MultiDoRoomRepository(database)
        until { tree(repository.getAllItems()) == lists }

        val backup = File(app.cacheDir, "backup.json")
        pick("Export", Intent.ACTION_CREATE_DOCUMENT, backup)
        assertEquals("Data exported", ShadowToast.getTextOfLatestToast())
        val json = JsonParser.parseString(backup.readText()).asJsonArray
        assertEquals(listOf("Home", "Work"), json.map { it.asJsonObject["name"].asString })
        assertEquals("h1-a", json[0].asJsonObject["children"].asJsonArray[0].asJsonObject["children"].asJsonArray[0].asJsonObject["name"].asString)

        // Work, added last, is still selected, so it is deleted first. Home is then picked in the
        // drawer and deleted.
        deleteSelectedList()
        tapIcon("Menu")
        tap("Home")
        deleteSelectedList()
        until { repository.getAllItems().isEmpty() }

        pick("Import", Intent.ACTION_OPEN_DOCUMENT, backup)
        assertEquals("Importing finished", ShadowToast.getTextOfLatestToast())
        assertEquals(lists, tree(repository.getAllItems()))
        assertRows("Home", "Work")

        val bad = File(app.cacheDir, "bad.json").apply { writeText("not json") }
        pick("Import", Intent.ACTION_OPEN_DOCUMENT, bad)
        assertEquals("Error importing data", ShadowToast.getTextOfLatestToast())
        assertEquals(lists, tree(repository.getAllItems()))
    }
}
