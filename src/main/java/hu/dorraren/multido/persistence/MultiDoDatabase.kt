/*
 * Room database over the item, list and link tables, with one DAO per table and a lazily built
 * instance kept in the companion.
 */
package hu.dorraren.multido.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import hu.dorraren.multido.persistence.entity.DbDoItem
import hu.dorraren.multido.persistence.entity.DbDoLink
import hu.dorraren.multido.persistence.entity.DbDoList

@Database(
    entities = [ DbDoItem::class, DbDoList::class, DbDoLink::class],
    version = 1
)
abstract class MultiDoDatabase : RoomDatabase() {

    abstract fun doListDao(): MultiDoListDao
    abstract fun doLinkDao(): MultiDoLinkDao
    abstract fun doItemDao(): MultiDoItemDao

    companion object {

        /**
         * Volatile, so an instance set by one thread is seen by other threads without taking the
         * lock.
         */
        @Volatile
        private var INSTANCE: MultiDoDatabase? = null

        fun getDatabase(context: Context): MultiDoDatabase =
            INSTANCE ?: synchronized(this) {
                // The application context keeps the database from holding an activity; with no
                // migration, a version change drops and recreates the tables and loses their data.
                Room.databaseBuilder(
                    context.applicationContext,
                    MultiDoDatabase::class.java,
                    "multdo_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
    }

}
