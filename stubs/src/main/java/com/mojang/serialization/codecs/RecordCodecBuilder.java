// Stand-in for DataFixerUpper's RecordCodecBuilder: a codec for a record of two named fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private F read(JsonObject object) {
        JsonElement value = object.get(field.name);
        if (value == null) {
            // A missing key throws here; the real builder reports it as an error DataResult.
            throw new IllegalArgumentException("No key " + field.name + " in " + object);
        }
        return field.codec.decode(value);
    }

    private void write(O value, JsonObject object) {
        object.add(field.name, field.codec.encode(getter.apply(value)));
    }

    public static final class Instance<O> {
        /**
         * Only two-field records can be built with this stub; the real Instance.group has
         * overloads for many more fields.
         */
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
            return new P2<>(first, second);
        }
    }

    public static final class P2<O, F1, F2> {
        private final RecordCodecBuilder<O, F1> first;
        private final RecordCodecBuilder<O, F2> second;

        P2(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
            this.first = first;
            this.second = second;
        }

        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return new Codec<O>() {
                @Override
                public O decode(JsonElement input) {
                    JsonObject object = input.getAsJsonObject();
                    return constructor.apply(first.read(object), second.read(object));
                }

                @Override
                public JsonElement encode(O value) {
                    JsonObject object = new JsonObject();
                    first.write(value, object);
                    second.write(value, object);
                    return object;
                }
            };
        }
    }
}
