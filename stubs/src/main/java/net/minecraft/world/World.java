// Stand-in for Minecraft's World: blocks in chunks made by the world's generator (air without one),
// which chunks are loaded (near players, or read, written or asked for by code), and the entities in it.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.chunk.ChunkPrimer;
import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.Heightmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public abstract class World implements IWorld {
    public static final RegistryKey<World> field_234918_g_ =
            RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("minecraft", "overworld"));

    public final boolean field_72995_K;
    private final RegistryKey<World> dimension;
    private final ChunkGenerator generator;
    private final Map<Long, ChunkPrimer> chunks = new HashMap<>();
    private final Set<Long> loadedChunks = new HashSet<>();
    protected final List<Entity> entities = new ArrayList<>();

    protected World(RegistryKey<World> dimension, ChunkGenerator generator, boolean isRemote) {
        this.dimension = dimension;
        this.generator = generator;
        this.field_72995_K = isRemote;
    }

    public RegistryKey<World> func_234923_W_() {
        return dimension;
    }

    @Override
    public boolean func_201670_d() {
        return field_72995_K;
    }

    private static long chunkKey(int chunkX, int chunkZ) {
        return ((long) chunkX << 32) ^ (chunkZ & 0xFFFFFFFFL);
    }

    /** Loads the chunk at these chunk coordinates, generated on first use; a loaded chunk stays loaded. */
    public IChunk func_212866_a_(int chunkX, int chunkZ) {
        long key = chunkKey(chunkX, chunkZ);
        loadedChunks.add(key);
        return chunks.computeIfAbsent(key, k -> {
            ChunkPrimer chunk = new ChunkPrimer();
            // Only the noise and surface steps run, with a null region and structure manager,
            // while Minecraft also places biomes, carvers, features and structures.
            if (generator != null) {
                generator.func_230352_b_(this, null, chunk);
                generator.func_225551_a_(null, chunk);
            }
            return chunk;
        });
    }

    private IChunk getChunk(BlockPos pos) {
        return func_212866_a_(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    public boolean isChunkLoaded(BlockPos pos) {
        return loadedChunks.contains(chunkKey(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4));
    }

    /** Counts the chunks within 10 of a player that is in this world as loaded, without generating them. */
    public void loadChunksAround(Entity player) {
        if (!entities.contains(player)) {
            return;
        }
        BlockPos pos = player.func_233580_cy_();
        for (int x = (pos.func_177958_n() >> 4) - 10; x <= (pos.func_177958_n() >> 4) + 10; x++) {
            for (int z = (pos.func_177952_p() >> 4) - 10; z <= (pos.func_177952_p() >> 4) + 10; z++) {
                loadedChunks.add(chunkKey(x, z));
            }
        }
    }

    @Override
    public BlockState func_180495_p(BlockPos pos) {
        return getChunk(pos).func_180495_p(pos);
    }

    /**
     * The flags are ignored, and setting the state a block already has still returns true, where
     * Minecraft's world returns false.
     */
    public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
        return getChunk(pos).func_177436_a(pos, state, false) != null;
    }

    /**
     * This always places air and ignores isMoving, whereas Minecraft leaves the block of the fluid
     * there, such as water.
     */
    public boolean func_217377_a(BlockPos pos, boolean isMoving) {
        return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    /** One above the highest block that is not air, as the WORLD_SURFACE heightmap; 0 in a chunk not loaded. */
    public int func_201676_a(Heightmap.Type type, int x, int z) {
        if (!isChunkLoaded(new BlockPos(x, 0, z))) {
            return 0;
        }
        // Every heightmap type is treated alike here, though Minecraft's OCEAN_FLOOR types do not
        // count blocks such as water.
        for (int y = 255; y >= 0; y--) {
            if (!func_180495_p(new BlockPos(x, y, z)).func_196958_f()) {
                return y + 1;
            }
        }
        return 0;
    }

    public boolean func_217376_c(Entity entity) {
        entity.field_70170_p = this;
        entity.revive();
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getEntities() {
        entities.removeIf(Entity::isRemoved);
        return new ArrayList<>(entities);
    }

    public <T extends Entity> List<T> func_175647_a(Class<? extends T> clazz, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getEntities()) {
            if (clazz.isInstance(entity) && entity.func_174813_aQ().intersects(box)) {
                T match = clazz.cast(entity);
                if (filter == null || filter.test(match)) {
                    found.add(match);
                }
            }
        }
        return found;
    }
}
