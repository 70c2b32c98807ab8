/*
 * Handles the /ArkChests command for senders with the AC.Use permission. Start schedules a
 * repeating task on the plugin's scheduler; each run calls the spawner's generateChests and queues
 * a delayed stopDrops. Stop cancels every recorded task and calls stopDrops at once. Exclude adds
 * or removes player and world exclusions through XMLEditor. The static isRunning flag is the
 * shared state: it refuses a second Start or a Stop when nothing is running, and the break
 * listener reads it to decide whether chests are protected.
 */
package net.seltaza.arkchests.commands;

import java.util.ArrayList;

import net.seltaza.arkchests.objects.XMLEditor;
import net.seltaza.arkchests.onLoad.OnLoad;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class ARKChests implements CommandExecutor{

	/**
	 * Plugin instance that owns every scheduled task and gives access to cSpawner.
	 */
	public OnLoad load;
	public ARKChests(OnLoad loader){
		load = loader;
	}
	
	public long time = 0L;
	/**
	 * Ids of the repeating spawn task and of each delayed stopDrops task it queues; Stop walks
	 * this list and cancels each id.
	 */
	public ArrayList<Integer> tasks = new ArrayList<Integer>();
	/**
	 * Static, so BreakEvent reads it directly; it is true from a successful Start until the next
	 * Stop.
	 */
	public static boolean isRunning = false;
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		
		// A different command name or a sender without AC.Use reaches the final return false,
		// which lets Bukkit show the command's usage text; every handled path returns true.
		if(cmd.getName().equalsIgnoreCase("ARKChests") && sender.hasPermission("AC.Use")){
			
			// With no subcommand the menu is printed and nothing else runs.
			if(args.length == 0){
				sender.sendMessage("§a§l[§cAvailable commands§a§l]");
				sender.sendMessage("§e§l[ArkChests] §f/ArkChests §eStart");
				sender.sendMessage("§e§l[ArkChests] §f/ArkChests §eStop");
				sender.sendMessage("§e§l[ArkChests] §f/ArkChests §eExclude");
				return true;
			}
			
			if(args[0].equalsIgnoreCase("Start")){
				
				// Start accepts no further arguments; anything after it is rejected.
				if(args.length == 1){
					if(!isRunning){
						isRunning = true;
						// Spawn chests every hour and stop the drops five minutes after each spawn
						int id = Bukkit.getScheduler().scheduleSyncRepeatingTask(load, new Runnable() {
						
							// With a delay of 1 and a period of 72000 ticks, at 20 ticks per
							// second the first spawn runs one tick after Start and then every 3600
							// seconds.
							public void run() {
								load.cSpawner.generateChests();
								// Queued again on every spawn, so each batch gets its own stop
								// 6000 ticks, 300 seconds, after generateChests.
								BukkitTask task = Bukkit.getScheduler().runTaskLater(load, new Runnable(){

									@Override
									public void run() {
										load.cSpawner.stopDrops();										
									}
									
								}, 6000);
								// Recorded so that a Stop inside that window also cancels the
								// pending stop.
								tasks.add(task.getTaskId());
							}
						}, 1, 72000);
						// The repeater's id must be stored, or Stop could not cancel the hourly
						// spawns.
						tasks.add(id);
						
					}else{
						sender.sendMessage("§e§l[ArkChests] §4I't appears that ark chests is already running.");
						sender.sendMessage("§e§l[ArkChests] §aUse: /ArkChests Stop to stop");
					}
					
				}else{
					sender.sendMessage("§e§l[ArkChests] §4Too Many Arguements");
				}
				
			}else if(args[0].equalsIgnoreCase("Stop")){
				
				if(args.length == 1){
					if(isRunning){
						isRunning = false;
						for(Integer taskID : tasks){
							Bukkit.getScheduler().cancelTask(taskID);
						}
						// Called directly because the delayed stopDrops tasks were just cancelled
						// and will no longer run.
						load.cSpawner.stopDrops();
						return true;
					}else{
						sender.sendMessage("§e§l[ArkChests] §4I't appears that it is not running at the moment.");
						sender.sendMessage("§e§l[ArkChests] §aUse: /ArkChests Start to start.");
					}
					
				}else{
					sender.sendMessage("§e§l[ArkChests] §4Too Many Arguements");
				}
			}else if(args[0].equalsIgnoreCase("Exclude")){
				if(args.length == 1){
					sender.sendMessage("§e§l[ArkChests] §aPossible Commands");
					sender.sendMessage("§e§l[ArkChests] §aUse: /ArkChests Exclude §ePlayer Add <Player>");
					sender.sendMessage("§e§l[ArkChests] §aUse: /ArkChests Exclude §ePlayer remove <Player>");
					sender.sendMessage("§e§l[ArkChests] §aUse: /ArkChests Exclude §eWorld Add <WorldName>");
					sender.sendMessage("§e§l[ArkChests] §aUse: /ArkChests Exclude §eWorld remove <WorldName>");
				}else{
					// Parsed by position: args[1] picks Player or World, args[2] picks Add or
					// Remove, args[3] is the name, and every Add or Remove needs exactly four
					// arguments, for example Exclude World Add world_nether.
					if(args[1].equalsIgnoreCase("Player")){
						if(args.length > 2 && args[2].equalsIgnoreCase("Add")){
							if(args.length != 4){
								sender.sendMessage("§e§l[ArkChests] §aUse: /ArkChests Exclude Add <Player>");
							}else{
								// The name is resolved to an online player; the exclusion is
								// stored as that player's UUID string, and only when
								// hasPlayedBefore is true. An unknown name is answered as Remove
								// answers it.
								Player target = Bukkit.getPlayer(args[3]);
								if(target == null){
									sender.sendMessage("§e§l[ArkChests] §4Sorry but that player dosen't exist!.");
									return true;
								}
								if(target.hasPlayedBefore()){
									new XMLEditor().addExclusion(sender, target.getUniqueId().toString());
								}
								sender.sendMessage("§e§l[ArkChests] §a"+target.getDisplayName() + " has been added to the exclusions");
							}
							
						}else if(args.length > 2 && args[2].equalsIgnoreCase("Remove")){
							if(args.length != 4){
								sender.sendMessage("§e§l[ArkChests] §aUse: /ArkChests Exclude remove <Player>");
							}else{
								Player target = Bukkit.getPlayer(args[3]);
								// Removal passes XMLEditor the Player object itself rather than a
								// UUID string.
								new XMLEditor().removeExclusionByPlayerName(sender, target);
							}
						}else{
							sender.sendMessage("§e§l[ArkChests] §aPossible Commands");
							sender.sendMessage("§e§l[ArkChests] §aUse: /ArkChests Exclude Player Add <Player>");
							sender.sendMessage("§e§l[ArkChests] §aUse: /ArkChests Exclude Player remove <Player>");
						}
					}else if(args[1].equalsIgnoreCase("World")){
						if(args.length > 2 && args[2].equalsIgnoreCase("Add")){
							if(args.length != 4){
								sender.sendMessage("§e§l[ArkChests] §aUse: /ArkChests Exclude World Add <WorldName>");
							}else{
								// The name is checked against loaded worlds before the exclusion
								// file is edited; an unknown name only produces an error message.
								if(Bukkit.getWorld(args[3]) != null){
									new XMLEditor().addExclusionWorld(sender, args[3]);
								}else{
									sender.sendMessage("§e§l[ArkChests] §4" + args[3] + " does not seem to be a valid world.");
								}
							}
						}else if(args.length > 2 && args[2].equalsIgnoreCase("Remove")){
							if(args.length != 4){
								sender.sendMessage("§e§l[ArkChests] §aUse: /ArkChests Exclude World remove <WorldName>");
							}else{
								if(Bukkit.getWorld(args[3]) != null){
									new XMLEditor().removeWorldExclusionByWorldName(sender, args[3]);
								}else{
									sender.sendMessage("§e§l[ArkChests] §4" + args[3] + " does not seem to be a valid world.");
								}
							}
						}else{
							sender.sendMessage("§e§l[ArkChests] §aPossible Commands");
							sender.sendMessage("§e§l[ArkChests] §aUse: /ArkChests Exclude World Add <WorldName>");
							sender.sendMessage("§e§l[ArkChests] §aUse: /ArkChests Exclude World remove <WorldName>");
						}
					}
				}
			}else{
				sender.sendMessage("§e§l[ArkChests] §4Invalid Sub command");
			}
			
			return true;
		}
		return false;	
		
	}
	
}
