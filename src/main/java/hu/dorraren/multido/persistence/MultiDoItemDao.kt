/*
 * Room access to the item table: insert, read all or one by id, update by primary key and delete
 * by id; link rows are not touched here.
 */
package hu.dorraren.multido.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import hu.dorraren.multido.persistence.entity.DbDoItem

@Dao
interface MultiDoItemDao {
    @Insert
    suspend fun addItem(item: DbDoItem): Long

    @Query("SELECT * FROM multido_item")
    suspend fun getAllItems(): List<DbDoItem>

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM multido_item WHERE id = :id")
    suspend fun getItem(id: Long): DbDoItem?

    @Update
    suspend fun updateItem(item: DbDoItem)

    @Query("DELETE FROM multido_item WHERE id = :id")
    suspend fun deleteItem(id: Long)
}
