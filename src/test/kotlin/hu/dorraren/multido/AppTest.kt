/*
 * Base for Robolectric UI tests that drive MainActivity through ActivityScenario and close it
 * after each test. Before each test, the database singleton is reset by reflection, so the test
 * opens a fresh database. The helpers find nodes by text or content description, act on them, then
 * wait for the UI to settle. They all share the compose rule and the scenario, so start must run
 * before restart or back.
 */
package hu.dorraren.multido

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import hu.dorraren.multido.persistence.MultiDoDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Runs the app as its host does and drives it through its screens, as a user would. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    lateinit var scenario: ActivityScenario<MainActivity>

    val app: MultidoApplication get() = ApplicationProvider.getApplicationContext()

    val database get() = MultiDoDatabase.getDatabase(app)

    @Before
    fun newDatabase() {
        // The database is a process-wide singleton; each test's app gets its own.
        MultiDoDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() {
        // A test that fails before start never assigns the scenario, so closing is skipped then.
        if (::scenario.isInitialized) scenario.close()
    }

    fun start(intent: Intent = Intent(app, MainActivity::class.java)) {
        scenario = ActivityScenario.launch(intent)
        rule.waitForIdle()
    }

    fun restart() {
        scenario.close()
        start()
    }

    fun back() {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    /**
     * Fails the test if no node shows exactly this text within 5000 ms.
     */
    fun waitFor(text: String) = rule.waitUntil(5000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    fun tap(text: String) {
        waitFor(text)
        rule.onAllNodesWithText(text).onFirst().performClick()
        rule.waitForIdle()
    }

    fun tapInDialog(text: String) {
        // Matches only nodes inside a dialog, so a name also shown behind it is not hit; exactly
        // one such node must exist.
        rule.onNode(hasText(text) and hasAnyAncestor(isDialog())).performClick()
        rule.waitForIdle()
    }

    fun tapIcon(description: String) {
        rule.waitUntil(5000) { rule.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }
        // The closed drawer holds icons of the same names: the one on the screen is tapped.
        val nodes = rule.onAllNodesWithContentDescription(description)
        val shown = (0 until nodes.fetchSemanticsNodes().size).map { nodes[it] }
        (shown.firstOrNull { runCatching { it.assertIsDisplayed() }.isSuccess } ?: shown.first()).performClick()
        rule.waitForIdle()
    }

    fun type(field: Int, text: String) {
        // The index counts every editable node in tree order. In the add dialog, 0 is the name and
        // 1 the description; replacement drops any earlier text.
        rule.onAllNodes(hasSetTextAction())[field].performTextReplacement(text)
        rule.waitForIdle()
    }

    fun addList(name: String) {
        tapIcon("Menu")
        tapIcon("Add list")
        type(0, name)
        tap("Add")
        waitFor(name)
    }

    fun addItem(name: String, description: String = "", first: Boolean = false) {
        tapIcon("Add item")
        type(0, name)
        if (description != "") type(1, description)
        // Ticking the dialog's toggle puts the new item at the top instead of the end, as
        // ItemsTest shows with z.
        if (first) rule.onNode(isToggleable()).performClick()
        tap("Add")
        waitFor(name)
    }

    /** Every text on the screen, dialogs included, in drawing order. */
    fun texts(): List<String> {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        // Walks unmerged trees, so texts merged into a parent are still listed one by one. Every
        // root is walked, dialog windows included.
        return rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { texts(it) }
    }

    /** The first text of every tappable row: the displayed items, then the drawer's lists. */
    fun rows(): List<String> = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }
        .filter { it != "There's more" }

    fun assertRows(vararg expected: String) {
        // A timeout is swallowed, so assertEquals reports the actual rows on failure rather than a
        // timeout.
        runCatching { until { rows() == expected.toList() } }
        assertEquals(expected.toList(), rows())
    }

    fun until(condition: () -> Boolean) = rule.waitUntil(5000, condition)
}
