package com.calrivik.games.alchemist.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * An item's placeholder icon: a disc in a colour of its own, grey while the item is locked.
 */
@Composable
fun DynamicAlchemyIcon(id: Long, modifier: Modifier = Modifier, locked: Boolean = false) {
    val color = if (locked) Color.Gray.copy(alpha = 0.5f) else Color.hsv((id * 137.5f) % 360f, 0.6f, 0.85f)
    Box(modifier.size(64.dp).background(color, CircleShape))
}
