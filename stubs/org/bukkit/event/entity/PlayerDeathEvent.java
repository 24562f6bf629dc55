// Stand-in for the Bukkit server API, written for this plugin; a real server provides the real one.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent {
	private final Player player;
	private String message;

	public PlayerDeathEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getEntity() {
		return player;
	}

	public String getDeathMessage() {
		return message;
	}

	public void setDeathMessage(String message) {
		this.message = message;
	}
}
