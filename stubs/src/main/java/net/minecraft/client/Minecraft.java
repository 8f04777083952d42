// Stand-in for Minecraft's client: the client player of the first player who joined (with a copy of its
// inventory), the client world with copies of the server's entities, the open screen, and frames that draw
// the HUD, the entities and the screen as printed text.
package net.minecraft.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import java.util.HashMap;
import java.util.Map;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientPlayerEntity field_71439_g;
    public ClientWorld field_71441_e;
    public final FontRenderer field_71466_p = new FontRenderer();
    public Screen field_71462_r;
    private final MainWindow window = new MainWindow();
    private final TextureManager textureManager = new TextureManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRendererManager renderManager = new EntityRendererManager();
    private ServerPlayerEntity serverPlayer;
    private String clientName;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public MainWindow func_228018_at_() {
        return window;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public ItemRenderer func_175599_af() {
        return itemRenderer;
    }

    public void func_147108_a(Screen screen) {
        field_71462_r = screen;
        if (screen != null) {
            screen.func_231158_b_(this, window.func_198107_o(), window.func_198087_p());
            System.out.println("[client] screen " + screen.getClass().getSimpleName() + " opened");
        } else {
            System.out.println("[client] screen closed");
        }
    }

    /** The first player to join is this client's player, and is again whenever it rejoins. */
    public void join(ServerPlayerEntity player) {
        String name = player.func_200200_C_().getString();
        if (clientName == null) {
            clientName = name;
        }
        if (name.equals(clientName)) {
            serverPlayer = player;
            field_71439_g = new ClientPlayerEntity(null, player.getGameProfile());
            field_71441_e = null;
            sync();
        }
    }

    public void leave(ServerPlayerEntity player) {
        if (player == serverPlayer) {
            serverPlayer = null;
            field_71439_g = null;
            field_71441_e = null;
            field_71462_r = null;
        }
    }

    /** Follows the player into its world and copies that world's entities to the client. */
    private void sync() {
        if (serverPlayer == null) {
            return;
        }
        if (field_71441_e == null || !field_71441_e.func_234923_W_().equals(serverPlayer.field_70170_p.func_234923_W_())) {
            field_71441_e = new ClientWorld(serverPlayer.field_70170_p.func_234923_W_());
            field_71441_e.func_217376_c(field_71439_g);
        }
        field_71439_g.copyFrom(serverPlayer);
        // The server's inventory replaces the client's copy, as the real server's slot updates do.
        for (int slot = 0; slot < serverPlayer.field_71071_by.func_70302_i_(); slot++) {
            field_71439_g.field_71071_by.func_70299_a(slot, serverPlayer.field_71071_by.func_70301_a(slot).func_77946_l());
        }
        Map<Integer, Entity> stale = copies();
        stale.remove(field_71439_g.getEntityId());
        for (Entity entity : serverPlayer.field_70170_p.getEntities()) {
            if (entity instanceof PlayerEntity) {
                continue;
            }
            Entity copy = stale.remove(entity.getEntityId());
            if (copy == null && (copy = entity.getType().func_200721_a(field_71441_e)) != null) {
                field_71441_e.func_217376_c(copy);
            }
            if (copy != null) {
                copy.copyFrom(entity);
            }
        }
        stale.values().forEach(Entity::func_70106_y);
    }

    private Map<Integer, Entity> copies() {
        Map<Integer, Entity> copies = new HashMap<>();
        field_71441_e.getEntities().forEach(entity -> copies.put(entity.getEntityId(), entity));
        return copies;
    }

    /** Right-clicks the client copy of a server entity; returns PASS without a copy. */
    public ActionResultType interact(Entity target) {
        sync();
        Entity copy = copies().get(target.getEntityId());
        return copy == null ? ActionResultType.PASS : copy.func_184230_a(field_71439_g, Hand.MAIN_HAND);
    }

    public void tick() {
        sync();
        if (field_71462_r != null) {
            field_71462_r.func_231023_e_();
        }
    }

    /** The entities, then the HUD overlay (the hotbar, then the whole HUD), then the open screen. */
    public void frame(int mouseX, int mouseY) {
        sync();
        if (field_71441_e != null) {
            for (Entity entity : field_71441_e.getEntities()) {
                if (entity != field_71439_g) {
                    renderManager.render(entity);
                }
            }
        }
        MatrixStack matrixStack = new MatrixStack();
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(matrixStack, RenderGameOverlayEvent.ElementType.HOTBAR));
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(matrixStack, RenderGameOverlayEvent.ElementType.ALL));
        if (field_71462_r != null) {
            field_71462_r.func_230430_a_(matrixStack, mouseX, mouseY, 1.0F);
        }
    }

    public void click(int x, int y) {
        if (field_71462_r != null) {
            field_71462_r.func_231044_a_(x, y, 0);
        }
    }

    public void escape() {
        if (field_71462_r != null) {
            field_71462_r.func_231175_as__();
        }
    }
}
