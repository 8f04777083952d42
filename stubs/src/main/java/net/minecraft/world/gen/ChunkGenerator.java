// Stand-in for Minecraft's ChunkGenerator: what a world's generator must provide.
package net.minecraft.world.gen;

import com.mojang.serialization.Codec;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.biome.provider.BiomeProvider;
import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.gen.feature.structure.StructureManager;
import net.minecraft.world.gen.settings.DimensionStructuresSettings;

public abstract class ChunkGenerator {
    protected final BiomeProvider field_222542_c;

    /**
     * The structure settings are dropped, unlike Minecraft, which keeps them on the generator.
     */
    public ChunkGenerator(BiomeProvider biomeProvider, DimensionStructuresSettings settings) {
        this.field_222542_c = biomeProvider;
    }

    protected abstract Codec<? extends ChunkGenerator> func_230347_a_();

    public abstract ChunkGenerator func_230349_a_(long seed);

    public abstract void func_225551_a_(WorldGenRegion region, IChunk chunk);

    public abstract void func_230352_b_(IWorld world, StructureManager structureManager, IChunk chunk);

    public abstract int func_222529_a(int x, int z, Heightmap.Type heightmapType);

    public abstract IBlockReader func_230348_a_(int x, int z);
}
