/*
 * Models a tutorial step that is satisfied when the tracked player places a block with a given
 * numeric type id, optionally restricted to one location. The checks in isActivated and the fields
 * in getIdentifier mirror each other, so two waits with equal fields produce the same key.
 */
package org.meldavan.Tuto.TutoWaits;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlaceWait extends TutoWait {
	private int blockId;
	private Location loc;
	
	public BlockPlaceWait(Player player, int blockId, Location loc, String filePath, int line) {
		// This assignment must follow the chained call, because that constructor resets loc to
		// null.
		this(player, blockId, filePath, line);
		this.loc = loc;
	}
	
	public BlockPlaceWait(Player player, int blockId, String filePath, int line) {
		super(player, filePath, line);
		this.blockId = blockId;
		loc = null;
	}
	
	public boolean isActivated(Event event) {
		if(!(event instanceof BlockPlaceEvent))
			return false;
		
		BlockPlaceEvent nevent = (BlockPlaceEvent)event;
		
		if(nevent.getBlock().getTypeId() == blockId && nevent.getPlayer().getName().equalsIgnoreCase(player.getName())) {
			// A null loc means any position is accepted; otherwise the placed block's location
			// must equal loc.
			if(loc != null) {
				if(nevent.getBlock().getLocation().equals(loc))
					return true;
				return false;
			}
			else return true;
		}
		
		return false;
	}
	
	public String getIdentifier() {
		if(loc == null)
			return "TutoBlockPlaceWait:" + player.getName() + ":" + blockId;
		// Includes the world name and block coordinates, so waits on the same block type at
		// different spots get different keys.
		return "TutoBlockPlaceWait:" + player.getName() + ":" + blockId + ":" + loc.getWorld().getName() + ":" + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ();
	}
}
