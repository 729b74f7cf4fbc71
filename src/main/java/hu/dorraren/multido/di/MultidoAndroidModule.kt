/*
 * Supplies the Android-facing use cases (scheduling, PDF printing and sharing, raw-text sharing,
 * JSON export and import) to Hilt's application-wide component, with one cached instance of each.
 * Most of them take the shared MultiDoRepository. Those that touch the platform receive the
 * application Context. Some providers consume others: SharePdfUseCase is built on this module's
 * PrintPdfUsecase, and ImportJsonUseCase on creation use cases from MultidoDomainModule. Dagger
 * resolves these links from the graph, so the order of declarations here does not matter.
 */
package hu.dorraren.multido.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import hu.dorraren.multido.android.usecase.ExportJsonUseCase
import hu.dorraren.multido.android.usecase.ImportJsonUseCase
import hu.dorraren.multido.android.usecase.ItemScheduleUseCase
import hu.dorraren.multido.android.usecase.PrintPdfUsecase
import hu.dorraren.multido.android.usecase.SharePdfUseCase
import hu.dorraren.multido.android.usecase.ShareRawTextUseCase
import hu.dorraren.multido.domain.MultiDoRepository
import hu.dorraren.multido.domain.usecase.ItemCreateUseCase
import hu.dorraren.multido.domain.usecase.RootItemCreateUseCase

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MultidoAndroidModule {

    @Singleton
    @Provides
    fun getItemScheduleUseCase(@ApplicationContext context: Context): ItemScheduleUseCase {
        return ItemScheduleUseCase(context)
    }

    @Singleton
    @Provides
    fun getPrintPdfUseCase(repository: MultiDoRepository): PrintPdfUsecase {
        return PrintPdfUsecase(repository)
    }

    @Singleton
    @Provides
    fun getShareRawTextUseCase(
        repository: MultiDoRepository,
        @ApplicationContext context: Context
    ): ShareRawTextUseCase {
        return ShareRawTextUseCase(repository, context)
    }

    @Singleton
    @Provides
    fun getSharePdfUseCase(printPdfUsecase: PrintPdfUsecase, @ApplicationContext context: Context): SharePdfUseCase {
        return SharePdfUseCase(printPdfUsecase, context)
    }

    @Singleton
    @Provides
    fun getExportJsonUseCase(repository: MultiDoRepository): ExportJsonUseCase {
        return ExportJsonUseCase(repository)
    }

    @Singleton
    @Provides
    fun getImportJsonUseCase(
        repository: MultiDoRepository,
        rootItemCreateUseCase: RootItemCreateUseCase,
        itemCreateUseCase: ItemCreateUseCase
    ): ImportJsonUseCase {
        return ImportJsonUseCase(repository, rootItemCreateUseCase, itemCreateUseCase)
    }
}
