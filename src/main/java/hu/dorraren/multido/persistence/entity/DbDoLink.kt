package hu.dorraren.multido.persistence.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting either the parent or the child item deletes this link. Both key columns are indexed for
 * lookups and cascades.
 */
@Entity(
    tableName = "item_links",
    foreignKeys = [
        ForeignKey(
            entity = DbDoItem::class,
            parentColumns = ["id"],
            childColumns = ["parent_item_id"],
            onDelete = ForeignKey.CASCADE,
        ),
        ForeignKey(
            entity = DbDoItem::class,
            parentColumns = ["id"],
            childColumns = ["item_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["parent_item_id"]), Index(value = ["item_id"])]
)
/**
 * order starts at 0 and gives the child's position under parentItemId.
 */
data class DbDoLink(
    @PrimaryKey(autoGenerate = true)
    val id: Long?,
    @ColumnInfo(name="parent_item_id")
    val parentItemId: Long?,
    @ColumnInfo(name="item_id")
    val itemId: Long,
    val order: Int
)
