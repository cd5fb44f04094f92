// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit.event;

public interface Listener {
}
