/*
 * Renders grid and list cells by index. ItemListContent draws a clickable item tile with its icon
 * and a one-line name, and RecipeListContent draws a recipe card whose discovered test checks
 * membership in a given id set.
 */
package com.calrivik.games.alchemist.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calrivik.games.alchemist.data.AlchemyItem
import com.calrivik.games.alchemist.ui.components.DynamicAlchemyIcon
import com.calrivik.games.alchemist.data.AlchemyRecipe

class ItemListContent(private val items: List<AlchemyItem>, private val onClick: (Long) -> Unit) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // An index outside items throws, so the caller's item count must match this list.
        val item = items[index]
        // The click handler is built from onClick together with this item, so each tile is tied to
        // its own item.
        @Suppress("UNCHECKED_CAST")
        Column(Modifier.clickable(onClick = ItemClickAction(onClick, item) as () -> Unit), horizontalAlignment = Alignment.CenterHorizontally) {
            DynamicAlchemyIcon(item.id, Modifier.size(64.dp))
            // Long names are cut to a single ellipsized line under the 64 dp icon.
            Text(item.name, fontSize = 10.sp, textAlign = TextAlign.Center, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

class RecipeListContent(private val items: List<AlchemyRecipe>, private val itemsIds: Set<Long>) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val recipe = items[index]
        // remember keyed on itemsIds keeps one ItemIdFilter across recompositions and builds a new
        // one only when the set changes.
        RecipeCard(recipe, remember(itemsIds) { ItemIdFilter(itemsIds) })
    }
}
