/*
 * Starts a server in a JUnit temporary directory, opens its ocean dimension and checks the chunk
 * generator in two ways. The first test compares every height from 0 to 255 in three columns. It
 * checks each height both in the loaded world and in the generator's base column, and then checks
 * the world-surface height. The second test checks that the generator's codec encodes the live
 * generator to the "generator" object of the dimension's JSON resource, and that a decode followed
 * by an encode gives the same object back.
 */
package com.Calnolix.serverhub.world.gen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.Calnolix.serverhub.world.dimension.ModDimensions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.server.Main;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 12: the ocean world's chunks, height and base column, and the generator's codec.
 */
class OceanChunkGeneratorTest {

    @Test
    void oceanChunksHoldBedrockThenWaterToEightyThenAirAndTheHeightAndColumnMatch(@TempDir File world) {
        // Each test builds its own server in a fresh temporary directory, so no world data carries
        // over from one test to the next.
        ServerWorld ocean = new Main(world).getServer().func_71218_a(ModDimensions.OCEAN_WORLD);
        OceanChunkGenerator generator = (OceanChunkGenerator) ocean.getChunkGenerator();
        // The columns are the origin, one on chunk borders (x 15 is the last column of chunk 0,
        // and z -1 lies in chunk -1), and a distant one with a negative x.
        for (int[] column : new int[][] {{0, 0}, {15, -1}, {-37, 1000}}) {
            int x = column[0];
            int z = column[1];
            IBlockReader base = generator.func_230348_a_(x, z);
            for (int y = 0; y < 256; y++) {
                // Bedrock is expected only at y 0, water from 1 up to and including 80, and air
                // from 81 upward.
                Block expected = y == 0 ? Blocks.field_150357_h : y <= 80 ? Blocks.field_150355_j : Blocks.field_150350_a;
                BlockPos pos = new BlockPos(x, y, z);
                assertSame(expected, ocean.func_180495_p(pos).func_177230_c(), x + " " + y + " " + z);
                assertSame(expected, base.func_180495_p(pos).func_177230_c(), x + " " + y + " " + z);
            }
            // 81 is one above the top water block at y 80.
            assertEquals(81, generator.func_222529_a(x, z, Heightmap.Type.WORLD_SURFACE));
        }
    }

    @Test
    void codecDecodesTheDimensionFilesGeneratorAndEncodesItBack(@TempDir File world) {
        ServerWorld ocean = new Main(world).getServer().func_71218_a(ModDimensions.OCEAN_WORLD);
        JsonObject generator = JsonParser.parseReader(new InputStreamReader(getClass().getClassLoader()
                .getResourceAsStream("data/serverhub/dimension/ocean_world.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("generator");
        // The encoded generator has no "type" key, so the file's copy drops it before the
        // comparison.
        generator.remove("type");
        assertEquals(generator, OceanChunkGenerator.CODEC.encode((OceanChunkGenerator) ocean.getChunkGenerator()));
        // add replaces any seed the file holds, so the round trip is checked with seed 42 whatever
        // the file says.
        generator.add("seed", new JsonPrimitive(42L));
        assertEquals(generator, OceanChunkGenerator.CODEC.encode(OceanChunkGenerator.CODEC.decode(generator)));
    }
}
