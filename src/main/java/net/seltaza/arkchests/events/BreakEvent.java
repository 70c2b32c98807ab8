/*
 * Protects spawned chests while the event is running. When a player breaks a block whose location
 * matches an entry in ChestSpawn.ChestLocation, the break is cancelled and a message is sent.
 * Matching blocks are also taken out of an explosion's block list, so the blast leaves them in
 * place.
 */
package net.seltaza.arkchests.events;

import java.util.ConcurrentModificationException;

import net.seltaza.arkchests.commands.ARKChests;
import net.seltaza.arkchests.objects.ChestSpawn;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

public class BreakEvent implements Listener{
	
	@EventHandler
	public void onBreakAttempt(BlockBreakEvent onBreak){
		if(ARKChests.isRunning){
			Location block = onBreak.getBlock().getLocation();
			
			for(Location chestLocation : ChestSpawn.ChestLocation){
				// A distance of 0 means the block sits at the exact position of a chest; chests in
				// other worlds are passed over, as distance can't be measured across worlds.
				if(block.getWorld().equals(chestLocation.getWorld()) && block.distance(chestLocation) == 0){
						onBreak.getPlayer().sendMessage("§e§l[ArkChests] §4Sorry you cant break an Ark Chest.");
						onBreak.setCancelled(true);
				}
			}
		}
	}

	@EventHandler
	public void onExplodeAttempt(EntityExplodeEvent onExplode){
		if(ARKChests.isRunning){
			
			for(Location chestLocation : ChestSpawn.ChestLocation){
				try{
					for(Block block : onExplode.blockList()){
						if(block.getLocation().getWorld().equals(chestLocation.getWorld()) && block.getLocation().distance(chestLocation) == 0){
							// Removing a block from the event's list keeps the explosion from
							// destroying it.
							onExplode.blockList().remove(block);
						}
					}
				}catch(ConcurrentModificationException e){
					
				}
				
			}
		}
	}
	
	
}
