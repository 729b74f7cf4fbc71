/*
 * Drives the QR reader without a camera. A Robolectric shadow of ImageAnalysis keeps the analyzer
 * the dialog installs, and the test feeds it synthetic frames. In one test, a frame without a code
 * keeps the scanner open, and a frame with one opens the add item dialog filled with its text. The
 * other test checks that a refused permission shows an explanation and that retrying asks again.
 */
package hu.dorraren.multido

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer
import java.util.concurrent.Executor

/** Keeps the analyzer that the camera dialog installs, to hand it frames as the camera would. */
@Implements(ImageAnalysis::class)
class ShadowImageAnalysis {
    @Implementation
    fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        // The executor is ignored and the analyzer is only stored, so analyze runs when the test
        // calls it, on the test's thread.
        installed = analyzer
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every test in the process; each test reads it
         * after opening the scanner.
         */
        var installed: ImageAnalysis.Analyzer? = null
    }
}

@Config(shadows = [ShadowImageAnalysis::class], instrumentedPackages = ["androidx.camera.core"])
class QrTest : AppTest() {
    /** A camera frame whose luminance shows the QR code of [text], or nothing. */
    private fun frame(text: String?): ImageProxy {
        val size = 200
        val code = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, size, size) }
        // There is one byte per pixel, row by row: index i is column i % size and row i / size.
        // Dark modules become 0 and the rest -1, which is 255 unsigned, so white. With no text,
        // every byte is -1 and the frame is blank.
        val luminance = ByteArray(size * size) { if (code?.get(it % size, it / size) == true) 0 else -1 }
        val image = object : Image() {
            override fun getFormat() = android.graphics.ImageFormat.YUV_420_888
            override fun getWidth() = size
            override fun getHeight() = size
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            // Only the luminance plane is supplied, and only on the Image; the proxy's own plane
            // list is empty.
            override fun getPlanes() = arrayOf<Plane>(object : Plane() {
                override fun getRowStride() = size
                override fun getPixelStride() = 1
                override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(luminance)
            })
            override fun close() {}
        }
        return object : ImageProxy {
            override fun close() {}
            override fun getCropRect() = Rect(0, 0, size, size)
            override fun setCropRect(rect: Rect?) {}
            override fun getFormat() = image.format
            override fun getHeight() = size
            override fun getWidth() = size
            override fun getPlanes() = emptyArray<ImageProxy.PlaneProxy>()
            override fun getImageInfo(): ImageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), 0L, 0, Matrix(), 0)
            override fun getImage() = image
        }
    }

    @Test
    fun qrCodeFillsTheNewItemsDescription() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        start()
        addList("Work")
        tapIcon("Read QR code")
        // Tapping Mégse must close the scanner dialog.
        tap("Mégse")
        rule.onNodeWithText("Mégse").assertDoesNotExist()

        tapIcon("Read QR code")
        val analyzer = ShadowImageAnalysis.installed!!
        // A blank frame yields no code, so the scanner stays open.
        analyzer.analyze(frame(null))
        rule.waitForIdle()
        rule.onNodeWithText("Mégse").assertIsDisplayed()
        analyzer.analyze(frame("call Bob"))
        waitFor("Add item to Work")
        rule.onNodeWithText("call Bob").assertIsDisplayed()
    }

    @Test
    fun refusedPermissionExplainsAndRetryAsksAgain() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        // With a rationale due, the app shows its explanation, and Próbáld újra asks for the
        // camera permission again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        start()
        addList("Work")
        tapIcon("Read QR code")
        tap("Próbáld újra")
        scenario.onActivity {
            assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(it).lastRequestedPermission.requestedPermissions.toList())
        }
    }
}
