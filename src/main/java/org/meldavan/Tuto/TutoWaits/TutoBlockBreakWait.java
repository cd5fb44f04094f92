package org.meldavan.Tuto.TutoWaits;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Wait of a block break with its id.
 *
 */
public class TutoBlockBreakWait extends TutoWait {
	
	/** The id of the block to break */
	private int blockId;
	/** The location of the block to break (not mandatory) */
	private Location loc;
	
	/**
	 * Constructor with a location of the block.
	 * 
	 * @param player The player who waits to break this block.
	 * @param blockId The id of the block
	 * @param loc The location of the block
	 * @param filePath The name of the file.
	 * @param line The line of the wait.
	 */
	public TutoBlockBreakWait(Player player, int blockId, Location loc, String filePath, int line) {
		// The delegated constructor sets loc to null first, so the location must be assigned after
		// it or it would be lost.
		this(player, blockId, filePath, line);
		this.loc = loc;
	}
	
	/**
	 * Constructor without a location of the block.
	 * 
	 * @param player The player who waits to break this block.
	 * @param blockId The id of the block
	 * @param filePath The name of the file.
	 * @param line The line of the wait.
	 */
	public TutoBlockBreakWait(Player player, int blockId, String filePath, int line) {
		super(player, filePath, line);
		this.blockId = blockId;
		this.loc = null;
	}

	/**
	 * Indicates whether the player has activated the event wait.
	 * 
	 * @param event The event currently raised.
	 * @return True if this event is the one expected, false otherwise.
	 */
	@Override
	public boolean isActivated(Event event) {
		if(!(event instanceof BlockBreakEvent)) {
			return false;
		}
		BlockBreakEvent nevent = (BlockBreakEvent) event;
		// Players are matched by name ignoring case, not by object identity, so a reconnected
		// player with a new Player object still matches.
		if(nevent.getBlock().getTypeId() == blockId && nevent.getPlayer().getName().equalsIgnoreCase(player.getName())) {
			// A null location means any block of the right id anywhere counts.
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
			return "TutoBlockBreakWait:" + player.getName() + ":" + blockId;
		} else {
			// Including the block coordinates keeps two waits for the same id at different places
			// from sharing an identifier.
			return "TutoBlockBreakWait:" + player.getName() + ":" + blockId + ":" + loc.getWorld() + ":" + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ();
		}
	}
}
