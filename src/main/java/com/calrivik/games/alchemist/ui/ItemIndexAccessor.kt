package com.calrivik.games.alchemist.ui

// Content type of the item at an index; items carry none.
class ItemIndexAccessor<T>(private val items: List<T>) : (Int) -> Any? { override fun invoke(index: Int): Any? { items[index]; return null } }
