/*
 * Looks up the WorldGuard and Factions plugins by name through the Bukkit plugin manager,
 * returning null when none is registered, so callers can branch on their presence.
 */
package net.seltaza.arkchests.objects;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class Hooks {
	
	public static Plugin getWorldGuard(){
    	if(Bukkit.getPluginManager().getPlugin("WorldGuard") != null){
    		return Bukkit.getPluginManager().getPlugin("WorldGuard");
    	}else{
    		return null;
    	}
	}
	
	public static Plugin getFactions(){
    	if(Bukkit.getPluginManager().getPlugin("Factions") != null){
    		return Bukkit.getPluginManager().getPlugin("Factions");
    	}else{
    		return null;
    	}
	}	
	
}
