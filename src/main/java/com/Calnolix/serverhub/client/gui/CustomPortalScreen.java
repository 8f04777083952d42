/*
 * A full-screen client menu that dims the world, then draws a panel that fades in and slides up
 * into place, with a title and a START button. The button's fill blends toward a highlight color
 * while the pointer is over it. Clicking inside the button sends a PortalTeleportPacket to the
 * server and closes the menu. Drawing and clicking both use openAnim, and the click handler
 * rebuilds the button rectangle from the screen size so that it matches what was drawn.
 */
package com.Calnolix.serverhub.client.gui;

import com.Calnolix.serverhub.network.ModNetwork;
import com.Calnolix.serverhub.network.PortalTeleportPacket;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.StringTextComponent;

public class CustomPortalScreen extends Screen {

    /**
     * This value runs from 0 to 1 and grows by partialTicks * 0.08 on every frame. The panel's
     * fade and its slide offset both come from it.
     */
    private float openAnim = 0f;
    /**
     * This value is kept between 0 and 1. It eases toward 1 while the button is hovered and toward
     * 0 when it is not.
     */
    private float hoverAnim = 0f;

    public CustomPortalScreen() {
        super(new StringTextComponent("Portal"));
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        openAnim = Math.min(openAnim + partialTicks * 0.08f, 1f);

        int cx = this.field_230708_k_ / 2;
        int cy = this.field_230709_l_ / 2;

        func_238467_a_(ms, 0, 0, this.field_230708_k_, this.field_230709_l_, 0xB0000000);

        int w = 360;
        int h = 190;
        int x = cx - w / 2;
        // The panel starts 25 px below center while openAnim is 0 and rises as openAnim grows. At
        // 0.6 it sits 10 px low, and at 1 it is exactly centered.
        int y = (int)(cy - h / 2 + (1 - openAnim) * 25);

        // The alpha goes into the top byte and the RGB is OR'd in below it. For example, openAnim
        // 0.5 gives alpha 90, so the panel fill is 0x5A0B1220.
        int panelAlpha = (int)(openAnim * 180) << 24;
        func_238467_a_(ms, x, y, x + w, y + h, panelAlpha | 0x0B1220);

        int borderAlpha = (int)(openAnim * 120) << 24;
        int borderColor = borderAlpha | 0x334155;
        func_238467_a_(ms, x, y, x + w, y + 1, borderColor);
        func_238467_a_(ms, x, y + h - 1, x + w, y + h, borderColor);
        func_238467_a_(ms, x, y, x + 1, y + h, borderColor);
        func_238467_a_(ms, x + w - 1, y, x + w, y + h, borderColor);

        // This accent bar always uses full alpha, so it shows at once and does not fade with the
        // panel.
        func_238467_a_(ms, x + 20, y + 18, x + w - 20, y + 20, 0xFF38BDF8);

        func_238471_a_(ms, this.field_230712_o_, "PORTAL", cx, y + 30, 0xFFFFFFFF);
        func_238471_a_(ms, this.field_230712_o_, "Enter a new experience", cx, y + 46, 0xFF94A3B8);

        int bw = 180;
        int bh = 34;
        int bx = cx - bw / 2;
        int by = y + h - 55;

        boolean hover = mouseX >= bx && mouseX <= bx + bw && mouseY >= by && mouseY <= by + bh;

        // The change scales with partialTicks, so at 0.2 per tick a full fade takes about five
        // ticks in either direction.
        hoverAnim += (hover ? 1f : -1f) * partialTicks * 0.2f;
        hoverAnim = Math.max(0f, Math.min(hoverAnim, 1f));

        int baseColor = lerpColor(0xFF1E293B, 0xFF38BDF8, hoverAnim);
        func_238467_a_(ms, bx, by, bx + bw, by + bh, baseColor);

        // The underline grows outward from the center. At hoverAnim 0.5 it is 90 px of the 180 px
        // button.
        int underlineW = (int)(bw * hoverAnim);
        func_238467_a_(ms, cx - underlineW / 2, by + bh - 2, cx + underlineW / 2, by + bh, 0xFFFFFFFF);

        func_238471_a_(ms, this.field_230712_o_, "START", cx, by + 10, hover ? 0xFF000000 : 0xFFFFFFFF);

        super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        int cx = this.field_230708_k_ / 2;
        int cy = this.field_230709_l_ / 2;

        int bw = 180;
        int bh = 34;
        int bx = cx - bw / 2;
        // Lines up with the drawn button: its top is cy - 95 + 190 - 55 = cy + 40, plus the slide
        // offset while openAnim is below 1.
        int by = cy + 40 + (int)((1 - openAnim) * 25);

        if (mouseX >= bx && mouseX <= bx + bw &&
                mouseY >= by && mouseY <= by + bh) {

            // The packet is sent before the screen closes. Returning true stops the click from
            // passing to the base handler.
            ModNetwork.INSTANCE.sendToServer(new PortalTeleportPacket());
            func_231175_as__();
            return true;
        }

        return super.func_231044_a_(mouseX, mouseY, button);
    }

    @Override
    public void func_231175_as__() {
        // Passing null clears the client's current screen. The base close method is not called
        // here.
        Minecraft.func_71410_x().func_147108_a(null);
    }

    /**
     * Each 8-bit channel (alpha, red, green, blue) is blended on its own and the results are
     * packed again, which keeps a channel from carrying into the next one. For example, red 0x1E
     * to 0x38 at t = 0.5 gives 30 + 13 = 43. A t of 0 returns from unchanged, and a t of 1 returns
     * to.
     */
    private int lerpColor(int from, int to, float t) {
        int a1 = (from >> 24) & 255;
        int r1 = (from >> 16) & 255;
        int g1 = (from >> 8) & 255;
        int b1 = from & 255;

        int a2 = (to >> 24) & 255;
        int r2 = (to >> 16) & 255;
        int g2 = (to >> 8) & 255;
        int b2 = to & 255;

        int a = (int)(a1 + (a2 - a1) * t);
        int r = (int)(r1 + (r2 - r1) * t);
        int g = (int)(g1 + (g2 - g1) * t);
        int b = (int)(b1 + (b2 - b1) * t);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
