package com.calrivik.games.alchemist

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import com.calrivik.games.alchemist.platform.AlchemistViewModel
import com.calrivik.library.ui.IconsKt
import kotlin.text.CharsKt

/**
 * classId 0 draws the theme and hosts a new instance with classId 1, so one class serves both
 * levels.
 */
class MainActivityExternalSyntheticLambda0(private val activity: MainActivity, private val classId: Byte) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, intValue: Int) {
        val gapComposer = composer as GapComposer
        // 0: theme wrapping the content; otherwise: the navigation shown inside the theme
        when (this.classId.toInt()) {
            // When shouldExecute, given the low bits of intValue, returns false, the whole group
            // is skipped rather than redrawn.
            0 -> if (gapComposer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                IconsKt.DynamicTheme(
                    Expect_jvmKt.rememberComposableLambda(
                        1947494410,
                        MainActivityExternalSyntheticLambda0(activity, 1.toByte()),
                        gapComposer
                    ),
                    gapComposer,
                    48
                )
            } else {
                gapComposer.skipToGroupEnd()
            }
            else -> if (gapComposer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                // ViewModelLazy caches its value, so every recomposition gets the same view model.
                val viewModel = activity.viewModelDelegate.getValue() as AlchemistViewModel
                CharsKt.Navigation(viewModel, gapComposer, 8)
            } else {
                gapComposer.skipToGroupEnd()
            }
        }
    }
}
