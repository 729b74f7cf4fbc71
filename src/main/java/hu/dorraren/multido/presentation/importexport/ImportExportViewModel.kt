/*
 * Runs the JSON export and import use cases on streams the caller supplies and reports progress
 * with toasts. Each method shows a start toast, runs the use case, then shows a success toast; any
 * exception thrown on the way is caught, turned into a long error toast and not rethrown.
 */
package hu.dorraren.multido.presentation.importexport

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import hu.dorraren.multido.R
import hu.dorraren.multido.android.usecase.ExportJsonUseCase
import hu.dorraren.multido.android.usecase.ImportJsonUseCase
import hu.dorraren.multido.domain.MultiDoRepository
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject

class ImportExportViewModel @Inject constructor(
	repository: MultiDoRepository,
	private val exportJsonUseCase: ExportJsonUseCase,
	private val importJsonUseCase: ImportJsonUseCase,
	@ApplicationContext private val context: Context
) : ViewModel() {

	fun exportJson(outputStream: OutputStream) {
		try {
			Toast.makeText(context, context.getString(R.string.exporting_data), Toast.LENGTH_SHORT)
				.show()
			// If this throws, the success toast is skipped and the catch shows the error toast.
			exportJsonUseCase.invoke(outputStream)
			Toast.makeText(context, context.getString(R.string.data_exported), Toast.LENGTH_SHORT)
				.show()
		} catch (e: Exception) {
			Toast.makeText(
				context,
				context.getString(R.string.error_exporting_data),
				Toast.LENGTH_LONG
			).show()
		}
	}

	fun importJson(inputStream: InputStream) {
		try {
			Toast.makeText(context, context.getString(R.string.importing_data), Toast.LENGTH_SHORT)
				.show()
			// Same pattern as export: a failure here skips the finished toast.
			importJsonUseCase.invoke(inputStream)
			Toast.makeText(context, context.getString(R.string.importing_finished), Toast.LENGTH_SHORT)
				.show()
		} catch (e: Exception) {
			Toast.makeText(
				context,
				context.getString(R.string.error_importing_data),
				Toast.LENGTH_LONG
			).show()
		}
	}

}
