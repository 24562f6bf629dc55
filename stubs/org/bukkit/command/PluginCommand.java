// Stand-in for the Bukkit server API, written for this plugin; a real server provides the real one.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** A command that plugin.yml lists, run by the executor and tab completer that the plugin sets. */
public class PluginCommand extends Command {
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String usage) {
		super(usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	/** Without an executor, or when it returns false, the sender gets the usage. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, this tests no permission first and leaves <command> in the usage
		// unreplaced.
		if (executor == null || !executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage);
			return false;
		}
		return true;
	}

	public List<String> tabComplete(CommandSender sender, String label, String[] args) {
		return completer == null ? new ArrayList<String>() : completer.onTabComplete(sender, this, label, args);
	}
}
