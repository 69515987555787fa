/*
 * Captures the arguments of one IconsKt.DropdownMenuItem call so it can be repeated later as a
 * Function2 that takes the Composer; the second invoke argument is unused. The two captured ints
 * are used differently: f$7 is ORed with 1 and passed through Updater.updateChangedFlags as the
 * changed mask, while f$8 is passed through unchanged as the last argument.
 */
package com.calrivik.library.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* compiled from: lambda */
public final /* synthetic */ class MaterialComponentsKt$$ExternalSyntheticLambda4 implements Function2 {
    public final /* synthetic */ ComposableLambdaImpl f$0;
    public final /* synthetic */ Function0 f$1;
    public final /* synthetic */ Modifier f$2;
    public final /* synthetic */ Function2 f$4;
    public final /* synthetic */ boolean f$5;
    public final /* synthetic */ PaddingValues f$6;
    public final /* synthetic */ int f$7;
    public final /* synthetic */ int f$8;

    public /* synthetic */ MaterialComponentsKt$$ExternalSyntheticLambda4(ComposableLambdaImpl composableLambdaImpl, Function0 function0, Modifier modifier, Function2 function2, boolean z, PaddingValues paddingValues, int i, int i2) {
        this.f$0 = composableLambdaImpl;
        this.f$1 = function0;
        this.f$2 = modifier;
        this.f$4 = function2;
        this.f$5 = z;
        this.f$6 = paddingValues;
        this.f$7 = i;
        this.f$8 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Sets bit 0 before updateChangedFlags runs; for example, a captured 6 becomes 7.
        int changedFlags = Updater.updateChangedFlags(this.f$7 | 1);
        IconsKt.DropdownMenuItem(this.f$0, this.f$1, this.f$2, this.f$4, this.f$5, this.f$6, composer, changedFlags, this.f$8);
        return Unit.INSTANCE;
    }
}
