/*
 * Checks how the Room repository stores lists and items when driven through the use cases, against
 * an in-memory database. The cases are moving an item within a list, deleting a root list, and
 * walking the parent chain. Each test builds its data with createList and create, then reads it
 * back through the repository or straight from the DAO. JUnit 4 makes a new instance for every
 * test, so each test starts with its own empty database.
 */
package hu.dorraren.multido

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.domain.usecase.ItemCopyUseCase
import hu.dorraren.multido.domain.usecase.ItemCreateUseCase
import hu.dorraren.multido.domain.usecase.ItemMoveInListUseCase
import hu.dorraren.multido.domain.usecase.ItemUpdateUseCase
import hu.dorraren.multido.domain.usecase.RootItemCreateUseCase
import hu.dorraren.multido.domain.usecase.RootItemDeleteUseCase
import hu.dorraren.multido.persistence.MultiDoDatabase
import hu.dorraren.multido.persistence.MultiDoRoomRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The storage rules the jobs rest on, through the use cases. */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    /**
     * An in-memory Room database keeps nothing on disk, so no rows carry over from another test
     * instance.
     */
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MultiDoDatabase::class.java).build()
    private val repository = MultiDoRoomRepository(database)
    private val createList = RootItemCreateUseCase(repository)
    /**
     * Called as create(name, description, parent), it returns the stored item, and later steps use
     * that item as a parent.
     */
    private val create = ItemCreateUseCase(ItemUpdateUseCase(repository), repository)

    /**
     * Reads the children fresh from the repository, so the order is what was stored, not a copy
     * the test holds.
     */
    private fun names(list: DoItem) = repository.getChildren(list).map { it.name }

    @Test
    fun movingPastEitherEndChangesNothing() {
        val list = createList("Work", "")
        listOf("a", "b", "c").forEach { create(it, "", list) }
        val move = ItemMoveInListUseCase(repository)
        fun moved(name: String, down: Boolean) {
            // Before each move the list is copied with its children reloaded, so the use case sees
            // the order left by the previous move.
            val current = list.copy(children = repository.getChildren(list))
            move(current, current.children.first { it.name == name }, down)
        }
        // Moving the first item up and the last item down both leave a, b, c as they were.
        moved("a", down = false)
        moved("c", down = true)
        assertEquals(listOf("a", "b", "c"), names(list))
        // Moving a down by one swaps it with b, turning a, b, c into b, a, c.
        moved("a", down = true)
        assertEquals(listOf("b", "a", "c"), names(list))
    }

    @Test
    fun deletingAListRemovesItsItemsButKeepsThoseLinkedElsewhere() {
        val work = createList("Work", "")
        val home = createList("Home", "")
        val a = create("a", "", work)
        val shared = create("shared", "", create("a-1", "", a))
        // The copy links shared under Home as well, so it now has two parents.
        ItemCopyUseCase(repository)(home, shared)
        RootItemDeleteUseCase(repository)(work)
        // Work, a and a-1 go with the delete, while shared stays because Home still links to it.
        assertEquals(listOf("Home", "shared"), runBlocking { database.doItemDao().getAllItems() }.map { it.name })
        // shared is kept but is not a root, so only Home is listed.
        assertEquals(listOf("Home"), repository.getRootItems().map { it.name })
    }

    @Test
    fun parentsLeadUpToTheListWhoseParentIsNone() {
        val work = createList("Work", "")
        val a = create("a", "", work)
        val a1 = create("a-1", "", a)
        // The parent chain runs a-1 to a, a to Work, and Work's parent is null.
        assertEquals("a", repository.getParent(a1.id!!)?.name)
        assertEquals("Work", repository.getParent(a.id!!)?.name)
        assertNull(repository.getParent(work.id!!))
    }
}
