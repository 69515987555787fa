/*
 * Shared mutable state: the item and recipe lists start empty and are replaced as whole lists;
 * initialized starts false; JsonItem is the serializable per-item shape.
 */
package com.calrivik.games.alchemist.data

import kotlinx.serialization.Serializable

object Alchemist {
    var initialized = false
    var items: List<AlchemyItem> = listOf()
    var recipes: List<AlchemyRecipe> = listOf()


    @Serializable
    data class JsonItem(
        val id: Long,
        val name: String,
        val recipes: List<List<Long>>,
    )
}
