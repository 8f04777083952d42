/*
 * Generates a flat column layout in every chunk: one bedrock layer at y 0, the water state from 1
 * to 80, and, in func_230352_b_, air from 81 to 255. func_225551_a_ repeats the lower part of that
 * fill, func_230348_a_ returns the same column as a block reader, and func_222529_a reports
 * heights matching it, so all four must change together. CODEC writes the biome source and seed,
 * and func_230349_a_ rebuilds the generator for a new seed. The seed field is read only by CODEC.
 */
package com.Calnolix.serverhub.world.gen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Blockreader;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.biome.provider.BiomeProvider;
import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.WorldGenRegion;
import net.minecraft.world.gen.feature.structure.StructureManager;
import net.minecraft.world.gen.settings.DimensionStructuresSettings;

public class OceanChunkGenerator extends ChunkGenerator {

    /**
     * The group order (biome_source, then seed) must match the constructor's parameter order,
     * since apply passes the decoded values to it positionally.
     */
    public static final Codec<OceanChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    BiomeProvider.field_235202_a_.fieldOf("biome_source").forGetter(generator -> generator.field_222542_c),
                    Codec.LONG.fieldOf("seed").stable().forGetter(generator -> generator.seed)
            ).apply(instance, OceanChunkGenerator::new)
    );

    private final long seed;

    public OceanChunkGenerator(BiomeProvider biomeProvider, long seed) {
        // The biome source goes to the superclass; the inherited field_222542_c is what CODEC
        // writes back as biome_source.
        super(biomeProvider, new DimensionStructuresSettings(false));
        this.seed = seed;
    }

    @Override
    protected Codec<? extends ChunkGenerator> func_230347_a_() {
        return CODEC;
    }

    @Override
    public ChunkGenerator func_230349_a_(long seed) {
        // The parameter shadows the field, so both the biome source and the new generator take the
        // passed seed, not the stored one.
        return new OceanChunkGenerator(field_222542_c.func_230320_a_(seed), seed);
    }

    @Override
    public void func_225551_a_(WorldGenRegion region, IChunk chunk) {
        // Writes only y 0 to 80 at local x and z 0 to 15 and leaves higher blocks as they are.
        BlockState water = Blocks.field_150355_j.func_176223_P();
        BlockState bedrock = Blocks.field_150357_h.func_176223_P();

        // One mutable position is reset for every block written, so no position object is
        // allocated per block.
        BlockPos.Mutable pos = new BlockPos.Mutable();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                chunk.func_177436_a(pos.func_181079_c(x, 0, z), bedrock, false);
                for (int y = 1; y <= 80; y++) {
                    chunk.func_177436_a(pos.func_181079_c(x, y, z), water, false);
                }
            }
        }
    }

    @Override
    public void func_230352_b_(IWorld world, StructureManager structureManager, IChunk chunk) {
        BlockState water = Blocks.field_150355_j.func_176223_P();
        BlockState bedrock = Blocks.field_150357_h.func_176223_P();
        BlockState air = Blocks.field_150350_a.func_176223_P();
        BlockPos.Mutable pos = new BlockPos.Mutable();

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Bedrock floor at y=0
                chunk.func_177436_a(pos.func_181079_c(x, 0, z), bedrock, false);

                // Water from y=1 to y=80
                for (int y = 1; y <= 80; y++) {
                    chunk.func_177436_a(pos.func_181079_c(x, y, z), water, false);
                }

                // Air above water
                for (int y = 81; y < 256; y++) {
                    chunk.func_177436_a(pos.func_181079_c(x, y, z), air, false);
                }
            }
        }
    }

    @Override
    public int func_222529_a(int x, int z, Heightmap.Type heightmapType) {
        // The same for every column: the first free block above the top block the type counts. The
        // floor types count only the bedrock at 0; the others count the water, so changing the 80
        // in the fill loops means changing the 81 here too.
        return heightmapType == Heightmap.Type.OCEAN_FLOOR || heightmapType == Heightmap.Type.OCEAN_FLOOR_WG ? 1 : 81;
    }

    @Override
    public IBlockReader func_230348_a_(int x, int z) {
        // The index is the y level with no offset, so entry 0 is bedrock and entry 80 the last
        // water; x and z are ignored because every column is identical.
        BlockState[] columnBlocks = new BlockState[256];
        columnBlocks[0] = Blocks.field_150357_h.func_176223_P(); // bedrock
        for (int y = 1; y <= 80; y++) {
            columnBlocks[y] = Blocks.field_150355_j.func_176223_P(); // water
        }
        for (int y = 81; y < 256; y++) {
            columnBlocks[y] = Blocks.field_150350_a.func_176223_P(); // air
        }
        return new Blockreader(columnBlocks);
    }
}
