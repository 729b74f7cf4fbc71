/*
 * Room access to the multido_root_list table: create, read all as a Flow or once, read or delete
 * by Int id, and update by primary key.
 */
package hu.dorraren.multido.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import hu.dorraren.multido.persistence.entity.DbDoList
import kotlinx.coroutines.flow.Flow

@Dao
interface MultiDoListDao {

    /**
     * Returns the new row id.
     */
    @Insert
    suspend fun createList(list: DbDoList): Long

    @Query("SELECT * FROM multido_root_list")
    fun getListsFlow(): Flow<List<DbDoList>>

    @Query("SELECT * FROM multido_root_list")
    suspend fun getLists(): List<DbDoList>

    /**
     * Null when no list has that id.
     */
    @Query("SELECT * FROM multido_root_list WHERE id = :id")
    suspend fun getList(id: Int): DbDoList?

    @Update
    suspend fun updateList(list: DbDoList)

    @Query("DELETE FROM multido_root_list WHERE id = :id")
    suspend fun deleteList(id: Int)

}
