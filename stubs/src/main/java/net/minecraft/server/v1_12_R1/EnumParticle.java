/* Stand-in for the server's particle types (not the real NMS class). */
package net.minecraft.server.v1_12_R1;

public enum EnumParticle {
	HEART
}
