/*
 * Holds the arguments for one call to IconsKt.Surface_T9BRK9s and repeats that call when invoked
 * as a Function2, taking the Composer from the first argument and ignoring the second. The
 * trailing int constructor argument is not stored; invoke passes a fixed value through
 * Updater.updateChangedFlags instead.
 */
package com.calrivik.library.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: lambda */
public final /* synthetic */ class MaterialComponentsKt$$ExternalSyntheticLambda3 implements Function2 {
    public final /* synthetic */ Modifier f$0;
    public final /* synthetic */ Shape f$1;
    public final /* synthetic */ long f$2;
    public final /* synthetic */ long f$3;
    public final /* synthetic */ float f$4;
    public final /* synthetic */ ComposableLambdaImpl f$7;

    public /* synthetic */ MaterialComponentsKt$$ExternalSyntheticLambda3(Modifier modifier, Shape shape, long j, long j2, float f, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.f$0 = modifier;
        this.f$1 = shape;
        this.f$2 = j;
        this.f$3 = j2;
        this.f$4 = f;
        this.f$7 = composableLambdaImpl;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A fixed mask rather than a captured one, so every repeat of the call passes the same
        // flags.
        int changedFlags = Updater.updateChangedFlags(12607495);
        IconsKt.Surface_T9BRK9s(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$7, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
