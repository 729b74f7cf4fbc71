/*
 * Scans a code with the back camera inside a dialog, gated by the camera permission. QrDialog
 * reads the permission state and picks one of three paths: the camera dialog when granted, a
 * warning dialog with a retry button when a rationale should be shown, or otherwise a permission
 * request launched after composition. CameraDialog binds a preview and an image analysis use case
 * to the current lifecycle, and the analyzer passes each result to onDismiss and then onSuccess.
 * The dismiss request, the cancel button and a detection all unbind every use case from the shared
 * camera provider.
 */
package hu.dorraren.multido.presentation.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import hu.dorraren.multido.android.BarcodeAnalyzer

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun QrDialog(onDismiss: () -> Unit, onSuccess: (String) -> Unit) {
	val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
	when {
		cameraPermissionState.status.isGranted -> CameraDialog(onDismiss, onSuccess)
		// Retry launches the system permission request again, and the dialog recomposes into the
		// camera view once the state reports granted.
		cameraPermissionState.status.shouldShowRationale -> DeniedDialog(onDismiss) { cameraPermissionState.launchPermissionRequest() }
		else -> SideEffect {
			cameraPermissionState.launchPermissionRequest()
		}
	}
}

@Composable
fun DeniedDialog(onDismiss: () -> Unit, onRetry: () -> Unit) {
	AlertDialog(
		onDismissRequest = onDismiss,
		confirmButton = { Button(onClick = onRetry) { Text("Próbáld újra") } },
		dismissButton = { TextButton(onClick = onDismiss) { Text("Mégse") } },
		icon = { Icon(Icons.Default.Warning, null) },
		title = { Text("Figyelmeztetés") },
		text = { Text("Az alkalmazás használatához szükség van a kamera engedélyre." + "\n\n" + "Ha nem te tiltottad le kérlek oldd fel az engedélyt. Bizonyos ellenőrzések működése sérül az alkalmazásban.") }
	)
}

@SuppressLint("MissingPermission")
@Composable
fun CameraDialog(onDismiss: () -> Unit, onSuccess: (String) -> Unit) {
	val context = LocalContext.current
	val lifecycleOwner = LocalLifecycleOwner.current
	// Remembered so that recompositions reuse the same provider future, and get() blocks until the
	// provider is ready.
	val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
	var isCameraReady by remember { mutableStateOf(false) }
	// One analysis use case is kept for the dialog's lifetime, so the analyzer set in the view
	// factory stays attached to the instance that is bound.
	val analyzer = remember { ImageAnalysis.Builder().build() }
	Dialog(
		onDismissRequest = {
			onDismiss()
			cameraProviderFuture.get().unbindAll()
		}
	) {
		Box(Modifier.fillMaxSize(), Alignment.BottomEnd) {
			// The factory lambda runs only when the view is first created, so the camera is bound
			// once per dialog and not on every recomposition.
			AndroidView(
				{ context ->
					val previewView = PreviewView(context)
					val preview = androidx.camera.core.Preview.Builder().build()
					val cameraSelector =
						CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
					preview.setSurfaceProvider(previewView.surfaceProvider)
					analyzer.setAnalyzer(
						ContextCompat.getMainExecutor(context),
						BarcodeAnalyzer(context) {
							onDismiss()
							// A null result is passed on as an empty string.
							onSuccess(it.orEmpty())
							cameraProviderFuture.get().unbindAll()
						}
					)
					// runCatching stops a bind failure, such as no camera matching the selector,
					// from crashing the app; the error is only logged and the preview stays blank.
					val result = runCatching {
						cameraProviderFuture.get().bindToLifecycle(
							lifecycleOwner,
							cameraSelector,
							preview,
							analyzer
						)
					}
					result.exceptionOrNull()?.let {
						Log.e("CAMERA", "Camera bind error ${it.localizedMessage}", it)
					}
					previewView
				},
				Modifier.fillMaxSize()
			)
			FilledTonalButton(
				onClick = {
					onDismiss()
					cameraProviderFuture.get().unbindAll()
				},
				Modifier.padding(16.dp)
			) { Text("Mégse") }
		}
	}
}
