/*
 * Item value; data-class equality compares id, name and the final flag, which defaults to false.
 */
package com.calrivik.games.alchemist.data

data class AlchemyItem(
    val id: Long,
    val name: String,
    val final: Boolean = false
)
