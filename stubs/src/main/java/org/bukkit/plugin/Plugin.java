/* Stand-in for Bukkit's Plugin (not the real API): the type hook plugins are handed out as. */
package org.bukkit.plugin;

public interface Plugin {
}
