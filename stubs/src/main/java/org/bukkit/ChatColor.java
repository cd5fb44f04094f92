// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only seven colours here; Bukkit's ChatColor has more.
	 */
	DARK_GREEN('2'), DARK_RED('4'), DARK_PURPLE('5'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + this.code;
	}
}
