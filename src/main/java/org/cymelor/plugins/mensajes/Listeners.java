/*
 * Receives join, quit and death events and hands each one to a new handler object from the
 * escuchantes package. At construction it reads four message lists from the plugin's config, so it
 * has to be created after the config exists, as Inicio does after saveDefaultConfig. getColor maps
 * a color name to a chat color and falls back to blue.
 */
package org.cymelor.plugins.mensajes;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.cymelor.plugins.mensajes.escuchantes.PlayerDead;
import org.cymelor.plugins.mensajes.escuchantes.PlayerEntered;
import org.cymelor.plugins.mensajes.escuchantes.PlayerLeft;

public class Listeners implements Listener{
	/**
	 * Looks the plugin up by the name Welcomer. The lists below are read once in the constructor,
	 * so a later config reload does not change them here.
	 */
	protected FileConfiguration configuracion = Bukkit.getPluginManager().getPlugin("Welcomer").getConfig();
	protected Logger logger = Bukkit.getLogger();
	protected List<String> textosEntrada;
	protected List<String> textosSalida;
	protected List<String> textosMuertesPorJugador;
	protected List<String> textosMuertesPorEntidades;
	
	public Listeners() {
		//Initialize variables
		textosEntrada = configuracion.getStringList("joiningMessages");
		textosSalida = configuracion.getStringList("leavingMessages");
		textosMuertesPorJugador = configuracion.getStringList("playerKillMessages");
		textosMuertesPorEntidades = configuracion.getStringList("entityKillMessages");
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		// A new handler is made for every event, so no state is kept between events at this level.
		new PlayerEntered().playerEnter(e);
	}

	@EventHandler
	public void onPlayerLeft(PlayerQuitEvent e) {
		new PlayerLeft().playerLeave(e);
	}

    @EventHandler
    public void onPlayerDead(PlayerDeathEvent e) {
        new PlayerDead().playerDied(e);
   	}
    
    /**
     * Matching is exact and case sensitive, so "yellow" falls to the default, logs a warning and
     * yields BLUE. A null value makes the string switch throw NullPointerException.
     */
    public ChatColor getColor(String valor) {
    	ChatColor chosenChatColor = ChatColor.BLUE;
    	
		switch (valor) {
			case "YELLOW": chosenChatColor = ChatColor.YELLOW; break;
			case "RED": chosenChatColor = ChatColor.RED; break;
			case "BLUE": chosenChatColor = ChatColor.BLUE; break;
			
			//Something went wrong
			default: Bukkit.getLogger().warning("Did you specify a correct chat color?");
		}
		
		return chosenChatColor;
	}
}
