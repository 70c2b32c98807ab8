/*
 * Stand-in for the WorldGuard plugin (not the real one): regions for each world, defined at the
 * console with "region define <id> <world> <x1> <y1> <z1> <x2> <y2> <z2>".
 */
package com.sk89q.worldguard.bukkit;

import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.protection.managers.RegionManager;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {

	private final Map<String, RegionManager> managers = new HashMap<>();

	public RegionManager getRegionManager(World world) {
		RegionManager manager = managers.get(world.getName());
		if (manager == null) managers.put(world.getName(), manager = new RegionManager());
		return manager;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length != 9 || !args[0].equalsIgnoreCase("define") || Bukkit.getWorld(args[2]) == null) return false;
		double[] c = new double[6];
		for (int i = 0; i < 6; i++) c[i] = Double.parseDouble(args[3 + i]);
		getRegionManager(Bukkit.getWorld(args[2])).addRegion(args[1], new Vector(c[0], c[1], c[2]), new Vector(c[3], c[4], c[5]));
		sender.sendMessage("Region " + args[1] + " defined.");
		return true;
	}
}
