// Stand-in for the Bukkit server API, written for this plugin; a real server provides the real one.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
	List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
