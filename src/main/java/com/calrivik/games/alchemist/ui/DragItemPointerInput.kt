/*
 * Connects the item drag to Compose pointer input. It reads the platform touch slop once per
 * invocation. For every gesture it builds a new DragItemGesture over the same shared state holders
 * and runs its trackDrag in that gesture's scope.
 */
package com.calrivik.games.alchemist.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.calrivik.games.alchemist.data.AlchemyItem
import com.calrivik.games.alchemist.platform.HomeActions

internal class DragItemPointerInput(
    private val actions: HomeActions,
    private val item: AlchemyItem,
    private val bottomBarTopInWindow: MutableFloatState,
    private val playAreaOffsetInWindow: MutableState<Offset>,
    private val draggingInventoryOffset: MutableState<Offset>,
    private val draggingInventoryId: MutableState<Long?>,
    private val itemPosInWindow: MutableState<Offset>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val slop = viewConfiguration.touchSlop
        // awaitEachGesture waits until all pointers lift before it starts again, so each press
        // begins with fresh drag totals and flags.
        awaitEachGesture {
            DragItemGesture(
                actions,
                item,
                slop,
                bottomBarTopInWindow,
                playAreaOffsetInWindow,
                draggingInventoryOffset,
                draggingInventoryId,
                itemPosInWindow,
            ).run { trackDrag() }
        }
    }
}
