/* Stand-in for a player's network connection (not the real NMS class): it keeps the packets sent to it. */
package net.minecraft.server.v1_12_R1;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {

	public final List<Object> packets = new ArrayList<>();

	public void sendPacket(Object packet) {
		packets.add(packet);
	}
}
