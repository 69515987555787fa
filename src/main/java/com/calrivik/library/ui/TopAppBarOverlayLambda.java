/*
 * Re-invokes one of several Compose composables when the Composer calls this object as a
 * two-argument function. The $dirty tag, set by the constructor, picks the target in invoke, which
 * casts the three stored objects to that target's parameter types. The int in $dirty1 is passed on
 * as flag or index data. Fields are final and only set in constructors, so each instance always
 * re-invokes the same target with the same arguments.
 */
package com.calrivik.library.ui;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider$SessionImpl;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.SaveableStateHolderImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

/* Shared restart lambda for several composables; $dirty selects which one is re-invoked. */
public final class TopAppBarOverlayLambda implements Function2 {
    /**
     * Third stored argument, read as `item` in invoke, for example the List in case 0 or the child
     * ComposableLambdaImpl in cases 2 and 4.
     */
    public final Object $context;
    /**
     * Second stored argument, which invoke passes as the target's second parameter, such as
     * colors, a key or a callback.
     */
    public final Object $contextMenuState;
    /**
     * First stored argument: a receiver, Modifier or provider, cast per case in invoke.
     */
    public final Object $decorated;
    /**
     * Selects the switch branch in invoke. A tag that does not match how the fields were filled
     * makes the casts there throw ClassCastException.
     */
    public final byte $dirty;
    /**
     * Int forwarded to the target, either combined into changed flags or passed as its own
     * argument, depending on the case.
     */
    public final int $dirty1;

    /**
     * Fixes the tag to 2, so invoke calls ContextMenuUiKt.ContextMenuColumn. Note that the
     * Modifier goes to $decorated and the colors to $contextMenuState, which is the reverse of
     * their parameter order here.
     */
    public TopAppBarOverlayLambda(ContextMenuColors contextMenuColors, Modifier modifier, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.$dirty = 2;
        this.$contextMenuState = contextMenuColors;
        this.$decorated = modifier;
        this.$context = composableLambdaImpl;
        this.$dirty1 = i;
    }

    /**
     * Fixes the tag to 3, the SkippableItem path. The trailing int i2 is not stored.
     */
    public TopAppBarOverlayLambda(LazyLayoutItemProvider lazyLayoutItemProvider, Object obj, int i, Object obj2, int i2) {
        this.$dirty = 3;
        this.$decorated = lazyLayoutItemProvider;
        this.$contextMenuState = obj;
        this.$dirty1 = i;
        this.$context = obj2;
    }

    /**
     * Fixes the tag to 5. The data provider is stored in $context and the Function0 in
     * $contextMenuState, matching how case 5 reads them back.
     */
    public TopAppBarOverlayLambda(BasicTextContextMenuProvider$SessionImpl basicTextContextMenuProvider$SessionImpl, TextContextMenuDataProvider textContextMenuDataProvider, Function0 function0, int i) {
        this.$dirty = 5;
        this.$decorated = basicTextContextMenuProvider$SessionImpl;
        this.$context = textContextMenuDataProvider;
        this.$contextMenuState = function0;
        this.$dirty1 = i;
    }

    /**
     * Generic form: the caller supplies the tag in b, and the objects land in $decorated,
     * $contextMenuState and $context in argument order.
     */
    public TopAppBarOverlayLambda(Object obj, Object obj2, Object obj3, int i, byte b) {
        this.$dirty = b;
        this.$decorated = obj;
        this.$contextMenuState = obj2;
        this.$context = obj3;
        this.$dirty1 = i;
    }

    /**
     * Modifier-first form with a caller-supplied tag. Only the second int, i2, is kept in $dirty1,
     * and i is not stored.
     */
    public TopAppBarOverlayLambda(Modifier modifier, Object obj, Object obj2, int i, int i2, byte b) {
        this.$dirty = b;
        this.$decorated = modifier;
        this.$contextMenuState = obj;
        this.$context = obj2;
        this.$dirty1 = i2;
    }

    /**
     * Called by the Composer with the Composer as the first argument. The second argument is never
     * read. Every branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composer, Object obj) {
        byte i = this.$dirty;
        int i2 = this.$dirty1;
        Object item = this.$context;
        Object value1 = this.$contextMenuState;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.$decorated;
        // Tags 0 to 8 have explicit cases. Any other tag falls to default.
        switch (i) {
            case 0: {
                Modifier modifier = (Modifier) obj2;
                Function0 function0 = (Function0) value1;
                List list = (List) item;
                Composer $composer = (Composer) composer;
                // Passes updateChangedFlags(1) as the changed flags and i2 unmodified as a
                // separate trailing argument, unlike the cases that fold i2 into the flags.
                IconsKt.TopAppBarOverlay(modifier, function0, list, $composer, Updater.updateChangedFlags(1), i2);
                return unit;
            }
            case 1: {
                Modifier modifier2 = (Modifier) obj2;
                ContextMenuColors contextMenuColors = (ContextMenuColors) value1;
                Function1 content = (Function1) item;
                Composer $composer2 = (Composer) composer;
                // Uses the same flag layout as case 0: a fixed 1 for changed, with i2 passed as
                // its own argument.
                ContextMenuUiKt.ContextMenuColumnBuilder(modifier2, contextMenuColors, content, $composer2, Updater.updateChangedFlags(1), i2);
                return unit;
            }
            case 2: {
                ContextMenuColors colors2 = (ContextMenuColors) value1;
                Modifier modifier3 = (Modifier) obj2;
                ComposableLambdaImpl composableLambdaImpl2 = (ComposableLambdaImpl) item;
                Composer $composer3 = (Composer) composer;
                // Sets bit 0 before converting. For example, i2 = 6 gives 6 | 1 = 7, and 7 is then
                // passed through updateChangedFlags.
                ContextMenuUiKt.ContextMenuColumn(colors2, modifier3, composableLambdaImpl2, $composer3, Updater.updateChangedFlags(i2 | 1));
                return unit;
            }
            case 3: {
                LazyLayoutItemProvider this_SkippableItem = (LazyLayoutItemProvider) obj2;
                Composer $composer4 = (Composer) composer;
                // Here i2 is a positional argument between the key and the item, and the changed
                // value is just updateChangedFlags(1).
                LazyLayoutKt.SkippableItem_JVlU9Rs(this_SkippableItem, value1, i2, item, $composer4, Updater.updateChangedFlags(1));
                return unit;
            }
            case 4: {
                LazySaveableStateHolder this_SaveableStateProvider = (LazySaveableStateHolder) obj2;
                ComposableLambdaImpl composableLambdaImpl2 = (ComposableLambdaImpl) item;
                Composer $composer5 = (Composer) composer;
                // Calls SaveableStateProvider on the stored holder itself, with value1 as the key
                // and the stored lambda as the content.
                this_SaveableStateProvider.SaveableStateProvider(value1, composableLambdaImpl2, $composer5, Updater.updateChangedFlags(i2 | 1));
                return unit;
            }
            case 5: {
                BasicTextContextMenuProvider$SessionImpl sessionImpl = (BasicTextContextMenuProvider$SessionImpl) obj2;
                TextContextMenuDataProvider dataProvider = (TextContextMenuDataProvider) item;
                Function0 function0 = (Function0) value1;
                Composer $composer6 = (Composer) composer;
                DefaultTextContextMenuDropdownProvider_androidKt.OpenContextMenu(sessionImpl, dataProvider, function0, $composer6, Updater.updateChangedFlags(i2 | 1));
                return unit;
            }
            case 6: {
                Modifier modifier4 = (Modifier) obj2;
                ProvidableCompositionLocal providableCompositionLocal = (ProvidableCompositionLocal) value1;
                ComposableLambdaImpl composableLambdaImpl4 = (ComposableLambdaImpl) item;
                Composer $composer7 = (Composer) composer;
                // Passes the stored composition local and content lambda through with i2 | 1
                // converted into changed flags.
                MathKt.ProvideBasicTextContextMenu(modifier4, providableCompositionLocal, composableLambdaImpl4, $composer7, Updater.updateChangedFlags(i2 | 1));
                return unit;
            }
            case 7: {
                OffsetProvider offsetProvider = (OffsetProvider) obj2;
                Alignment alignment2 = (Alignment) value1;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) item;
                Composer $composer8 = (Composer) composer;
                MathKt.HandlePopup(offsetProvider, alignment2, composableLambdaImpl, $composer8, Updater.updateChangedFlags(i2 | 1));
                return unit;
            }
            case 8: {
                ComposableLambdaImpl composableLambdaImpl3 = (ComposableLambdaImpl) obj2;
                Composer $composer9 = (Composer) composer;
                // Calls the stored lambda directly. The OR with 1 comes after updateChangedFlags
                // rather than before it, so bit 0 is set on the converted value.
                composableLambdaImpl3.invoke(value1, item, $composer9, Updater.updateChangedFlags(i2) | 1);
                return unit;
            }
            default: {
                // Reached for tag 9 or any other value not listed above. It mirrors case 4 but
                // casts the receiver to SaveableStateHolderImpl.
                SaveableStateHolderImpl this_SaveableStateProvider2 = (SaveableStateHolderImpl) obj2;
                ComposableLambdaImpl composableLambdaImpl3 = (ComposableLambdaImpl) item;
                Composer $composer10 = (Composer) composer;
                this_SaveableStateProvider2.SaveableStateProvider(value1, composableLambdaImpl3, $composer10, Updater.updateChangedFlags(i2 | 1));
                return unit;
            }
        }
    }
}
