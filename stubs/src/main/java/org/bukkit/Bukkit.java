/* Stand-in for Bukkit's static gateway (not the real API): hands each call on to the running stand-in Server. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.players;
	}

	/** The online player of that name, ignoring case, or null. */
	public static Player getPlayer(String name) {
		for (Player player : server.players) {
			if (player.getName().equalsIgnoreCase(name)) return player;
		}
		return null;
	}

	/** The world of that name, ignoring case, or null. */
	public static World getWorld(String name) {
		return server.worlds.get(name.toLowerCase());
	}

	public static Inventory createInventory(Object owner, int size) {
		return new Inventory(size);
	}
}
