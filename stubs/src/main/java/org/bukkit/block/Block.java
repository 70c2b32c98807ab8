/* Stand-in for a Bukkit block (not the real API): a type, and for a chest its state; each change is printed. */
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_12_R1.block.CraftChest;

public class Block {

	private final World world;
	private final int x, y, z;
	private Material type;
	private CraftChest chest;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		type = y <= 63 ? Material.GRASS : Material.AIR;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		chest = type == Material.CHEST ? new CraftChest() : null;
		Bukkit.getServer().print("[block] " + world.getName() + " " + x + "," + y + "," + z + " " + type);
	}

	/** A chest's state; any other block has no state of its own and answers itself. */
	public Object getState() {
		return chest != null ? chest : this;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public String toString() {
		return world.getName() + " " + x + "," + y + "," + z + " " + type + (chest != null ? " " + chest : "");
	}
}
