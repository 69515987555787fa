/*
 * Hosts the game's Compose UI and supplies its view model lazily. The init block builds a
 * ViewModelLazy from three producer objects that read the activity's factory, store and creation
 * extras, so nothing is created until the value is first read. onCreate turns on edge-to-edge
 * drawing, then sets the Compose content, reusing a ComposeView already in the content frame or
 * adding a new one after making sure the decor view carries the owners Compose looks up.
 */
package com.calrivik.games.alchemist

import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner

import com.calrivik.games.alchemist.platform.AlchemistViewModel

/** Activity hosting the Alchemist game's Compose UI. */
class MainActivity : ComponentActivity() {

    @JvmField
    val viewModelDelegate: ViewModelLazy<AlchemistViewModel>

    init {
        val factoryProducer = MainActivityViewModelProducer(this, 0.toByte())
        val storeProducer = MainActivityViewModelProducer(this, 1.toByte())
        val extrasProducer = MainActivityViewModelProducer(this, 2.toByte())
        // ViewModelLazy takes the store before the factory, so the producers are passed in a
        // different order from the one they are built in.
        @Suppress("UNCHECKED_CAST")
        val lazy = ViewModelLazy(
            AlchemistViewModel::class,
            storeProducer as () -> ViewModelStore,
            factoryProducer as () -> ViewModelProvider.Factory,
            extrasProducer as () -> CreationExtras
        )
        viewModelDelegate = lazy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A scrim color of 0 for both light and dark mode leaves the system bars transparent.
        enableEdgeToEdge(SystemBarStyle.auto(0, 0))

        val content = MainActivityContent(this, 0.toByte())
        val existing = window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ComposeView
        if (existing != null) {
            // A null parent makes this a top-level composition rather than a child of another one.
            existing.setParentCompositionContext(null)
            existing.setContent { content() }
            return
        }
        val composeView = ComposeView(this)
        composeView.setParentCompositionContext(null)
        composeView.setContent { content() }
        val decor = window.decorView
        // Each owner tag is set only when none is found, so owners already attached to the view
        // tree are kept.
        if (decor.findViewTreeLifecycleOwner() == null) {
            decor.setTag(R.id.view_tree_lifecycle_owner, this)
        }
        if (decor.findViewTreeViewModelStoreOwner() == null) {
            decor.setTag(R.id.view_tree_view_model_store_owner, this)
        }
        if (decor.findViewTreeSavedStateRegistryOwner() == null) {
            decor.setTag(R.id.view_tree_saved_state_registry_owner, this)
        }
        setContentView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
