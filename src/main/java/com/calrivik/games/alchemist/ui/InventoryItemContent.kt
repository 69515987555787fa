/*
 * Draws one inventory entry of a lazy list: a 64 dp rounded box with the item's icon, plus a star
 * badge for final items, above its name. The column records its own window position on each
 * layout, and the drag handler adds that position to touch positions. A long press opens the
 * context menu by writing the item id and the expanded flag. A mainly vertical drag goes to
 * DragItemPointerInput, which writes the shared dragging id and offset. Every state holder comes
 * from the caller, so other composables reading them see the same values.
 */
package com.calrivik.games.alchemist.ui

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calrivik.games.alchemist.R
import com.calrivik.games.alchemist.data.AlchemyItem
import com.calrivik.games.alchemist.ui.components.DynamicAlchemyIcon
import com.calrivik.games.alchemist.platform.HomeActions

/**
 * Holds the item list and the caller's state holders; invoke draws the row at a given index.
 */
internal class InventoryItemContent(
    private val items: List<AlchemyItem>,
    private val actions: HomeActions,
    private val contextMenuElementId: MutableState<Long?>,
    private val contextMenuExpanded: MutableState<Boolean>,
    private val bottomBarTopInWindow: MutableFloatState,
    private val playAreaOffsetInWindow: MutableState<Offset>,
    private val draggingInventoryOffset: MutableState<Offset>,
    private val draggingInventoryId: MutableState<Long?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items, or this lookup throws.
        val item = items[index]

        // Stays at zero until the first layout reports a position; remembered so it survives
        // recomposition of this row.
        val itemPosInWindow = remember { mutableStateOf(Offset.Zero) }

        Column(
            modifier = Modifier
                .onGloballyPositioned { itemPosInWindow.value = it.positionInWindow() },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The long press and the drag share this box: the click handler sees the press, while
            // the drag handler consumes moves only after a vertical drag has started.
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .combinedClickable(
                        onLongClick = {
                            contextMenuElementId.value = item.id
                            contextMenuExpanded.value = true
                        },
                        onClick = {},
                    )
                    .pointerInput(
                        item.id,
                        remember(actions, item) {
                            // The handler is rebuilt only when actions or item change, and the
                            // pointerInput key restarts gesture handling when the item id changes.
                            DragItemPointerInput(
                                actions,
                                item,
                                bottomBarTopInWindow,
                                playAreaOffsetInWindow,
                                draggingInventoryOffset,
                                draggingInventoryId,
                                itemPosInWindow,
                            )
                        },
                    )
            ) {
                DynamicAlchemyIcon(item.id)
                // Only final items get the star badge in the bottom-end corner.
                if (item.final) {
                    Icon(
                        painter = painterResource(android.R.drawable.star_on),
                        contentDescription = stringResource(R.string.cd_final_item),
                        modifier = Modifier.size(24.dp).align(Alignment.BottomEnd),
                        tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                    )
                }
            }
            Text(
                text = item.name,
                fontSize = 10.sp,
            )
        }
    }
}
