/*
 * Serves as the Hilt-enabled application class, and on creation sets the app-wide night mode from
 * a flag saved in the default shared preferences before any screen is shown.
 */
package hu.dorraren.multido

import android.app.Application
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import dagger.hilt.android.HiltAndroidApp

const val DARKPREFERENCE = "hu.dorraren.multido.DARKPREFERENCE"

@HiltAndroidApp
class MultidoApplication: Hilt_MultidoApplication() {

    private var darkMode: Boolean = false

    private lateinit var prefs: SharedPreferences

    override fun onCreate() {
        super.onCreate()
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        darkMode = prefs.getBoolean(DARKPREFERENCE, false)
        // A true flag forces night mode, while false defers to the system setting, so a missing
        // key also follows the system.
        AppCompatDelegate.setDefaultNightMode(
            if (darkMode)
                AppCompatDelegate.MODE_NIGHT_YES
            else AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        )
    }


}
