/*
 * Holds the arguments of one DynamicAlchemyIcon call, so that Compose can run that call again when
 * its scope is recomposed. The runtime supplies the composer as the first argument.
 */
package com.calrivik.games.alchemist.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DynamicAlchemyIconRestart implements Function2 {
    public final long id;
    public final Modifier modifier;
    public final boolean locked;
    public final int changed;
    public final int defaults;

    public DynamicAlchemyIconRestart(long id, Modifier modifier, boolean locked, int changed, int defaults) {
        this.id = id;
        this.modifier = modifier;
        this.locked = locked;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast requires the first argument to be the Composer; the runtime passes it that way.
        Composer composer = (Composer) obj;
        // Re-invocation for recomposition: mark the changed flags as forced.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // defaults is passed through unchanged, unlike changed, which gets bit 0 set first.
        DynamicAlchemyIconKt.DynamicAlchemyIcon(this.id, this.modifier, this.locked, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
