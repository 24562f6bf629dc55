// Stand-in for the Bukkit server API, written for this plugin; a real server provides the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/** A plugin's main class: its logger works from construction, its settings live in its data folder. */
public abstract class JavaPlugin implements Plugin {
	private final Logger logger = Logger.getLogger(getClass().getName());
	private File dataFolder;
	private FileConfiguration config;

	/** Set by the server as it loads the plugin. */
	public void setDataFolder(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml from the data folder again. */
	@Override
	public void reloadConfig() {
		// Unlike Bukkit, sets no defaults from the bundled config.yml, so missing keys read as
		// null, 0 or false.
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}

	@Override
	public void saveConfig() {
		getConfig().save();
	}

	/** Copies the bundled config.yml to the data folder, only when none is there yet. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			dataFolder.mkdirs();
			try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
				Files.copy(bundled, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
