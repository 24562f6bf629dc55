/*
 * Plugin entry point. On enable it writes the default config if none exists. Only when the
 * config's enabled flag is true does it register the event listeners and the announcer command
 * with its tab completer. If autoAnnouncerEnabled is also true, it starts the announcements
 * through that command.
 */
package org.cymelor.plugins.mensajes;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.cymelor.plugins.mensajes.comandos.Announcer;

public class Inicio extends JavaPlugin {
	private Logger logger = this.getLogger();
	
	//Initial config
	public void onEnable(){

		this.saveDefaultConfig();
		

		if(this.getConfig().getBoolean("enabled") == true) {
			logger.warning("Plugin loaded and enabled, good luck!");
			this.getServer().getPluginManager().registerEvents(new Listeners(), this);
			Announcer comandoAnnouncer = new Announcer();
			this.getServer().getPluginCommand("announcer").setExecutor(comandoAnnouncer);
			// tabComplete is an inner class, so it has to be built from the Announcer instance.
			this.getServer().getPluginCommand("announcer").setTabCompleter(comandoAnnouncer.new tabComplete());
			if(this.getConfig().getBoolean("autoAnnouncerEnabled") == true) {
				String[] args = {"enable"};
				// Runs the enable subcommand as the console. A console sender skips the player
				// permission check, so the flag is saved and the announcements start.
				this.getServer().getPluginCommand("announcer").execute(Bukkit.getConsoleSender(), "announcer", args);
			}
		} else {
			logger.warning("Plugin loaded but it's disabled!");
		}
	}
	
	public void onDisable() {
		logger.warning("Disabling plugin, saving config");
		// Writes the in-memory config to disk, including flags changed by the announcer command.
		this.saveConfig();
	}
}
