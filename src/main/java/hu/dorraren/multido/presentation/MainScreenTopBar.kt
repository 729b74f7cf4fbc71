/*
 * Builds the main screen's centred top app bar and fills its title, navigation icon and action
 * slots with separate composables. Each slot gets only what it needs: the title gets the state,
 * the navigation icon gets the coroutine scope and drawer state, and the actions get the menu
 * flag, theme view model, state, dialog state and upgrade callback.
 */
package hu.dorraren.multido.presentation

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import hu.dorraren.multido.presentation.state.DialogState
import hu.dorraren.multido.presentation.state.MultiDoState

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the caller's objects and passes them on unchanged; invoke must run inside a composition.
 */
class MainScreenTopBar(
    private val state: MultiDoState,
    private val coroutineScope: CoroutineScope,
    private val drawerState: DrawerState,
    private val menuExpanded: MutableState<Boolean>,
    private val themeViewModel: ThemeViewModel,
    private val dialogState:MutableState<DialogState>,
    private val upgrade:()->Unit,
    ) {

    @Composable
    operator fun invoke() {
        CenterAlignedTopAppBar(
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant,
            ),
            title = { MainScreenTitle(state) },
            navigationIcon = { MainScreenNavigationIcon(coroutineScope, drawerState) },
            actions = {
                MainScreenActions(menuExpanded, themeViewModel, state, dialogState, upgrade)
            }
        )
    }
}
