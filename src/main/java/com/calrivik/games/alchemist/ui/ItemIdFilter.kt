/*
 * Tests whether an item id belongs to a fixed set of ids.
 */
package com.calrivik.games.alchemist.ui

class ItemIdFilter(private val itemsIds: Set<Long>) : (Long) -> Boolean { override fun invoke(id: Long) = id in itemsIds }
