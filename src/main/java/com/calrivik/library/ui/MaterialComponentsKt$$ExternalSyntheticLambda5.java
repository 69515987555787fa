/*
 * One class stands for two different lambdas, and the id byte set by whichever constructor ran
 * chooses between them: id 0 repeats an IconsKt.FilledTonalIconButton call and id 1 repeats a
 * CharsKt.NavigationBackHandler call. Both constructors fill the same five fields, but f$1 and f$3
 * hold a different type in each case, so invoke casts them back according to the id. In both cases
 * the captured int is ORed with 1 and passed through Updater.updateChangedFlags, and the Composer
 * comes from the first invoke argument.
 */
package com.calrivik.library.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.navigationevent.compose.NavigationEventState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt;

/* compiled from: lambda */
public final /* synthetic */ class MaterialComponentsKt$$ExternalSyntheticLambda5 implements Function2 {
    // Selects which of the two merged lambdas this instance represents.
    public final /* synthetic */ byte $r8$classId;
    public final /* synthetic */ Function0 f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ boolean f$2;
    public final /* synthetic */ Function f$3;
    public final /* synthetic */ int f$4;

    public /* synthetic */ MaterialComponentsKt$$ExternalSyntheticLambda5(int i, ComposableLambdaImpl composableLambdaImpl, Modifier modifier, Function0 function0, boolean z) {
        this.$r8$classId = 0;
        this.f$0 = function0;
        this.f$1 = modifier;
        this.f$2 = z;
        this.f$3 = composableLambdaImpl;
        this.f$4 = i;
    }

    public /* synthetic */ MaterialComponentsKt$$ExternalSyntheticLambda5(NavigationEventState navigationEventState, boolean z, Function0 function0, Function0 function1, int i) {
        this.$r8$classId = 1;
        this.f$1 = navigationEventState;
        this.f$2 = z;
        this.f$0 = function0;
        // The second Function0 is stored in f$3, which is typed as Function, and is cast back to
        // Function0 in the default branch.
        this.f$3 = function1;
        this.f$4 = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int changed = this.f$4;
        Function function = this.f$3;
        Object captured = this.f$1;
        switch (this.$r8$classId) {
            case 0: {
                Modifier modifier = (Modifier) captured;
                ComposableLambdaImpl content = (ComposableLambdaImpl) function;
                Composer composer = (Composer) obj;
                // The argument order differs from the capture order, because the flags and
                // composer come first in this call.
                IconsKt.FilledTonalIconButton(Updater.updateChangedFlags(changed | 1), composer, content, modifier, this.f$0, this.f$2);
                return unit;
            }
            // Handles id 1. Only 0 and 1 are ever set by the constructors, so no other id reaches
            // this branch.
            default: {
                NavigationEventState state = (NavigationEventState) captured;
                Function0 function1 = (Function0) function;
                Composer composer = (Composer) obj;
                int changedFlags = Updater.updateChangedFlags(changed | 1);
                CharsKt.NavigationBackHandler(state, this.f$2, this.f$0, function1, composer, changedFlags);
                return unit;
            }
        }
    }
}
