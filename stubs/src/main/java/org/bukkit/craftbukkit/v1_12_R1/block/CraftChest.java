/* Stand-in for CraftBukkit's chest state (not the real server): a custom name and a 27-slot inventory. */
package org.bukkit.craftbukkit.v1_12_R1.block;

import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;

public class CraftChest implements Chest {

	private String customName;
	private final Inventory inventory = new Inventory(27);

	public Inventory getBlockInventory() {
		return inventory;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public String toString() {
		return "\"" + customName + "\" " + inventory;
	}
}
