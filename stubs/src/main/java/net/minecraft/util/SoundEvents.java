// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.util;

public class SoundEvents {
    /**
     * Unlike Minecraft's sounds, these carry no registry name.
     */
    public static final SoundEvent field_187814_ei = new SoundEvent();
    public static final SoundEvent field_187635_cQ = new SoundEvent();
    public static final SoundEvent field_187685_dH = new SoundEvent();
    public static final SoundEvent field_187534_aX = new SoundEvent();
    public static final SoundEvent field_187802_ec = new SoundEvent();
    public static final SoundEvent field_187631_bo = new SoundEvent();
}
