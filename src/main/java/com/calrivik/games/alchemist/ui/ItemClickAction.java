/*
 * Click handler that passes the held item's id to the given callback and returns Unit, as a Kotlin
 * Function0 caller expects.
 */
package com.calrivik.games.alchemist.ui;

import com.calrivik.games.alchemist.data.AlchemyItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final Function1 onOpenItemDetails;
    public final AlchemyItem item;

    public ItemClickAction(Function1 onOpenItemDetails, AlchemyItem item) {
        this.onOpenItemDetails = onOpenItemDetails;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        this.onOpenItemDetails.invoke(this.item.getId());
        return Unit.INSTANCE;
    }
}
