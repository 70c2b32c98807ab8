/*
 * Each test empties the plugins and world folders, points the plugin at a fresh update server by
 * system property, and starts a server, which enables the plugin. It then checks the enable
 * message, the files written, the version verdict and how many usage requests that update server
 * counted.
 */
package net.seltaza.arkchests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;

import updateserver.UpdateServer;

/** Enabling the plugin, its usage submission and its update check. */
public class OnLoadTest {

	@Before
	public void clean() {
		ServerRun.clean();
	}

	@Test
	public void enablesAndWritesItsFiles() throws Exception {
		ServerRun run = new ServerRun();
		assertTrue(run.console().contains("[INFO] [ArkChests] Has been enabled!"));
		assertTrue(new File("plugins/ArkChests/Exclusions.xml").exists());
		assertTrue(new File("plugins/ArkChests/WorldExclusions.xml").exists());
		// With no Gathering.txt present, enabling writes one saying True.
		assertEquals("True", ServerRun.read("plugins/ArkChests/Gathering.txt"));
		run.server.stop();
	}

	@Test
	public void submitsUsageAndFindsItselfUpToDate() throws Exception {
		// This update server answers 1.0, which the plugin takes as up to date, and counts each
		// usage request.
		UpdateServer updates = ServerRun.updateServer("1.0");
		String text = new ServerRun().console();
		assertEquals(1, updates.usages.get());
		assertTrue(text.contains("ArkChests is upto date!."));
	}

	@Test
	public void anotherVersionIsOutdated() throws Exception {
		ServerRun.updateServer("1.1");
		assertTrue(new ServerRun().console().contains("ArkChests is outdated please update!."));
	}

	@Test
	public void unreachableUpdateServerIsOutdatedAndEnablingGoesOn() throws Exception {
		// A port just freed most likely has nothing listening, so the version request fails and
		// InfoGatherer returns an empty stream.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("arkchests.updateServer", "http://localhost:" + closed.getLocalPort());
		String text = new ServerRun().console();
		assertTrue(text.contains("ArkChests is outdated please update!."));
		assertTrue(text.contains("Has been enabled!"));
	}

	@Test
	public void falseSendsNothing() throws Exception {
		UpdateServer updates = gathering("False");
		// Constructing starts the server and enables the plugin, so any submission has already
		// happened.
		new ServerRun();
		assertEquals(0, updates.usages.get());
	}

	@Test
	public void otherContentIsRefused() throws Exception {
		UpdateServer updates = gathering("maybe");
		assertTrue(new ServerRun().console().contains("Please make sure in the Gathering.txt file it says either True or False"));
		assertEquals(0, updates.usages.get());
	}

	/**
	 * The file must exist before the server starts, as enabling reads it; a fresh update server
	 * then counts usages from zero.
	 */
	private static UpdateServer gathering(String content) throws Exception {
		new File("plugins/ArkChests").mkdirs();
		try (FileWriter writer = new FileWriter("plugins/ArkChests/Gathering.txt")) {
			writer.write(content);
		}
		return ServerRun.updateServer("1.0");
	}
}
