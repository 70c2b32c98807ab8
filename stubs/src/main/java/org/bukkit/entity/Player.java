/* Stand-in for Bukkit's Player (not the real API): the members the plugin calls. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	String getName();

	String getDisplayName();

	UUID getUniqueId();

	boolean hasPlayedBefore();

	boolean isOp();

	World getWorld();

	Location getLocation();
}
