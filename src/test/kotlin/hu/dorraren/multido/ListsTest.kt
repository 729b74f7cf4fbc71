/*
 * Checks the welcome screen and its trial notice. It then adds, selects, renames and deletes lists
 * in the drawer, checking the database and that the lists survive a restart.
 */
package hu.dorraren.multido

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ListsTest : AppTest() {
    @Test
    fun startShowsTheWelcomeScreenWithTheTrialNotice() {
        start()
        rule.onNodeWithText("Welcome to your todo lists!").assertIsDisplayed()
        rule.onNodeWithText("Open the list menu to select or add a todo list").assertIsDisplayed()
        rule.onNodeWithText("This is a trial version.").assertIsDisplayed()
        rule.onNodeWithText("You can add up to 30 tasks to your lists.").assertIsDisplayed()
        rule.onNodeWithText("Please select upgrade in the menu.").assertIsDisplayed()
    }

    @Test
    fun listsAreAddedSelectedRenamedAndDeletedInTheDrawer() {
        start()
        tapIcon("Menu")
        rule.onNodeWithText("There is no todo lists yet.").assertIsDisplayed()
        tapIcon("Add list")
        tap("Add")
        rule.onNodeWithText("name should be not empty").assertIsDisplayed()
        tap("Cancel")
        // Cancelling an empty name must leave neither a list nor an item in the database.
        assertEquals(0, runBlocking { database.doListDao().getLists().size + database.doItemDao().getAllItems().size })

        listOf("groceries", "Work", "alpha").forEach { addList(it) }
        tapIcon("Menu")
        // The drawer sorts without regard to case: alpha, groceries, Work rather than Work first.
        assertRows("alpha", "groceries", "Work")
        tap("Work")
        // The selected list's name also shows as text that is not clickable, apart from its drawer
        // row.
        rule.onNode(hasText("Work") and !hasClickAction()).assertIsDisplayed()

        tapIcon("Menu")
        tapIcon("Edit")
        rule.onNodeWithText("Rename").assertIsDisplayed()
        type(0, "Job")
        tap("Done")
        until { rows().contains("Job") }
        rule.onNode(hasText("Job") and !hasClickAction()).assertIsDisplayed()

        tapIcon("Menu")
        tapIcon("Delete")
        rule.onNodeWithText("Delete Job?").assertIsDisplayed()
        tap("Yes")
        waitFor("Welcome to your todo lists!")
        until { !rows().contains("Job") }
        // The item table also holds the lists' names, so after Job is deleted only alpha and
        // groceries remain.
        until { runBlocking { database.doItemDao().getAllItems().map { it.name } }.sorted() == listOf("alpha", "groceries") }

        restart()
        assertRows("alpha", "groceries")
    }
}
