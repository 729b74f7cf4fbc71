/*
 * Room entity for one to-do item row with a name and an optional description; a null id lets Room
 * generate the key on insert.
 */
package hu.dorraren.multido.persistence.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "multido_item")
data class DbDoItem(
    @PrimaryKey(autoGenerate = true)
    val id: Long?,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "description")
    val description: String? = null
)
