/* Stand-in for Bukkit's Color (not the real API): the named colours a firework uses. */
package org.bukkit;

public final class Color {

	public static final Color RED = new Color("RED"), GREEN = new Color("GREEN");

	private final String name;

	private Color(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
