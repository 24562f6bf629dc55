// Stand-in for the Bukkit server API, written for this plugin; a real server provides the real one.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	/** The console has every permission; a player answers for itself. */
	default boolean hasPermission(String permission) {
		return true;
	}
}
