// Stand-in for Minecraft's ScreenManager: the screen factory of each container type.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.text.ITextComponent;

import java.util.HashMap;
import java.util.Map;

public class ScreenManager {
    private static final Map<ContainerType<?>, IScreenFactory<?, ?>> FACTORIES = new HashMap<>();

    public static <M extends Container, U extends Screen> void func_216911_a(ContainerType<? extends M> type,
            IScreenFactory<M, U> factory) {
        // A second factory for one type replaces the first here; Minecraft throws instead.
        FACTORIES.put(type, factory);
    }

    /** Opens the screen registered for the container type, as the client does when a menu opens. */
    @SuppressWarnings("unchecked")
    public static <T extends Container> void openScreen(ContainerType<T> type, Minecraft mc, int windowId, ITextComponent title) {
        IScreenFactory<T, ?> factory = (IScreenFactory<T, ?>) FACTORIES.get(type);
        if (factory == null) {
            System.out.println("[client] no screen registered for " + type.getRegistryName());
            return;
        }
        PlayerInventory inventory = mc.field_71439_g.field_71071_by;
        // The player's open container is left unset here, unlike Minecraft.
        mc.func_147108_a(factory.create(type.create(windowId, inventory), inventory, title));
    }

    public interface IScreenFactory<T extends Container, U extends Screen> {
        U create(T container, PlayerInventory inventory, ITextComponent title);
    }
}
