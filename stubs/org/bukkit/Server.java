// Stand-in for the Bukkit server API, written for this plugin; a real server provides the real one.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * The host: loads the plugin that plugin.yml names, and runs console lines such as "join Bob op",
 * "quit Bob", "die Bob Alice", "/announcer help", "Bob: /announcer help", "tab /announcer",
 * "wait 60" and "stop". A player's messages print as "[NAME] text".
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Logger logger = Logger.getLogger("Server");
	private final PrintStream screen;
	private final CommandSender console;
	private final JavaPlugin plugin;

	/** Loads the plugin, with its data folder at plugins/NAME under folder, and enables it. */
	@SuppressWarnings("unchecked")
	public Server(File folder, PrintStream screen) throws ReflectiveOperationException {
		this.screen = screen;
		this.console = screen::println;
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.setDataFolder(new File(folder, "plugins/" + name));
		pluginManager.addPlugin(name, plugin);
		Map<String, Map<String, Object>> listed = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : listed.entrySet()) {
			commands.put(command.getKey(), new PluginCommand((String) command.getValue().get("usage")));
		}
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Logger getLogger() {
		return logger;
	}

	/**
	 * Sends to every player; Bukkit sends only to holders of bukkit.broadcast.user.
	 */
	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	/** Passes the event to the plugin's handlers, then shows its message to everyone. */
	private void raise(Event event) {
		pluginManager.callEvent(event);
		// A null message prints as "null", while in Bukkit a null message shows nothing.
		broadcastMessage(event.getMessage());
	}

	/** Runs one console line; false once the server stops. */
	public boolean console(String line) {
		String[] words = line.trim().split("\\s+");
		CommandSender sender = console;
		if (words[0].endsWith(":") && words.length > 1) {
			sender = players.get(words[0].substring(0, words[0].length() - 1));
			words = Arrays.copyOfRange(words, 1, words.length);
		}
		Player player = players.get(words.length > 1 ? words[1] : "");
		switch (words[0]) {
			case "join":
				player = new Player(words[1], words.length > 2 && words[2].equals("op"), screen);
				players.put(words[1], player);
				raise(new PlayerJoinEvent(player, words[1] + " joined the game"));
				break;
			case "quit":
				players.remove(words[1]);
				raise(new PlayerQuitEvent(player, words[1] + " left the game"));
				break;
			case "die":
				player.setKiller(players.get(words.length > 2 ? words[2] : ""));
				raise(new PlayerDeathEvent(player, words[1] + (player.getKiller() == null ? " died" : " was slain by " + words[2])));
				break;
			case "wait":
				for (int tick = 0; tick < Integer.parseInt(words[1]) * 20; tick++) {
					scheduler.tick();
				}
				break;
			case "stop":
				plugin.onDisable();
				return false;
			case "tab":
				PluginCommand completed = commands.get(words[1].substring(1));
				screen.println(completed.tabComplete(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length)));
				break;
			default:
				PluginCommand command = words[0].startsWith("/") ? commands.get(words[0].substring(1)) : null;
				if (command == null) {
					sender.sendMessage("Unknown command. Lines: join NAME [op], quit NAME, die NAME [KILLER], [NAME:] /COMMAND ARGS, [NAME:] tab /COMMAND ARGS, wait SECONDS, stop");
				} else {
					command.execute(sender, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
				}
		}
		return true;
	}

	/** The console: reads lines from standard input until "stop" or its end, in the working directory. */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%6$s%n");
		Server server = new Server(new File("."), System.out);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		String line;
		do {
			line = input.readLine();
		} while (server.console(line == null ? "stop" : line));
	}
}
