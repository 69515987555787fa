package com.calrivik.games.alchemist

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.activity.EdgeToEdge
import androidx.activity.`EdgeToEdge$$ExternalSyntheticLambda0`
import androidx.activity.`EdgeToEdge$enableEdgeToEdge$1$2`
import androidx.activity.EdgeToEdgeApi26
import androidx.activity.EdgeToEdgeApi30
import androidx.activity.EdgeToEdgeApi35
import androidx.activity.SystemBarStyle
import androidx.activity.compose.ComponentActivityKt
import androidx.compose.foundation.`ScrollState$$ExternalSyntheticLambda1`
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelKt
import androidx.lifecycle.ViewModelLazy

import com.calrivik.games.alchemist.platform.AlchemistViewModel

import kotlin.jvm.internal.Reflection
import kotlin.text.CharsKt

/** Activity hosting the Alchemist game's Compose UI. */
class MainActivity : ComponentActivity() {

    @JvmField
    val viewModelDelegate: ViewModelLazy

    /**
     * Nothing is created here. The view model is built on the first getValue, using producers
     * selected by byte: 0 for the factory, 1 for the store and 2 for the extras.
     */
    init {
        val factoryProducer = MainActivitySpecialInlinedViewModelsDefault1(this, 0.toByte())
        val viewModelClass = Reflection.getOrCreateKotlinClass(AlchemistViewModel::class.java)
        val storeProducer = MainActivitySpecialInlinedViewModelsDefault1(this, 1.toByte())
        val extrasProducer = MainActivitySpecialInlinedViewModelsDefault1(this, 2.toByte())
        val lazy = ViewModelLazy(0)
        lazy.viewModelClass = viewModelClass
        lazy.storeProducer = storeProducer
        lazy.factoryProducer = factoryProducer
        lazy.extrasProducer = extrasProducer
        viewModelDelegate = lazy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both status bar colors are 0, while the navigation bar uses the default light and dark
        // scrims.
        val statusBarStyle = SystemBarStyle(0, 0, `ScrollState$$ExternalSyntheticLambda1`(1.toByte()))
        val navigationBarStyle = SystemBarStyle(
            EdgeToEdge.DefaultLightScrim,
            EdgeToEdge.DefaultDarkScrim,
            `ScrollState$$ExternalSyntheticLambda1`(1.toByte())
        )
        val decorView = window.decorView
        // The implementation is cached in a static field, so it is chosen once per process. API 35
        // and above get EdgeToEdgeApi35, and anything lower gets EdgeToEdgeApi30.
        var api: EdgeToEdgeApi30? = EdgeToEdge.Impl
        if (api == null) {
            api = if (Build.VERSION.SDK_INT >= 35) {
                EdgeToEdgeApi35()
            } else {
                EdgeToEdgeApi30()
            }
            EdgeToEdge.Impl = api
        }
        val applyStyles = `EdgeToEdge$$ExternalSyntheticLambda0`(
            api, statusBarStyle, navigationBarStyle, this, decorView
        )
        // Adds a hidden view tagged with the implementation unless the decor view already holds one
        val group = decorView as ViewGroup
        var index = 0
        while (true) {
            if (index >= group.childCount) {
                val view: View = `EdgeToEdge$enableEdgeToEdge$1$2`(applyStyles, group.context)
                view.tag = api
                // Being GONE and not drawing, the view takes no space and paints nothing.
                view.visibility = View.GONE
                view.setWillNotDraw(true)
                group.addView(view)
                break
            }
            val child = group.getChildAt(index) ?: throw IndexOutOfBoundsException()
            // A tag of any EdgeToEdgeApi26 type counts, so running onCreate again never adds a
            // second view.
            if (child.tag is EdgeToEdgeApi26) {
                break
            }
            index++
        }
        applyStyles.run()
        api.adjustLayoutInDisplayCutoutMode(window)

        val content = ComposableLambdaImpl(470145314, true, MainActivityExternalSyntheticLambda0(this, 0.toByte()))
        // When the content already holds a ComposeView, only its content is replaced. The owner
        // tags and setContentView are skipped.
        val existing = window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ComposeView
        if (existing != null) {
            existing.setParentCompositionContext(null)
            existing.setContent(content)
            return
        }
        val composeView = ComposeView(this)
        composeView.setParentCompositionContext(null)
        composeView.setContent(content)
        val decor = window.decorView
        // Owners are tagged only where none is set, which keeps any existing ones. Tagging happens
        // before setContentView so the composition can find them once attached.
        if (ViewModelKt.get_2(decor) == null) {
            decor.setTag(R.id.view_tree_lifecycle_owner, this)
        }
        if (ViewModelKt.get(decor) == null) {
            decor.setTag(R.id.view_tree_view_model_store_owner, this)
        }
        if (CharsKt.get(decor) == null) {
            decor.setTag(R.id.view_tree_saved_state_registry_owner, this)
        }
        setContentView(composeView, ComponentActivityKt.DefaultActivityContentLayoutParams)
    }
}
