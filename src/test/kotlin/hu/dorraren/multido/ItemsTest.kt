/*
 * Takes one list through adding, validating, editing, reordering and finishing items. It checks
 * that the order survives an activity restart and that a finished item is gone from the database.
 */
package hu.dorraren.multido

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test

class ItemsTest : AppTest() {
    @Test
    fun itemsAreAddedEditedMovedAndFinished() {
        start()
        addList("Work")
        tapIcon("Add item")
        // Adding with an empty name keeps the dialog open and shows an error.
        tap("Add")
        rule.onNodeWithText("name should be not empty").assertIsDisplayed()
        tap("Cancel")

        addItem("a", "first letter")
        addItem("b")
        addItem("c")
        addItem("z", first = true)
        assertRows("z", "a", "b", "c", "Work")

        tap("a")
        rule.onNodeWithText("first letter").assertIsDisplayed()
        tapIcon("Edit")
        type(0, "a2")
        type(1, "second")
        tap("Done")
        waitFor("second")
        assertRows("z", "a2", "b", "c", "Work")

        tap("c")
        tapIcon("Move up")
        assertRows("z", "a2", "c", "b", "Work")
        // c is still the expanded item, so a second Move up lifts it past a2.
        tapIcon("Move up")
        assertRows("z", "c", "a2", "b", "Work")
        tap("z")
        tapIcon("Move down")
        assertRows("c", "z", "a2", "b", "Work")
        addItem("d")
        assertRows("c", "z", "a2", "b", "d", "Work")
        restart()
        assertRows("c", "z", "a2", "b", "d", "Work")

        tap("b")
        tapIcon("Done")
        rule.onNodeWithText("Do you finish b?").assertIsDisplayed()
        tap("Yes")
        assertRows("c", "z", "a2", "d", "Work")
        // Finishing removes the item from the database, not only from the screen.
        assertFalse(runBlocking { database.doItemDao().getAllItems() }.any { it.name == "b" })
    }
}
