/*
 * Writes the item's PDF into the app's internal files directory, named after the item, and offers
 * it to other apps. It uses an ACTION_SEND intent with a FileProvider content URI and a read grant
 * on that URI.
 */
package hu.dorraren.multido.android.usecase

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import hu.dorraren.multido.TYPE_APPLICATION_PDF
import hu.dorraren.multido.domain.objects.DoItem
import java.io.File
import java.io.FileOutputStream

class SharePdfUseCase(private val printPdfUsecase: PrintPdfUsecase, private val context: Context) {

    operator fun invoke(doItem: DoItem) {
        val baseDir = context.filesDir.canonicalFile
        val file = File(baseDir, doItem.name + ".pdf").canonicalFile
        // Canonicalizing first makes names such as "../x" resolve outside baseDir and fail this
        // check. The trailing separator also rejects a sibling directory whose path merely begins
        // with the same text.
        if (!file.path.startsWith(baseDir.path + File.separator)) {
            throw IllegalArgumentException("Invalid item name for file: ${doItem.name}")
        }
        // The stream is closed before sharing so the receiver sees the complete file, and also when
        // writing fails.
        FileOutputStream(file).use { stream -> printPdfUsecase.invoke(doItem, stream) }
        // getUriForFile throws IllegalArgumentException unless the authority and the file's
        // location match a FileProvider configuration.
        val fileContentUri: Uri = FileProvider.getUriForFile(context, "hu.dorraren.multido.provider", file)
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        sendIntent.putExtra(Intent.EXTRA_STREAM, fileContentUri)
        sendIntent.type = TYPE_APPLICATION_PDF
        context.startActivity(sendIntent)
    }
}
