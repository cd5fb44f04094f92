// Stand-in for the Permissions plug-in's handler (stubs/): not the real plug-in; only what Tuto calls.
package com.nijiko.permissions;

import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public class PermissionHandler {
	private final Map<String, List<String>> nodes;

	/** @param nodes the nodes granted to each player, by player name */
	public PermissionHandler(Map<String, List<String>> nodes) {
		this.nodes = nodes;
	}

	public boolean has(Player player, String node) {
		List<String> granted = this.nodes.get(player.getName());
		return granted != null && granted.contains(node);
	}
}
