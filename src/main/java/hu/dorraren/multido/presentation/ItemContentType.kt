package hu.dorraren.multido.presentation

/**
 * Every row reports a null content type, so all rows share one type.
 */
private class ItemContentType(private val items: List<Any?>) : (Int) -> Any? {
    // Items have no content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
