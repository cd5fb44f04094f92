package org.meldavan.Tuto.TutoWaits;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Wait of the death of the player.
 *
 */
public class TutoDeathWait extends TutoWait {

	/**
	 * Constructor of the death wait event.
	 * 
	 * @param player The player who is concerned by this wait.
	 * @param filePath The name of the file.
	 * @param line The line of the wait.
	 */
	public TutoDeathWait(Player player, String filePath, int line) {
		super(player, filePath, line);
	}

	/**
	 * Indicates whether the player has activated the wait or not.
	 * 
	 * @return true if the player has died, false otherwise.
	 */
	@Override
	public boolean isActivated(Event event) {
		if(!(event instanceof PlayerDeathEvent)) {
			return false;
		}
		PlayerDeathEvent nevent = (PlayerDeathEvent) event;
		// The dead entity is the player; this local shadows the field, hence the explicit
		// this.player below.
		Player player = nevent.getEntity();
		// Only the name is compared, ignoring case; the cause of death is not checked.
		if(player.getName().equalsIgnoreCase(this.player.getName())) {
			return true;
		}
		return false;
	}

	/**
	 * @return A string which identifies the wait.
	 */
	@Override
	public String getIdentifier() {
		return "TutoDeathWait : " + player.getName();
	}

}
