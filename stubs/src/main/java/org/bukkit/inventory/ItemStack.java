/* Stand-in for Bukkit's ItemStack (not the real API): an item id, its data value and an amount. */
package org.bukkit.inventory;

public class ItemStack {

	private final int type, amount;
	private final byte data;

	public ItemStack(int type, int amount) {
		this(type, amount, (short) 0, (byte) 0);
	}

	public ItemStack(int type, int amount, short damage, Byte data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public int getAmount() {
		return amount;
	}

	boolean isSimilar(ItemStack other) {
		return type == other.type && data == other.data;
	}

	ItemStack withAmount(int amount) {
		return new ItemStack(type, amount, (short) 0, data);
	}

	public String toString() {
		return type + (data != 0 ? ":" + data : "") + " x" + amount;
	}
}
