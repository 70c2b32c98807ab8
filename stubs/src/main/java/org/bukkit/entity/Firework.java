/* Stand-in for Bukkit's Firework entity (not the real API). */
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public interface Firework {

	FireworkMeta getFireworkMeta();

	void setFireworkMeta(FireworkMeta meta);
}
