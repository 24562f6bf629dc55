// Stand-in for the Bukkit server API, written for this plugin; a real server provides the real one.
package org.bukkit.command;

public abstract class Command {
	protected final String usage;

	protected Command(String usage) {
		this.usage = usage;
	}
}
