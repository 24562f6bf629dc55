// Stand-in for the Bukkit server API, written for this plugin; a real server provides the real one.
package org.bukkit.event;

import org.bukkit.entity.Player;

/** What happened to a player, with the message the server shows for it unless a listener changes it. */
public abstract class Event {
	protected final Player player;
	protected String message;

	protected Event(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
