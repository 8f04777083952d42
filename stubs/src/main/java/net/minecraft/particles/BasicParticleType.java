// Stand-in for Minecraft's BasicParticleType; the host draws no particles.
package net.minecraft.particles;

public class BasicParticleType {
}
