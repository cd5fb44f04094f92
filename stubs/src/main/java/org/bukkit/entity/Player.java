// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class Player extends Entity implements CommandSender {
	private final Server server;
	private final String name;
	private boolean op;
	private Location location;
	private int level;
	private final ItemStack itemInHand = new ItemStack(Material.AIR);
	private final List<String> messages = new ArrayList<String>();
	private final Map<String, Boolean> permissions = new HashMap<String, Boolean>();

	public Player(Server server, String name, Location location) {
		super(EntityType.PLAYER);
		this.server = server;
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return this.name;
	}

	public boolean isOp() {
		return this.op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** A node no plug-in declares is granted to ops, unless an attachment sets it. */
	public boolean hasPermission(String node) {
		Boolean value = this.permissions.get(node);
		// Falls back to op status for any node with no attachment, ignoring defaults a plugin.yml
		// declares, which Bukkit honours.
		return value != null ? value : this.op;
	}

	public void addAttachment(Plugin plugin, String node, boolean value) {
		this.permissions.put(node, value);
	}

	public World getWorld() {
		return this.location.getWorld();
	}

	public Location getLocation() {
		return this.location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		// Always true here; Bukkit returns false when a teleport is cancelled.
		return true;
	}

	public int getLevel() {
		return this.level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public ItemStack getItemInHand() {
		return this.itemInHand;
	}

	public void sendMessage(String message) {
		this.messages.add(message);
		this.server.print("[" + this.name + "] " + message);
	}

	public List<String> getMessages() {
		return this.messages;
	}
}
