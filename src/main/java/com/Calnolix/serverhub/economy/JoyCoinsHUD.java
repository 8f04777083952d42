package com.Calnolix.serverhub.economy;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Renders the Joy Coins balance on the player's screen
 * 
 * This HUD element appears in the top-right corner of the screen
 * and shows the player's current balance with a coin icon.
 */
@OnlyIn(Dist.CLIENT)  // This only runs on the client (player's computer)
@Mod.EventBusSubscriber(modid = "serverhub", value = Dist.CLIENT)
public class JoyCoinsHUD extends AbstractGui {
    
    /** Path to the coin icon texture */
    private static final ResourceLocation COIN_ICON = 
        new ResourceLocation("serverhub", "textures/gui/joy_coin.png");
    
    /** Whether the HUD is currently visible */
    private static boolean hudEnabled = true;
    
    /**
     * Toggle HUD visibility
     */
    public static void toggleHUD() {
        // The flag is static on the client, starts true each launch, and is changed only through
        // these methods.
        hudEnabled = !hudEnabled;
    }
    
    /**
     * Check if HUD is enabled
     */
    public static boolean isHUDEnabled() {
        return hudEnabled;
    }
    
    /**
     * Set HUD visibility
     */
    public static void setHUDEnabled(boolean enabled) {
        hudEnabled = enabled;
    }
    
    /**
     * This event runs after Minecraft draws the default HUD
     * We draw our Joy Coins balance on top of it
     */
    @SubscribeEvent
    public static void onRenderGameOverlay(RenderGameOverlayEvent.Post event) {
        // Check if HUD is enabled
        if (!hudEnabled) return;
        
        // Only render once per frame, after the hotbar is drawn
        if (event.getType() != RenderGameOverlayEvent.ElementType.HOTBAR) return;
        
        // Get Minecraft instance and player
        Minecraft mc = Minecraft.func_71410_x();
        // Overlay events can fire before a world is joined, when the player or world is still
        // null. Filtering to HOTBAR above makes the panel draw once per frame instead of once per
        // overlay element.
        if (mc.field_71439_g == null) return;
        if (mc.field_71441_e == null) return;
        
        MatrixStack matrixStack = event.getMatrixStack();
        
        // Render the Joy Coins HUD
        renderJoyCoinsHUD(matrixStack, mc, mc.field_71439_g);
    }
    
    /**
     * Draw the Joy Coins balance in the corner of the screen
     * With a background panel
     * 
     * @param matrixStack The rendering matrix
     * @param mc The Minecraft instance
     * @param player The local player
     */
    private static void renderJoyCoinsHUD(MatrixStack matrixStack, Minecraft mc, PlayerEntity player) {
        // Screen width
        int screenWidth = mc.func_228018_at_().func_198107_o();
        
        // Position in top-right corner
        int iconSize = 16;
        // The value comes from the client cache that SyncBalancePacket fills. It reads 0 until the
        // first sync arrives.
        long balance = getClientBalance(player);
        String balanceText = EconomyManager.formatBalance(balance);
        
        // Calculate text width to size the background
        int textWidth = mc.field_71466_p.func_78256_a(balanceText);
        // Example: a text width of 30 gives a hudWidth of 16 + 9 + 30 = 55. On a 320-wide screen,
        // xPos is 255 and the panel spans x 252 to 313 and y 7 to 29.
        int hudWidth = iconSize + 9 + textWidth; // icon + spacing + text + right margin
        int hudHeight = 23; // height of the HUD panel including border
        
        // Calculate position
        int xPos = screenWidth - hudWidth - 10;  // 10px from right edge
        int yPos = 10;                           // 10px from top
        
        // Draw background panel (dark semi-transparent with border)
        int padding = 3;
        
        // Background (dark)
        func_238467_a_(matrixStack, 
            xPos - padding, 
            yPos - padding, 
            xPos + hudWidth + padding, 
            yPos - padding + hudHeight - 1, 
            0xAA000000); // semi-transparent black
        
        // Border (golden)
        int borderColor = 0xFFFFD700; // gold color
        // Each border is a one-pixel strip along a panel edge. The left and right strips run the
        // full height, from yPos - padding to yPos - padding + hudHeight.
        func_238467_a_(matrixStack, xPos - padding, yPos - padding, xPos + hudWidth + padding, yPos - padding + 1, borderColor); // top
        func_238467_a_(matrixStack, xPos - padding, yPos - padding + hudHeight - 1, xPos + hudWidth + padding, yPos - padding + hudHeight, borderColor); // bottom
        func_238467_a_(matrixStack, xPos - padding, yPos - padding, xPos - padding + 1, yPos - padding + hudHeight, borderColor); // left
        func_238467_a_(matrixStack, xPos + hudWidth + padding - 1, yPos - padding, xPos + hudWidth + padding, yPos - padding + hudHeight, borderColor); // right
        
        // Draw the coin icon
        RenderSystem.enableBlend();
        // Blending is on so the icon's transparency shows over the panel. It is turned off
        // afterwards so later overlay drawing does not inherit it.
        mc.func_110434_K().func_110577_a(COIN_ICON);
        // With u and v at 0 and the texture size equal to the drawn size, the whole 16x16 texture
        // is drawn unscaled.
        func_238463_a_(matrixStack, xPos, yPos, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize);
        RenderSystem.disableBlend();
        
        // Draw the balance text (gold color)
        int textColor = 0xFFFFD700; // gold
        // The text starts 5 pixels past the icon and 4 pixels down, to sit beside the 16-pixel
        // icon.
        mc.field_71466_p.func_238405_a_(matrixStack, balanceText, xPos + iconSize + 5, yPos + 4, textColor);
    }
    
    /**
     * Get the player's balance from synced data
     * 
     * @param player The player entity
     * @return The player's balance
     */
    private static long getClientBalance(PlayerEntity player) {
        return SyncBalancePacket.ClientBalanceCache.getBalance();
    }
}
