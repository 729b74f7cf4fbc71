/*
 * Renders an item and its descendant tree as a PDF outline with checkboxes and writes it to a
 * stream. invoke draws the title, then drawChild walks the tree depth-first, indenting one
 * TAB_SIZE per level. The first level comes from doItem.children and deeper levels from
 * repository.getChildren. DoDocument owns the PdfDocument and a running vertical position, and
 * starts a new page when a line would pass the bottom margin.
 */
package hu.dorraren.multido.android.usecase

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import hu.dorraren.multido.domain.MultiDoRepository
import hu.dorraren.multido.domain.objects.DoItem
import java.io.OutputStream

/**
 * These are sizes in PDF points. Lines advance downward from TOP_MARGIN, and a page break happens
 * once a baseline would pass PAGE_HEIGHT - BOT_MARGIN = 806.
 */
const val RECT_SIZE = 12f
const val TAB_SIZE = 36f
const val LEFT_MARGIN = 72f
const val TOP_MARGIN = 36f
const val PAGE_WIDTH = 595
const val PAGE_HEIGHT = 842
const val BOT_MARGIN = 36f

class PrintPdfUsecase(val repository: MultiDoRepository) {

    /**
     * Line spacing is derived from textSize: writeLn advances by twice the size, so the title
     * takes 32 points and a child name takes 24.
     */
    val titlePaint = Paint().apply {
        textSize = 16f
        isSubpixelText = true
    }

    val parentPaint = Paint().apply {
        textSize = 12f
        isSubpixelText = true
    }

    val childPaint = Paint().apply {
        textSize = 12f
        isSubpixelText = true
    }

    val descPaint = Paint().apply {
        textSize = 8f
        isSubpixelText = true
    }

    operator fun invoke(doItem: DoItem, outputStream: OutputStream) {

        val document = DoDocument()

        document.writeLn(doItem.name, titlePaint, 0)
        doItem.children.forEach { drawChild(it, document, 1) }

        val doc = document.getDocument()

        doc.writeTo(outputStream)

        // close the document, and the fresh one the builder started
        doc.close()
        document.close()
    }

    /**
     * Every call draws one line, or two when the item has a description, and then recurses one tab
     * deeper for each child in repository order.
     */
    private fun drawChild(doItem: DoItem, doDocument: DoDocument, tab: Int) {
        doDocument.writeLn(doItem.name, doItem.description, childPaint, descPaint, tab)
        val children = repository.getChildren(doItem)
        if (children.isNotEmpty()) {
            children.forEach { drawChild(it, doDocument, tab + 1) }
        }
    }

    private class DoDocument {

        /**
         * A value of 0 means no page has been started yet, so newPage has nothing to finish.
         */
        private var currentPage = 0
        private var document = PdfDocument()
        private var page: PdfDocument.Page? = null
        private lateinit var canvas: Canvas
        /**
         * Holds the baseline y of the last text drawn on the current page, not the top of the next
         * free line.
         */
        private var linePosition = TOP_MARGIN
        private val rectPaint = Paint().apply {
            style = Paint.Style.STROKE
        }

        init {
            newPage()
        }

        private fun newDocument() {
            document = PdfDocument()
            currentPage = 0
            linePosition = TOP_MARGIN
            newPage()
        }

        private fun newPage() {

            if(currentPage != 0) {
                //finish current page
                document.finishPage(page)
            }

            //create a new page
            currentPage++
            linePosition = TOP_MARGIN
            page =
                document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create())
            canvas = page!!.canvas
        }

        /**
         * This overload draws a title without a checkbox. Example: on a fresh page, linePosition
         * 36 becomes 68 with a 16-point paint, and the text is drawn at x 72 for tab 0. On
         * overflow the same line is retried on a new page, where the position starts again from
         * 36.
         */
        fun writeLn(name: String, paint: Paint, tab: Int) {
            linePosition += paint.textSize * 2
            if(linePosition > PAGE_HEIGHT - BOT_MARGIN){
                newPage()
                writeLn(name, paint, tab)
            } else {
                canvas.drawText(name, tab * TAB_SIZE + LEFT_MARGIN, linePosition, paint)
            }
        }

        /**
         * For tab 1 the name goes at x 108 on baseline pos+24, and the checkbox spans x 88 to 100
         * with its bottom 2 points below the baseline. A non-empty description adds 8+3 points and
         * is drawn on that lower baseline, so one entry advances by 35 points in total.
         */
        fun writeLn(name: String, description: String = "", namePaint: Paint, descPaint: Paint, tab: Int) {
            val divider = 3
            val currentLine = linePosition + namePaint.textSize * 2
            linePosition = if(description != "") currentLine + descPaint.textSize + divider else currentLine

            if(linePosition > PAGE_HEIGHT - BOT_MARGIN){
                newPage()
                writeLn(name, description,namePaint, descPaint, tab)
            } else {
                val posX = tab * TAB_SIZE + LEFT_MARGIN
                canvas.drawText(name, posX, currentLine, namePaint)
                canvas.drawRect(posX - RECT_SIZE - 8, currentLine - RECT_SIZE + 2, posX - 8, currentLine + 2, rectPaint)
                if(description != "") canvas.drawText(description, posX, linePosition, descPaint)
            }
        }

        /**
         * Finishes the open page and hands the document to the caller, who must close it. The
         * builder then starts a fresh document with an open page, which close() still has to
         * release.
         */
        fun getDocument(): PdfDocument {
            page?.let { document.finishPage(it) }
            val result = document
            newDocument()
            return result
        }

        fun close() {
            page?.let { document.finishPage(it) }
            document.close()
        }
    }
}
