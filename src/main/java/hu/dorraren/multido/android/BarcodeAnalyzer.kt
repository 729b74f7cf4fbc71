/*
 * Scans CameraX frames for barcodes of every format with ML Kit and reports their decoded text.
 * Each frame is wrapped with its rotation and processed asynchronously. On success the raw values
 * of all found barcodes are joined with commas, passed to the callback and shown in a toast. The
 * frame is closed only after processing completes.
 */
package hu.dorraren.multido.android

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer(private val context: Context, val onSuccess: (content: String?) -> Unit) :
    ImageAnalysis.Analyzer {

    private val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(
            Barcode.FORMAT_ALL_FORMATS
        )
        .build()

    private val scanner: BarcodeScanner = BarcodeScanning.getClient(options)

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val image =
                InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

            scanner.process(image)
                .addOnSuccessListener { barcodes ->
                    val result = barcodes?.takeIf { it.isNotEmpty() }
                    if (result != null) {
                        // Barcodes without a raw value are dropped, so values "A", null and "B"
                        // give "A,B". If every value is null, the callback still gets an empty
                        // string.
                        val content = result
                            .mapNotNull { it.rawValue }
                            .joinToString(",")
                        onSuccess(content)
                        Toast.makeText(context, content, Toast.LENGTH_SHORT).show()
                    }
                }
                .addOnCompleteListener {
                    // Closing on completion releases the frame after either success or failure, so
                    // the analyzer can receive the next one.
                    imageProxy.close()
                }
        }
    }
}
