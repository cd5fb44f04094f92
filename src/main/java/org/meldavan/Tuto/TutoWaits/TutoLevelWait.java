package org.meldavan.Tuto.TutoWaits;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerLevelChangeEvent;

/**
 * Wait of a new level acquired by the player
 *
 */
public class TutoLevelWait extends TutoWait {

	/** The expected level */
	private int level;
	
	/**
	 * Constructor of the level change wait event.
	 * 
	 * @param player The player who is concerned by this wait.
	 * @param filePath The name of the file.
	 * @param line The line of the wait.
	 * @param level The expected new level.
	 */
	public TutoLevelWait(Player player, String filePath, int line, int level) {
		super(player, filePath, line);
		this.level = level;
	}

	/**
	 * Indicates whether the player has activated the wait or not.
	 * 
	 * @return true if the player has reached at least the expected level, false otherwise.
	 */
	@Override
	public boolean isActivated(Event event) {
		if(!(event instanceof PlayerLevelChangeEvent)) {
			return false;
		}
		PlayerLevelChangeEvent nevent = (PlayerLevelChangeEvent) event;
		if(nevent.getPlayer().getName().equalsIgnoreCase(player.getName())) {
			// Reaching or passing the level counts, so jumping from below straight above it still
			// activates the wait.
			if(nevent.getNewLevel() >= this.level) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * @return A string which identifies the wait.
	 */
	@Override
	public String getIdentifier() {
		// The level is part of the identifier, so waits for different levels of one player stay
		// distinct.
		return "TutoLevelWait - " + this.player.getName() + " - " + this.level;
	}

}
