/* Stand-in for the particle packet (not the real NMS class): the particle and where it shows. */
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutWorldParticles {

	private final EnumParticle particle;
	private final float x, y, z;

	public PacketPlayOutWorldParticles(EnumParticle particle, boolean longDistance, float x, float y, float z, float offsetX, float offsetY, float offsetZ, float speed, int count, int... data) {
		this.particle = particle;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public String toString() {
		return particle + " " + x + "," + y + "," + z;
	}
}
