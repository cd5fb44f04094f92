package org.meldavan.Tuto.TutoWaits;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerItemBreakEvent;

/**
 * Wait of an item breaking.
 *
 */
public class TutoItemBreakWait extends TutoWait {
	
	/** The item breaking */
	private Material tool;
	
	/**
	 * Constructor of the item break wait event.
	 * 
	 * @param player The player who is concerned by this wait.
	 * @param filePath The name of the file.
	 * @param line The line of the wait.
	 * @param item The item expected.
	 */
	public TutoItemBreakWait(Player player, String filePath, int line, Material item) {
		super(player, filePath, line);
		this.tool = item;
	}

	/**
	 * Indicates whether the player has activated the wait or not.
	 * 
	 * @return true if the item has been broken, false otherwise.
	 */
	@Override
	public boolean isActivated(Event event) {
		if(!(event instanceof PlayerItemBreakEvent)) {
			return false;
		}
		PlayerItemBreakEvent nevent = (PlayerItemBreakEvent) event;
		if(nevent.getPlayer().getName().equalsIgnoreCase(player.getName())) {
			// A null tool means breaking any item activates the wait.
			if(this.tool != null){
				if(nevent.getBrokenItem().getType() == this.tool) {
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return A string which identifies the wait.
	 */
	@Override
	public String getIdentifier() {
		// With a null tool the identifier ends with an empty segment after " - ".
		return "TutoItemBreakWait - " + this.player.getName() + " - " + ( ((this.tool != null)?this.tool.name() : ""));
	}

}
