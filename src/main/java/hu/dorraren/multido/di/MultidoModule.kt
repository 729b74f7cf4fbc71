/*
 * Hands Hilt the Room database as an application-wide singleton, obtained through
 * MultiDoDatabase.getDatabase with the application Context, so every injection site shares one
 * database instance.
 */
package hu.dorraren.multido.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import hu.dorraren.multido.persistence.MultiDoDatabase

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MultidoModule {
    @Singleton
    @Provides
    fun provideRoomDatabase(@ApplicationContext appContext: Context): MultiDoDatabase {
        return MultiDoDatabase.getDatabase(appContext)
    }
}
