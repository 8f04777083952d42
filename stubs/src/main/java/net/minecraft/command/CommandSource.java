// Stand-in for Minecraft's CommandSource: who runs a command, in which world, at which level.
package net.minecraft.command;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;

public class CommandSource {
    private final ICommandSource receiver;
    private final ServerWorld world;
    private final int permissionLevel;
    private final Entity entity;
    private final MinecraftServer server;

    public CommandSource(ICommandSource receiver, ServerWorld world, int permissionLevel, Entity entity, MinecraftServer server) {
        this.receiver = receiver;
        this.world = world;
        this.permissionLevel = permissionLevel;
        this.entity = entity;
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean func_197034_c(int level) {
        return permissionLevel >= level;
    }

    public Entity func_197022_f() {
        return entity;
    }

    public ServerPlayerEntity func_197035_h() throws CommandSyntaxException {
        if (!(entity instanceof ServerPlayerEntity)) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return (ServerPlayerEntity) entity;
    }

    public ServerWorld func_197023_e() {
        return world;
    }

    public void func_197030_a(ITextComponent message, boolean allowLogging) {
        // Always delivered, with allowLogging ignored; Minecraft also echoes logged feedback to
        // operators.
        receiver.func_145747_a(message, Util.field_240973_b_);
    }

    public void func_197021_a(ITextComponent message) {
        // Sent uncoloured here; Minecraft shows errors in red.
        receiver.func_145747_a(message, Util.field_240973_b_);
    }
}
