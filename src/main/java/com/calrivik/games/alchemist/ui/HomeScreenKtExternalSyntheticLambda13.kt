/*
 * When invoked, finds the index of the first AlchemyItem in the captured list whose name starts
 * with the captured letter; if one exists, it launches a coroutine in the captured scope with the
 * list state and that index, and if none matches, nothing is launched.
 */
package com.calrivik.games.alchemist.ui

import androidx.compose.foundation.lazy.LazyListState
import com.calrivik.games.alchemist.data.AlchemyItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelayKt

class HomeScreenKtExternalSyntheticLambda13 : Function0<Any?> {
    @JvmField val `f$0`: List<*>
    @JvmField val `f$1`: CoroutineScope
    @JvmField val `f$2`: Char
    @JvmField val `f$3`: LazyListState

    constructor(list: List<*>, coroutineScope: CoroutineScope, c: Char, lazyListState: LazyListState) {
        this.`f$0` = list
        this.`f$1` = coroutineScope
        this.`f$2` = c
        this.`f$3` = lazyListState
    }

    override fun invoke(): Any? {
        // Scroll to the first item whose name starts with the chosen letter.
        val iterator = this.`f$0`.iterator()
        var i = 0
        while (true) {
            if (!iterator.hasNext()) {
                i = -1
                break
            }
            val name = (iterator.next() as AlchemyItem).name
            // Empty names never match, and only the name's first character is upper-cased while
            // f$2 is compared as given; e.g. names Air, earth and Fire with 'E' give index 1.
            val character: Char? = if (name.length == 0) null else name[0]
            if (character != null && Character.toUpperCase(character) == this.`f$2`) {
                break
            }
            i++
        }
        if (i >= 0) {
            val scrollBlock = `HomeScreenKt$HomeScreen$1$1$3$1$2$1$1$1`(this.`f$3`, i, null, 0.toByte())
            DelayKt.`launch$default`(this.`f$1`, null, scrollBlock, 3)
        }
        return Unit
    }
}
