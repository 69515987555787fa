package com.calrivik.games.alchemist.util;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class PersistedPlacedItem {
    public final long id;
    public final float x;
    public final float y;
    public static final PersistedPlacedItem$Companion Companion = new PersistedPlacedItem$Companion();

    /**
     * Parameter order is x, y, id, unlike the field and serial order id, x, y; swapping arguments
     * compiles silently when both are numeric.
     */
    public PersistedPlacedItem(float x, float y, long id) {
        this.id = id;
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersistedPlacedItem)) {
            return false;
        }
        PersistedPlacedItem persistedPlacedItem = (PersistedPlacedItem) obj;
        // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from -0.0f.
        return this.id == persistedPlacedItem.id &&
        Float.compare(this.x, persistedPlacedItem.x) == 0 &&
        Float.compare(this.y, persistedPlacedItem.y) == 0;
    }

    @Override
    public final int hashCode() {
        // Built from the same three fields as equals, so equal items must produce equal hashes.
        return Float.hashCode(this.y) + (Long.hashCode(this.id) * 31 + Float.hashCode(this.x)) * 31;
    }

    @Override
    public final String toString() {
        long id = this.id;
        float x = this.x;
        float y = this.y;
        StringBuilder sb = new StringBuilder("PersistedPlacedItem(id=");
        sb.append(id);
        sb.append(", x=");
        sb.append(x);
        sb.append(", y=");
        sb.append(y);
        sb.append(")");
        return sb.toString();
    }

    // Used by the serializer; seenMask must have all three field bits set.
    public PersistedPlacedItem(float x, float y, int seenMask, long id) {
        // Bits 1, 2 and 4 mark id, x and y as read; 7 means all three. For example, a mask of 5
        // (id and y only) throws.
        if ((seenMask & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, PersistedPlacedItem$$serializer.INSTANCE.getDescriptor());
            // Reached only if the call above returns; it still keeps an object with a partial mask
            // from being built.
            throw null;
        }
        this.id = id;
        this.x = x;
        this.y = y;
    }
}
