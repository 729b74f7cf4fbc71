/*
 * Simulates text shared into the app by restarting MainActivity with an ACTION_SEND intent for
 * plain text. It then checks the dialog that asks where to insert the text. Cancel drops the
 * share, while picking a list opens an add form, and the saved item keeps the shared text as its
 * description.
 */
package hu.dorraren.multido

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import hu.dorraren.multido.persistence.MultiDoRoomRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class SharedTextTest : AppTest() {
    private fun share(text: String) {
        // The running activity is closed first, so the share intent starts a fresh one.
        scenario.close()
        start(Intent(app, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text))
        waitFor("Insert shared to")
    }

    @Test
    fun sharedTextIsAddedWhereItIsPut() {
        start()
        addList("Home")
        addList("Work")
        share("buy milk")
        tapInDialog("Cancel")
        rule.onNodeWithText("Insert shared to").assertDoesNotExist()

        share("buy milk")
        tapInDialog("Home")
        tapInDialog("OK")
        rule.onNodeWithText("buy milk").assertIsDisplayed()
        // Only the name is typed; the shared text becomes the description, as the stored pair
        // below checks.
        type(0, "milk")
        tap("Add")
        val repository = MultiDoRoomRepository(database)
        fun home() = repository.getAllItems().first { it.name == "Home" }.children.map { it.name to it.description }
        // Waits for the write; runCatching lets a timeout fall through to the assertEquals below
        // and its message.
        runCatching { until { home().isNotEmpty() } }
        assertEquals(listOf("milk" to "buy milk"), home())

        // The jump to the chosen list is one step back.
        assertRows("milk", "Home", "Work")
        back()
        assertRows("Home", "Work")
        // At the top level one back only warns with a toast.
        back()
        assertEquals("press again to exit", ShadowToast.getTextOfLatestToast())
    }
}
