// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
	private final Server server;
	private final String name;

	public World(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Prints a line and spawns nothing.
	 */
	public Entity spawnEntity(Location location, EntityType type) {
		this.server.print(type + " spawned in " + this.name + " at " + location.getBlockX() + ", " + location.getBlockY() + ", " + location.getBlockZ());
		return new Entity(type);
	}
}
