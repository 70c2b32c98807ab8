/*
 * Each test empties the plugins and world folders, starts a new server and joins an opped Steve at
 * world 0,64,0. It then types console lines through ServerRun and checks the text printed since
 * the previous console call. Time moves only on "tick" lines, so drop timings are checked in exact
 * tick counts. chestAt gives the first overworld chest block a drop printed, and later commands
 * reuse those coordinates.
 */
package net.seltaza.arkchests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.Before;
import org.junit.Test;

/** /ArkChests, the drops and the listeners, typed at the stand-in server's console. */
public class ARKChestsTest {

	/**
	 * The "[to Steve]" prefix makes this match only Steve's message, so another player's landing
	 * does not satisfy it.
	 */
	private static final String LANDED = "[to Steve] §e§l[ArkChests] §aYour arkchest has landed around you go find it!.";

	/**
	 * Replaced in the player exclusion test by a second server.
	 */
	private ServerRun run;

	@Before
	public void start() throws Exception {
		// Without this, exclusion files and world/playerdata from an earlier test would carry
		// over, and playerdata decides whether a joining player counts as new.
		ServerRun.clean();
		run = new ServerRun();
		// Only Steve is opped; Alex, joined unopped in the menu test, is answered with the usage
		// line instead.
		run.console("join Steve", "op Steve");
	}

	@Test
	public void menuUsageAndInvalidSubCommand() throws Exception {
		assertTrue(run.console("ArkChests").contains("§e§l[ArkChests] §f/ArkChests §eExclude"));
		assertTrue(run.console("join Alex", "chat Alex /ArkChests Start").contains("[to Alex] /ArkChests [Start|Stop|Exclude]"));
		assertTrue(run.console("ArkChests Fly").contains("Invalid Sub command"));
	}

	@Test
	public void startDropsOneTickLaterThenHourly() throws Exception {
		// Start itself prints no landing, because the first drop runs one tick later.
		assertFalse(run.console("ArkChests Start").contains(LANDED));
		assertTrue(run.console("tick 1").contains(LANDED));
		assertTrue(run.console("ArkChests Start").contains("already running"));
		assertTrue(run.console("ArkChests Start now").contains("Too Many Arguements"));
		// 71999 plus the next tick makes 72000 ticks, one hour at 20 ticks a second, between the
		// first and second drop.
		assertFalse(run.console("tick 71999").contains(LANDED));
		assertTrue(run.console("tick 1").contains(LANDED));
	}

	@Test
	public void dropIsANamedFilledChestUnderHeartSpirals() throws Exception {
		// The chest lies within 0 to 174 on x and z around Steve at 0,0 and always at y 64.
		int[] chest = ServerRun.chestAt(run.console("ArkChests Start", "tick 1"));
		assertTrue(chest[0] >= 0 && chest[0] < 175 && chest[2] >= 0 && chest[2] < 175);
		assertEquals(64, chest[1]);
		String look = run.console("look world " + chest[0] + " " + chest[1] + " " + chest[2]);
		// (?s) lets .* span lines; the name must carry one of the six rarity names after a colour
		// code.
		assertTrue(look, look.matches("(?s).*CHEST \"§.\\[(White|Green|Blue|Purple|Orange|Pink)\\] - §O§fArk Chest\" \\[\\d+.*"));
		// Steve's connection keeps every packet the plugin sends, so its size counts particles.
		List<Object> packets = ((CraftPlayer) Bukkit.getPlayer("Steve")).getHandle().playerConnection.packets;
		run.console("tick 19");
		assertEquals(0, packets.size());
		run.console("tick 1");
		// Twenty ticks after the drop, one batch of 6002 packets arrives at once.
		assertEquals(6002, packets.size());
		// The first particle sits 5 blocks east of the chest, at its height.
		assertTrue(packets.get(0).toString().startsWith("HEART " + (chest[0] + 5) + ".0,64.0,"));
		run.console("tick 100");
		// Exactly one more batch of 6002 arrives within the next 100 ticks.
		assertEquals(12004, packets.size());
	}

	@Test
	public void dropsAreClearedAfterFiveMinutes() throws Exception {
		int[] chest = ServerRun.chestAt(run.console("ArkChests Start", "tick 1"));
		// Drops are cleared 6000 ticks, five minutes, after landing, so nothing turns to air a
		// tick earlier.
		assertFalse(run.console("tick 5999").contains("AIR"));
		String text = run.console("tick 1");
		assertTrue(text.contains("[block] world " + chest[0] + "," + chest[1] + "," + chest[2] + " AIR"));
		assertTrue(text.contains("[to Steve] §e§l[ArkChests] §fAll drops have been stopped."));
		List<Object> packets = ((CraftPlayer) Bukkit.getPlayer("Steve")).getHandle().playerConnection.packets;
		int sent = packets.size();
		run.console("tick 200");
		// No packet after clearing shows the particle task ended with the chest.
		assertEquals(sent, packets.size());
	}

	@Test
	public void stopCancelsDropsAndClearsAtOnce() throws Exception {
		int[] chest = ServerRun.chestAt(run.console("ArkChests Start", "tick 1"));
		// Stop clears within the same console call, with no tick.
		assertTrue(run.console("ArkChests Stop").contains("[block] world " + chest[0] + "," + chest[1] + "," + chest[2] + " AIR"));
		// A full hour passes with nothing printed, so the hourly drop was cancelled.
		assertEquals("", run.console("tick 72000"));
		assertTrue(run.console("ArkChests Stop").contains("not running at the moment"));
		// A chest block that was replaced, as by an admin, is passed over.
		chest = ServerRun.chestAt(run.console("ArkChests Start", "tick 1"));
		// Set straight through Bukkit, this change prints nothing and fires no event.
		Bukkit.getWorld("world").getBlockAt(chest[0], chest[1], chest[2]).setType(Material.GRASS);
		assertTrue(run.console("ArkChests Stop").contains("All drops have been stopped."));
	}

	@Test
	public void excludedPlayerGetsNoChestUntilRemoved() throws Exception {
		// Stopping disables the plugin; in the new server Steve rejoins unopped, and his
		// playerdata from the first start now exists.
		run.server.stop();
		run = new ServerRun();
		run.console("join Steve", "join Alex");
		String uuid = Bukkit.getPlayer("Steve").getUniqueId().toString();
		// The name matches ignoring case, and the reply uses the online name.
		assertTrue(run.console("ArkChests Exclude Player Add steve").contains("Steve has been added to the exclusions"));
		// The exclusion is stored by UUID, not by name.
		assertTrue(ServerRun.read("plugins/ArkChests/Exclusions.xml").contains(uuid));
		assertTrue(run.console("ArkChests Exclude Player Add Steve").contains("that player is already Excluded"));
		String drop = run.console("ArkChests Start", "tick 1");
		assertFalse(drop.contains(LANDED));
		assertTrue(drop.contains("[to Alex] §e§l[ArkChests] §aYour arkchest has landed"));
		assertTrue(run.console("ArkChests Exclude Player Remove Steve").contains("Steve has been removed from the exclusions"));
		assertTrue(run.console("ArkChests Exclude Player Remove Steve").contains("that player isnt excluded"));
		assertTrue(run.console("ArkChests Exclude Player Remove Nobody").contains("that player dosen't exist"));
		assertTrue(run.console("ArkChests Exclude Player Add Nobody").contains("that player dosen't exist"));
		assertTrue(run.console("ArkChests Exclude Player Add").contains("Use: /ArkChests Exclude Add <Player>"));
		assertTrue(run.console("ArkChests Exclude Player").contains("Exclude Player remove <Player>"));
		// After removal the next hourly drop reaches Steve again.
		assertTrue(run.console("tick 72000").contains(LANDED));
	}

	@Test
	public void excludedWorldGetsNoChestUntilRemoved() throws Exception {
		assertTrue(run.console("ArkChests Exclude World Add world_nether").contains("world_nether has been added to the world exclusions"));
		assertTrue(ServerRun.read("plugins/ArkChests/WorldExclusions.xml").contains("world_nether"));
		// Duplicates are found ignoring case.
		assertTrue(run.console("ArkChests Exclude World Add WORLD_NETHER").contains("that world is already Excluded"));
		assertTrue(run.console("ArkChests Exclude World Add mars").contains("mars does not seem to be a valid world."));
		assertFalse(run.console("move Steve world_nether 0 64 0", "ArkChests Start", "tick 1").contains(LANDED));
		// Removal also ignores case and echoes the name as typed.
		assertTrue(run.console("ArkChests Exclude World Remove World_Nether").contains("World_Nether has been removed from the world exclusions"));
		assertTrue(run.console("ArkChests Exclude World Remove world_nether").contains("that world isnt excluded"));
		assertTrue(run.console("tick 72000").contains(LANDED));
	}

	@Test
	public void chestsWithstandBreakingAndExplosions() throws Exception {
		// Steve's chest in the nether comes first, so each check also meets a chest in another world.
		int[] chest = ServerRun.chestAt(run.console("join Alex", "move Steve world_nether 0 64 0", "ArkChests Start", "tick 1"));
		String at = chest[0] + " " + chest[1] + " " + chest[2];
		assertTrue(run.console("break Alex " + at).contains("[to Alex] §e§l[ArkChests] §4Sorry you cant break an Ark Chest."));
		// The blast centres one block east of the chest and reaches y 63 to 65.
		String blast = run.console("explode world " + (chest[0] + 1) + " " + chest[1] + " " + chest[2], "look world " + at);
		// The ground block beside the chest is destroyed.
		assertTrue(blast.contains("[block] world " + (chest[0] + 1) + ",63," + chest[2] + " AIR"));
		// The chest itself is kept out of the blast.
		assertTrue(blast.contains("[look] world " + chest[0] + "," + chest[1] + "," + chest[2] + " CHEST"));
	}

	@Test
	public void creatorJoinsWithAMessageAndAFirework() throws Exception {
		// The given UUID is joined in place of the usual offline one; the message comes at once
		// but the firework only after 20 ticks.
		String join = run.console("join Jeb 00000000-0000-4000-8000-000000000000", "tick 19");
		assertTrue(join.contains("§a§l[ARKChests] §bCreator §5§lJeb§b has joined the game."));
		assertFalse(join.contains("Firework"));
		assertTrue(run.console("tick 1").contains("[spawn] Firework at world 0.0,64.0,0.0: [BURST [RED] fading to [GREEN], trail], power 0"));
	}

	@Test
	public void serverStopClearsStandingChests() throws Exception {
		int[] chest = ServerRun.chestAt(run.console("ArkChests Start", "tick 1"));
		run.server.stop();
		// With no lines, console returns what stop printed: the disable message and the cleared
		// chest.
		String text = run.console();
		assertTrue(text.contains("[INFO] [ArkChests] Has been disabled!"));
		assertTrue(text.contains("[block] world " + chest[0] + "," + chest[1] + "," + chest[2] + " AIR"));
	}
}
