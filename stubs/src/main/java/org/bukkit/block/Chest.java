/* Stand-in for Bukkit's Chest block state (not the real API). */
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Chest {

	Inventory getBlockInventory();

	Inventory getInventory();
}
