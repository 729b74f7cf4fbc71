// Stand-in for the platform's PDF writer, android.graphics.pdf.PdfDocument, which has no working
// implementation under Robolectric (its native calls return nothing). Registered for every run in
// robolectric.properties, it writes what the app draws on each page (text at its position, rectangle
// outlines, one PDF page a page) into a real PDF through PDFBox.
package stubs

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.OutputStream

@Implements(PdfDocument::class)
class ShadowPdfDocument {
    private val document = PDDocument()

    /** Draws into one PDF page; PDF measures y from the bottom, the canvas from the top. */
    private class PageCanvas(private val stream: PDPageContentStream, private val height: Float) : Canvas() {
        private val font = PDType1Font(Standard14Fonts.FontName.HELVETICA)

        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            stream.beginText()
            stream.setFont(font, paint.textSize)
            stream.newLineAtOffset(x, height - y)
            stream.showText(text)
            stream.endText()
        }

        override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
            stream.addRect(left, height - bottom, right - left, bottom - top)
            stream.stroke()
        }

        fun finish() = stream.close()
    }

    @Implementation
    protected fun __constructor__() {
    }

    @Implementation
    protected fun startPage(pageInfo: PdfDocument.PageInfo): PdfDocument.Page {
        val page = PDPage(PDRectangle(pageInfo.pageWidth.toFloat(), pageInfo.pageHeight.toFloat()))
        document.addPage(page)
        val canvas = PageCanvas(PDPageContentStream(document, page), pageInfo.pageHeight.toFloat())
        val constructor = PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(canvas, pageInfo)
    }

    @Implementation
    protected fun finishPage(page: PdfDocument.Page) {
        (page.canvas as PageCanvas).finish()
    }

    @Implementation
    protected fun writeTo(out: OutputStream) {
        document.save(out)
    }

    @Implementation
    protected fun close() {
        document.close()
    }
}
