/*
 * Stores a placed item's id and float x and y coordinates in a form kotlinx.serialization can
 * write and read back. The nested Serializer writes id, x and y as elements 0, 1 and 2. On
 * reading, it accepts them in any order, records each one in a bit mask, and passes the mask to
 * the checking constructor, which rejects the result unless all three bits are set. equals,
 * hashCode and toString cover the same three fields.
 */
package com.calrivik.games.alchemist.platform;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class PersistedPlacedItem {
    public final long id;
    public final float x;
    public final float y;

    // Used by the generated serializer; each bit of seenFields marks one decoded property.
    public PersistedPlacedItem(float x, float y, int seenFields, long id) {
        // 7 is bits 1|2|4, one per field. For example, a decode that saw only id and x gives
        // seenFields 3, and 3 & 7 = 3 is not 7, so the missing-field exception is raised.
        if (7 != (seenFields & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 7, Serializer.INSTANCE.getDescriptor());
            // The helper is expected to throw on its own. If it ever returned, throw null would
            // end the branch with a NullPointerException, so a half-built object is never created.
            throw null;
        }
        this.id = id;
        this.x = x;
        this.y = y;
    }

    /**
     * Builds an item from in-memory values; all three fields are given, so no mask check is
     * needed.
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
        PersistedPlacedItem item = (PersistedPlacedItem) obj;
        if (this.id != item.id) {
            return false;
        }
        // Float.compare rather than == makes NaN equal to NaN and tells 0.0f apart from -0.0f,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.x, item.x) != 0) {
            return false;
        }
        return Float.compare(this.y, item.y) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the order id, x, y as ((hash(id) * 31 + hash(x)) * 31 + hash(y)).
        return Float.hashCode(this.y) + (Long.hashCode(this.id) * 31 + Float.hashCode(this.x)) * 31;
    }

    @Override
    public final String toString() {
        return "PersistedPlacedItem(id=" + this.id + ", x=" + this.x + ", y=" + this.y + ")";
    }

    public static KSerializer serializer() {
        return Serializer.INSTANCE;
    }

    public static final class Serializer implements GeneratedSerializer {
        public final static Serializer INSTANCE;
        static {
            INSTANCE = new Serializer();
            // The element indexes 0, 1 and 2 must match those used in serialize and deserialize
            // and the order of childSerializers. Passing false marks each element as not optional,
            // so all three are required.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.calrivik.games.alchemist.platform.PersistedPlacedItem", INSTANCE, 3);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("x", false);
            serialDescriptor.addElement("y", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{LongSerializer.INSTANCE, FloatSerializer.INSTANCE, FloatSerializer.INSTANCE};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // These defaults are placeholders; the constructor's mask check rejects the object if
            // any of them was never replaced by a decoded value.
            long id = 0;
            float y = 0.0f;
            float x = 0.0f;
            boolean reading = true;
            int seenFields = 0;
            while (reading) {
                // Elements may arrive in any order, and DECODE_DONE signals the end of the structure.
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (index == 0) {
                    id = input.decodeLongElement(descriptor, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    x = input.decodeFloatElement(descriptor, 1);
                    seenFields |= 2;
                } else {
                    // Any index other than 0 to 2 or DECODE_DONE means the input carries a
                    // property this class does not declare.
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    y = input.decodeFloatElement(descriptor, 2);
                    seenFields |= 4;
                }
            }
            // Closes the structure opened by beginStructure before the object is built.
            input.endStructure(descriptor);
            return new PersistedPlacedItem(x, y, seenFields, id);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            PersistedPlacedItem item = (PersistedPlacedItem) value;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeLongElement(descriptor, 0, item.id);
            output.encodeFloatElement(descriptor, 1, item.x);
            output.encodeFloatElement(descriptor, 2, item.y);
            output.endStructure(descriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Assigned once in the static block, right after INSTANCE is created; getDescriptor and
         * both encode and decode read it.
         */
        private static final SerialDescriptor descriptor;
    }
}
