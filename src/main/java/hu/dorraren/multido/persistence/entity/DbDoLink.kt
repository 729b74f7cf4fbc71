/*
 * Room entity for one parent-child edge of the item tree, stored in multido_link. A null
 * parentItemId marks the child as a root. Both item columns cascade on delete, so deleting an item
 * row also drops every link to or from it. order holds the child's position among its siblings and
 * is stored in the indexNumber column.
 */
package hu.dorraren.multido.persistence.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "multido_link",
    foreignKeys = [
        ForeignKey(
            entity = DbDoItem::class,
            parentColumns = ["id"],
            childColumns = ["parentItemId"],
            onDelete = ForeignKey.CASCADE,
        ),
        ForeignKey(
            entity = DbDoItem::class,
            parentColumns = ["id"],
            childColumns = ["childItemId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["parentItemId"]), Index(value = ["childItemId"])]
)
data class DbDoLink(
    @PrimaryKey(autoGenerate = true)
    val id: Long?,
    @ColumnInfo(name="parentItemId")
    val parentItemId: Long?,
    @ColumnInfo(name="childItemId")
    val itemId: Long,
    @ColumnInfo(name="indexNumber")
    val order: Int
)
