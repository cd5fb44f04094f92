// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit.event;

/** Handlers run from the first constant to the last. */
public enum EventPriority {
	/**
	 * Only two of Bukkit's six priorities exist here; the lower and higher ones are not defined.
	 */
	NORMAL, MONITOR
}
