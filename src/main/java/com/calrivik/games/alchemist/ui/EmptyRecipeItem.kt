package com.calrivik.games.alchemist.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.calrivik.games.alchemist.data.AlchemyRecipe

/**
 * A card with no inputs or outputs for which no item counts as discovered; only count varies.
 */
class EmptyRecipeItem(private val count: Int) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) = RecipeCard(AlchemyRecipe(emptyList(), emptyList()), { false }, count)
}
