/*
 * Stand-in for the Factions plugin (not the real one): a faction claims every chunk that a block
 * rectangle touches, at the console with "f claim <faction> <world> <x1> <z1> <x2> <z2>".
 */
package com.massivecraft.factions;

import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.massivecore.ps.PS;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Factions extends JavaPlugin {

	private final BoardColl board = new BoardColl();

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		World world = args.length == 7 ? Bukkit.getWorld(args[2]) : null;
		if (world == null || !args[0].equalsIgnoreCase("claim")) return false;
		Faction faction = new Faction(args[1]);
		int x1 = Integer.parseInt(args[3]), z1 = Integer.parseInt(args[4]), x2 = Integer.parseInt(args[5]), z2 = Integer.parseInt(args[6]);
		int chunks = 0;
		for (int x = Math.min(x1, x2) >> 4; x <= Math.max(x1, x2) >> 4; x++) {
			for (int z = Math.min(z1, z2) >> 4; z <= Math.max(z1, z2) >> 4; z++, chunks++) {
				board.setFactionAt(PS.valueOf(new Location(world, x << 4, 0, z << 4)), faction);
			}
		}
		sender.sendMessage(args[1] + " claimed " + chunks + " chunks.");
		return true;
	}
}
