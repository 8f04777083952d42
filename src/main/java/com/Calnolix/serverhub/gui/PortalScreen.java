/*
 * Client screen for PortalContainer that draws an animated panel of tinted layers, a gold frame, a
 * title and four description lines, with one button that sends a PortalTeleportPacket and then
 * calls func_231175_as__. animationTick, pulseAlpha and pulseIncreasing are advanced in
 * func_230430_a_ on each render call, before the superclass draws, so func_230450_a_ and
 * func_230451_b_ read the values for the current frame. The animation therefore moves per frame
 * rather than per game tick, and runs faster at higher frame rates.
 */
package com.Calnolix.serverhub.gui;

import com.Calnolix.serverhub.network.ModNetwork;
import com.Calnolix.serverhub.network.PortalTeleportPacket;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;

public class PortalScreen extends ContainerScreen<PortalContainer> {
    
    private static final ResourceLocation BACKGROUND = new ResourceLocation("minecraft", "textures/gui/demo_background.png");
    /**
     * Render-call counter; the blue wave and the text bob are sines of it, repeating about every
     * 126 and 63 calls (2π/0.05 and 2π/0.1).
     */
    private int animationTick = 0;
    /**
     * Alpha of the cyan overlay; starts at 0, and after the first climb it bounces between about
     * 0.2 and 0.6.
     */
    private float pulseAlpha = 0.0F;
    private boolean pulseIncreasing = true;
    
    public PortalScreen(PortalContainer container, PlayerInventory playerInventory, ITextComponent title) {
        super(container, playerInventory, title);
        // These 256 by 180 values are read below as the panel's width and height for centering,
        // texture draws and the frame.
        this.field_146999_f = 256;
        this.field_147000_g = 180;
    }
    
    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();
        
        // Center button near the bottom
        int buttonX = (this.field_230708_k_ - 180) / 2;
        int buttonY = this.field_147009_r + 125;
        
        this.func_230480_a_(new Button(buttonX, buttonY, 180, 30, 
            new StringTextComponent(TextFormatting.AQUA + "" + TextFormatting.BOLD + 
                "═════ " + TextFormatting.GOLD + "⚓ " + TextFormatting.WHITE + TextFormatting.BOLD + 
                "ابدأ الرحلة " + TextFormatting.GOLD + "⚓ " + TextFormatting.AQUA + TextFormatting.BOLD + 
                "═════"),
            (button) -> {
                // The packet is built with no arguments, so a press carries nothing but the
                // request itself.
                ModNetwork.INSTANCE.sendToServer(
                    new PortalTeleportPacket()
                );
                this.func_231175_as__();
            }));
    }
    
    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(matrixStack);
        
        // Animate pulse effect
        animationTick++;
        // Steps of 0.02 per render call: the first climb from 0 to 0.6 takes about 30 calls, then
        // each leg between 0.2 and 0.6 takes about 20. Float rounding can move a turn by one step.
        if (pulseIncreasing) {
            pulseAlpha += 0.02F;
            if (pulseAlpha >= 0.6F) pulseIncreasing = false;
        } else {
            pulseAlpha -= 0.02F;
            if (pulseAlpha <= 0.2F) pulseIncreasing = true;
        }
        
        // The animation fields are updated before this call, so the layers and text it draws use
        // this frame's values.
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        this.func_230459_a_(matrixStack, mouseX, mouseY);
    }
    
    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        // Centers the panel in the window; for field_230708_k_ = 480 and field_230709_l_ = 270 it
        // starts at x = (480 - 256) / 2 = 112, y = (270 - 180) / 2 = 45.
        int x = (this.field_230708_k_ - this.field_146999_f) / 2;
        int y = (this.field_230709_l_ - this.field_147000_g) / 2;
        
        RenderSystem.enableBlend();
        
        // Dark background
        RenderSystem.color4f(0.0F, 0.0F, 0.0F, 0.85F);
        this.field_230706_i_.func_110434_K().func_110577_a(BACKGROUND);
        this.func_238474_b_(matrixStack, x, y, 0, 0, this.field_146999_f, this.field_147000_g);
        
        // Nautical themed blue overlay
        float wave = (float) (Math.sin(animationTick * 0.05) * 0.15 + 0.35);
        RenderSystem.color4f(0.0F, 0.4F, 0.8F, wave);
        this.func_238474_b_(matrixStack, x, y, 0, 0, this.field_146999_f, this.field_147000_g);
        
        // Pulsing cyan overlay
        RenderSystem.color4f(0.2F, 0.8F, 1.0F, pulseAlpha);
        this.func_238474_b_(matrixStack, x, y, 0, 0, this.field_146999_f, this.field_147000_g);
        
        // Gold border - adventure theme
        RenderSystem.color4f(1.0F, 0.84F, 0.0F, 0.7F);
        // Four 3-pixel strips along the top, bottom, left and right edges; the 0xFF top byte of
        // 0xFFFFD700 makes them fully opaque.
        func_238467_a_(matrixStack, x, y, x + this.field_146999_f, y + 3, 0xFFFFD700);
        func_238467_a_(matrixStack, x, y + this.field_147000_g - 3, x + this.field_146999_f, y + this.field_147000_g, 0xFFFFD700);
        func_238467_a_(matrixStack, x, y, x + 3, y + this.field_147000_g, 0xFFFFD700);
        func_238467_a_(matrixStack, x + this.field_146999_f - 3, y, x + this.field_146999_f, y + this.field_147000_g, 0xFFFFD700);
        
        // Decorative lines
        RenderSystem.color4f(0.4F, 0.9F, 1.0F, 0.5F);
        // Two 2-pixel lines inset 10 pixels on each side; the 0x80 top byte gives them about half
        // alpha.
        func_238467_a_(matrixStack, x + 10, y + 50, x + this.field_146999_f - 10, y + 52, 0x8066DDFF);
        func_238467_a_(matrixStack, x + 10, y + 100, x + this.field_146999_f - 10, y + 102, 0x8066DDFF);
        
        // Blending is switched off and the color reset to opaque white so later drawing is not
        // tinted by the last color4f.
        RenderSystem.disableBlend();
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
    
    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
        String titleTop = "§6§l╔═══════════════════╗";
        String title = "§b§l  بوابة عالم البحار  ";
        String titleBottom = "§6§l╚═══════════════════╝";
        
        // Each string is centered as half the panel width minus half its measured width; a
        // titleTop 140 pixels wide gives 128 - 70 = 58, and the bottom title line reuses the same
        // x.
        int titleX = this.field_146999_f / 2 - this.field_230712_o_.func_78256_a(titleTop) / 2;
        int centerTitleX = this.field_146999_f / 2 - this.field_230712_o_.func_78256_a(title) / 2;
        
        // Top border
        this.field_230712_o_.func_238421_b_(matrixStack, titleTop, titleX, 8, 0xFFD700);
        
        // Title with shadow for contrast
        this.field_230712_o_.func_238421_b_(matrixStack, "§0§l  بوابة عالم البحار  ", centerTitleX + 2, 19, 0x000000); // Shadow
        // Drawn after its black copy, which sits 2 pixels right and 2 down, so the cyan text
        // paints over most of it.
        this.field_230712_o_.func_238421_b_(matrixStack, title, centerTitleX, 17, 0x00FFFF); // Main text
        this.field_230712_o_.func_238421_b_(matrixStack, titleBottom, titleX, 26, 0xFFD700);
        
        // Divider line
        float floatOffset = (float)(Math.sin(animationTick * 0.1) * 1.5);
        String dividerLine = "§7§l▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬";
        this.field_230712_o_.func_238421_b_(matrixStack, dividerLine, 
                      this.field_146999_f / 2 - this.field_230712_o_.func_78256_a(dividerLine) / 2, 
                      55, 0x555555);
        
        // Adventure description with shadows
        String line1 = "§3§l⚔ §f§lانطلق في رحلة ملحمية §3§l⚔";
        String line2 = "§9§l⛵ §f§lاستكشف الأعماق الغامضة §9§l⛵";
        String line3 = "§b§l✦ §f§lاكتشف الكنوز المفقودة §b§l✦";
        String line4 = "§6§l⚓ §f§lواجه مخلوقات البحر §6§l⚓";
        
        // Draw shadows first (darker)
        this.field_230712_o_.func_238421_b_(matrixStack, "§0" + line1.substring(2), 
                      this.field_146999_f / 2 - this.field_230712_o_.func_78256_a(line1) / 2 + 2, 
                      68 + floatOffset + 1, 0x000000);
        // Each shadow swaps the line's leading two-character code for §0 and sits 2 pixels right
        // and 1 down, using the full line's width so it stays aligned with the text drawn over it.
        this.field_230712_o_.func_238421_b_(matrixStack, "§0" + line2.substring(2), 
                      this.field_146999_f / 2 - this.field_230712_o_.func_78256_a(line2) / 2 + 2, 
                      80 - floatOffset + 1, 0x000000);
        this.field_230712_o_.func_238421_b_(matrixStack, "§0" + line3.substring(2), 
                      this.field_146999_f / 2 - this.field_230712_o_.func_78256_a(line3) / 2 + 2, 
                      92 + floatOffset + 1, 0x000000);
        this.field_230712_o_.func_238421_b_(matrixStack, "§0" + line4.substring(2), 
                      this.field_146999_f / 2 - this.field_230712_o_.func_78256_a(line4) / 2 + 2, 
                      104 - floatOffset + 1, 0x000000);
        
        // Draw main text
        this.field_230712_o_.func_238421_b_(matrixStack, line1, 
                      this.field_146999_f / 2 - this.field_230712_o_.func_78256_a(line1) / 2, 
                      67 + floatOffset, 0x55FFFF);
        this.field_230712_o_.func_238421_b_(matrixStack, line2, 
                      this.field_146999_f / 2 - this.field_230712_o_.func_78256_a(line2) / 2, 
                      79 - floatOffset, 0x5599FF);
        this.field_230712_o_.func_238421_b_(matrixStack, line3, 
                      this.field_146999_f / 2 - this.field_230712_o_.func_78256_a(line3) / 2, 
                      91 + floatOffset, 0x55DDFF);
        this.field_230712_o_.func_238421_b_(matrixStack, line4, 
                      this.field_146999_f / 2 - this.field_230712_o_.func_78256_a(line4) / 2, 
                      103 - floatOffset, 0xFFAA00);
        
        // Bottom border
        String bottomLine = "§7§l▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬";
        // Same string and color as the divider above, placed below the fourth description line to
        // close the text block.
        this.field_230712_o_.func_238421_b_(matrixStack, bottomLine, 
                      this.field_146999_f / 2 - this.field_230712_o_.func_78256_a(bottomLine) / 2, 
                      115, 0x555555);
    }
}
