// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit.entity;

public enum EntityType {
	DROPPED_ITEM("Item"), CREEPER("Creeper"), SKELETON("Skeleton"), SPIDER("Spider"), ZOMBIE("Zombie"), PIG("Pig"), SHEEP("Sheep"), COW("Cow"), PLAYER(null);

	private final String name;

	EntityType(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}
}
