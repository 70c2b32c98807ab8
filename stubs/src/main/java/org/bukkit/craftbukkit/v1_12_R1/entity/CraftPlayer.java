/*
 * Stand-in for CraftBukkit's player (not the real server): its messages are printed; it holds a
 * permission when plugin.yml's default for it allows, which for one no plugin defines is op.
 */
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.UUID;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {

	private final String name;
	private final UUID uuid;
	private final boolean playedBefore;
	private final EntityPlayer handle = new EntityPlayer();
	private Location location;

	public CraftPlayer(String name, UUID uuid, boolean playedBefore) {
		this.name = name;
		this.uuid = uuid;
		this.playedBefore = playedBefore;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public boolean isOp() {
		return Bukkit.getServer().isOp(name);
	}

	public boolean hasPermission(String permission) {
		switch (Bukkit.getServer().permissionDefault(permission)) {
		case "true":
			return true;
		case "false":
			return false;
		case "not op":
			return !isOp();
		default:
			return isOp();
		}
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[to " + name + "] " + message);
	}

	/**
	 * Until teleport is called this returns null, and getWorld then throws a NullPointerException;
	 * in Bukkit an online player always has a location, and each call returns a new copy.
	 */
	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location location) {
		this.location = location;
	}
}
