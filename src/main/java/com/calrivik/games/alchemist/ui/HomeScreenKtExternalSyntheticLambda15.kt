/*
 * Composable lambda: when the composer lets it run, it reads the Boolean in f$0 and hands it to
 * Scale.Crossfade labelled "bottom_bar_crossfade", with content from a remembered composable
 * lambda built from the other nine captured values.
 */
package com.calrivik.games.alchemist.ui

import androidx.compose.animation.Scale
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.internal.Expect_jvmKt
import com.calrivik.games.alchemist.platform.HomeActions

class HomeScreenKtExternalSyntheticLambda15 : Function2<Any?, Any?, Any?> {
    @JvmField val `f$0`: MutableState<*>
    @JvmField val `f$1`: LazyListState
    @JvmField val `f$2`: List<*>
    @JvmField val `f$3`: HomeActions
    @JvmField val `f$4`: MutableState<*>
    @JvmField val `f$5`: MutableState<*>
    @JvmField val `f$6`: ParcelableSnapshotMutableFloatState
    @JvmField val `f$7`: MutableState<*>
    @JvmField val `f$8`: MutableState<*>
    @JvmField val `f$9`: MutableState<*>

    constructor(mutableState: MutableState<*>, lazyListState: LazyListState, list: List<*>, homeActions: HomeActions, mutableState2: MutableState<*>, mutableState3: MutableState<*>, parcelableSnapshotMutableFloatState: ParcelableSnapshotMutableFloatState, mutableState4: MutableState<*>, mutableState5: MutableState<*>, mutableState6: MutableState<*>) {
        this.`f$0` = mutableState
        this.`f$1` = lazyListState
        this.`f$2` = list
        this.`f$3` = homeActions
        this.`f$4` = mutableState2
        this.`f$5` = mutableState3
        this.`f$6` = parcelableSnapshotMutableFloatState
        this.`f$7` = mutableState4
        this.`f$8` = mutableState5
        this.`f$9` = mutableState6
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // The low two bits of changed carry the skip hint: 2 there means the parameters are
        // unchanged, and bit 0 is passed as the force flag; e.g. changed 2 gives false and 0,
        // changed 3 gives true and 1.
        val parametersChanged = (changed and 3) != 2
        val forceFlag = changed and 1
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute(forceFlag, parametersChanged)) {
            // Reading the state during composition ties this block to it, so a new value makes it
            // recompose and the crossfade gets the new target.
            val value = this.`f$0`.value as Boolean
            Scale.Crossfade(
                value, null, null, "bottom_bar_crossfade",
                Expect_jvmKt.rememberComposableLambda(
                    1900585715,
                    HomeScreenKtExternalSyntheticLambda18(this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, this.`f$7`, this.`f$8`, this.`f$9`),
                    gapComposer
                ),
                gapComposer, 27648
            )
        } else {
            // When skipped, the composer jumps past this group and keeps what it produced before.
            gapComposer.skipToGroupEnd()
        }
        return Unit
    }
}
