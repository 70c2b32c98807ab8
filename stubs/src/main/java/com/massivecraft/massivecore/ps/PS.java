/* Stand-in for MassiveCore's PS (not the real API): the chunk of a world that a location lies in. */
package com.massivecraft.massivecore.ps;

import org.bukkit.Location;

public final class PS {

	private final String world;
	private final int chunkX, chunkZ;

	private PS(String world, int chunkX, int chunkZ) {
		this.world = world;
		this.chunkX = chunkX;
		this.chunkZ = chunkZ;
	}

	public static PS valueOf(Location location) {
		return new PS(location.getWorld().getName(), location.getBlockX() >> 4, location.getBlockZ() >> 4);
	}

	public String toString() {
		return world + ":" + chunkX + ":" + chunkZ;
	}
}
