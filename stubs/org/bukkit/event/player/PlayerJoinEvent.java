// Stand-in for the Bukkit server API, written for this plugin; a real server provides the real one.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerJoinEvent extends Event {
	public PlayerJoinEvent(Player player, String message) {
		super(player, message);
	}

	public Player getPlayer() {
		return player;
	}

	public void setJoinMessage(String message) {
		this.message = message;
	}
}
