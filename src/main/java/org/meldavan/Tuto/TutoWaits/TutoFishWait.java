package org.meldavan.Tuto.TutoWaits;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerFishEvent;

/**
 * Wait of a fish.
 *
 */
public class TutoFishWait extends TutoWait {

	/**
	 * Constructor of the fish wait event.
	 * 
	 * @param player The player who is concerned by this wait.
	 * @param filePath The name of the file.
	 * @param line The line of the wait.
	 */
	public TutoFishWait(Player player, String filePath, int line) {
		super(player, filePath, line);

	}

	/**
	 * Indicates whether the player has activated the wait or not.
	 * 
	 * @return true if the player has fished, false otherwise.
	 */
	@Override
	public boolean isActivated(Event event) {
		if(!(event instanceof PlayerFishEvent)) {
			return false;
		}
		PlayerFishEvent nevent = (PlayerFishEvent) event;
		// Any fishing event by this player counts, whatever its state, so casting the line alone
		// activates the wait.
		if(nevent.getPlayer().getName().equalsIgnoreCase(player.getName())) {
			return true;
		}
		return false;
	}

	/**
	 * @return A string which identifies the wait.
	 */
	@Override
	public String getIdentifier() {
		// The identifier holds only the player name, so two fish waits for one player share it.
		return "TutoFishWait : " + player.getName();
	}

}
