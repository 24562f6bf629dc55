// Stand-in for the Bukkit server API, written for this plugin; a real server provides the real one.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

/** An online player: an operator has every permission, anyone else none. */
public class Player implements CommandSender {
	private final String name;
	private final boolean op;
	private final PrintStream screen;
	private Player killer;

	public Player(String name, boolean op, PrintStream screen) {
		this.name = name;
		this.op = op;
		this.screen = screen;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Ignores the permission, while Bukkit still gives non-ops the permissions whose default
		// is true.
		return op;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	@Override
	public void sendMessage(String message) {
		screen.println("[" + name + "] " + message);
	}
}
