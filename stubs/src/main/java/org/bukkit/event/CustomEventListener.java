// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls. (old API)
package org.bukkit.event;

public abstract class CustomEventListener implements Listener {
	public void onCustomEvent(Event event) {
	}
}
