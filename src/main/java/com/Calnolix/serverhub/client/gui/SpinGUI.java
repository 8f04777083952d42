/*
 * A client screen that runs a loot reel of 41 entries: 40 random entries for display, then the
 * server-drawn winner. The reel starts once, on the first init, and tick steps through it, slowing
 * down near the end. It stops on the last entry, and only then is giveReward called. giveReward
 * sends a SpinRewardPacket and puts the prize into the local inventory. render draws whichever
 * entry is current inside a frame colored by rarity, and adds a win banner once the prize has been
 * accepted.
 */
package com.Calnolix.serverhub.client.gui;

import com.Calnolix.serverhub.lootbox.LootBoxManager;
import com.Calnolix.serverhub.lootbox.Rarity;
import com.Calnolix.serverhub.network.ModNetwork;
import com.Calnolix.serverhub.network.SpinRewardPacket;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.text.StringTextComponent;

/**
 * The winning item is drawn by the server and appended last, so the reel always stops on it. The
 * other entries are for display only.
 */
public class SpinGUI extends Screen {

    /**
     * The list holds indices 0 to 39 for the random entries and index 40 for the winner, so its
     * final entry is always the prize.
     */
    private List<LootBoxManager.LootItem> allItems = new ArrayList<>();
    private LootBoxManager.LootItem currentItem = null;
    private LootBoxManager.LootItem winningItem = null;
    private int currentIndex = 0;
    /**
     * This counts the ticks since the reel last moved. The reel moves one entry when this count
     * reaches maxDelay.
     */
    private int changeDelay = 0;
    private int maxDelay = 2;

    private boolean spinning = false;
    /**
     * finished makes sure giveReward acts only once. rewarded is set only when the inventory took
     * the stack, and the banner depends on it.
     */
    private boolean finished = false;
    private boolean rewarded = false;
    private int tickCount = 0;
    /**
     * This flag limits startSpin to the first call of init, so later init calls do not restart the
     * reel.
     */
    private boolean hasStarted = false;

    public SpinGUI(LootBoxManager.LootItem winningItem) {
        super(new StringTextComponent("Spin"));

        this.winningItem = winningItem;

        for (int i = 0; i < 40; i++) {
            allItems.add(LootBoxManager.getRandomItem());
        }
        allItems.add(winningItem);

        // The first entry shows before the first tick moves the reel.
        currentItem = allItems.get(0);
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }

    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();
        if (!hasStarted) {
            hasStarted = true;
            startSpin();
        }
    }

    private void startSpin() {
        spinning = true;
        finished = false;
        tickCount = 0;
        currentIndex = 0;
        changeDelay = 0;
        maxDelay = 2;

        if (field_230706_i_ != null && field_230706_i_.field_71439_g != null) {
            field_230706_i_.field_71439_g.func_184185_a(SoundEvents.field_187631_bo, 1.0f, 1.0f);
        }
    }

    @Override
    public void func_231023_e_() {
        super.func_231023_e_();

        if (!spinning) return;

        tickCount++;
        changeDelay++;

        // For the first 40 ticks the reel moves every 2 ticks and reaches index 20. It keeps that
        // pace until tick 60 (index 30), then slows to every 4 ticks, and to every 6 after tick
        // 80. From index 36 on it moves every 10 ticks, so it reaches the prize at tick 126 and
        // stops at tick 136.
        if (tickCount > 40) {
            if (currentIndex >= allItems.size() - 5) {
                maxDelay = 10;
            } else if (tickCount > 80) {
                maxDelay = 6;
            } else if (tickCount > 60) {
                maxDelay = 4;
            }
        }

        if (changeDelay >= maxDelay) {
            changeDelay = 0;
            currentIndex++;

            // The index has passed the end here, so it is clamped back to the winner. The stop
            // sound plays and the reward is given.
            if (currentIndex >= allItems.size()) {
                spinning = false;
                currentIndex = allItems.size() - 1;
                currentItem = allItems.get(currentIndex);

                if (field_230706_i_ != null && field_230706_i_.field_71439_g != null) {
                    field_230706_i_.field_71439_g.func_184185_a(SoundEvents.field_187802_ec, 1.0f, 1.0f);
                }

                giveReward();
            } else {
                currentItem = allItems.get(currentIndex);

                // The tick sound rises 0.02 in pitch for each step, giving 1.0 at index 10 and
                // 1.58 at index 39. The last index is left out, so landing on the prize makes no
                // tick sound.
                if (field_230706_i_ != null && field_230706_i_.field_71439_g != null && currentIndex < allItems.size() - 1) {
                    float pitch = 0.8f + (currentIndex * 0.02f);
                    field_230706_i_.field_71439_g.func_184185_a(SoundEvents.field_187685_dH, 0.3f, pitch);
                }
            }
        }
    }

    private void giveReward() {
        // finished is set before the null and empty checks. An early return therefore still blocks
        // any later attempt.
        if (finished) return;
        finished = true;

        if (winningItem == null || field_230706_i_ == null || field_230706_i_.field_71439_g == null) return;

        ItemStack reward = winningItem.getItemStack();
        // An empty prize sends no packet and shows no message, and rewarded stays false.
        if (reward.func_190926_b()) return;

        // The server gives the prize into the inventory it keeps; the client's copy takes the same
        // stack at once. The chat line appears only when the inventory accepted the stack. A
        // rejected stack is not retried.
        ModNetwork.INSTANCE.sendToServer(new SpinRewardPacket());
        boolean added = field_230706_i_.field_71439_g.field_71071_by.func_70441_a(reward.func_77946_l());
        if (added) {
            rewarded = true;
            // The chat line shows the stack's display name followed by the rarity's display name.
            field_230706_i_.field_71439_g.func_146105_b(new StringTextComponent(
                    "§6✦ حصلت على: §f" + reward.func_200301_q().getString() +
                            " §7[" + winningItem.getRarity().getDisplayName() + "§7]"
            ), false);
        }
    }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        // The whole screen gets a dark gradient between the two given colors before anything else
        // is drawn.
        func_238468_a_(ms, 0, 0, this.field_230708_k_, this.field_230709_l_, 0xF0000000, 0xD0101010);

        int centerX = this.field_230708_k_ / 2;
        int centerY = this.field_230709_l_ / 2;

        func_238471_a_(ms, this.field_230712_o_, "§6§l✦ §e§l§nصندوق الحظ§r §6§l✦", centerX, centerY - 140, 0xFFFFFFFF);

        if (currentItem != null) {
            renderCenterItem(ms, currentItem, centerX, centerY);
        }

        // Shown only when the prize went into the inventory.
        if (!spinning && rewarded) {
            int msgY = centerY + 120;
            int msgWidth = 240;

            func_238467_a_(ms, centerX - msgWidth / 2 - 8, msgY - 8, centerX + msgWidth / 2 + 8, msgY + 22, 0xEE000000);
            func_238468_a_(ms, centerX - msgWidth / 2 - 6, msgY - 6, centerX + msgWidth / 2 + 6, msgY - 3, 0xFF00FF00, 0xFF00DD00);

            func_238471_a_(ms, this.field_230712_o_, "§a§l✓ فزت! اضغط ESC للخروج", centerX, msgY, 0xFFFFFFFF);
        }

        super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
    }

    /**
     * The item is drawn in a 120 px square centered on (cx, cy). An empty stack returns early, so
     * the frame and labels are skipped as well.
     */
    private void renderCenterItem(MatrixStack ms, LootBoxManager.LootItem lootItem, int cx, int cy) {
        ItemStack stack = lootItem.getItemStack();
        if (stack.func_190926_b()) return;

        Rarity rarity = lootItem.getRarity();
        int size = 120;
        int x = cx - size / 2;
        int y = cy - size / 2;

        func_238467_a_(ms, x - 8, y - 8, x + size + 8, y + size + 8, 0xB0000000);
        func_238467_a_(ms, x - 6, y - 6, x + size + 6, y + size + 6, 0xFF2A2A2A);

        // The rarity's RGB is kept and its alpha is replaced: 0xE0 for the first gradient color
        // and 0x80 for the second.
        int bgColor1 = (rarity.getColor() & 0x00FFFFFF) | 0xE0000000;
        int bgColor2 = (rarity.getColor() & 0x00FFFFFF) | 0x80000000;
        func_238468_a_(ms, x, y, x + size, y + size, bgColor1, bgColor2);

        int borderColor = rarity.getColor();
        // Clearing the low bit of each channel before the shift halves every channel without bits
        // spilling into the next one. For example, 0xFFAA00 becomes 0x7F5500. The bottom and right
        // edges use this darker shade.
        int borderDark = (borderColor & 0x00FEFEFE) >> 1;
        func_238467_a_(ms, x - 5, y - 5, x + size + 5, y - 1, borderColor);
        func_238467_a_(ms, x - 5, y + size + 1, x + size + 5, y + size + 5, borderDark);
        func_238467_a_(ms, x - 5, y - 1, x - 1, y + size + 1, borderColor);
        func_238467_a_(ms, x + size + 1, y - 1, x + size + 5, y + size + 1, borderDark);

        // The eight bars form an L-shaped bracket at each corner, with 5 px thick arms reaching 20
        // px past the frame edge.
        int cornerSize = 20;
        func_238467_a_(ms, x - 10, y - 10, x + cornerSize, y - 5, borderColor);
        func_238467_a_(ms, x - 10, y - 10, x - 5, y + cornerSize, borderColor);
        func_238467_a_(ms, x + size - cornerSize, y - 10, x + size + 10, y - 5, borderColor);
        func_238467_a_(ms, x + size + 5, y - 10, x + size + 10, y + cornerSize, borderColor);
        func_238467_a_(ms, x - 10, y + size + 5, x + cornerSize, y + size + 10, borderColor);
        func_238467_a_(ms, x - 10, y + size - cornerSize, x - 5, y + size + 10, borderColor);
        func_238467_a_(ms, x + size - cornerSize, y + size + 5, x + size + 10, y + size + 10, borderColor);
        func_238467_a_(ms, x + size + 5, y + size - cornerSize, x + size + 10, y + size + 10, borderColor);

        // A 16 px item icon scaled by 4.5 comes out 72 px wide. Translating to the square's center
        // and drawing at -8, -8 centers it there. The push and pop keep the scale from affecting
        // later drawing.
        RenderSystem.pushMatrix();
        RenderSystem.translatef(x + size / 2f, y + size / 2f, 0);
        float scale = 4.5f;
        RenderSystem.scalef(scale, scale, 1f);
        if (field_230706_i_ != null) {
            field_230706_i_.func_175599_af().func_175042_a(stack, -8, -8);
        }
        RenderSystem.popMatrix();

        func_238471_a_(ms, this.field_230712_o_, rarity.getDisplayName(), cx, y + size + 15, rarity.getColor());

        String itemName = stack.func_200301_q().getString();
        func_238471_a_(ms, this.field_230712_o_, "§f" + itemName, cx, y + size + 28, 0xFFFFFFFF);
    }

    @Override
    public void func_231175_as__() {
        if (field_230706_i_ != null) {
            field_230706_i_.func_147108_a(null);
        }
    }
}
