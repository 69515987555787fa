/*
 * Draws one recipe section row. When count is positive it shows a bold locked-count summary with a
 * dimmer description; otherwise it shows the recipe as input icons, an equals sign and output
 * icons. The discovered test is passed unchanged to both icon groups, and the ColumnScope argument
 * is not used.
 */
package com.calrivik.games.alchemist.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrivik.games.alchemist.R
import com.calrivik.games.alchemist.data.AlchemyRecipe
import androidx.compose.ui.res.pluralStringResource

class RecipeSectionContent(private val count: Int, private val recipe: AlchemyRecipe, private val isDiscovered: (Long) -> Boolean) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Row(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Any count above zero hides the recipe itself, while zero or a negative count shows
            // the equation.
            if (count > 0) Column(horizontalAlignment = Alignment.Start) {
                // count is passed twice, once to pick the plural form and once as the format
                // argument, so a count of 3 selects the form for 3 and fills in 3.
                Text(pluralStringResource(R.plurals.locked_recipes, count, count), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
                // The description uses the on-secondary-container color at 70% alpha so it sits
                // below the bold title.
                Text(stringResource(R.string.locked_description), color = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.7f), style = MaterialTheme.typography.labelMedium)
            } else {
                // The row reads as inputs, then "=", then outputs, all sharing the same discovered
                // test.
                RecipeItemIcons(recipe.inputs.map { it.id }, isDiscovered); Text("=", style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold); RecipeItemIcons(recipe.outputs.map { it.id }, isDiscovered) }
        }
    }
}
