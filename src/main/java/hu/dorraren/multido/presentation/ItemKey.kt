/*
 * Maps a lazy list index to a key computed from its item.
 */
package hu.dorraren.multido.presentation

private class ItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
