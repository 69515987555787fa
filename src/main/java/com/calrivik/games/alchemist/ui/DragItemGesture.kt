/*
 * Tracks one press on an inventory item. If the press turns into a mainly vertical drag past the
 * touch slop, the item's drag offset follows the finger, and on release HomeActions is asked to
 * place the item. The state holders passed in carry the shared state: draggingInventoryId marks
 * the item being dragged, and draggingInventoryOffset holds its position relative to the play
 * area. bottomBarTopInWindow, playAreaOffsetInWindow and itemPosInWindow are only read, to convert
 * window positions into that space. trackDrag runs inside a pointer event scope, once per gesture.
 */
package com.calrivik.games.alchemist.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed

import com.calrivik.games.alchemist.data.AlchemyItem
import com.calrivik.games.alchemist.platform.HomeActions

import kotlin.math.abs

internal class DragItemGesture(
    private val actions: HomeActions,
    private val item: AlchemyItem,
    private val slop: Float,
    private val bottomBarTopInWindow: MutableFloatState,
    private val playAreaOffsetInWindow: MutableState<Offset>,
    private val draggingInventoryOffset: MutableState<Offset>,
    private val draggingInventoryId: MutableState<Long?>,
    private val itemPosInWindow: MutableState<Offset>,
) {
    suspend fun AwaitPointerEventScope.trackDrag() {
        val itemId = item.id
        val down = awaitFirstDown()
        var totalDrag = Offset.Zero
        var dragStarted = false
        var dragging = false

        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            // Only the pointer that went down is followed; if an event no longer carries it,
            // tracking stops.
            val change = event.changes.firstOrNull { it.id == down.id } ?: break

            if (change.changedToUpIgnoreConsumed()) {
                // Drop into the play area unless released over the bottom bar.
                if (dragging) {
                    // Example: bar top 1800 and play area top 200 give 1800 - 200 - 48 = 1552 in
                    // play-area coordinates, so an offset y of 1500 places the item and 1600 does
                    // not.
                    val trashZoneTop = bottomBarTopInWindow.floatValue - playAreaOffsetInWindow.value.y - 48f
                    val aboveTrash = draggingInventoryOffset.value.y < trashZoneTop
                    if (aboveTrash) {
                        actions.placeElement(itemId, draggingInventoryOffset.value.packedValue)
                    }
                }
                // Cleared on every release, placed or not, so no item stays marked as dragged.
                draggingInventoryId.value = null
                break
            }

            val posChange = change.position - change.previousPosition
            totalDrag += posChange

            if (!dragStarted && totalDrag.getDistance() > slop) {
                // Only a mainly vertical drag picks the item up; anything else is left to the list.
                val isVerticalDrag = abs(totalDrag.y) > abs(totalDrag.x)
                // Breaking here leaves all shared state untouched and consumes nothing.
                if (!isVerticalDrag) break
                dragStarted = true
                dragging = true
                draggingInventoryId.value = itemId
                // The move of this event is added below, so the start is where it began.
                val inWindow = itemPosInWindow.value + change.previousPosition
                draggingInventoryOffset.value = Offset(
                    inWindow.x - playAreaOffsetInWindow.value.x - 100f,
                    inWindow.y - playAreaOffsetInWindow.value.y - 100f,
                )
            }

            if (dragging) {
                // Once dragging, each move is consumed so other handlers do not act on it as well.
                change.consume()
                draggingInventoryOffset.value += posChange
            }
        }
    }
}
