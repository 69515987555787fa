/*
 * Holds one item placed on the board: its id, a packed position and a key. The two-argument
 * constructor takes the key from System.nanoTime(). Because equals and hashCode include all three
 * fields, two items with the same id and offset still compare unequal unless their keys also
 * match.
 */
package com.calrivik.games.alchemist.platform;


public final class PlacedItem {
    public final long id;
    public final long offset;
    public final long key;

    public PlacedItem(long id, long offset) {
        this(id, offset, System.nanoTime());
    }

    public PlacedItem(long id, long offset, long key) {
        this.id = id;
        this.offset = offset;
        this.key = key;
    }

    @Override
    public final String toString() {
        // offset holds a packed Offset: x in the high 32 bits, y in the low 32 bits.
        return "PlacedItem(id=" + this.id + ", offset=" + "Offset(" + Float.intBitsToFloat((int) (this.offset >> 32)) + ", " + Float.intBitsToFloat((int) this.offset) + ")" + ", key=" + this.key + ")";
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.key) + (Long.hashCode(this.id) * 31 + Long.hashCode(this.offset)) * 31;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlacedItem)) {
            return false;
        }
        PlacedItem placedItem = (PlacedItem) obj;
        if (this.id != placedItem.id || this.offset != placedItem.offset) {
            return false;
        }
        return this.key == placedItem.key;
    }
}
