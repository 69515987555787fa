package com.calrivik.games.alchemist.ui;

import com.calrivik.games.alchemist.data.AlchemyItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CollectionScreenKt$CollectionScreen$1$1$1$1$2$1$1 implements Function0 {
    public final Function1 $onOpenItemDetails;
    public final AlchemyItem $item;

    public CollectionScreenKt$CollectionScreen$1$1$1$1$2$1$1(Function1 onOpenItemDetails, AlchemyItem item) {
        this.$onOpenItemDetails = onOpenItemDetails;
        this.$item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Long id = this.$item.getId();
        this.$onOpenItemDetails.invoke(id);
        return Unit.INSTANCE;
    }
}
