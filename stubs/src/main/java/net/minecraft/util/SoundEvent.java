// Stand-in for Minecraft's SoundEvent; the host plays no sound.
package net.minecraft.util;

public class SoundEvent {
}
