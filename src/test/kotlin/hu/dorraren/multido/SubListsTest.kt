/*
 * Walks into nested sub-lists and back. An empty name is refused, and "There's more" opens an
 * item's children as a list titled with its path. Each back step climbs one level; at the top the
 * first back warns and the second finishes the activity. A restart while deep in a path reopens
 * that same path.
 */
package hu.dorraren.multido

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class SubListsTest : AppTest() {
    @Test
    fun subItemsOpenAsListsAndBackReturnsStepByStep() {
        start()
        addList("Work")
        addItem("a")
        tapIcon("Add")
        // Adding with an empty name shows the validation message, and the form stays open for the
        // retry.
        tap("Add")
        rule.onNodeWithText("name should be not empty").assertIsDisplayed()
        type(0, "a-1")
        tap("Add")
        tap("There's more")
        waitFor("Work > a")
        assertRows("a-1", "Work")
        tap("a-1")
        tapIcon("Add")
        type(0, "a-1-x")
        tap("Add")
        tap("There's more")
        waitFor("Work > a > a-1")
        assertRows("a-1-x", "Work")

        back()
        waitFor("Work > a")
        assertRows("a-1", "Work")
        // From a sub-list one back returns to the Work list itself.
        back()
        assertRows("a", "Work")
        back()
        assertEquals("press again to exit", ShadowToast.getTextOfLatestToast())
        back()
        // The second back at the top level finishes the activity.
        scenario.onActivity { assertTrue(it.isFinishing) }

        restart()
        tap("a")
        tap("There's more")
        tap("a-1")
        tap("There's more")
        waitFor("Work > a > a-1")
        // Restarting while two levels deep reopens the same path and its rows.
        restart()
        waitFor("Work > a > a-1")
        assertRows("a-1-x", "Work")
    }
}
