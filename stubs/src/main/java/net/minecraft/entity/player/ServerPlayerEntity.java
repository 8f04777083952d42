// Stand-in for Minecraft's ServerPlayerEntity: the server side of a player, told messages and teleported
// between worlds, loading the chunks around it.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.server.ServerWorld;

public class ServerPlayerEntity extends PlayerEntity {
    public final MinecraftServer field_71133_b;
    public int permissionLevel;

    public ServerPlayerEntity(MinecraftServer server, ServerWorld world, GameProfile profile) {
        super(world, profile);
        this.field_71133_b = server;
    }

    public ServerWorld func_71121_q() {
        return (ServerWorld) field_70170_p;
    }

    /** Moving loads the chunks around the player's new position. */
    @Override
    public void func_70107_b(double x, double y, double z) {
        super.func_70107_b(x, y, z);
        field_70170_p.loadChunksAround(this);
    }

    public void func_200619_a(ServerWorld newWorld, double x, double y, double z, float yaw, float pitch) {
        boolean travels = newWorld != field_70170_p;
        if (travels) {
            func_71121_q().removeEntity(this);
        }
        func_70107_b(x, y, z);
        if (travels) {
            newWorld.func_217376_c(this);
        }
        field_70177_z = yaw;
        field_70125_A = pitch;
        field_70759_as = yaw;
    }
}
