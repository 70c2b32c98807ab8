/*
 * Places a loot chest near each online player not excluded by UUID or world, on a random surface
 * spot that avoids Factions claims and WorldGuard regions when those plugins are loaded. Each
 * chest gets a rarity name and contents from an ArkChest, its location joins a static list shared
 * by all instances, and a repeating task draws heart particles above it. stopDrops cancels those
 * tasks and removes the recorded chests.
 */
package net.seltaza.arkchests.objects;

import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.massivecore.ps.PS;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.util.ArrayList;
import java.util.Random;

import net.seltaza.arkchests.onLoad.OnLoad;
import net.minecraft.server.v1_12_R1.EnumParticle;
import net.minecraft.server.v1_12_R1.PacketPlayOutWorldParticles;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.craftbukkit.v1_12_R1.block.CraftChest;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class ChestSpawn {

	private OnLoad plugin;
	/**
	 * Static and shared: because of the else-if, each construction adds at most one when either
	 * hook is found, and generateChests compares each player's checked value against it.
	 */
	private static int checks = 0;
	public ChestSpawn(OnLoad onload) {
		plugin = onload;
		if(Hooks.getFactions() != null){
			checks++;
		}else if(Hooks.getWorldGuard() != null){
			checks++;
		}
	}
	public ArrayList<BukkitTask> tasks = new ArrayList<>();
	/**
	 * Static, so positions placed by any instance stay listed until stopDrops clears them.
	 */
	public static ArrayList<Location> ChestLocation = new ArrayList<>();
	
	public void generateChests() {
		int attempts = 0;
		int checked;
		for(int i = 0; i<Bukkit.getOnlinePlayers().size(); i++){
			checked = 0;
			attempts = 0;
			boolean skip = false;
			Player p = (Player) Bukkit.getOnlinePlayers().toArray()[i];
			// Both exclusion files are parsed again for every online player; matches ignore case,
			// and a match on either list skips the player.
			ArrayList<String> exclusions = new XMLEditor().getAllExclusions();
			for(String UUID : exclusions){
				if(p.getUniqueId().toString().equalsIgnoreCase(UUID)){
					skip = true;
				}
			}
			ArrayList<String> worldExclusions = new XMLEditor().getAllWorldExclusions();
			for(String world : worldExclusions){
				if(p.getWorld().getName().equalsIgnoreCase(world)){
					skip = true;
				}
			}
			if(skip)continue;
			Location loc = p.getLocation();
			int x = 0;
			int y = 0;
			int z = 0;
			// Each hooked branch retries, up to 75 samples, while both offsets fall in 101..174 or
			// the spot is claimed or inside a region; checked is reset per sample, so afterwards
			// it reflects only the last one.
			if(Hooks.getWorldGuard() != null && Hooks.getFactions() != null){
				WorldGuardPlugin wgp = (WorldGuardPlugin) Hooks.getWorldGuard();
				Faction faction = null;
				Vector vector = new Vector();
				Location locCheck = null;
				do{
				checked = 0;
				x = new Random().nextInt(175);
				y = loc.getWorld().getHighestBlockYAt(loc.getBlockX() + x, loc.getBlockZ() + z);
				z = new Random().nextInt(175);
				vector = new Vector(loc.getBlockX() + x, y, loc.getBlockZ() + z);
				locCheck = new Location(p.getWorld(), loc.getBlockX() + x, y, loc.getBlockZ() + z);
				faction = BoardColl.get().getFactionAt(PS.valueOf(locCheck));
				attempts++;
					// Faction names are compared after stripping colour codes; only unclaimed
					// Wilderness land goes on to the WorldGuard region test.
					if(!ChatColor.stripColor(faction.getName()).equals("Wilderness")){
						checked++;
					}else{
						if(!wgp.getRegionManager(p.getWorld()).getApplicableRegionsIDs(vector).isEmpty()){
							checked++;
						}
					}
				}while((attempts<75) && (((x>100 && x<175) && (z>100 && z<175)) || !wgp.getRegionManager(p.getWorld()).getApplicableRegionsIDs(vector).isEmpty() || (!ChatColor.stripColor(faction.getName()).equals("Wilderness"))));
			}else if(Hooks.getWorldGuard() != null && Hooks.getFactions() == null){
				Vector vector = new Vector();
				WorldGuardPlugin wgp = (WorldGuardPlugin) Hooks.getWorldGuard();
				do{
					checked = 0;
					x = new Random().nextInt(175);
					y = loc.getWorld().getHighestBlockYAt(loc.getBlockX() + x, loc.getBlockZ() + z);
					z = new Random().nextInt(175);
					vector = new Vector(loc.getBlockX() + x, y, loc.getBlockZ() + z);
					attempts++;
					if(!wgp.getRegionManager(p.getWorld()).getApplicableRegionsIDs(vector).isEmpty()){
						checked++;
					}
				}while(attempts<75 && (((x>100 && x<175) && (z>100 && z<175)) || !wgp.getRegionManager(p.getWorld()).getApplicableRegionsIDs(vector).isEmpty()));
			}else if(Hooks.getWorldGuard() == null && Hooks.getFactions() != null){
				Faction faction = null;
				Location locCheck = null;
				do{
					checked = 0;
					x = new Random().nextInt(175);
					y = loc.getWorld().getHighestBlockYAt(loc.getBlockX() + x, loc.getBlockZ() + z);
					z = new Random().nextInt(175);
					locCheck = new Location(p.getWorld(), loc.getBlockX() + x, y, loc.getBlockZ() + z);
					faction = BoardColl.get().getFactionAt(PS.valueOf(locCheck));
					attempts++;
					if(!ChatColor.stripColor(faction.getName()).equals("Wilderness")){
						checked++;
					}
				}while((attempts<75) && (((x>100 && x<175) && (z>100 && z<175)) || (!ChatColor.stripColor(faction.getName()).equals("Wilderness"))));
			}else if(Hooks.getWorldGuard() == null && Hooks.getFactions() == null){
				// Without hooks only the corner square is rejected, with no attempt cap; a sample
				// lands there with chance (74/175)², about 18%, e.g. x=120, z=130 retries while
				// x=120, z=50 is kept.
				do {
					x = new Random().nextInt(175);
					y = loc.getWorld().getHighestBlockYAt(loc.getBlockX() + x, loc.getBlockZ() + z);
					z = new Random().nextInt(175);
					attempts++;
				} while((x>100 && x<175) && (z>100 && z<175));	
			}
			// With no hooks checks is 0, so forcing checked to 1 makes the test below fail and the
			// chest is placed.
			if(checks == 0){
				checked = 1;
			}
			// With one hook, equality means the last of up to 75 samples was still claimed or in a
			// region.
			if(checked == checks){
				p.sendMessage("§e§l[ArkChests] §eI't appears that there is no safe place to drop a chest around you sorry :(.");	
			}else{
				p.sendMessage("§e§l[ArkChests] §aYour arkchest has landed around you go find it!.");
				int newx = loc.getBlockX() + x;
				int newz = loc.getBlockZ() + z;
				// Height is taken again from the final x and z so the chest sits on that column's
				// highest block.
				int newy = loc.getWorld().getHighestBlockYAt(loc.getBlockX() + x, loc.getBlockZ() + z);
				final Location chestloc = new Location(loc.getWorld(), newx, newy, newz);
				ChestLocation.add(chestloc);
				Block chest = chestloc.getWorld().getBlockAt(newx, newy, newz);
				chest.setType(Material.CHEST);
				ArkChest AChest = new ArkChest();
				AChest.addArkChestItems();
				Chest c = (Chest)chest.getState();
				// Rarities 1 to 6 set a coloured custom name; any other value keeps the default
				// name.
				switch(AChest.getRarity()){
				case 1:
					((CraftChest)c).setCustomName("§f[White] - §O§fArk Chest");
					break;
				case 2:
					((CraftChest)c).setCustomName("§a[Green] - §O§fArk Chest");
					break;
				case 3:
					((CraftChest)c).setCustomName("§1[Blue] - §O§fArk Chest");
					break;
				case 4:
					((CraftChest)c).setCustomName("§5[Purple] - §O§fArk Chest");
					break;
				case 5:
					((CraftChest)c).setCustomName("§6[Orange] - §O§fArk Chest");
					break;
				case 6:
					((CraftChest)c).setCustomName("§d[Pink] - §O§fArk Chest");
					break;
				}
				c.getBlockInventory().setContents(AChest.getArkChestInventory().getContents());
				// Starts after 20 ticks and repeats every 100; each run sends about 3000 pairs of
				// heart particles to every online player along two mirrored helices of radius 5
				// rising 300 blocks, e.g. at y=0 they sit 5 blocks either side of the chest on the
				// x axis.
				tasks.add(Bukkit.getScheduler().runTaskTimer(plugin, new Runnable(){
					@Override
					public void run() {
						final int radius = 5;
						double y;
						for (y = 0.0D; y <= 300.0D; y+=0.1D) {
							final double x = radius * Math.cos(y);
							double z = radius * Math.sin(y);
							PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(EnumParticle.HEART, true, (float)(chestloc.getX()+x), (float)(chestloc.getY()+y), (float)(chestloc.getZ()+z), 0.0F, 0.0F, 0.0F, 0.0F, 1, new int[0]);
							PacketPlayOutWorldParticles packet2 = new PacketPlayOutWorldParticles(EnumParticle.HEART, true, (float)(chestloc.getX()-x), (float)(chestloc.getY()+y), (float)(chestloc.getZ()-z), 0.0F, 0.0F, 0.0F, 0.0F, 1, new int[0]);
							for (Player online : Bukkit.getOnlinePlayers()) {
								((CraftPlayer)online).getHandle().playerConnection.sendPacket(packet);
								((CraftPlayer)online).getHandle().playerConnection.sendPacket(packet2);
							}
						}
					}}, 20L, 100L));
				}
			}
	}
	
	/**
	 * Cancels and forgets every particle task, empties and removes each recorded location that
	 * still holds a chest, clears the list, and notifies ops and holders of AC.Use.
	 */
	public void stopDrops() {
		for(BukkitTask task:tasks){
			task.cancel();
		}
		tasks.clear();
		for(Location loc:ChestLocation){
			// A block that is no longer a chest has been changed since placement and is left as it is.
			if(!(loc.getBlock().getState() instanceof Chest)) continue;
			Chest c = (Chest) loc.getBlock().getState();
			c.getInventory().clear();
			loc.getWorld().getBlockAt(loc).setType(Material.AIR);
		}
		ChestLocation.clear();
		for(Player player:Bukkit.getOnlinePlayers()){
			if(player.isOp() || player.hasPermission("AC.Use")) player.sendMessage("§e§l[ArkChests] §fAll drops have been stopped.");
		}
	}

}
