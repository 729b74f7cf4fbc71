/*
 * Checks theme switching and the upgrade flow of the trial. background renders the window into a
 * bitmap and averages the RGB of one pixel, so above 200 is read as the light theme and below 60
 * as dark. Without a store, billing fails with a toast and the upgraded flag stays false. Past the
 * task limit, adding an item opens the trial-ended dialog instead of a new item.
 */
package hu.dorraren.multido

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Native graphics mode makes view.draw paint real pixels, which background reads.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemeUpgradeTest : AppTest() {
    /** The brightness of the screen's background, 0 to 255. */
    private fun background(): Int {
        var pixel = 0
        scenario.onActivity {
            val view = it.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The pixel is 4 px from the left edge at mid height.
            pixel = bitmap.getPixel(4, view.height / 2)
        }
        // White (255, 255, 255) averages to 255; a dark gray of (30, 30, 30) gives 30.
        return (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3
    }

    private fun trialNoticeShown() = rule.onNodeWithText("This is a trial version.").assertIsDisplayed()

    @Test
    fun darkThemeSwitchesAtOnceAndIsKept() {
        start()
        assertTrue(background() > 200)
        tapIcon("More")
        tap("Dark Theme")
        assertTrue(background() < 60)
        // The dark theme must survive a restart, so the choice is stored, not only applied.
        restart()
        assertTrue(background() < 60)
        tapIcon("More")
        tap("Light Theme")
        assertTrue(background() > 200)
    }

    @Test
    fun upgradeAsksBillingWhichAnswersUnpaidWithoutAStore() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        start()
        tapIcon("More")
        tap("Go Premium")
        assertEquals("Play Store error: the upgrade is not available", ShadowToast.getTextOfLatestToast())
        trialNoticeShown()
        assertFalse(prefs.getBoolean(PREF_UPGRADED, false))

        // Past the trial's task limit + offers the upgrade instead of a new item.
        addList("Work")
        // commit writes at once, so the restart reads a count over the limit without adding that
        // many tasks.
        prefs.edit().putInt(PREF_TASKS_ADDED, MAX_NONUPGRADE + 1).commit()
        restart()
        tapIcon("Add item")
        tap("Upgrade now")
        // Upgrade now asks billing again, which makes a second error toast.
        assertEquals(2, ShadowToast.shownToastCount())
        tapIcon("Add item")
        tap("Maybe later")
        // Maybe later only closes the dialog and leaves the flag unset.
        rule.onNodeWithText("The trial period has ended").assertDoesNotExist()
        assertFalse(prefs.getBoolean(PREF_UPGRADED, false))
    }
}
