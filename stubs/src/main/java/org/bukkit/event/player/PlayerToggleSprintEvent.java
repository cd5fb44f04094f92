// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleSprintEvent extends PlayerEvent {
	private final boolean sprinting;

	public PlayerToggleSprintEvent(Player player, boolean sprinting) {
		super(player);
		this.sprinting = sprinting;
	}

	public boolean isSprinting() {
		return this.sprinting;
	}
}
