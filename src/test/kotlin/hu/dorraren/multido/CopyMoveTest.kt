/*
 * Copies an item to another list, then to the top of that list, then moves it under another item,
 * checking each list's rows along the way. open picks a list in the drawer, then expands each
 * further item and opens its children with There's more.
 */
package hu.dorraren.multido

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.onNodeWithText
import org.junit.Test

class CopyMoveTest : AppTest() {
    private fun open(vararg path: String) {
        tapIcon("Menu")
        tap(path.first())
        path.drop(1).forEach {
            tap(it)
            tap("There's more")
        }
    }

    @Test
    fun itemsAreCopiedAndMovedToOtherListsAndItems() {
        start()
        addList("Home")
        addItem("h1")
        addItem("h2")
        addList("Work")
        addItem("w1")
        tapIcon("Add")
        type(0, "w1-a")
        tap("Add")

        tapIcon("Copy")
        rule.onNodeWithText("Copy w1 to").assertIsDisplayed()
        // With no target chosen, OK leaves the copy dialog open.
        tapInDialog("OK")
        rule.onNodeWithText("Copy w1 to").assertIsDisplayed()
        tapInDialog("Cancel")
        tapIcon("Copy")
        tapInDialog("Home")
        tapInDialog("OK")
        open("Home")
        // rows gives the items first, then the drawer's lists, so Home and Work end every expected
        // list.
        assertRows("h1", "h2", "w1", "Home", "Work")
        open("Work")
        assertRows("w1", "Home", "Work")

        tap("w1")
        tapIcon("Copy")
        tapInDialog("Home")
        // The dialog's toggle copies to the top, so w1 comes before h1.
        rule.onNode(isToggleable() and hasAnyAncestor(isDialog())).performClick()
        tapInDialog("OK")
        open("Home")
        assertRows("w1", "h1", "h2", "Home", "Work")

        open("Work")
        tap("w1")
        tapIcon("Move")
        rule.onNodeWithText("Move w1 to").assertIsDisplayed()
        tapInDialog("Home")
        tapInDialog("h1")
        tapInDialog("OK")
        assertRows("Home", "Work")
        open("Home", "h1")
        assertRows("w1", "Home", "Work")
        tap("w1")
        tap("There's more")
        assertRows("w1-a", "Home", "Work")
    }
}
