// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerShearEntityEvent extends PlayerEvent {
	private final Entity entity;

	public PlayerShearEntityEvent(Player player, Entity entity) {
		super(player);
		this.entity = entity;
	}

	public Entity getEntity() {
		return this.entity;
	}
}
