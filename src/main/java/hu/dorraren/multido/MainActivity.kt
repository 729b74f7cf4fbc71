package hu.dorraren.multido

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.preference.PreferenceManager
import dagger.hilt.android.AndroidEntryPoint
import hu.dorraren.multido.presentation.MainScreen
import hu.dorraren.multido.presentation.MultiViewModel
import hu.dorraren.multido.presentation.ThemeViewModel
import hu.dorraren.multido.presentation.billing.BillingViewModel
import hu.dorraren.multido.presentation.importexport.ImportExportViewModel
import hu.dorraren.multido.presentation.theme.MultidoTheme
import java.time.LocalDate
import java.io.InputStream
import java.io.OutputStream

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val viewModel: MultiViewModel by viewModels()
    private val importViewModel: ImportExportViewModel by viewModels()
    private val themeViewModel: ThemeViewModel by viewModels()
    private val billingViewModel: BillingViewModel by viewModels()
    private lateinit var prefs: SharedPreferences
    private var toastShown: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val runNr = prefs.getInt(PREF_RUN_NR, 0)
        prefs.edit().putInt(PREF_RUN_NR, runNr + 1).apply()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.backStackEmpty()) {
                    if (toastShown)
                        finish()
                    else {
                        Toast.makeText(applicationContext, getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT)
                            .show()
                        toastShown = true
                    }
                } else {
                    toastShown = false
                    viewModel.navigateBack()
                }

            }
        })
        val sharedText: String? = when {
            intent?.action == Intent.ACTION_SEND -> {
                if ("text/plain" == intent.type) {
                    intent.getStringExtra(Intent.EXTRA_TEXT)
                } else null
            }
            else -> null
        }

        if(!prefs.getBoolean("hu.dorraren.multido.PREF_UPGRADED", false)) {
            billingViewModel.productPurchased.observe(this) {
                if(it) {
                    prefs.edit().putBoolean("hu.dorraren.multido.PREF_UPGRADED", true).apply()
                    viewModel.isUpgraded()
                }
            }
        }

        setContent {
            MultidoTheme(darkTheme = themeViewModel.darkMode.value!! or isSystemInDarkTheme()) {
                MainScreen(
                    viewModel = viewModel,
                    themeViewModel = themeViewModel,
                    print = ::print,
                    export = ::exportJson,
                    import = ::importJson,
                    fromShared = sharedText,
                    upgrade = ::upgrade
                )
            }
        }

    }

    override fun onStop() {
        viewModel.multiState.value.selectedRoot?.let { selectedRoot ->
            prefs.edit().putInt(PREF_SELECTED_LIST_ID, selectedRoot.id!!.toInt()).apply()
        }
        viewModel.multiState.value.selectedDisplayItem?.let { selectedDisplayItem ->
            prefs.edit().putInt(PREF_SELECTED_DISPLAY_ID, selectedDisplayItem.id!!.toInt()).apply()
        } ?: run {
            prefs.edit().putInt(PREF_SELECTED_DISPLAY_ID, -1).apply()
        }
        super.onStop()
    }

    private fun upgrade() {
        billingViewModel.upgrade(this)
    }

    private fun print() {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = TYPE_APPLICATION_PDF
        intent.putExtra(Intent.EXTRA_TITLE, (viewModel.multiState.value.selectedDisplayItem?.name ?: "noname") + ".pdf")

        startActivityForResult(intent, REQUEST_CREATE_PDF_FILE)
    }

    private fun exportJson() {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = TYPE_APPLICATION_JSON
        intent.putExtra(Intent.EXTRA_TITLE, "multido_" +  LocalDate.now() + ".json")

        startActivityForResult(intent, REQUEST_CREATE_JSON_FILE)
    }

    private fun importJson() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = TYPE_APPLICATION_JSON

        startActivityForResult(intent, REQUEST_OPEN_JSON_FILE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data?.data != null) {
            when (requestCode) {
                REQUEST_CREATE_PDF_FILE -> {
                    val resolver = contentResolver
                    val file: OutputStream? = resolver.openOutputStream(data.data!!)
                    if (file != null) {
                        try {
                            viewModel.print(file)
                            val openPdfIntent = Intent()
                            openPdfIntent.action = Intent.ACTION_VIEW
                            openPdfIntent.setDataAndType(data.data, TYPE_APPLICATION_PDF)
                            openPdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            startActivity(openPdfIntent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(this, getString(R.string.failed_to_generate_pdf_file), Toast.LENGTH_SHORT).show()
                        } finally {
                            file.close()
                        }
                    }
                }
                REQUEST_CREATE_JSON_FILE -> {
                    val resolver = contentResolver
                    val file: OutputStream? = resolver.openOutputStream(data.data!!)
                    if (file != null) {
                        importViewModel.exportJson(file)
                    }
                }
                REQUEST_OPEN_JSON_FILE -> {
                    val resolver = contentResolver
                    val file: InputStream? = resolver.openInputStream(data.data!!)
                    if (file != null) {
                        importViewModel.importJson(file)
                    }
                }
            }
        }
    }
}
