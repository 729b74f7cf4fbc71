/*
 * Room entity for a named row in multido_root_list, with an Int key that Room generates when id is
 * null.
 */
package hu.dorraren.multido.persistence.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "multido_root_list")
data class DbDoList(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    @ColumnInfo(name = "name")
    val name: String
)
