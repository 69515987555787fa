/*
 * Bundles several unrelated library roles behind one untyped delegate field: a DataStore
 * forwarder, a holder of DataStore state in a state flow, an emoji metadata loader, a
 * profile-install result logger and a window-insets helper. Which members work depends on what the
 * delegate holds, since each casts it to the type it needs and throws on a mismatch. The byte
 * constructor creates a fresh container, and the object constructor takes an existing one.
 * tryUpdate and currentState read the same state flow, so an update made by one is seen by the
 * other.
 */
package androidx.lifecycle

import android.util.Log
import android.view.View

import androidx.compose.foundation.layout.`Arrangement$$ExternalSyntheticLambda0`
import androidx.compose.runtime.Updater
import androidx.compose.ui.text.platform.`DefaultImpl$getFontLoadState$initCallback$1`
import androidx.compose.ui.text.platform.ImmutableBool
import androidx.core.os.BundleKt
import androidx.core.view.`WindowInsetsAnimationCompat$Callback`
import androidx.core.view.`WindowInsetsAnimationCompat$Impl30$ProxyCallback`
import androidx.datastore.core.Data
import androidx.datastore.core.DataStore
import androidx.datastore.core.Final
import androidx.datastore.core.NoValueDataState
import androidx.datastore.core.ReadException
import androidx.datastore.core.`SimpleActor$offer$2`
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import androidx.emoji2.text.`ConcurrencyHelpers$$ExternalSyntheticLambda0`
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.`EmojiCompat$ListenerDispatcher`
import androidx.emoji2.text.`EmojiCompat$MetadataRepoLoader`
import androidx.emoji2.text.`EmojiCompatInitializer$BackgroundDefaultLoader$$ExternalSyntheticLambda0`
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.`ProfileInstaller$DiagnosticsCallback`
import androidx.window.layout.WindowInfoTracker

import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReadWriteLock

import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.coroutines.flow.StateFlowKt

import okio.`Path$$ExternalSyntheticBUOutline0`

class WeakReference : DataStore, `EmojiCompat$MetadataRepoLoader`,
    `ProfileInstaller$DiagnosticsCallback`, WindowInfoTracker {
    /**
     * Untyped, mutable target of every delegating member; it is public, so reassigning it changes
     * what each later cast sees.
     */
    @JvmField
    var delegate: Any? = null

    constructor() {
    }

    /**
     * Byte 6 gives an atomic counter starting at zero, 7 a state flow starting at UnInitialized,
     * 15 a concurrent map with initial capacity 16, and any other value a copy-on-write list.
     */
    constructor(b: Byte) {
        when (b.toInt()) {
            6 -> delegate = AtomicInteger(0)
            7 -> delegate = StateFlowKt.MutableStateFlow(UnInitialized.INSTANCE)
            15 -> delegate = ConcurrentHashMap<Any?, Any?>(16)
            else -> {
                delegate = CopyOnWriteArrayList<Any?>()
                HashMap<Any?, Any?>()
            }
        }
    }

    constructor(obj: Any?) {
        delegate = obj
    }


    companion object {
        /**
         * Passing null clears any insets animation callback on the view; otherwise the callback is
         * wrapped in a platform proxy before being set.
         */
        @JvmStatic
        fun setCallback(view: View, callback: `WindowInsetsAnimationCompat$Callback`?) {
            val proxyCallback = if (callback != null) {
                `WindowInsetsAnimationCompat$Impl30$ProxyCallback`(
                    callback
                )
            } else {
                null
            }
            view.setWindowInsetsAnimationCallback(proxyCallback)
        }
    }

    /**
     * Reads the flow's current value without suspending; the cast fails unless the delegate is a
     * StateFlowImpl, as the byte-7 constructor sets up.
     */
    val currentState: State
        get() = (this.delegate as StateFlowImpl).getValue() as State

    override fun getData(): Flow {
        return (this.delegate as DataStore).getData()
    }

    val fontLoadState: androidx.compose.runtime.State
        get() {
            // Returns a constant true when emoji loading already reports state 1; otherwise it
            // returns a mutable false state that is handed to the init callback registered below.
            val eC = EmojiCompat.get()

            if (eC!!.getLoadState() == 1) {
                return ImmutableBool(true)
            }
            val mutableStateOf = Updater.`mutableStateOf$default`(false)
            val initCallback = `DefaultImpl$getFontLoadState$initCallback$1`(mutableStateOf, this)
            (eC!!.mInitLock as ReadWriteLock).writeLock().lock()
            try {
                // Holding the write lock makes the state check and the callback registration one
                // step, so a state change cannot slip between them and leave the callback never
                // called.
                if (eC!!.mLoadState == 1 || eC!!.mLoadState == 2) {
                    val mMainHandler = eC!!.mMainHandler
                    val mLoadState = eC!!.mLoadState
                    val callbacks = Arrays.asList(initCallback)
                    // States 1 and 2 are treated as settled, so the callback is posted to the main
                    // handler at once instead of waiting in the init list.
                    mMainHandler!!.post(`EmojiCompat$ListenerDispatcher`(callbacks, mLoadState, null))
                } else {
                    eC!!.mInitCallbacks.add(initCallback)
                }
            } finally {
                (eC!!.mInitLock as ReadWriteLock).writeLock().unlock()
            }
            return mutableStateOf
        }

    override fun load(kt: BundleKt) {
        // At most one worker thread, created on demand; with core timeout allowed it exits after
        // 15 idle seconds, so no thread lingers once loading ends, and the unbounded deque never
        // rejects a task.
        val threadPoolExecutor = ThreadPoolExecutor(
            0,
            1,
            15L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque<Runnable>(),
            `ConcurrencyHelpers$$ExternalSyntheticLambda0`("EmojiCompatInitializer")
        )
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        // The loader task receives this object, the load callback and the executor itself.
        threadPoolExecutor.execute(
            `EmojiCompatInitializer$BackgroundDefaultLoader$$ExternalSyntheticLambda0`(
                this,
                kt,
                threadPoolExecutor,
                0.toByte()
            )
        )
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Maps the code to a name, with unlisted codes such as 9 giving an empty message, then records
     * the code on the delegate, which must be a non-null ProfileInstallReceiver or the call
     * throws.
     */
    override fun onResultReceived(i: Int, obj: Any?) {
        val str = when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with obj as the throwable, so obj must then be a
        // Throwable or null.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, obj as Throwable?)
        } else {
            Log.d("ProfileInstaller", str)
        }
        (delegate as ProfileInstallReceiver?)!!.setResultCode(i)
    }

    // Keeps the current state when it is final or a Data at least as new; otherwise swaps in the given state.
    fun tryUpdate(dataState: State): State? {
        val obj = delegate as StateFlowImpl
        // Compare-and-set loop: if another writer changes the value between the read and the swap,
        // the loop rereads it and decides again.
        while (true) {
            val value = obj.getValue()
            var newState = value as State
            // A ReadException or UnInitialized is always replaced by the given state.
            if (newState !is ReadException && newState != UnInitialized.INSTANCE) {
                if (newState !is Data) {
                    if (newState !is Final) {
                        // A NoValueDataState, or any state type not handled above, reports an
                        // error and yields null without changing the flow.
                        if (newState is NoValueDataState) {
                            `Path$$ExternalSyntheticBUOutline0`.`m$3`("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        `Arrangement$$ExternalSyntheticLambda0`.`m$1`()
                        return null
                    }
                } else if (dataState.version > newState.version) {
                    // Example: a current Data at version 3 and a given version 5 swaps in the
                    // given state; a given version of 3 or lower keeps the current one.
                    newState = dataState
                }
            } else {
                newState = dataState
            }
            // When the state is kept, this swaps the value with itself, which still confirms that
            // nothing changed since the read.
            if (obj.compareAndSet(value, newState)) {
                return newState
            }
        }
    }

    /**
     * Wraps the transform before handing it to the delegate DataStore, whose result is returned
     * unchanged.
     */
    override fun updateData(function2: Function2<Any?, Any?, Any?>, impl: ContinuationImpl): Any? {
        return (delegate as DataStore).updateData(
            `SimpleActor$offer$2`(function2, null, 2.toByte()),
            impl
        )
    }
}
