/* Stand-in for Bukkit's Inventory (not the real API): slots of item stacks of at most 64. */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Inventory {

	private final ItemStack[] contents;

	public Inventory(int size) {
		contents = new ItemStack[size];
	}

	/** Merges into stacks of the same id and data up to 64, then fills empty slots; what fits nowhere is dropped. */
	public void addItem(ItemStack item) {
		int left = item.getAmount();
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < contents.length && left > 0; i++) {
				if (pass == 1 && contents[i] == null) contents[i] = item.withAmount(0);
				if (contents[i] != null && contents[i].isSimilar(item)) {
					int moved = Math.min(64 - contents[i].getAmount(), left);
					contents[i] = contents[i].withAmount(contents[i].getAmount() + moved);
					left -= moved;
				}
			}
		}
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		clear();
		System.arraycopy(items, 0, contents, 0, items.length);
	}

	public void clear() {
		Arrays.fill(contents, null);
	}

	public String toString() {
		List<ItemStack> items = new ArrayList<>();
		for (ItemStack item : contents) {
			if (item != null) items.add(item);
		}
		return items.toString();
	}
}
