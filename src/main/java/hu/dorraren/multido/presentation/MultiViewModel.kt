/*
 * Holds the to-do screen's state and turns user actions into calls on the item and list use cases
 * and the repositories. Every state change goes through updateState, which applies a copy of the
 * latest MultiDoState under a lock, because coroutines on both the IO dispatcher and the main
 * thread write it. The selection has three levels: the root list, the displayed item and the
 * selected item. Choosing a list or sub-list restarts a flow collection that fills the displayed
 * item's children, and a separate collection keeps the root lists current. Navigations that push
 * record the previous selection by id on a back stack, which navigateBack replays by reloading
 * those items.
 */
package hu.dorraren.multido.presentation

import android.app.Application
import android.content.SharedPreferences
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager

import hu.dorraren.multido.PREF_SELECTED_DISPLAY_ID
import hu.dorraren.multido.PREF_SELECTED_LIST_ID
import hu.dorraren.multido.R
import hu.dorraren.multido.android.usecase.ItemScheduleUseCase
import hu.dorraren.multido.android.usecase.PrintPdfUsecase
import hu.dorraren.multido.android.usecase.SharePdfUseCase
import hu.dorraren.multido.android.usecase.ShareRawTextUseCase
import hu.dorraren.multido.domain.MultiDoRepository
import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.domain.usecase.ItemCopyUseCase
import hu.dorraren.multido.domain.usecase.ItemCreateUseCase
import hu.dorraren.multido.domain.usecase.ItemFinishUseCase
import hu.dorraren.multido.domain.usecase.ItemMoveInListUseCase
import hu.dorraren.multido.domain.usecase.ItemMoveUseCase
import hu.dorraren.multido.domain.usecase.ItemUpdateTextUseCase
import hu.dorraren.multido.domain.usecase.RootItemCreateUseCase
import hu.dorraren.multido.domain.usecase.RootItemDeleteUseCase
import hu.dorraren.multido.persistence.MultiDoFlowRepository
import hu.dorraren.multido.presentation.state.MultiDoState

import java.io.IOException
import java.io.OutputStream
import java.util.Stack

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Built by injection; app serves both for string resources and for opening the default shared
 * preferences.
 */
class MultiViewModel @Inject constructor(
    private val createItemUseCase: ItemCreateUseCase,
    private val updateItemTextUseCase: ItemUpdateTextUseCase,
    private val finishItemUseCase: ItemFinishUseCase,
    private val copyItemUseCase: ItemCopyUseCase,
    private val moveItemUseCase: ItemMoveUseCase,
    private val scheduleItemUseCase: ItemScheduleUseCase,
    private val moveInListUseCase: ItemMoveInListUseCase,
    private val createListUseCase: RootItemCreateUseCase,
    private val deleteListUseCase: RootItemDeleteUseCase,
    private val flowRepository: MultiDoFlowRepository,
    internal val roomRepository: MultiDoRepository,
    private val printPdfUsecase: PrintPdfUsecase,
    private val shareRawTextUseCase: ShareRawTextUseCase,
    private val sharePdfUseCase: SharePdfUseCase,
    private val app: Application
) : ViewModel() {

    /**
     * Collection of the displayed item's children; it is cancelled before each new one is started.
     */
    private var currentItemCollectionJob: Job? = null
    /**
     * Collection of the root lists; it is cancelled and relaunched by updateListCollection.
     */
    private var currentListCollectionJob: Job? = null
    /**
     * Previous selections, newest on top; pushToBackstack fills it and popFromBackstack empties
     * it, locking it while checking and popping.
     */
    private val backStack = Stack<StackElement>()
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Set in init before anything reads it; within this class only updateState writes it
     * afterwards, and outside readers go through multiState.
     */
    internal lateinit var _multiState: MutableState<MultiDoState>
    val multiState: State<MultiDoState> get() = _multiState

    /**
     * Order matters here: the state must exist before isUpgraded and the selection calls read or
     * copy it. Both reopening calls only launch a database lookup, so the saved selection appears
     * later.
     */
    init{
        _multiState = mutableStateOf(
            MultiDoState(
                title = app.getString(R.string.app_name),
                tasksAdded = prefs.getInt("hu.dorraren.multido.PREF_TASKS_ADDED", 0),
            )
        )
        isUpgraded()
        // The stored id is read as an Int and widened to Long, and -1 means nothing was saved;
        // reopening the list pushes no back stack entry.
        prefs.getInt(PREF_SELECTED_LIST_ID, -1).let {
            val id = it.toLong()
            if (id != -1L) {
                selectList(id, false)
            }
        }
        prefs.getInt(PREF_SELECTED_DISPLAY_ID, -1).toLong().let { id ->
            if (id != -1L) {
                // selectList above has only launched its load, so this compares against whatever
                // is displayed at this moment.
                if(id != multiState.value.selectedDisplayItem?.id) {
                    // The full path rebuilds the root list and the title trail leading to the
                    // saved item, not just the item itself.
                    selectSubListFullpath(id, true)
                }
            }
        }
        updateListCollection()
    }

    /**
     * The state is changed from the main and the IO threads: each change is made to the latest
     * state, one at a time, so that none is lost.
     */
    private fun updateState(change: MultiDoState.() -> MultiDoState) = synchronized(this) {
        _multiState.value = multiState.value.change()
    }

    /**
     * Reads the stored flag on every call instead of caching it, and copies it into the state;
     * createItem and copyItem call it before each add.
     */
    fun isUpgraded(): Boolean {
        val upgraded = prefs.getBoolean("hu.dorraren.multido.PREF_UPGRADED", false)
        updateState { copy(upgraded = upgraded) }
        return upgraded
    }

    /**
     * Does nothing when the list is already the root, so reselecting it keeps the current sub-list
     * and selection. Otherwise the list becomes both root and displayed item, the title trail is
     * cleared, and the children collection restarts for it.
     */
    fun selectList(list: DoItem, pushToStack: Boolean = true) {
        if (list.id != multiState.value.selectedRoot?.id) {
            if (pushToStack) pushToBackstack()
            updateState { copy(
                title = list.name,
                selectedRoot = list,
                selectedDisplayItem = list,
                selectedItem = null,
                titleList = emptyList()
            ) }
            // Must follow the state update, because it reads the displayed item's id from the
            // state.
            updateChildrenCollection()
        }
    }

    /**
     * A null id is ignored, and so is an id with no stored item; the lookup runs on IO and the
     * selection is applied on Main.
     */
    fun selectList(id: Long?, pushToStack: Boolean = true) {
        id?.apply {
            viewModelScope.launch(Dispatchers.IO) {
                roomRepository.getItem(this@apply)?.let { list ->
                    withContext(Dispatchers.Main) {
                        selectList(list, pushToStack)
                    }
                }
            }
        }
    }


    /**
     * The new list is selected at once, pushing the previous selection when a root and a displayed
     * item exist.
     */
    fun createList(name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val item = createListUseCase(name, "")
            selectList(item)
        }
    }

    /**
     * Runs on the main dispatcher; once the text is stored, the root-list collection is relaunched
     * and the title is set to the new name.
     */
    fun updateTextList(doItem: DoItem) {
        viewModelScope.launch {
            updateItemTextUseCase(doItem)
            updateListCollection()
            updateState { copy(title = doItem.name) }
        }
    }

    /**
     * Writes the displayed item as a PDF to the stream; with nothing displayed nothing is written.
     */
    @Throws(IOException::class)
    fun print(outputStream: OutputStream){
        multiState.value.selectedDisplayItem?.apply {
            printPdfUsecase(this, outputStream)
        }
    }

    /**
     * Like print, it acts on the displayed item and does nothing when none is shown.
     */
    fun sharePdf() {
        multiState.value.selectedDisplayItem?.apply {
            sharePdfUseCase(this)
        }
    }

    /**
     * Same guard as sharePdf, but the item is shared as raw text.
     */
    fun shareText() {
        multiState.value.selectedDisplayItem?.apply {
            shareRawTextUseCase(this)
        }
    }

    /**
     * The selection is cleared and the children collection cancelled before the delete is
     * launched.
     */
    fun deleteList(doItem: DoItem) {
        deselectList()
        viewModelScope.launch(Dispatchers.IO) {
            deleteListUseCase(doItem)
        }
    }

    /**
     * With the limit passed, the add runs on IO and counts one task afterwards. If the parent is
     * not the displayed item, the parent becomes the selected item; otherwise the new item does.
     */
    fun createItem(name: String, description: String = "", parent: DoItem, toFirst: Boolean = false) {
        Log.d("MULTIADD", multiState.value.tasksAdded.toString())
        // Without the upgrade only a limited number of tasks can be added
        if (!isUpgraded() && multiState.value.tasksAdded > 30_000_000) return
        viewModelScope.launch(Dispatchers.IO) {
            // The use case receives a copy of parent that carries its children as they are stored
            // now.
            val updatedParent = parent.copy(children = roomRepository.getChildren(parent))
            val item = createItemUseCase(itemName = name, description = description, parent = updatedParent, toFirst = toFirst)
            countTask()
            if (parent.id != multiState.value.selectedDisplayItem?.id) {
                selectItem(updatedParent)
            } else {
                selectItem(item)
            }
        }
    }

    /**
     * Unlike updateTextList, it restarts the children collection instead of the root-list one and
     * leaves the title alone.
     */
    fun updateTextItem(doItem: DoItem) {
        viewModelScope.launch {
            updateItemTextUseCase(doItem)
            updateChildrenCollection()
        }
    }


    /**
     * Whether the item has children is checked in the database on IO, and an item without an id
     * counts as childless. Both branches select doItem, so only hasChildren differs.
     */
    fun selectItem(doItem: DoItem) {
        viewModelScope.launch(Dispatchers.IO) {
            if (doItem.id != null && roomRepository.hasChildren(doItem.id)) {
                updateState { copy(
                    selectedItem = doItem,
                    hasChildren = true
                ) }
            } else {
                updateState { copy(
                    selectedItem = doItem,
                    hasChildren = false
                ) }
            }
        }
    }

    /**
     * A null or unknown id leaves the selection unchanged.
     */
    fun selectItem(id: Long?) {
        id?.apply {
            viewModelScope.launch(Dispatchers.IO) {
                roomRepository.getItem(id)?.apply {
                    selectItem(this)
                }
            }
        }
    }

    /**
     * Appends the item's name to titleList, so the trail grows one entry per step down the tree;
     * selecting the item already displayed changes nothing.
     */
    fun selectSubList(doItem: DoItem, pushToStack: Boolean = true) {
        if (doItem.id != multiState.value.selectedDisplayItem?.id) {
            if (pushToStack) pushToBackstack()
            updateState { copy(
                selectedDisplayItem = doItem,
                selectedItem = null,
                titleList = multiState.value.titleList + listOf(doItem.name)
            ) }
            updateChildrenCollection()
        }
    }

    /**
     * Resolves the id on IO and runs the full-path selection on Main; a null or unknown id is
     * ignored.
     */
    fun selectSubListFullpath(id: Long?, pushToStack: Boolean = true) {
        id?.let {
            viewModelScope.launch(Dispatchers.IO) {
                roomRepository.getItem(id)?.let {
                    withContext(Dispatchers.Main) {
                        selectSubListFullpath(it, pushToStack)
                    }
                }
            }
        }
    }

    /**
     * A back stack entry is pushed only when something is displayed and the target differs from
     * it.
     */
    fun selectSubListFullpath(doItem: DoItem, pushToStack: Boolean = true) {
        if (pushToStack && multiState.value.selectedDisplayItem != null && doItem.id != multiState.value.selectedDisplayItem?.id) {
            pushToBackstack()
        }
        // Collect the path from the item up to its root list
        var current: DoItem? = doItem
        // doItem sits at the bottom and its root list on top, so popping walks from the root down
        // to the item.
        val path = Stack<DoItem>()
        path.push(current)
        // getParent returning null ends the loop past the root; doItem and each parent must have
        // an id, or the non-null assertions throw.
        do {
            current = roomRepository.getParent(current!!.id!!)
            current?.let { path.push(it) }
        } while (current != null)

        // selectList resets titleList to empty, and each selectSubList then appends one name. For
        // the A > B > C example the result is display item C with titleList [B, C]. The one entry
        // pushed above stands for the whole jump, so the steps push none.
        selectList(path.pop(), false)
        while (path.isNotEmpty()) {
            selectSubList(path.pop(), false)
        }
    }

    /**
     * Takes an Int id and widens it to Long for the lookup; otherwise it works like the id
     * overload of selectSubListFullpath.
     */
    fun selectSubList(id: Int?, pushToStack: Boolean = true) {
        id?.let {
            viewModelScope.launch(Dispatchers.IO) {
                roomRepository.getItem(it.toLong())?.let {
                    withContext(Dispatchers.Main) {
                        selectSubList(it, pushToStack)
                    }
                }
            }
        }
    }

    /**
     * Passes target and asFirst to the use case together with the selected item, and counts one
     * task. Nothing happens with no selection or when target is the selected item itself; the same
     * limit as createItem applies.
     */
    fun copyItem(target: DoItem, asFirst: Boolean) {
        if (!isUpgraded() && multiState.value.tasksAdded > 30_000_000) return
        multiState.value.selectedItem?.apply {
            if (target.id != this.id) {
                copyItemUseCase(target, this, asFirst)
                countTask()
            }
        }
    }

    /**
     * Needs both a displayed and a selected item, and moving an item onto itself is skipped.
     */
    fun moveItem(target: DoItem, asFirst: Boolean) {
        multiState.value.selectedDisplayItem?.let { displayItem ->
            multiState.value.selectedItem?.apply {
                if (target.id != this.id) {
                    moveItemUseCase(displayItem, target, this, asFirst)
                }
            }
        }
    }

    fun deselectItem() {
        updateState { copy(
            selectedItem = null
        ) }
    }

    /**
     * The boolean gives the use case the direction: false here and true in moveItemDown.
     */
    fun moveItemUp() {
        multiState.value.selectedDisplayItem?.let { displayItem ->
            multiState.value.selectedItem?.apply {
                moveInListUseCase(displayItem, this, false)
            }
        }
    }

    fun moveItemDown() {
        multiState.value.selectedDisplayItem?.let { displayItem ->
            multiState.value.selectedItem?.apply {
                moveInListUseCase(displayItem, this, true)
            }
        }
    }

    /**
     * On IO the use case runs first, and the selection is cleared only after it returns; with no
     * displayed or selected item nothing happens.
     */
    fun finishItem() {
        viewModelScope.launch(Dispatchers.IO) {
            multiState.value.selectedDisplayItem?.let { displayItem ->
                multiState.value.selectedItem?.apply {
                    finishItemUseCase(displayItem, this)
                    updateState { copy(selectedItem = null) }
                }
            }
        }
    }

    /**
     * Acts on the selected item only, not the displayed one.
     */
    fun scheduleItem() {
        multiState.value.selectedItem?.apply {
            scheduleItemUseCase(this)
        }
    }


    /**
     * The displayed id is read inside the new coroutine, so callers update the state before
     * calling this. With nothing displayed the job ends at once. Each emission replaces the
     * displayed item's children; for example, after moving from item 5 to item 7, a late emission
     * for 5 leaves 7 untouched.
     */
    internal fun updateChildrenCollection() {
        currentItemCollectionJob?.cancel()
        currentItemCollectionJob = viewModelScope.launch(Dispatchers.IO) {
            val itemId = multiState.value.selectedDisplayItem?.id ?: return@launch
            flowRepository.getItemsChildrenFlow(itemId).collect { data ->
                // An emission that comes after another item is displayed leaves that item's children.
                updateState { copy(
                    selectedDisplayItem = selectedDisplayItem?.let { if (it.id == itemId) it.copy(children = data) else it }
                ) }
            }
        }
    }

    /**
     * Runs on the main dispatcher and keeps lists in step with the stored root items until it is
     * cancelled or relaunched.
     */
    private fun updateListCollection() {
        currentListCollectionJob?.cancel()
        currentListCollectionJob = viewModelScope.launch {
            flowRepository.getRootItemsFlow().collect { data ->
                updateState { copy(lists = data) }
            }
        }
    }

    /**
     * The title returns to the app name. titleList and the back stack are left as they are.
     */
    private fun deselectList() {
        updateState { copy(
            title = app.getString(R.string.app_name),
            selectedRoot = null,
            selectedDisplayItem = null,
            selectedItem = null,
        ) }
        currentItemCollectionJob?.cancel()
    }

    /**
     * Stores ids rather than items, so a restore reloads current data. Nothing is pushed without
     * both a root and a displayed item, and both of them must have ids.
     */
    private fun pushToBackstack() {
        val selectedRoot = multiState.value.selectedRoot
        val selectedDisplayItem = multiState.value.selectedDisplayItem
        if (selectedRoot != null && selectedDisplayItem != null) {
            backStack.push(
                StackElement(
                    rootId = selectedRoot.id!!,
                    displayItemId = selectedDisplayItem.id!!,
                    selectedItemId = multiState.value.selectedItem?.id,
                    titleList = multiState.value.titleList
                )
            )
        }
    }

    /**
     * A root that no longer exists makes an entry unusable, so the next entry is tried
     * recursively. A missing displayed item falls back to the root, and then the stored selection
     * is not restored.
     */
    private fun popFromBackstack() {
        viewModelScope.launch(Dispatchers.IO) {
            // Checked and popped at once, so two quick backs never pop an empty stack.
            val element = synchronized(backStack) { if (backStack.isNotEmpty()) backStack.pop() else null }
            if (element != null) {
                val titleList = element.titleList
                val root = roomRepository.getItem(element.rootId)
                if (root == null) {
                    popFromBackstack()
                    return@launch
                }
                val displayItem = roomRepository.getItem(element.displayItemId)

                // The state change and the collection restart run on Main, as on the other
                // selection paths.
                withContext(Dispatchers.Main) {
                    updateState { copy(
                        title = root.name,
                        selectedRoot = root,
                        selectedDisplayItem = displayItem ?: root,
                        selectedItem = null,
                        titleList = titleList
                    ) }
                    updateChildrenCollection()
                    // The selection is restored after the reset above, so the reset can't clear it.
                    if (displayItem != null) {
                        selectItem(element.selectedItemId)
                    }
                }
            }
        }

    }

    /**
     * Returns true when the stack is empty and nothing is done. It returns false once a restore
     * has been launched, and that restore finishes later on IO and Main.
     */
    fun navigateBack(): Boolean {
        if (backStack.isEmpty()) {
            return true
        }
        popFromBackstack()
        return false
    }

    fun backStackEmpty(): Boolean {
        return backStack.isEmpty()
    }

    /**
     * Takes the stored count rather than the state's, adds one, and writes the result to both.
     * apply saves the preference asynchronously.
     */
    fun countTask() {
        val newCount = prefs.getInt("hu.dorraren.multido.PREF_TASKS_ADDED", 0) + 1
        updateState { copy(tasksAdded = newCount) }
        prefs.edit().putInt("hu.dorraren.multido.PREF_TASKS_ADDED", newCount).apply()
    }
}
