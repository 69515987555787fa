package com.calrivik.library.ui

class GameCenterScreenItemsDefault3(private val items: List<Any?>, private val classId: Byte) : (Int) -> Any? {
    /**
     * The index must be within items, because an out-of-range index throws even though the value
     * is discarded.
     */
    override fun invoke(index: Int): Any? {
        // The item is looked up, but the content type is always null
        when (classId) {
            0.toByte() -> items[index]
            1.toByte() -> items[index]
            else -> items[index]
        }
        return null
    }
}
