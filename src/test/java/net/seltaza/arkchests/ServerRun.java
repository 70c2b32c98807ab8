package net.seltaza.arkchests;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;

import updateserver.UpdateServer;

/**
 * Runs the stand-in server in the tests' working folder as README's start does: console lines in,
 * what it prints out.
 */
public class ServerRun {

	static {
		try {
			updateServer("1.0");
		} catch (IOException exc) {
			throw new RuntimeException(exc);
		}
	}

	public final Server server;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private int read;

	/** A stand-in update server on a free port, which the plugin is pointed at. */
	public static UpdateServer updateServer(String version) throws IOException {
		UpdateServer updates = new UpdateServer(0, version);
		System.setProperty("arkchests.updateServer", "http://localhost:" + updates.http.getAddress().getPort());
		return updates;
	}

	/** Empties the server folder of what earlier runs left. */
	public static void clean() {
		delete(new File("plugins"));
		delete(new File("world"));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) for (File child : children) delete(child);
		file.delete();
	}

	public ServerRun(String... hooks) throws Exception {
		server = new Server(new PrintStream(out, true, "UTF-8"));
		server.start(hooks);
	}

	/** Types the lines at the console; returns what the server printed since the last call. */
	public String console(String... lines) throws Exception {
		for (String line : lines) server.console(line);
		String all = out.toString("UTF-8");
		String text = all.substring(read);
		read = all.length();
		return text;
	}

	/** The x, y and z of the chest block a drop printed. */
	public static int[] chestAt(String text) {
		Matcher chest = Pattern.compile("\\[block\\] world (-?\\d+),(-?\\d+),(-?\\d+) CHEST").matcher(text);
		if (!chest.find()) throw new AssertionError("no chest in: " + text);
		return new int[] {Integer.parseInt(chest.group(1)), Integer.parseInt(chest.group(2)), Integer.parseInt(chest.group(3))};
	}

	public static String read(String file) throws IOException {
		return new String(Files.readAllBytes(new File(file).toPath()), "UTF-8");
	}
}
