/*
 * Stand-in for a Bukkit world (not the real API): flat, grass up to y 63 and air above, keeping
 * every block that is changed.
 */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class World {

	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();

	World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		Block block = blocks.get(key);
		if (block == null) blocks.put(key, block = new Block(this, x, y, z));
		return block;
	}

	public Block getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	/** The y just above the highest block that is not air. */
	public int getHighestBlockYAt(int x, int z) {
		for (int y = 255; y >= 0; y--) {
			Block block = blocks.get(x + "," + y + "," + z);
			if (block != null ? block.getType() != Material.AIR : y <= 63) return y + 1;
		}
		return 0;
	}

	/** Spawns a firework, the one entity the plugin spawns; it is printed, and again when its meta is set. */
	public <T> T spawn(final Location location, Class<T> type) {
		Bukkit.server.print("[spawn] Firework at " + location);
		return type.cast(new Firework() {
			private FireworkMeta meta = new FireworkMeta();

			public FireworkMeta getFireworkMeta() {
				return meta;
			}

			public void setFireworkMeta(FireworkMeta meta) {
				this.meta = meta;
				Bukkit.server.print("[spawn] Firework at " + location + ": " + meta);
			}
		});
	}
}
