// Stand-in for the Bukkit server API, written for this plugin; a real server provides the real one.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	FileConfiguration getConfig();

	void saveConfig();

	void reloadConfig();
}
