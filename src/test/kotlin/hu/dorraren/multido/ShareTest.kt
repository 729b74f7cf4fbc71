/*
 * Drives the app's screens through the AppTest helpers and checks the intents that leave the app.
 * These cover a calendar insert for one item, a plain-text share, a PDF shared through the app's
 * file provider, and printing to a file the user picks. startWithWork builds the same tree for
 * each test: list Work holding a (described as "first letter") with its child a-1, and b. The PDFs
 * that are sent are read back with PDFBox, so their text lines can be compared.
 */
package hu.dorraren.multido

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import hu.dorraren.multido.persistence.entity.DbDoItem
import hu.dorraren.multido.persistence.entity.DbDoLink
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

class ShareTest : AppTest() {
    private fun startWithWork() {
        start()
        addList("Work")
        addItem("a", "first letter")
        // Adding right after a puts a-1 under a, as the indented text in
        // shareAsTextSendsTheIndentedList shows.
        tapIcon("Add")
        type(0, "a-1")
        tap("Add")
        addItem("b")
    }

    /**
     * Takes the next activity the app started from Robolectric's queue; each call consumes one
     * entry.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun scheduleStartsTheCalendarWithTheItem() {
        startWithWork()
        tap("a")
        tapIcon("Calendar")
        val intent = started()
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
        assertEquals("a", intent.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals("first letter", intent.getStringExtra(CalendarContract.Events.DESCRIPTION))
    }

    @Test
    fun shareAsTextSendsTheIndentedList() {
        startWithWork()
        tapIcon("Share")
        tap("Share as text")
        val intent = started()
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/plain", intent.type)
        // Each level indents by two more spaces, and a description follows its item on its own
        // line, one level deeper, after ": ".
        assertEquals("Work\n  a\n    : first letter\n    a-1\n  b\n", intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun shareAsPdfSendsAFileOfTheAppsProvider() {
        startWithWork()
        tapIcon("Share")
        tap("Share as PDF")
        val intent = started()
        assertEquals("application/pdf", intent.type)
        val uri = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream URI must carry the app's provider authority, and its last path segment names
        // the file in filesDir.
        assertEquals("hu.dorraren.multido.provider", uri.authority)
        val text = Loader.loadPDF(File(app.filesDir, uri.lastPathSegment!!)).use { PDFTextStripper().getText(it) }
        // Blank lines are dropped, so only drawn text is compared, with the description on its own
        // line.
        assertEquals(listOf("Work", "a", "first letter", "a-1", "b"), text.lines().filter { it.isNotBlank() })
    }

    @Test
    fun printWritesThePdfWherePickedThenViewsIt() {
        startWithWork()
        // Enough items for a second page.
        runBlocking {
            // Forty items go straight into the tables, each linked under Work at position 10 + n
            // (11 to 50); the assertion below shows they follow b.
            val work = database.doItemDao().getAllItems().first { it.name == "Work" }.id
            (1..40).forEach {
                val id = database.doItemDao().addItem(DbDoItem(null, "item $it"))
                database.doLinkDao().insertLink(DbDoLink(null, work, id, 10 + it))
            }
        }
        // Waiting for item 1 confirms the screen picked up rows added outside the screens.
        waitFor("item 1")
        tapIcon("Print")
        // The file the user is taken to pick; it is handed back to the app as a file URI in the
        // RESULT_OK reply below.
        val file = File(app.cacheDir, "Work.pdf")
        scenario.onActivity {
            val request = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
            assertEquals("Work.pdf", request.intent.getStringExtra(Intent.EXTRA_TITLE))
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        Loader.loadPDF(file).use {
            // Four rows from the UI plus forty inserted ones overflow the first page.
            assertEquals(2, it.numberOfPages)
            val lines = PDFTextStripper().getText(it).lines().filter { line -> line.isNotBlank() }
            assertEquals(listOf("Work", "a", "first letter", "a-1", "b", "item 1"), lines.take(6))
        }
        // After writing the file, the app opens it with a view intent for that same URI.
        scenario.onActivity {
            val view = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals(Uri.fromFile(file), view.data)
        }

        tapIcon("Print")
        scenario.onActivity {
            val request = shadowOf(it).nextStartedActivityForResult
            // Every write to /dev/full fails for lack of space, which forces the failure toast
            // path.
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File("/dev/full"))))
        }
        assertEquals("Failed to generate the PDF file", ShadowToast.getTextOfLatestToast())
    }
}
