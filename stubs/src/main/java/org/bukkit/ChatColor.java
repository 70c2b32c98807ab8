/* Stand-in for Bukkit's ChatColor (not the real API): only the colour-code stripping. */
package org.bukkit;

public final class ChatColor {

	/** Removes every § colour or format code. */
	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("(?i)§[0-9A-FK-OR]", "");
	}
}
