package org.meldavan.Tuto.TutoWaits;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Wait of a block place with its id.
 *
 */
public class TutoBlockPlaceWait extends TutoWait {
	
	/** The id of the block to place */
	private int blockId;
	/** The location of the block to place (not mandatory) */
	private Location loc;
	
	/**
	 * Constructor with a location of the block.
	 * 
	 * @param player The player who waits to place this block.
	 * @param blockId The id of the block
	 * @param loc The location of the block
	 * @param filePath The name of the file.
	 * @param line The line of the wait.
	 */
	public TutoBlockPlaceWait(Player player, int blockId, Location loc, String filePath, int line) {
		// The delegated constructor sets loc to null, so the location is assigned only afterwards.
		this(player, blockId, filePath, line);
		this.loc = loc;
	}

	/**
	 * Constructor without a location of the block.
	 * 
	 * @param player The player who waits to place this block.
	 * @param blockId The id of the block
	 * @param filePath The name of the file.
	 * @param line The line of the wait.
	 */
	public TutoBlockPlaceWait(Player player, int blockId, String filePath, int line) {
		super(player, filePath, line);
		this.blockId = blockId;
		this.loc = null;
	}

	/**
	 * Indicates whether the player has activated the wait or not.
	 * 
	 * @param event The event currently raised.
	 * @return True if this event is the one expected, false otherwise.
	 */
	@Override
	public boolean isActivated(Event event) {
		if(!(event instanceof BlockPlaceEvent)) {
			return false;
		}
		BlockPlaceEvent nevent = (BlockPlaceEvent) event;
		// Both the block id and the player name, compared ignoring case, must match before the
		// location is checked.
		if(nevent.getBlock().getTypeId() == blockId && nevent.getPlayer().getName().equalsIgnoreCase(player.getName())) {
			// Without a location, placing a block of this id anywhere activates the wait.
			if(loc != null) {
				// Location equality also compares world, yaw and pitch, so loc should come from a
				// block location to match.
				if(nevent.getBlock().getLocation().equals(loc)) {
					return true;
				}else{
					return false;
				}
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Return the wait identifier.
	 * 
	 * @return A string which identifies the wait.
	 */
	@Override
	public String getIdentifier() {
		if(loc == null) {
			return "TutoBlockPlaceWait:" + player.getName() + ":" + blockId;
		} else {
			// Coordinates are added so the same block id at distinct places yields distinct
			// identifiers.
			return "TutoBlockPlaceWait:" + player.getName() + ":" + blockId + ":" + loc.getWorld() + ":" + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ();
		}
	}		

}
