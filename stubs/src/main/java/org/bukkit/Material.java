/* Stand-in for Bukkit's Material (not the real API): the block types the flat worlds and the plugin use. */
package org.bukkit;

public enum Material {
	AIR, GRASS, CHEST
}
