/*
 * Sets up the plugin when the server enables it and tears it down when it disables. On enable it
 * calls XMLEditor.Exists for two names, registers the ARKChests command and two event listeners,
 * and reads Gathering.txt to decide whether to submit usage. It then compares a fetched version
 * string with the one in the plugin description. The single ChestSpawn instance is shared state,
 * and onDisable stops its drops.
 */
package net.seltaza.arkchests.onLoad;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.seltaza.arkchests.commands.ARKChests;
import net.seltaza.arkchests.events.BreakEvent;
import net.seltaza.arkchests.events.onJoin;
import net.seltaza.arkchests.objects.ChestSpawn;
import net.seltaza.arkchests.objects.InfoGatherer;
import net.seltaza.arkchests.objects.XMLEditor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class OnLoad extends JavaPlugin {

	/**
	 * Built along with the plugin object and shared with it for its whole life; onDisable relies
	 * on this same instance.
	 */
	public ChestSpawn cSpawner = new ChestSpawn(this);

	public void onEnable() {
		new XMLEditor().Exists("Exclusions");
		new XMLEditor().Exists("WorldExclusions");
		getCommand("ARKChests").setExecutor(new ARKChests(this));
		Bukkit.getPluginManager().registerEvents(new BreakEvent(), this);
		Bukkit.getPluginManager().registerEvents(new onJoin(this), this);
		// On a first start the file gets the single word True, so usage is submitted by default.
		if (!new File("plugins/ArkChests/Gathering.txt").exists()){
			try {
				new File("plugins/ArkChests/Gathering.txt").createNewFile();
				FileWriter fw = new FileWriter(new File("plugins/ArkChests/Gathering.txt"),true);
				fw.write("True");
				fw.close();
				
			} catch (IOException exc) {
				exc.printStackTrace();
			}
		}
		try{
			BufferedReader br = new BufferedReader(new FileReader(new File("plugins/ArkChests/Gathering.txt")));
			// Only the first line matters. Because it is lower-cased, "TRUE" and "True" both
			// match, and "false" does nothing.
			String line = br.readLine();
			// An empty file is treated like any other invalid content
			String gathering = (line == null ? "" : line.toLowerCase());
			if (gathering.equals("true")){
				new InfoGatherer().SubmitUsage();
			} else if (gathering.equals("false")){
				
			} else {
				getServer()
						.getConsoleSender()
						.sendMessage(
								"§e§l[ArkChests] §aPlease make sure in the Gathering.txt file it says either True or False");
			}
			br.close();
		} catch (IOException exc) {
			exc.printStackTrace();
		}
		PluginDescriptionFile pdf = this.getDescription();
		String Version = new InfoGatherer().getStringFromInputStream(new InfoGatherer().getVersion());
		// The check is exact string equality. Any mismatch, even a trailing space, prints the
		// outdated message.
		if (Version.equals(pdf.getVersion())) {
			getServer()
					.getConsoleSender()
					.sendMessage(
							"§e§l[ArkChests] §aArkChests is upto date!.");
		} else {
			getServer()
					.getConsoleSender()
					.sendMessage(
							"§e§l[ArkChests] §eArkChests is outdated please update!.");
		}
		getLogger().info("Has been enabled!");
	}

	public void onDisable() {
		getLogger().info("Has been disabled!");
		cSpawner.stopDrops();
	}
}
