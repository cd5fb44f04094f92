// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit.event.player;

import org.bukkit.inventory.ItemStack;
import org.bukkit.entity.Player;

public class PlayerItemBreakEvent extends PlayerEvent {
	private final ItemStack brokenItem;

	public PlayerItemBreakEvent(Player player, ItemStack brokenItem) {
		super(player);
		this.brokenItem = brokenItem;
	}

	public ItemStack getBrokenItem() {
		return this.brokenItem;
	}
}
