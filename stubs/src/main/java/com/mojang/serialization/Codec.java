// Stand-in for DataFixerUpper's Codec: decodes a value from JSON and encodes it back.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.function.Function;

public interface Codec<A> {
    Codec<Long> LONG = of(JsonElement::getAsLong, JsonPrimitive::new);
    Codec<String> STRING = of(JsonElement::getAsString, JsonPrimitive::new);

    /**
     * Decoding gives the value itself and fails by throwing, where the real Codec returns a
     * DataResult.
     */
    A decode(JsonElement input);

    JsonElement encode(A value);

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }

    static <A> Codec<A> of(Function<JsonElement, A> decoder, Function<A, JsonElement> encoder) {
        return new Codec<A>() {
            @Override
            public A decode(JsonElement input) {
                return decoder.apply(input);
            }

            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }
        };
    }
}
