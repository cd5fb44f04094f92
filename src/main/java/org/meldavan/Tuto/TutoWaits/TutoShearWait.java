package org.meldavan.Tuto.TutoWaits;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerShearEntityEvent;

/**
 * Wait of a shear.
 *
 */
public class TutoShearWait extends TutoWait {

	/**
	 * Constructor of the shear wait event.
	 * 
	 * @param player The player who is concerned by this wait.
	 * @param filePath The name of the file.
	 * @param line The line of the wait.
	 */
	public TutoShearWait(Player player, String filePath, int line) {
		super(player, filePath, line);
	}

	/**
	 * Indicates whether the player has activated the wait or not.
	 * 
	 * @return true if the player has sheared, false otherwise.
	 */
	@Override
	public boolean isActivated(Event event) {
		if(!(event instanceof PlayerShearEntityEvent)) {
			return false;
		}
		PlayerShearEntityEvent nevent = (PlayerShearEntityEvent) event;
		// Any shear event by this player counts, whatever entity was sheared.
		if(nevent.getPlayer().getName().equalsIgnoreCase(this.player.getName())) {
			return true;
		}
		return false;
	}

	/**
	 * @return A string which identifies the wait.
	 */
	@Override
	public String getIdentifier() {
		// Only the player name identifies this wait, so one player can hold only one distinct
		// shear wait identifier.
		return "TutoShearWait : " + this.player.getName();
	}

}
