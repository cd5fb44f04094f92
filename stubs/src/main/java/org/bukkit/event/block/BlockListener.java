// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls. (old API)
package org.bukkit.event.block;

import org.bukkit.event.Listener;

public abstract class BlockListener implements Listener {
	public void onBlockPlace(BlockPlaceEvent event) {
	}
}
