/*
 * Room access to the link table: each row ties a child item to a parent, or to no parent for
 * top-level items, and indexNumber orders siblings. Flow queries are not suspend and emit again
 * whenever the table changes.
 */
package hu.dorraren.multido.persistence

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import hu.dorraren.multido.persistence.entity.DbDoLink
import kotlinx.coroutines.flow.Flow

@Dao
interface MultiDoLinkDao {
    /**
     * A row that conflicts on a key replaces the old one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLink(link: DbDoLink)

    /**
     * Deletes the row that matches the link's primary key.
     */
    @Delete
    suspend fun deleteLink(link: DbDoLink)

    @Query("SELECT * FROM multido_link")
    suspend fun getAllLinks(): List<DbDoLink>

    /**
     * The item's children: filters on parentItemId, sorted by indexNumber.
     */
    @Query("SELECT * FROM multido_link WHERE parentItemId = :itemId ORDER BY indexNumber")
    fun getItemLinksFlow(itemId: Long): Flow<List<DbDoLink>>

    /**
     * Null when this parent does not hold the item.
     */
    @Query("SELECT * FROM multido_link WHERE parentItemId = :parentId AND childItemId = :itemId")
    suspend fun getLink(parentId:Long, itemId: Long): DbDoLink?

    @Query("SELECT * FROM multido_link WHERE parentItemId = :itemId ORDER BY indexNumber")
    suspend fun getItemsLinks(itemId: Long): List<DbDoLink>

    /**
     * A null parentItemId marks root links; not suspend, so it blocks the calling thread.
     */
    @Query("SELECT * FROM multido_link WHERE parentItemId IS NULL")
    fun getRootLinks(): List<DbDoLink>

    /**
     * Only the first matching row is returned, so an item under several parents yields just one
     * link; null if it has no parent.
     */
    @Query("SELECT * FROM multido_link WHERE childItemId = :itemId")
    suspend fun getParentLink(itemId: Long): DbDoLink?

    @Query("SELECT * FROM multido_link WHERE parentItemId IS NULL AND childItemId = :itemId")
    suspend fun getRootLink(itemId: Long): DbDoLink?

    @Query("SELECT * FROM multido_link")
    fun getLinksFlow(): Flow<List<DbDoLink>>

    @Query("SELECT * FROM multido_link WHERE parentItemId IS NULL ORDER BY indexNumber")
    fun getRootLinksFlow(): Flow<List<DbDoLink>>
}
