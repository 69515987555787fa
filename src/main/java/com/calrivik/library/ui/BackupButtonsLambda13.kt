/*
 * Adapts one shared `MutableState` to a one-argument callback, with `classId` picking how. Some
 * ids store the argument: a String, `LayoutCoordinates`, or a window position derived from
 * coordinates. Others call a function kept in the state, or read a stored `Offset` and return it
 * rounded to an `IntOffset`. The last case registers an empty dispose handler.
 */
package com.calrivik.library.ui

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

@Suppress("UNCHECKED_CAST")
class BackupButtonsLambda13(private val state: MutableState<Any?>, private val classId: Byte) :
    Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = when (classId.toInt()) {
        0 -> {
            state.value = p0 as String
            Unit
        }
        // The state holds a Float transform here. Its result is converted to Float whatever
        // `Number` subtype it returns.
        1 -> (state.value as (Float) -> Number).invoke(p0 as Float).toFloat()
        2 -> {
            (state.value as (Offset) -> Any?).invoke(p0 as Offset)
            Unit
        }
        3 -> {
            state.value = p0 as LayoutCoordinates
            Unit
        }
        4 -> {
            state.value = p0 as LayoutCoordinates
            Unit
        }
        5 -> {
            state.value = p0 as LayoutCoordinates
            Unit
        }
        6 -> {
            val offset = state.value as Offset
            // Each axis is rounded to the nearest integer. For example, `Offset(2.5f, -1.4f)`
            // becomes `IntOffset(3, -1)`.
            IntOffset(offset.x.roundToInt(), offset.y.roundToInt())
        }
        7 -> {
            val offset = state.value as Offset
            IntOffset(offset.x.roundToInt(), offset.y.roundToInt())
        }
        8 -> {
            val coordinates = p0 as LayoutCoordinates
            // Converting `Offset.Zero` gives the layout's top-left corner in window coordinates,
            // which replaces the stored value.
            state.value = coordinates.localToWindow(Offset.Zero)
            Unit
        }
        else -> {
            (p0 as DisposableEffectScope).onDispose { }
        }
    }
}
