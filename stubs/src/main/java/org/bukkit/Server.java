/*
 * Stand-in for a Minecraft 1.12 server (not the real one): the worlds world, world_nether and
 * world_the_end, the players, the plugins and a console. It loads the hook stand-ins named as its
 * arguments, then every plugin whose plugin.yml is on its class path, and enables them; then it
 * takes console lines until "stop" or the end of input, and disables them. Time passes only when
 * the console says so. Besides the commands typed at a server console, its own verbs say what
 * players and time do:
 *   join <player> [uuid]               move <player> <world> <x> <y> <z>
 *   chat <player> <text or /command>   break <player> <x> <y> <z>
 *   explode <world> <x> <y> <z>        tick <n>
 *   look <world> <x> <y> <z>
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.start(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equalsIgnoreCase("stop");) {
			server.console(line);
		}
		server.stop();
	}

	private final PrintStream out;
	final Map<String, World> worlds = new LinkedHashMap<>();
	final List<CraftPlayer> players = new ArrayList<>();
	private final Set<String> ops = new HashSet<>();
	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.server = this;
		new File("plugins").mkdirs();
		for (String name : new String[] {"world", "world_nether", "world_the_end"}) {
			new File(name).mkdirs();
			worlds.put(name, new World(name));
		}
	}

	/** Loads the named hook stand-ins, then each plugin on the class path in a class loader of its own, and enables them. */
	public void start(String... hooks) throws IOException, ReflectiveOperationException {
		for (String hook : hooks) {
			URL yml = Server.class.getResource("/" + hook + ".yml");
			if (yml == null) print("No stand-in plugin named " + hook);
			else pluginManager.loadPlugin(new PluginDescriptionFile(yml), Server.class.getClassLoader());
		}
		for (URL yml : Collections.list(Server.class.getClassLoader().getResources("plugin.yml"))) {
			String codeBase = yml.toString().substring(0, yml.toString().length() - "plugin.yml".length());
			pluginManager.loadPlugin(new PluginDescriptionFile(yml), new PluginClassLoader(new URL(codeBase)));
		}
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			print("[INFO] Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
			plugin.onEnable();
		}
	}

	public void stop() {
		List<JavaPlugin> plugins = pluginManager.getPlugins();
		for (int i = plugins.size() - 1; i >= 0; i--) {
			print("[INFO] Disabling " + plugins.get(i).getDescription().getName());
			plugins.get(i).onDisable();
		}
	}

	/** One console line: one of the stand-in's verbs, or a command. */
	public void console(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0].toLowerCase()) {
			case "":
				break;
			case "op":
				ops.add(words[1].toLowerCase());
				print("Opped " + words[1]);
				break;
			case "join":
				join(words[1], words.length > 2 ? UUID.fromString(words[2]) : UUID.nameUUIDFromBytes(("OfflinePlayer:" + words[1]).getBytes("UTF-8")));
				break;
			case "move":
				player(words[1]).teleport(location(words, 2));
				break;
			case "chat":
				String text = line.trim().substring(words[0].length() + words[1].length() + 2);
				if (text.startsWith("/")) dispatch(player(words[1]), text.substring(1));
				else print("<" + words[1] + "> " + text);
				break;
			case "break":
				CraftPlayer player = player(words[1]);
				Block block = player.getWorld().getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
				BlockBreakEvent event = new BlockBreakEvent(block, player);
				pluginManager.callEvent(event);
				if (!event.isCancelled()) block.setType(Material.AIR);
				break;
			case "explode":
				explode(location(words, 1));
				break;
			case "tick":
				for (int i = Integer.parseInt(words[1]); i > 0; i--) scheduler.tick();
				break;
			case "look":
				print("[look] " + location(words, 1).getBlock());
				break;
			default:
				dispatch(console, line.trim());
			}
		} catch (IOException | RuntimeException e) {
			print("Could not do \"" + line + "\": " + e);
		}
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public void print(String line) {
		out.println(line);
	}

	public boolean isOp(String name) {
		return ops.contains(name.toLowerCase());
	}

	/** What plugin.yml gives as a permission's default: true, false, op or not op; op when no plugin names it. */
	public String permissionDefault(String permission) {
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			for (Map.Entry<String, Map<String, Object>> entry : plugin.getDescription().getPermissions().entrySet()) {
				if (entry.getKey().equalsIgnoreCase(permission) && entry.getValue().get("default") != null) {
					return String.valueOf(entry.getValue().get("default")).toLowerCase();
				}
			}
		}
		return "op";
	}

	/** A player joins; the player data left in world/playerdata tells whether they joined before. */
	private void join(String name, UUID uuid) throws IOException {
		File data = new File("world/playerdata/" + uuid + ".dat");
		CraftPlayer player = new CraftPlayer(name, uuid, data.exists());
		data.getParentFile().mkdirs();
		data.createNewFile();
		player.teleport(new Location(worlds.get("world"), 0, 64, 0));
		players.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game.");
		pluginManager.callEvent(event);
		print(event.getJoinMessage());
	}

	/** Destroys the blocks within one block of the place, except those the listeners take out of the list. */
	private void explode(Location at) {
		List<Block> blocks = new ArrayList<>();
		for (int x = -1; x <= 1; x++) {
			for (int y = -1; y <= 1; y++) {
				for (int z = -1; z <= 1; z++) {
					Block block = at.getWorld().getBlockAt(at.getBlockX() + x, at.getBlockY() + y, at.getBlockZ() + z);
					if (block.getType() != Material.AIR) blocks.add(block);
				}
			}
		}
		pluginManager.callEvent(new EntityExplodeEvent(blocks));
		for (Block block : blocks) block.setType(Material.AIR);
	}

	/** Runs a command as Bukkit does: an unknown one is refused, and one that throws is reported to its sender. */
	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" +");
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			Command command = plugin.getCommand(words[0]);
			if (command == null) continue;
			try {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			} catch (RuntimeException e) {
				e.printStackTrace();
				sender.sendMessage("An internal error occurred while attempting to perform this command");
			}
			return;
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	private CraftPlayer player(String name) {
		CraftPlayer player = (CraftPlayer) Bukkit.getPlayer(name);
		if (player == null) throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	private Location location(String[] words, int from) {
		World world = Bukkit.getWorld(words[from]);
		if (world == null) throw new IllegalArgumentException(words[from] + " is no world");
		return new Location(world, Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]), Double.parseDouble(words[from + 3]));
	}

	/**
	 * Loads a plugin's own classes itself, before asking the server's loader, as each plugin has a
	 * class loader of its own on a server: so every start has the plugin's statics anew.
	 */
	private static class PluginClassLoader extends URLClassLoader {

		PluginClassLoader(URL codeBase) {
			super(new URL[] {codeBase}, Server.class.getClassLoader());
		}

		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) return loaded;
			try {
				return findClass(name);
			} catch (ClassNotFoundException e) {
				return super.loadClass(name, resolve);
			}
		}
	}
}
