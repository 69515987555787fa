/*
 * Wraps one of five composable bodies as a `(Composer, Int) -> Unit` value, so the body can be
 * passed where composable content is expected. The five constructor slots hold that body's inputs,
 * and `classId` picks which body runs. On each call, `invoke` casts the slots to the types the
 * chosen body needs. Ids 0, 2, 3 and any other value forward straight to `BackupButtons`,
 * `DraggableElement`, `HomeScreen` and `Card`. Id 1 instead builds a layout node inline. That node
 * reports its coordinates into the shared `MutableState` and hosts two children. The call order
 * for id 1 is fixed: remember the callback, start the node, write its properties, emit the
 * children, end the node.
 */
package com.calrivik.library.ui

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import com.calrivik.games.alchemist.platform.HomeActions
import com.calrivik.games.alchemist.platform.HomeUiState
import com.calrivik.games.alchemist.platform.PlacedItem
import com.calrivik.games.alchemist.ui.DraggableElement
import com.calrivik.games.alchemist.ui.HomeScreen

@Suppress("UNCHECKED_CAST")
class BackupButtonsLambda0(private val captured0: Any?, private val captured1: Any?, private val captured2: Any?, private val captured3: Any?, private val captured4: Any?, private val classId: Byte) :
    Function2<Composer, Int, Unit> {

    /**
     * Fixes `classId` to 1. The parameter order matches how body 1 casts `captured0` to
     * `captured4`, so reordering either side breaks the casts at runtime.
     */
    constructor(
        modifier: Modifier,
        state: MutableState<*>,
        impl: ComposableLambdaImpl,
        provider: BasicTextContextMenuProvider,
        function: () -> Unit,
    ) : this(modifier, state, impl, provider, function, 1)

    override fun invoke(
        p0: Composer,
        p1: Int,
    ) {
        when (classId.toInt()) {
            0 -> BackupButtons(
                captured0 as List<*>,
                captured1 as List<*>,
                captured2 as List<*>,
                captured3 as List<*>,
                captured4 as Map<*, *>,
                p0,
                updateChangedFlags(1),
            )
            1 -> {
                val modifier = captured0 as Modifier
                val state = captured1 as MutableState<Any?>
                val impl = captured2 as ComposableLambdaImpl
                val provider = captured3 as BasicTextContextMenuProvider
                val function = captured4 as () -> Unit
                // The first argument is false only when the low two bits of `p1` equal 2. For
                // example, `p1 = 6` gives `6 and 3 = 2`. In that case the composer may skip the
                // body and fall to `skipToGroupEnd`.
                if (p0.shouldExecute((p1 and 3) != 2, p1 and 1)) {
                    // The callback is cached in the composition slot table. Because of this, the
                    // `onGloballyPositioned` modifier gets the same instance on every
                    // recomposition rather than a new one each time.
                    var onPositioned = p0.rememberedValue()
                    if (onPositioned == Composer.Empty) {
                        // `BackupButtonsLambda13` id 4 writes each reported `LayoutCoordinates`
                        // into `state`.
                        onPositioned = BackupButtonsLambda13(state, 4)
                        p0.updateRememberedValue(onPositioned)
                    }
                    val boxModifier = modifier.onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit)
                    // Uses the Box measure policy with top-start alignment.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val compositeKeyHash = p0.compositeKeyHashCode.hashCode()
                    val localMap = p0.currentCompositionLocalMap
                    val materialized = p0.materializeModifier(boxModifier)
                    val factory = ComposeUiNode.Constructor
                    // Opens a node group that must be closed by `endNode` below. When composing
                    // for the first time, a new node is created; otherwise the existing node is
                    // reused.
                    p0.startReusableNode()
                    if (p0.inserting) {
                        p0.createNode(factory)
                    } else {
                        p0.useNode()
                    }
                    // Each `Updater.set` pushes a value onto the node only when it differs from
                    // the one stored last pass.
                    Updater<ComposeUiNode>(p0).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(p0).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(p0).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(p0).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(p0).set(materialized, ComposeUiNode.SetModifier)
                    // Both children are emitted inside this node: the captured content first, then
                    // the context menu built around `function`.
                    impl.invoke(p0, 0)
                    provider.ContextMenu(function, p0, 6)
                    p0.endNode()
                } else {
                    // When skipped, the output from the previous pass stays in place unchanged.
                    p0.skipToGroupEnd()
                }
            }
            2 -> DraggableElement(
                captured0 as PlacedItem,
                captured1 as () -> Unit,
                captured2 as (Any?) -> Unit,
                captured3 as () -> Unit,
                captured4 as () -> Unit,
                p0,
                updateChangedFlags(49),
            )
            3 -> HomeScreen(
                captured0 as HomeUiState,
                captured1 as HomeActions,
                captured2 as () -> Unit,
                captured3 as () -> Unit,
                captured4 as (Any?) -> Unit,
                p0,
                updateChangedFlags(65),
            )
            else -> Card(
                captured0 as Modifier,
                captured1 as Shape,
                captured2 as CardColors,
                captured3 as CardElevation,
                captured4 as ComposableLambdaImpl,
                p0,
                updateChangedFlags(196615),
            )
        }
    }
}
