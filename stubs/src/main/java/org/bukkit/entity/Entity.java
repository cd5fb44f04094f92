// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit.entity;

import org.bukkit.event.entity.EntityDamageEvent;

public class Entity {
	private final EntityType type;
	private EntityDamageEvent lastDamageCause;

	public Entity(EntityType type) {
		this.type = type;
	}

	public EntityType getType() {
		return this.type;
	}

	public EntityDamageEvent getLastDamageCause() {
		return this.lastDamageCause;
	}

	public void setLastDamageCause(EntityDamageEvent event) {
		this.lastDamageCause = event;
	}
}
