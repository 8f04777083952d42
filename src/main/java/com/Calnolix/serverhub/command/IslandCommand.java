/*
 * Builds an /island command tree whose subcommands pass their work to IslandManager: spawn takes
 * one island name, spawnall hands the whole job to IslandManager.spawnAllIslands, and list prints
 * the entries of the island map. Spawn and spawnall first check the source's world, then pass that
 * world to the manager. Each handler returns 1 when it finishes and 0 after sending the sender an
 * error.
 */
package com.Calnolix.serverhub.command;

import com.Calnolix.serverhub.island.IslandManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.server.ServerWorld;

public class IslandCommand {
    
    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        // The requires predicate is on the root literal, so Brigadier applies it to all three
        // subcommands, and a source that fails it can neither see nor run any of them.
        dispatcher.register(
            Commands.func_197057_a("island")
                .requires(source -> source.func_197034_c(2)) // يتطلب صلاحيات OP
                .then(Commands.func_197057_a("spawn")
                    .then(Commands.func_197056_a("island", StringArgumentType.string())
                        .executes(IslandCommand::spawnIsland)
                    )
                )
                .then(Commands.func_197057_a("spawnall")
                    .executes(IslandCommand::spawnAllIslands)
                )
                .then(Commands.func_197057_a("list")
                    .executes(IslandCommand::listIslands)
                )
        );
    }
    
    // /island spawn [island_name]
    private static int spawnIsland(CommandContext<CommandSource> context) {
        // StringArgumentType.string() accepts one word or a quoted phrase, so a name containing
        // spaces must be quoted, for example /island spawn "my island".
        String islandName = StringArgumentType.getString(context, "island");
        CommandSource source = context.getSource();
        
        if (!(source.func_197023_e() instanceof ServerWorld)) {
            source.func_197021_a(new StringTextComponent("§cيجب تنفيذ الأمر في عالم السيرفر!"));
            return 0;
        }
        
        ServerWorld world = source.func_197023_e();
        
        // The name is looked up exactly as typed. A null config ends the command here with an
        // error and a hint, before anything is spawned.
        if (IslandManager.getIslandConfig(islandName) == null) {
            source.func_197021_a(new StringTextComponent("§cالجزيرة §e" + islandName + " §cغير موجودة!"));
            source.func_197030_a(new StringTextComponent("§6استخدم §e/island list §6لعرض الجزر المتاحة"), false);
            return 0;
        }
        
        IslandManager.spawnIslandNPCs(world, islandName);
        source.func_197030_a(new StringTextComponent("§aتم سبون جزيرة §e" + islandName + " §aبنجاح!"), true);
        return 1;
    }
    
    // /island spawnall
    private static int spawnAllIslands(CommandContext<CommandSource> context) {
        CommandSource source = context.getSource();
        
        if (!(source.func_197023_e() instanceof ServerWorld)) {
            source.func_197021_a(new StringTextComponent("§cيجب تنفيذ الأمر في عالم السيرفر!"));
            return 0;
        }
        
        ServerWorld world = source.func_197023_e();
        IslandManager.spawnAllIslands(world);
        
        // The count is the size of the island map read after spawning, not a value returned by
        // spawnAllIslands, so it shows how many entries the map holds at that moment.
        int islandCount = IslandManager.getAllIslands().size();
        source.func_197030_a(new StringTextComponent("§aتم سبون §e" + islandCount + " §aجزيرة بنجاح!"), true);
        return 1;
    }
    
    // /island list
    private static int listIslands(CommandContext<CommandSource> context) {
        CommandSource source = context.getSource();
        
        source.func_197030_a(new StringTextComponent("§6§l=== الجزر المتاحة ==="), false);
        // Lines print in the map's own iteration order, one per entry, with the key first and the
        // config's display name, NPC count, health and damage after it.
        IslandManager.getAllIslands().forEach((key, config) -> {
            source.func_197030_a(new StringTextComponent("§e" + key + " §7- §f" + config.getIslandName() + 
                " §7(NPCs: §a" + config.getNpcCount() + " §7| HP: §c" + config.getNpcHealth() + 
                " §7| DMG: §c" + config.getNpcDamage() + "§7)"), false);
        });
        source.func_197030_a(new StringTextComponent("§6استخدم §e/island spawn <name> §6لسبون جزيرة"), false);
        return 1;
    }
}
