package net.seltaza.arkchests;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Drops beside WorldGuard regions and Factions claims. Cover stands at 0,0 with all around
 * covered; Free stands at 10000,10000 with the west of its surroundings, up to x 10095, covered.
 * Each setup loads the server anew, since ChestSpawn counts the hooks once.
 */
public class HooksTest {

	@Before
	public void clean() {
		ServerRun.clean();
	}

	@Test
	public void worldGuardRegions() throws Exception {
		drop(new String[] {"WorldGuard"}, "region define home world 0 0 0 174 255 174", "region define west world 10000 0 10000 10095 255 10174");
	}

	@Test
	public void factionsClaims() throws Exception {
		drop(new String[] {"Factions"}, "f claim Red world 0 0 174 174", "f claim Red world 10000 10000 10095 10174");
	}

	@Test
	public void regionsAndClaimsTogether() throws Exception {
		drop(new String[] {"WorldGuard", "Factions"}, "region define home world 0 0 0 87 255 174", "f claim Red world 88 0 174 174",
				"region define west world 10000 0 10000 10047 255 10174", "f claim Red world 10048 10000 10095 10174");
	}

	private static void drop(String[] hooks, String... cover) throws Exception {
		ServerRun run = new ServerRun(hooks);
		run.console(cover);
		String text = run.console("join Cover", "join Free", "move Free world 10000 64 10000", "ArkChests Start", "tick 1");
		assertTrue(text.contains("[to Cover] §e§l[ArkChests] §eI't appears that there is no safe place to drop a chest around you sorry :(."));
		assertTrue(text.contains("[to Free] §e§l[ArkChests] §aYour arkchest has landed around you go find it!."));
		assertTrue(ServerRun.chestAt(text)[0] > 10095);
		run.server.stop();
	}
}
