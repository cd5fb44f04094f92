// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Location location;
	private final Material type;

	public Block(Location location, Material type) {
		this.location = location;
		this.type = type;
	}

	public int getTypeId() {
		return this.type.getId();
	}

	public Location getLocation() {
		return this.location;
	}
}
