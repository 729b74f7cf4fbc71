/*
 * Groups the shared constant values: three distinct integer codes named for creating PDF or JSON
 * files and opening JSON, two MIME type strings, preference key strings prefixed with the package
 * name, a numeric limit and a product identifier string.
 */
package hu.dorraren.multido

const val REQUEST_CREATE_PDF_FILE = 1
const val REQUEST_CREATE_JSON_FILE = 2
const val REQUEST_OPEN_JSON_FILE = 3

const val TYPE_APPLICATION_JSON = "application/json"
const val TYPE_APPLICATION_PDF = "application/pdf"

const val PREF_RUN_NR = "hu.dorraren.multido.PREF_RUN_NR"
const val PREF_TASKS_ADDED = "hu.dorraren.multido.PREF_TASKS_ADDED"
const val PREF_SELECTED_LIST_ID = "hu.dorraren.multido.PREF_SELECTED_LIST_ID"
const val PREF_SELECTED_DISPLAY_ID = "hu.dorraren.multido.PREF_SELECTED_DISPLAY_ID"
const val PREF_UPGRADED = "hu.dorraren.multido.PREF_UPGRADED"

const val MAX_NONUPGRADE = 30000000

const val PRODUCT_UPGRADE = "hu.dorraren.multido.product_upgrade"
