/*
 * Launches MainActivity with a launcher intent and prints each text of the first screen. It then
 * writes a PNG of the window to target/start.png, relative to the working directory. Native
 * graphics mode lets Robolectric draw real pixels into the bitmap.
 */
package hu.dorraren.multido

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command: opens the app as the launcher does, prints the texts of its first screen and
 * saves a screenshot of it (target/start.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(ApplicationProvider.getApplicationContext<MultidoApplication>(), MainActivity::class.java)
        // The printing and the screenshot run inside onActivity, while the activity is live.
        ActivityScenario.launch<MainActivity>(intent).onActivity { activity ->
            rule.waitForIdle()
            texts(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode()).forEach { println(it) }
            val view = activity.window.decorView
            // The bitmap takes the decor view's laid-out size.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/start.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.absolutePath}")
        }
    }

    /** The texts on the screen: the closed drawer lies left of it. */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().filter { node.boundsInRoot.right > 0f }.map { it.text } +
            node.children.flatMap { texts(it) }
}
