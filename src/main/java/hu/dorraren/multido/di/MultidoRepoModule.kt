/*
 * Binds the repository interfaces to their Room implementation: both MultiDoRepository and
 * MultiDoFlowRepository resolve to MultiDoRoomRepository. @Binds only maps an interface to an
 * implementation, so Hilt must be able to build MultiDoRoomRepository itself, for example through
 * an @Inject constructor.
 */
package hu.dorraren.multido.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import hu.dorraren.multido.domain.MultiDoRepository
import hu.dorraren.multido.persistence.MultiDoFlowRepository
import hu.dorraren.multido.persistence.MultiDoRoomRepository

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class MultidoRepoModule {
    @Binds
    @Singleton
    abstract fun bindRoomRepository(repo: MultiDoRoomRepository): MultiDoRepository

    @Binds
    @Singleton
    abstract fun bindFlowRepository(repo: MultiDoRoomRepository): MultiDoFlowRepository
}
