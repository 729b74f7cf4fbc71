/*
 * Builds the item tree shown by a selection dialog and keeps it as Compose state. On every
 * emission of the links flow, the list is rebuilt on an IO coroutine: links without a parent
 * become top-level items sorted by name, and children are attached recursively in link order. The
 * result is then published on the main thread. select toggles an item's expansion and records it
 * as the selected item.
 */
package hu.dorraren.multido.presentation.selectdialog

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hu.dorraren.multido.domain.MultiDoRepository
import hu.dorraren.multido.domain.objects.DoItem
import hu.dorraren.multido.persistence.MultiDoFlowRepository
import hu.dorraren.multido.persistence.entity.DbDoLink
import hu.dorraren.multido.presentation.state.MutableDoItem
import hu.dorraren.multido.presentation.state.SelectDialogState
import hu.dorraren.multido.presentation.state.toDoItem
import hu.dorraren.multido.presentation.state.toMutable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectViewModel @Inject constructor(
	val repository: MultiDoRepository,
	val flowRepository: MultiDoFlowRepository
): ViewModel() {

	/**
	 * Cleared and refilled on each flow emission.
	 */
	private val doList: MutableList<MutableDoItem> = mutableListOf()
	
	private val expanded = mutableSetOf<Long>()

	/**
	 * The initial state holds the live expanded set; select replaces it with copies.
	 */
	private val _selectState = mutableStateOf(SelectDialogState(
		list = emptyList(),
		selected = null,
		expanded = expanded
	))
	val selectState: State<SelectDialogState> get() = _selectState

	init {
		viewModelScope.launch(Dispatchers.IO) {
			val doItemFlow = flowRepository.getLinksFlow()
			doItemFlow.collect { linkList ->
				doList.clear()
				val topLevel = linkList.filter { it.parentItemId == null }
				topLevel.forEach {
					// Links whose item the repository cannot find are dropped.
					repository.getItem(it.itemId)?.let { doItem ->
						doList.add(doItem.toMutable())
					}
				}
				if (doList.size > 1) doList.sortBy { it.name }
				doList.forEach { findChildren(it, linkList) }
				withContext(Dispatchers.Main) {
					// Every emission clears the selection but keeps the expanded ids.
					_selectState.value = _selectState.value.copy(
						list = convertToState(doList),
						selected = null
					)
				}
			}
		}
	}

	private fun findChildren(item: MutableDoItem, linkList: List<DbDoLink>) {
		// Children follow the link order field: links to B with order 2 and C with order 1 give
		// children [C, B].
		val children = linkList.filter { it.parentItemId == item.id }.sortedBy { it.order }
		if (children.isNotEmpty()) {
			children.forEach { dbDoLink ->
				repository.getItem(dbDoLink.itemId)?.toMutable()?.let { item.children.add(it) }
			}
			item.children.forEach { findChildren(it, linkList) }
		}
	}

	fun select(item: DoItem) {
		// An item with a null id is never added to the set, but it still becomes the selected
		// item.
		if (expanded.contains(item.id)) {
			expanded.remove(item.id)
		} else {
			item.id?.let { expanded.add(it) }
		}
		_selectState.value = _selectState.value.copy(
			expanded = expanded.toSet(),
			selected = item
		)
	}

	/**
	 * Converts the mutable tree into the DoItem list the dialog state holds.
	 */
	private fun convertToState(list: List<MutableDoItem>): List<DoItem> =
		list.map { it.toDoItem() }

}
