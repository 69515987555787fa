package com.calrivik.games.alchemist.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.calrivik.games.alchemist.MainActivity
import com.calrivik.gamehub.GameHubProvider
import com.calrivik.sdk.games.GameHubContract
import com.calrivik.library.util.PreferencesStore
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/** Runs MainActivity under Robolectric with the GameHub stand-in, and reads and drives its screen. */
class Screen(discovered: List<Long> = listOf(1, 2, 3, 4)) {
    private val roots = mutableListOf<ViewRootForTest>()

    init {
        ViewRootForTest.onViewCreatedCallback = { roots.add(it) }
        resetGame(discovered)
        // Frames come 16 ms apart, so that animations end as idle() moves the clock on.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    val hub: GameHubProvider = Robolectric.buildContentProvider(GameHubProvider::class.java).create(GameHubContract.AUTHORITY).get()
    var controller: ActivityController<MainActivity> = start()
    val activity get() = controller.get()

    private fun start(): ActivityController<MainActivity> {
        // The factory of AndroidViewModels keeps the first test's Application in a static field.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
    }

    /** Ends the activity, and with it the view model's writes. */
    fun close() {
        controller.pause().stop().destroy()
        idle()
    }

    /** Ends the activity and starts a new one, as a new process would show it. */
    fun restart() {
        close()
        controller = start()
    }

    fun idle() {
        repeat(40) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            if (it % 10 == 0) Thread.sleep(10)
        }
    }

    private fun root(view: View = activity.window.decorView): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /** The screen's nodes, then those of open popups such as menus. */
    fun nodes(): List<SemanticsNode> = (listOf(root()!!) + roots.filter { (it as View).isAttachedToWindow && it != root() })
        // With the Choreographer paused, layout waits for a draw: it is run here first.
        .onEach { it.measureAndLayoutForTest() }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    fun texts(): List<String> = nodes().flatMap { it.texts() }

    fun node(text: String) = nodes().first { text in it.texts() }

    fun click(text: String) {
        node(text).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The centre of the node that shows the text, in the screen's pixels. */
    fun center(text: String): Offset = node(text).boundsInRoot.center

    /** A finger held still on the point past the long-press timeout, which Compose times in real time, then lifted. */
    fun longPress(point: Offset) {
        val downTime = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, point, downTime)
        val until = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(ViewConfiguration.getLongPressTimeout() + 300L)
        while (System.nanoTime() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        touch(MotionEvent.ACTION_UP, point, downTime)
        idle()
    }

    private fun touch(action: Int, point: Offset, downTime: Long) {
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, point.x, point.y, 0)
        (root() as View).dispatchTouchEvent(event)
        event.recycle()
    }

    /** A finger put down at from, moved to to in steps, and lifted. */
    fun drag(from: Offset, to: Offset) {
        val downTime = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, from, downTime)
        idle()
        for (step in 1..10) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            touch(MotionEvent.ACTION_MOVE, from + (to - from) * (step / 10f), downTime)
        }
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        touch(MotionEvent.ACTION_UP, to, downTime)
        idle()
    }

    fun doubleTap(point: Offset) {
        repeat(2) {
            val downTime = SystemClock.uptimeMillis()
            touch(MotionEvent.ACTION_DOWN, point, downTime)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            touch(MotionEvent.ACTION_UP, point, downTime)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        idle()
    }

    /** Idles until the condition holds, for work that runs off the main thread. */
    fun waitUntil(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            idle()
            Thread.sleep(50)
        }
        throw AssertionError("Still not so; the screen shows ${texts()}")
    }

    fun waitFor(text: String) = waitUntil { texts().any { it.startsWith(text) } }

    /** The placed items as the app's DataStore holds them. */
    fun storedBoard(): String? = runBlocking {
        PreferencesStore.get(activity, "datastore_default").data.first()[stringPreferencesKey("placed_elements")]
    }

    /** Answers the document picker that the app opened with the document. */
    fun pickDocument(uri: Uri) {
        val shadow = shadowOf(activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
    }

    /** Types into the text field of the screen or its dialog. */
    fun type(text: String) {
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** Saves a picture of the screen (with @GraphicsMode(NATIVE)). */
    fun picture(file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The discovered/total counter of the home screen. */
    fun counter(): String = texts().first { Regex("""\d+ / \d+""").matches(it) }
}

/** A new game with these items discovered: tests share the DataStore of the app's files. */
fun resetGame(discovered: List<Long> = listOf(1, 2, 3, 4)) = runBlocking {
    val store = PreferencesStore.get(RuntimeEnvironment.getApplication(), "datastore_default")
    store.setStringSet("discovered_items", discovered.map { it.toString() }.toSet())
    store.setString("placed_elements", "[]")
    store.setBoolean("hide_exhausted", false)
}
