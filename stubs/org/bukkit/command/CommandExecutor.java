// Stand-in for the Bukkit server API, written for this plugin; a real server provides the real one.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
