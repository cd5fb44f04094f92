/*
 * Models a tutorial step that is satisfied when the tracked player breaks a block with a given
 * numeric type id, either anywhere or only at one exact location. isActivated screens any event by
 * event type, block type and player name (case-insensitive), and getIdentifier builds a key from
 * the same fields.
 */
package org.meldavan.Tuto.TutoWaits;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakWait extends TutoWait {
	private int blockId;
	private Location loc;
	
	public BlockBreakWait(Player player, int blockId, Location loc, String filePath, int line) {
		// The chained constructor sets loc to null first, so loc must be assigned after this call
		// or it would be cleared.
		this(player, blockId, filePath, line);
		this.loc = loc;
	}
	
	public BlockBreakWait(Player player, int blockId, String filePath, int line) {
		super(player, filePath, line);
		this.blockId = blockId;
		loc = null;
	}
	
	public boolean isActivated(Event event) {
		if(!(event instanceof BlockBreakEvent))
			return false;
		
		BlockBreakEvent nevent = (BlockBreakEvent)event;
		
		if(nevent.getBlock().getTypeId() == blockId && nevent.getPlayer().getName().equalsIgnoreCase(player.getName())) {
			// With loc set, the broken block's location must equal it exactly; with loc null, a
			// block at any position matches.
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
			return "TutoBlockBreakWait:" + player.getName() + ":" + blockId;
		// Coordinates are block coordinates, so a location at 10.7, 64, -3.2 produces the suffix
		// "10,64,-4".
		return "TutoBlockBreakWait:" + player.getName() + ":" + blockId + ":" + loc.getWorld().getName() + ":" + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ();
	}
}
