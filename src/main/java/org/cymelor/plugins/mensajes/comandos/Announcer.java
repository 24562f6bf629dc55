/*
 * Handles the announcer command, where the first argument picks reload, disable, enable or help;
 * any other word is echoed back after an error. The class keeps the running announcements, one
 * Anuncio per key under autoAnnouncer in the config. Reload and enable stop them all and rebuild
 * the list, while disable stops them and empties it. The static format turns the Constantes
 * placeholders into chat codes and splits the text into lines.
 */
package org.cymelor.plugins.mensajes.comandos;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.cymelor.plugins.mensajes.Constantes;
import org.cymelor.plugins.mensajes.repetidores.Anuncio;

public class Announcer implements CommandExecutor {
	
	
	/**
	 * Command implementation for "Announcer".
	 * You can reload, disable and enable the auto-announcer if it's available.
	 */

	private ArrayList<Anuncio> anuncios;
	/**
	 * recargar replaces this after reloadConfig, so later set calls write to the reloaded
	 * configuration.
	 */
	protected FileConfiguration configuracion;
	
	public Announcer() {
		anuncios = new ArrayList<Anuncio>();
		configuracion = Bukkit.getPluginManager().getPlugin("Welcomer").getConfig();
	}
	
	protected Logger logger = Bukkit.getLogger();

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
			// With no arguments nothing is sent, yet the command still reports success, so Bukkit
			// shows no usage text.
			if(args.length != 0) {
				switch(args[0]) {
					case "reload":
						recargar(sender);
					return true;
					case "disable":
						desabilitar(sender);
					return true;
					case "enable":
						habilitar(sender);
					return true;
					case "help":
						ayuda(sender);
					return true;
					default:
						// Only the first line of the error text is used, followed by the word that
						// was not understood.
						sender.sendMessage(format(Constantes.ARGUMENT_NOT_UNDERSTOOD).get(0) + args[0]);
				}
				
			}
			return true;
	}
	
	/**
	 * Each loop step replaces one placeholder with its ChatColor code, and the last step (x = 23)
	 * splits on {ENDLINE}. For example, "{red}A{ENDLINE}B" becomes two entries: the red code plus
	 * "A", then "B". Text without {ENDLINE} gives a single entry, which is why callers use get(0).
	 * Placeholders are case sensitive, and split drops trailing empty pieces.
	 */
	public static ArrayList<String> format(String text) {
		int cantidad = 23;
		String resultado = text;
		ArrayList<String> resultadoReal = new ArrayList<String>();
		//This is a simplification of the ChatColor class, it's needed to simplify the usage of chat color in the messages
		
		for(int x = 0;x <= cantidad; x++ ) {
			switch(x) {
				case 0: resultado = resultado.replaceAll("\\{aqua\\}", ChatColor.AQUA + ""); break;
				case 1: resultado = resultado.replaceAll("\\{blue\\}", ChatColor.BLUE + ""); break;
				case 2: resultado = resultado.replaceAll("\\{black\\}", ChatColor.BLACK + ""); break;
				case 4: resultado = resultado.replaceAll("\\{darkAqua\\}", ChatColor.DARK_AQUA + ""); break;
				case 5: resultado = resultado.replaceAll("\\{darkBlue\\}", ChatColor.DARK_BLUE + ""); break;
				case 6: resultado = resultado.replaceAll("\\{darkGray\\}", ChatColor.DARK_GRAY + ""); break;
				case 7: resultado = resultado.replaceAll("\\{darkGreen\\}", ChatColor.DARK_GREEN + ""); break;
				case 8: resultado = resultado.replaceAll("\\{darkPurple\\}", ChatColor.DARK_PURPLE + ""); break;
				case 9: resultado = resultado.replaceAll("\\{darkRed\\}", ChatColor.DARK_RED + ""); break;
				case 10: resultado = resultado.replaceAll("\\{gold\\}", ChatColor.GOLD + ""); break;
				case 11: resultado = resultado.replaceAll("\\{gray\\}", ChatColor.GRAY + ""); break;
				case 12: resultado = resultado.replaceAll("\\{green\\}", ChatColor.GREEN + ""); break;
				case 13: resultado = resultado.replaceAll("\\{lightPurple\\}", ChatColor.LIGHT_PURPLE + ""); break;
				case 14: resultado = resultado.replaceAll("\\{red\\}", ChatColor.RED + ""); break;
				case 15: resultado = resultado.replaceAll("\\{white\\}", ChatColor.WHITE + ""); break;
				case 16: resultado = resultado.replaceAll("\\{yellow\\}", ChatColor.YELLOW + ""); break;
				case 17: resultado = resultado.replaceAll("\\{BOLD\\}", ChatColor.BOLD + ""); break;
				case 18: resultado = resultado.replaceAll("\\{ITALIC\\}", ChatColor.ITALIC + ""); break;
				case 19: resultado = resultado.replaceAll("\\{MAGIC\\}", ChatColor.MAGIC + ""); break;
				case 20: resultado = resultado.replaceAll("\\{RESET\\}", ChatColor.RESET + ""); break;
				case 21: resultado = resultado.replaceAll("\\{UNDERLINE\\}", ChatColor.UNDERLINE + ""); break;
				case 22: resultado = resultado.replaceAll("\\{STRIKETHROUGH\\}", ChatColor.STRIKETHROUGH + ""); break;
				case 23:
					String[] separacion = resultado.split("\\{ENDLINE\\}");
					for(String subs : separacion)
						resultadoReal.add(subs);
					break;
			}
		}
		
		return resultadoReal;
	}
	
	private void recargar(CommandSender sender) {
		// The permission check is the whole body of this brace-less if, so it applies only to
		// players and console senders always pass.
		if(sender instanceof Player)
		if(!sender.hasPermission("announcer.reload")) {
			sender.sendMessage(Announcer.format(Constantes.PLUGIN_NOT_PERMISSION).get(0));
			return;
		}
		// Every current announcement is stopped before the list is replaced, so none is left
		// without a reference that could stop it later.
		if(anuncios.size() != 0)
			for(int x=0; x < anuncios.size(); x++) 
				anuncios.get(x).terminar();
		anuncios = new ArrayList<Anuncio>();
		// Read config.yml from disk again, so edited announcements are loaded.
		Bukkit.getPluginManager().getPlugin("Welcomer").reloadConfig();
		configuracion = Bukkit.getPluginManager().getPlugin("Welcomer").getConfig();
		
		// getKeys(false) yields only direct child keys, so each top-level entry under
		// autoAnnouncer becomes one Anuncio built from its key name.
		for(String anuncio: configuracion.getConfigurationSection("autoAnnouncer").getKeys(false)) {
			anuncios.add(new Anuncio(anuncio));
		}
	}
	
	private void desabilitar(CommandSender sender) {
		if(sender instanceof Player)
		if(!sender.hasPermission("announcer.disable")) {
			sender.sendMessage(Announcer.format(Constantes.PLUGIN_NOT_PERMISSION).get(0));
			return;
		}
			
		// Saved to disk at once, so the flag survives a restart and a later reload reads false.
		configuracion.set("autoAnnouncerEnabled", false);
		Bukkit.getServer().getPluginManager().getPlugin("Welcomer").saveConfig();
		if(sender instanceof Player) 
			sender.sendMessage(Announcer.format(Constantes.PLUGIN_PREFIX).get(0) + "Ok, disabling.");
		else
			logger.warning(Announcer.format(Constantes.PLUGIN_PREFIX).get(0) + "Ok, disabling.");

		if(anuncios.size() != 0)
			for(int x=0; x < anuncios.size(); x++) 
				anuncios.get(x).terminar();
		anuncios = new ArrayList<Anuncio>();
	}
	
	private void habilitar(CommandSender sender) {
		if(sender instanceof Player)
		if(!sender.hasPermission("announcer.enable")) {
			sender.sendMessage(Announcer.format(Constantes.PLUGIN_NOT_PERMISSION).get(0));
			return;
		}

		// Saved before calling recargar, because recargar reloads the config from disk and the
		// true value would otherwise be lost. A player who has announcer.enable but not
		// announcer.reload gets the flag set, then the permission message from recargar, and no
		// announcements start.
		configuracion.set("autoAnnouncerEnabled", true);
		Bukkit.getServer().getPluginManager().getPlugin("Welcomer").saveConfig();
		if(sender instanceof Player)
			sender.sendMessage(Announcer.format(Constantes.PLUGIN_PREFIX).get(0) + "Ok, enabling.");
		else 
			logger.warning(Announcer.format(Constantes.PLUGIN_PREFIX).get(0) + "Ok, enabling.");

		recargar(sender);
	}
	
	private void ayuda(CommandSender sender) {
		if(sender instanceof Player)
		if(!sender.hasPermission("announcer.help")) {
			sender.sendMessage(Announcer.format(Constantes.PLUGIN_NOT_PERMISSION).get(0));
			return;
		}

		// Each line from format goes out as a separate message, giving the six-line help box.
		for(String pedazo : Announcer.format(Constantes.ANNOUNCER_HELP_MESSAGE))
		sender.sendMessage(pedazo);
	}
	
	/**
	 * As an inner class it needs an Announcer instance to build, and it returns the same four
	 * words whatever has been typed.
	 */
	public class tabComplete implements TabCompleter {
	    @Override
	    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		     ArrayList<String> completers = new ArrayList<String>();

		     completers.add("reload");
		     completers.add("disable");
		     completers.add("enable");
		     completers.add("help");


		     return completers;
	    }
	}
	
	
}
