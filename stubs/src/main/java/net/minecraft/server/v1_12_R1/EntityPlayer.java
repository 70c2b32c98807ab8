/* Stand-in for the server's own player entity (not the real NMS class): its connection. */
package net.minecraft.server.v1_12_R1;

public class EntityPlayer {

	public final PlayerConnection playerConnection = new PlayerConnection();
}
