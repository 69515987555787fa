/*
 * Packs six unrelated callbacks into one Function1: the byte id stored at construction picks the
 * branch, and up to five captured values sit in f$0 to f$4 until invoke casts them back to their
 * real types. Branch 0 handles the end of a drag on a placed item. Branch 1 registers an
 * activity-result callback and returns an object built from the launcher holder. Branch 2 folds a
 * mouse-wheel delta into shared scroll refs, branch 3 draws a text cursor, branch 4 fills an
 * input-method request, and any other id builds an object from two sets and two states. The typed
 * constructors fix both the id and the slot each value lands in, so a branch works only with a
 * constructor that stores the types its casts expect.
 */
package com.calrivik.games.alchemist.ui

import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.activity.`OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.`ActivityResultRegistry$register$3`
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.layout.`Arrangement$$ExternalSyntheticLambda0`
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.material3.`TextKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.util.VelocityTracker1D
import androidx.compose.ui.node.HitTestResultKt
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.window.`AndroidPopup_androidKt$Popup$2$1$invoke$$inlined$onDispose$1`
import androidx.compose.ui.window.Api33Impl
import androidx.datastore.core.`SimpleActor$$ExternalSyntheticLambda0`
import androidx.navigation3.runtime.`DecoratedNavEntriesKt$PrepareBackStack$lambda$2$0$0$$inlined$onDispose$1`
import com.calrivik.games.alchemist.platform.HomeActions
import com.calrivik.games.alchemist.platform.PlacedItem
import kotlin.jvm.internal.Ref
import kotlin.math.MathKt
import kotlin.sequences.ConstrainedOnceSequence
import kotlin.sequences.FilteringSequence
import okio.`ForwardingFileSystem$$ExternalSyntheticLambda0`

class HomeScreenKtExternalSyntheticLambda10 : Function1<Any?, Any?> {
    /**
     * Branch selector read by invoke: 0 to 4 pick their own branch and every other value goes to
     * the last one, which the set-based constructor reaches with 5.
     */
    @JvmField val `$r8$classId`: Byte
    /**
     * Captured values, untyped here; each branch casts them, so a value stored by a constructor
     * that does not match the branch fails at the cast when invoked.
     */
    @JvmField val `f$0`: Any?
    @JvmField val `f$1`: Any?
    @JvmField val `f$2`: Any?
    @JvmField val `f$3`: Any?
    @JvmField val `f$4`: Any?

    constructor(obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?, obj5: Any?, b: Byte) {
        // The id comes last, and the fourth argument is stored in f$4 while the fifth goes to f$3,
        // so callers must pass values in that crossed order.
        this.`$r8$classId` = b
        this.`f$0` = obj
        this.`f$1` = obj2
        this.`f$2` = obj3
        this.`f$3` = obj5
        this.`f$4` = obj4
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (this.`$r8$classId`.toInt()) {
            0 -> {
                val actions = this.`f$0` as HomeActions
                val item = this.`f$1` as PlacedItem
                val draggingState = this.`f$2` as MutableState<Boolean>
                val heightState = this.`f$3` as ParcelableSnapshotMutableFloatState
                val offsetState = this.`f$4` as State<Offset>
                val offset = arg as Offset
                // The drag flag is cleared first, whatever the drop outcome turns out to be.
                draggingState.value = false
                // Removal threshold is heightState minus the y of offsetState (low 32 bits of its
                // packed Offset) minus 48; e.g. height 1000 and offset y 200 give 752.
                val removeThreshold = heightState.floatValue -
                    Float.fromBits((offsetState.value.packedValue and 0xffffffffL).toInt()) -
                    48.0f
                val packedValue = offset.packedValue
                // Drop y also comes from the low 32 bits; against a 752 threshold a drop at y 800
                // removes the item and one at 700 moves it.
                val dropY = Float.fromBits((packedValue and 0xffffffffL).toInt())
                val key = item.key
                // Dropped past the threshold: remove the element; otherwise move it and try combining.
                if (dropY > removeThreshold) {
                    actions.removeElement(key)
                } else {
                    // The position update runs before tryCombine, and both receive the whole
                    // packed offset rather than split coordinates.
                    actions.updateElementPosition(key, packedValue)
                    actions.tryCombine(key, packedValue)
                }
                Unit
            }
            1 -> {
                // Registration branch: the second typed constructor puts the key string in f$4 and
                // the state in f$2, which is where these casts read them.
                val holder = this.`f$0` as ActivityResultLauncherHolder
                val registry = this.`f$1` as ActivityResultRegistry
                val key = this.`f$4` as String
                val contract = this.`f$3` as MathKt
                val state = this.`f$2` as MutableState<*>
                // The callback wrapper is built around the captured state, and its f$0 is read
                // back as a State, so each delivery calls whatever function that state holds at
                // that moment.
                val callbackLambda = `OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`(state)
                val callbackState = callbackLambda.`f$0` as State<*>
                val pendingResults = registry.pendingResults
                val rcToKey = registry.rcToKey
                val parsedPendingResults = registry.parsedPendingResults
                val keyToRc = registry.keyToRc
                // Assign a free request code to this key if it has none yet.
                if (keyToRc.get(key) == null) {
                    // Candidate request codes come from this filtered sequence, wrapped so it can
                    // be iterated only once; the first candidate that is not already a key of
                    // rcToKey is taken.
                    val generator = `TextKt$$ExternalSyntheticLambda0`(3.toByte())
                    val sequence = FilteringSequence(
                        generator,
                        `ForwardingFileSystem$$ExternalSyntheticLambda0`(generator, 17.toByte()),
                        1.toByte()
                    )
                    val iterator = ConstrainedOnceSequence(sequence).iterator()
                    var candidate: Number
                    do {
                        if (!iterator.hasNext()) {
                            // If the candidates run out, the message goes through this helper and
                            // the branch returns null without storing any callback.
                            `Arrangement$$ExternalSyntheticLambda0`.m("Sequence contains no element matching the predicate.")
                            return null
                        }
                        candidate = iterator.next() as Number
                    } while (rcToKey.containsKey(candidate.toInt()))
                    val intValue = candidate.toInt()
                    // Both maps are written together, so the key and its request code stay mapped
                    // one to one.
                    rcToKey.put(intValue, key)
                    keyToRc.put(key, intValue)
                }
                // The callback is stored before any pending result is delivered, and it replaces
                // any earlier callback under the same key.
                registry.keyToCallback.put(key, ActivityResultRegistry.CallbackAndContract(callbackLambda, contract))
                // A result that was already parsed for this key is passed to the callback and
                // removed, so it is not delivered a second time.
                if (parsedPendingResults.containsKey(key)) {
                    val pending = parsedPendingResults.get(key)
                    parsedPendingResults.remove(key)
                    (callbackState.value as Function1<Any?, Any?>).invoke(pending)
                }
                var pendingResult: Any? = null
                // From API 34 the lookup goes through Api33Impl; below that the value is fetched
                // untyped and kept only if it is an ActivityResult, so any other parcelable counts
                // as no result.
                if (Build.VERSION.SDK_INT >= 34) {
                    pendingResult = Api33Impl.getParcelable(key, pendingResults)
                } else {
                    val parcelable = pendingResults.getParcelable<Parcelable>(key)
                    if (ActivityResult::class.java.isInstance(parcelable)) {
                        pendingResult = parcelable
                    }
                }
                val result = pendingResult as ActivityResult?
                if (result != null) {
                    // A raw result is removed from the bundle, parsed by the contract from its
                    // data and result code, and the resulting Uri is passed to the callback.
                    pendingResults.remove(key)
                    val resultCode = result.resultCode
                    val uri: Uri? = contract.parseResult(result.data, resultCode)
                    (callbackState.value as Function1<Any?, Any?>).invoke(uri)
                }
                // The launcher is set after any pending delivery; the object built from the holder
                // on the next line is this branch's return value.
                holder.launcher = `ActivityResultRegistry$register$3`(registry, key, contract)
                `AndroidPopup_androidKt$Popup$2$1$invoke$$inlined$onDispose$1`(holder, 1.toByte())
            }
            2 -> {
                // Mouse-wheel branch: the argument is the amount already consumed, and the Boolean
                // result says whether sumOrNull produced a delta.
                val logic = this.`f$0` as MouseWheelScrollingLogic
                val deltaRef = this.`f$1` as Ref.ObjectRef<Any?>
                val singleAxisRef = this.`f$2` as Ref.FloatRef
                val scrollingLogic = this.`f$4` as ScrollingLogic
                val highDeltaRef = this.`f$3` as Ref.BooleanRef
                val consumed = arg as Float
                // A null sum leaves every ref unchanged, and the branch returns false.
                val delta = MouseWheelScrollingLogic.sumOrNull(logic.channel)
                if (delta != null) {
                    // Both trackers get the same timestamp: the high 32 bits of the packed delta
                    // (x) go to the tracker in values, and the low 32 bits (y) to the one in
                    // referenceQueue.
                    val velocityTracker = logic.velocityTracker
                    val timeMillis = delta.timeMillis
                    val value = delta.value
                    (velocityTracker.values as VelocityTracker1D)
                        .addDataPoint(timeMillis, Float.fromBits((value shr 32).toInt()))
                    (velocityTracker.referenceQueue as VelocityTracker1D)
                        .addDataPoint(timeMillis, Float.fromBits((value and 0xffffffffL).toInt()))
                    // The new delta is added to the total held in deltaRef, so repeated calls
                    // accumulate.
                    val totalDelta = (deltaRef.element as MouseWheelScrollingLogic.MouseWheelScrollDelta)
                        .plus(delta)
                    deltaRef.element = totalDelta
                    // The total is passed through reverseIfNeeded and then reduced to one value by
                    // its angle; that single value is what the consumed amount is compared
                    // against.
                    singleAxisRef.element = scrollingLogic.toSingleAxisDeltaFromAngle_k_4lQ0M(
                        scrollingLogic.reverseIfNeeded_MK_Hz9U(totalDelta.value)
                    )
                    // highDeltaRef is true when the single-axis total minus consumed is not a low
                    // scrolling delta by MathKt.isLowScrollingDelta.
                    highDeltaRef.element = !MathKt.isLowScrollingDelta(singleAxisRef.element - consumed)
                }
                delta != null
            }
            3 -> {
                val cursorState = this.`f$0` as CursorAnimationState
                val mapping = this.`f$1` as OffsetMapping
                val fieldValue = this.`f$2` as TextFieldValue
                val textFieldState = this.`f$4` as LegacyTextFieldState
                val color = this.`f$3` as SolidColor
                val scope = arg as LayoutNodeDrawScope
                // Content is drawn first so the cursor line is painted over it; when the cursor
                // alpha is 0, only the content is drawn.
                scope.drawContent()
                val canvasDrawScope = scope.canvasDrawScope
                val alpha = cursorState.`cursorAlpha$delegate`.floatValue
                if (alpha != 0.0f) {
                    val selection = fieldValue.selection
                    // The cursor follows the selection start (high 32 bits of the packed
                    // TextRange), mapped from original to transformed offsets before the layout is
                    // asked for its rect.
                    val originalToTransformed = mapping.originalToTransformed((selection shr 32).toInt())
                    val layoutResult = textFieldState.layoutResult
                    val cursorRect: Rect
                    if (layoutResult != null) {
                        cursorRect = layoutResult.value.getCursorRect(originalToTransformed)
                    } else {
                        // Without a layout the rect is all zeros, so top and bottom match and the
                        // line has no length.
                        cursorRect = Rect(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // Width is 2 dp in px, floored and never below 1; e.g. density 2.75 gives 5.5
                    // px, which becomes 5, and density 0.4 gives 0.8, which becomes 1.
                    var cursorWidth = Math.floor(scope.toPx_0680j_4(2.0f).toDouble()).toFloat()
                    if (cursorWidth < 1.0f) {
                        cursorWidth = 1.0f
                    }
                    val left = cursorRect.left
                    // Keep the cursor inside the drawing bounds.
                    var clampedX = cursorWidth / 2.0f
                    // The centre starts half a width right of the rect's left edge, is capped at
                    // canvas width minus half a width, then raised to at least half a width; e.g.
                    // width 3, left 99, canvas 100: 100.5 is capped to 98.5.
                    var rawX = left + clampedX
                    val maxX = Float.fromBits((canvasDrawScope.getSize_NH_jbRc() shr 32).toInt()) - clampedX
                    if (rawX > maxX) {
                        rawX = maxX
                    }
                    if (!(rawX < clampedX)) {
                        clampedX = rawX
                    }
                    // Odd widths are centred on half pixels, even widths on whole pixels.
                    val alignedX: Float
                    // E.g. width 3 at 98.5 stays 98.5 (floor 98 plus 0.5) and spans 97 to 100,
                    // while width 2 at 11.3 rounds to 11 and spans 10 to 12, so both stroke edges
                    // land on whole pixels.
                    if (cursorWidth.toInt() % 2 == 1) {
                        alignedX = Math.floor(clampedX.toDouble()).toFloat() + 0.5f
                    } else {
                        alignedX = Math.rint(clampedX.toDouble()).toFloat()
                    }
                    val top = cursorRect.top
                    // Start and end are packed Offsets with x in the high 32 bits and y in the low
                    // 32, giving a vertical line from the rect's top to its bottom.
                    val start = (alignedX.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                    val bottom = cursorRect.bottom
                    val end = (alignedX.toRawBits().toLong() shl 32) or
                        (bottom.toRawBits().toLong() and 0xffffffffL)
                    val canvas = canvasDrawScope.drawParams.canvas
                    // Each paint property is set only when it differs, so the paint from
                    // obtainStrokePaint ends in the same state whatever it held before; the colour
                    // is applied with the cursor alpha and the canvas size.
                    val paint = canvasDrawScope.obtainStrokePaint()
                    val internalPaint = paint.internalPaint as Paint
                    color.applyTo_Pq9zytI(alpha, canvasDrawScope.getSize_NH_jbRc(), paint)
                    if (paint.internalColorFilter != null) {
                        paint.setColorFilter(null)
                    }
                    if (paint._blendMode != 3) {
                        paint.setBlendMode_s9anfk8(3)
                    }
                    if (internalPaint.strokeWidth != cursorWidth) {
                        paint.setStrokeWidth(cursorWidth)
                    }
                    if (internalPaint.strokeMiter != 4.0f) {
                        internalPaint.strokeMiter = 4.0f
                    }
                    if (paint.getStrokeCap_KaPHkGw() != 0) {
                        paint.setStrokeCap_BeK7IIE(0)
                    }
                    if (paint.getStrokeJoin_LxFBmk8() != 0) {
                        paint.setStrokeJoin_Ww9F2mQ(0)
                    }
                    if (paint.getFilterQuality_f_v9h1I() != 1) {
                        paint.setFilterQuality_vDHp3xo(1)
                    }
                    canvas.drawLine_Wko1d7g(start, end, paint)
                }
                Unit
            }
            4 -> {
                // Input-request branch: the field value, IME options and both callbacks are copied
                // onto the request first, then the fields taken from the modifier node.
                val value = this.`f$0` as TextFieldValue
                val adapter = this.`f$1` as AndroidLegacyPlatformTextInputServiceAdapter
                val options = this.`f$2` as ImeOptions
                val editCommand = this.`f$4` as `SimpleActor$$ExternalSyntheticLambda0`
                val imeAction = this.`f$3` as Function1<Any?, Any?>
                val request = arg as LegacyTextInputMethodRequest
                val textInputModifierNode = adapter.textInputModifierNode
                request.state = value
                request.imeOptions = options
                request.onEditCommand = editCommand
                request.onImeActionPerformed = imeAction
                // With no modifier node, the legacy state, selection manager and view
                // configuration are all left null.
                request.legacyTextFieldState = textInputModifierNode?.legacyTextFieldState
                request.textFieldSelectionManager = textInputModifierNode?.textFieldSelectionManager
                var configuration: ViewConfiguration? = null
                if (textInputModifierNode != null) {
                    // The view configuration is the current value of LocalViewConfiguration as
                    // seen from the modifier node.
                    configuration = HitTestResultKt.currentValueOf(
                        textInputModifierNode,
                        CompositionLocalsKt.LocalViewConfiguration
                    ) as ViewConfiguration?
                }
                request.viewConfiguration = configuration
                Unit
            }
            else -> {
                // Fallback for every other id: f$0, both sets and both states are passed to the
                // constructed object, which is returned; the set-based constructor puts the second
                // set in f$3 and the first state in f$2, matching these reads.
                val set = this.`f$1` as Set<Any?>
                val otherSet = this.`f$3` as Set<Any?>
                val state = this.`f$2` as MutableState<Any?>
                val otherState = this.`f$4` as MutableState<Any?>
                `DecoratedNavEntriesKt$PrepareBackStack$lambda$2$0$0$$inlined$onDispose$1`(
                    this.`f$0`, set, otherSet, state, otherState
                )
            }
        }
    }

    /**
     * Drag-end constructor with id 0: the float state goes to f$3 and the offset state to f$4, the
     * slots branch 0 reads.
     */
    constructor(homeActions: HomeActions, placedItem: PlacedItem, mutableState: MutableState<*>, parcelableSnapshotMutableFloatState: ParcelableSnapshotMutableFloatState, mutableState2: MutableState<*>) {
        this.`$r8$classId` = 0.toByte()
        this.`f$0` = homeActions
        this.`f$1` = placedItem
        this.`f$2` = mutableState
        this.`f$3` = parcelableSnapshotMutableFloatState
        this.`f$4` = mutableState2
    }

    /**
     * Registration constructor with id 1: the key string goes to f$4, the contract to f$3 and the
     * state to f$2.
     */
    constructor(activityResultLauncherHolder: ActivityResultLauncherHolder, activityResultRegistry: ActivityResultRegistry, str: String, mathKt: MathKt, mutableState: MutableState<*>) {
        this.`$r8$classId` = 1.toByte()
        this.`f$0` = activityResultLauncherHolder
        this.`f$1` = activityResultRegistry
        this.`f$2` = mutableState
        this.`f$3` = mathKt
        this.`f$4` = str
    }

    /**
     * Id 5 sends invoke to the fallback branch; f$2 holds the first state and f$3 the second set.
     */
    constructor(obj: Any?, set: Set<*>, otherSet: Set<*>, mutableState: MutableState<*>, otherState: MutableState<*>) {
        this.`$r8$classId` = 5.toByte()
        this.`f$0` = obj
        this.`f$1` = set
        this.`f$2` = mutableState
        this.`f$3` = otherSet
        this.`f$4` = otherState
    }
}
