/*
 * Wires the item-level domain use cases into the singleton component, where each is constructed
 * once and reused. Most wrap the repository directly, but several are composed from other use
 * cases. Creation reuses the update use case, finishing delegates to deletion, and moving is built
 * from copying plus deletion. Because every provider here is @Singleton, a composed use case
 * receives the very same instances that are injected elsewhere, so any state a use case holds is
 * shared by all its users.
 */
package hu.dorraren.multido.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import hu.dorraren.multido.domain.MultiDoRepository
import hu.dorraren.multido.domain.usecase.ItemCopyUseCase
import hu.dorraren.multido.domain.usecase.ItemCreateUseCase
import hu.dorraren.multido.domain.usecase.ItemDeleteUseCase
import hu.dorraren.multido.domain.usecase.ItemFinishUseCase
import hu.dorraren.multido.domain.usecase.ItemMoveInListUseCase
import hu.dorraren.multido.domain.usecase.ItemMoveUseCase
import hu.dorraren.multido.domain.usecase.ItemUpdateTextUseCase
import hu.dorraren.multido.domain.usecase.ItemUpdateUseCase
import hu.dorraren.multido.domain.usecase.RootItemCreateUseCase
import hu.dorraren.multido.domain.usecase.RootItemDeleteUseCase

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MultidoDomainModule {
    @Singleton
    @Provides
    fun getRootItemCreateUseCase(multiDoRepository: MultiDoRepository): RootItemCreateUseCase {
        return RootItemCreateUseCase(multiDoRepository);
    }

    /**
     * Root items get their own delete use case, separate from ItemDeleteUseCase. This mirrors the
     * repository's separate deleteRootItem and deleteItemFromList operations.
     */
    @Singleton
    @Provides
    fun getRootItemDeleteUseCase(repository: MultiDoRepository): RootItemDeleteUseCase {
        return RootItemDeleteUseCase(repository)
    }

    @Singleton
    @Provides
    fun getItemUpdateUseCase(repository: MultiDoRepository): ItemUpdateUseCase {
        return ItemUpdateUseCase(repository)
    }

    /**
     * Gets the singleton ItemUpdateUseCase from getItemUpdateUseCase, so creating and updating
     * share one instance.
     */
    @Singleton
    @Provides
    fun getItemCreateUseCase(itemUpdateUseCase: ItemUpdateUseCase, repository: MultiDoRepository): ItemCreateUseCase {
        return ItemCreateUseCase(itemUpdateUseCase, repository)
    }

    @Singleton
    @Provides
    fun getItemUpdateTextUseCase(repository: MultiDoRepository): ItemUpdateTextUseCase {
        return ItemUpdateTextUseCase(repository)
    }

    @Singleton
    @Provides
    fun getItemDeleteUseCase(repository: MultiDoRepository): ItemDeleteUseCase {
        return ItemDeleteUseCase(repository)
    }

    @Singleton
    @Provides
    fun getItemFinishUseCase(itemDeleteUseCase: ItemDeleteUseCase): ItemFinishUseCase {
        return ItemFinishUseCase(itemDeleteUseCase)
    }

    @Singleton
    @Provides
    fun getItemMoveInListUseCase(repository: MultiDoRepository): ItemMoveInListUseCase {
        return ItemMoveInListUseCase(repository)
    }

    @Singleton
    @Provides
    fun getItemCopyUseCase(repository: MultiDoRepository): ItemCopyUseCase {
        return ItemCopyUseCase(repository)
    }

    @Singleton
    @Provides
    fun getItemMoveUseCase(
        itemCopyUseCase: ItemCopyUseCase,
        itemDeleteUseCase: ItemDeleteUseCase
    ): ItemMoveUseCase {
        return ItemMoveUseCase(itemCopyUseCase, itemDeleteUseCase)
    }
}
