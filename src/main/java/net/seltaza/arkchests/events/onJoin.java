/*
 * Greets one specific player on join: when the joining UUID matches a fixed string, the join
 * message is replaced, and one second later a red-to-green burst firework is spawned at the
 * player.
 */
package net.seltaza.arkchests.events;

import net.seltaza.arkchests.onLoad.OnLoad;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Firework;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.meta.FireworkMeta;

public class onJoin implements Listener{

	private OnLoad load;
	
	public onJoin(OnLoad load){
		this.load = load;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent onJoin){
		if(onJoin.getPlayer().getUniqueId().toString().equalsIgnoreCase("00000000-0000-4000-8000-000000000000")){
			onJoin.setJoinMessage("§a§l[ARKChests] §bCreator §5§l" + onJoin.getPlayer().getName() + "§b has joined the game.");
			// A delay of 20 ticks, one second at 20 ticks per second, spawns the firework after
			// the join has finished.
			Bukkit.getScheduler().runTaskLater(load, new Runnable() {
				
				@Override
				public void run() {
					Firework f = onJoin.getPlayer().getWorld().spawn(onJoin.getPlayer().getLocation(), Firework.class);
					
					FireworkMeta fm = f.getFireworkMeta();
					
					fm.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BURST).withColor(Color.RED).withFade(Color.GREEN).build());
					// Power 0 gives the shortest flight, so the burst happens close to the player.
					fm.setPower(0);
					f.setFireworkMeta(fm);
				}
			}, 20);
		}
	}
	
}
