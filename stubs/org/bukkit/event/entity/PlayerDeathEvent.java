// Stand-in for the Bukkit server API, written for this plugin; a real server provides the real one.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerDeathEvent extends Event {
	public PlayerDeathEvent(Player player, String message) {
		super(player, message);
	}

	public Player getEntity() {
		return player;
	}

	public void setDeathMessage(String message) {
		this.message = message;
	}
}
