// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit;

public class Location {
	private final World world;
	/**
	 * Unlike Bukkit's Location, this stub keeps no yaw or pitch.
	 */
	private final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return this.world;
	}

	public int getBlockX() {
		return (int) Math.floor(this.x);
	}

	public int getBlockY() {
		return (int) Math.floor(this.y);
	}

	public int getBlockZ() {
		return (int) Math.floor(this.z);
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Location))
			return false;
		Location location = (Location) other;
		return this.world == location.world && this.x == location.x && this.y == location.y && this.z == location.z;
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(this.world, this.x, this.y, this.z);
	}
}
