/*
 * Each helper builds, casts, reads or writes one platform type and returns at once, so a caller
 * touches that type only through a static call here; no state is kept between calls.
 */
package androidx.activity

import android.content.res.Configuration
import android.hardware.camera2.params.OutputConfiguration
import android.util.Size
import android.view.WindowInsetsAnimationControlListener
import android.view.autofill.AutofillManager.AutofillCallback
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

/** Static wrappers that keep newer platform API references out of the calling classes. */
object ComponentDialogApiModelOutline0 {
    @JvmStatic
    fun createOutputConfiguration(size: Size?, klass: Class<*>?): OutputConfiguration {
        return OutputConfiguration(size, klass)
    }

    @JvmStatic
    fun asWindowInsetsAnimationControlListener(any: Any?): WindowInsetsAnimationControlListener? {
        // A null argument comes back as null, but a non-null object of another type throws
        // ClassCastException instead of returning null.
        return any as WindowInsetsAnimationControlListener?
    }

    @JvmStatic
    fun asAutofillCallback(any: Any?): AutofillCallback? {
        return any as AutofillCallback?
    }

    @JvmStatic
    fun asOnBackInvokedCallback(any: Any?): OnBackInvokedCallback? {
        return any as OnBackInvokedCallback?
    }

    @JvmStatic
    fun getOnBackInvokedDispatcher(componentDialog: ComponentDialog): OnBackInvokedDispatcher {
        // Reads the dialog's own dispatcher property.
        return componentDialog.onBackInvokedDispatcher
    }

    @JvmStatic
    fun setColorMode(configuration: Configuration, colorMode: Int) {
        // Changes the given Configuration in place; the value is stored without checks.
        configuration.colorMode = colorMode
    }
}
