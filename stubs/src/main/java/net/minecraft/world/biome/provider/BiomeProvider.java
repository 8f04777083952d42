// Stand-in for Minecraft's BiomeProvider: a source of one biome, read from its "type" and "biome".
package net.minecraft.world.biome.provider;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class BiomeProvider {
    public static final Codec<BiomeProvider> field_235202_a_ = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.STRING.fieldOf("type").forGetter(provider -> provider.type),
                    Codec.STRING.fieldOf("biome").forGetter(provider -> provider.biome)
            ).apply(instance, BiomeProvider::new));

    private final String type;
    private final String biome;

    public BiomeProvider(String type, String biome) {
        this.type = type;
        this.biome = biome;
    }

    /**
     * The seed is ignored, and the copy keeps the same type and biome strings.
     */
    public BiomeProvider func_230320_a_(long seed) {
        return new BiomeProvider(type, biome);
    }
}
