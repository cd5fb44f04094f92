// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls. (old API)
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public abstract class PlayerListener implements Listener {
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
	}
}
