package com.calrivik.games.alchemist.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: lambda */
public final /* synthetic */ class DynamicAlchemyIconKt$$ExternalSyntheticLambda0 implements Function2 {
    public final /* synthetic */ long f$0;
    public final /* synthetic */ Modifier f$1;
    public final /* synthetic */ boolean f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ int f$4;

    public /* synthetic */ DynamicAlchemyIconKt$$ExternalSyntheticLambda0(long j, Modifier modifier, boolean z, int i, int i2) {
        this.f$0 = j;
        this.f$1 = modifier;
        this.f$2 = z;
        this.f$3 = i;
        this.f$4 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Re-invocation for recomposition: mark the changed flags as forced.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
        // f$4 is passed through unchanged, unlike f$3, which gets bit 0 set first.
        DynamicAlchemyIconKt.DynamicAlchemyIcon(this.f$0, this.f$1, this.f$2, composer, changedFlags, this.f$4);
        return Unit.INSTANCE;
    }
}
