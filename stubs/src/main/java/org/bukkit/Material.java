// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit;

public enum Material {
	/**
	 * Few materials, unlike Bukkit's.
	 */
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), LOG(17), TORCH(50), IRON_PICKAXE(257), WOOD_PICKAXE(270), FISHING_ROD(346), SHEARS(359);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	/** @return the material of that numeric id, or null where none has it. */
	public static Material getMaterial(int id) {
		for (Material material : values())
			if (material.id == id)
				return material;
		return null;
	}
}
