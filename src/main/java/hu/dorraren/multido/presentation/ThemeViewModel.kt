/*
 * Holds the dark-mode flag as Compose state. It reads the flag from default shared preferences at
 * construction, using false if it is absent, and writes every change back there.
 */
package hu.dorraren.multido.presentation

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager

import dagger.hilt.android.qualifiers.ApplicationContext

import hu.dorraren.multido.DARKPREFERENCE

import javax.inject.Inject

class ThemeViewModel @Inject constructor(@ApplicationContext private val context: Context) :
    ViewModel() {
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val _darkMode = mutableStateOf(prefs.getBoolean(DARKPREFERENCE, false))

    val darkMode: State<Boolean> get() = _darkMode

    fun setDark(dark: Boolean) {
        _darkMode.value = dark
        // State is set first so the UI recomposes at once; apply() then saves asynchronously.
        prefs.edit().putBoolean(DARKPREFERENCE, dark).apply()
    }
}
