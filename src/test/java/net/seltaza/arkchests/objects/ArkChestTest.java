package net.seltaza.arkchests.objects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** The limits each rarity puts on a chest's stacks, and the parsing of the tables' id:data entries. */
public class ArkChestTest {

	/** For rarities 1 to 6: exclusive bounds on the number of stacks and on the size of a stack. */
	private static final int[] MAX_STACKS = {16, 10, 8, 6, 4, 2}, MAX_AMOUNT = {40, 30, 20, 10, 5, 2};

	@Test
	public void eachRarityKeepsItsLimits() {
		for (int rarity = 1; rarity <= 6; rarity++) {
			for (int sample = 0; sample < 50; sample++) {
				ArkChest chest;
				do {
					chest = new ArkChest();
				} while (chest.getRarity() != rarity);
				List<ItemStack> items = chest.generateRandomItems();
				assertTrue(items.size() >= 1 && items.size() < MAX_STACKS[rarity - 1]);
				for (ItemStack item : items) {
					assertTrue(item.getAmount() >= 1 && item.getAmount() < MAX_AMOUNT[rarity - 1]);
				}
			}
		}
	}

	@Test
	public void splitterParsesIdAndData() throws Exception {
		Method splitter = ArkChest.class.getDeclaredMethod("splitter", String.class);
		splitter.setAccessible(true);
		assertArrayEquals(new int[] {263, 1}, (int[]) splitter.invoke(new ArkChest(), "263:1"));
		assertArrayEquals(new int[] {12}, (int[]) splitter.invoke(new ArkChest(), "12"));
	}
}
