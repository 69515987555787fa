package com.calrivik.games.alchemist.util;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class PersistedPlacedItem$$serializer implements GeneratedSerializer {
    public static final PersistedPlacedItem$$serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        PersistedPlacedItem$$serializer persistedPlacedItem$$serializer = new PersistedPlacedItem$$serializer();
        INSTANCE = persistedPlacedItem$$serializer;
        // All three elements are added as non-optional, so decoding requires every field.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.calrivik.games.alchemist.util.PersistedPlacedItem", persistedPlacedItem$$serializer, 3);
        pluginGeneratedSerialDescriptor.addElement("id", false);
        pluginGeneratedSerialDescriptor.addElement("x", false);
        pluginGeneratedSerialDescriptor.addElement("y", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
        // Order must match the descriptor indices: 0 is id (Long), 1 is x and 2 is y (Float).
        return new KSerializer[]{LongSerializer.INSTANCE, floatSerializer, floatSerializer};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder streamingJsonEncoder, Object obj) {
        PersistedPlacedItem persistedPlacedItem = (PersistedPlacedItem) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder streamingJsonEncoderBeginStructure = streamingJsonEncoder.beginStructure(serialDescriptor);
        // Always writes all three fields in index order.
        streamingJsonEncoderBeginStructure.encodeLongElement(serialDescriptor, 0, persistedPlacedItem.id);
        streamingJsonEncoderBeginStructure.encodeFloatElement(serialDescriptor, 1, persistedPlacedItem.x);
        streamingJsonEncoderBeginStructure.encodeFloatElement(serialDescriptor, 2, persistedPlacedItem.y);
        streamingJsonEncoderBeginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
        // These defaults never reach the object; the constructor rejects any field that seenMask
        // does not mark.
        long id = 0;
        float x = 0.0f;
        float y = 0.0f;
        int seenMask = 0;
        boolean reading = true;
        while (reading) {
            int index = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
            // -1 means the decoder has no more elements in this structure.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // A repeated key overwrites the earlier value and leaves the mask unchanged.
                id = compositeDecoderBeginStructure.decodeLongElement(serialDescriptor, 0);
                seenMask |= 1;
            } else if (index == 1) {
                x = compositeDecoderBeginStructure.decodeFloatElement(serialDescriptor, 1);
                seenMask |= 2;
            } else {
                if (index != 2) {
                    // Any index beyond 0 to 2 is rejected rather than skipped.
                    throw new UnknownFieldException(index);
                }
                y = compositeDecoderBeginStructure.decodeFloatElement(serialDescriptor, 2);
                seenMask |= 4;
            }
        }
        compositeDecoderBeginStructure.endStructure(serialDescriptor);
        // Throws unless all three fields were read; input with only id and x gives mask 3 and
        // fails.
        return new PersistedPlacedItem(x, y, seenMask, id);
    }
}
