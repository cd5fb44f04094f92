package org.meldavan.Tuto.TutoWaits;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * A condition the tutorial waits on, with the file and line to resume from once it is met.
 */
public abstract class TutoWait {
	protected Player player;
	protected String filePath;
	protected int line;
	
	/**
	 * filePath and line are stored unchanged and only returned by the getters here.
	 */
	public TutoWait(Player player, String filePath, int line) {
		this.player = player;
		this.filePath = filePath;
		this.line = line;
	}
	
	public Player getPlayer() {
		return this.player;
	}
	
	public String getFilePath() {
		return this.filePath;
	}
	
	public int getLine() {
		return this.line;
	}
	
	/** Allows to know if this TutoWait is activated by the given event.
	 * @param event
	 * @return isActivated
	 */
	public abstract boolean isActivated(Event event);
	
	/** Allows to get the identifier for this TutoWait
	 * @return id
	 */
	public abstract String getIdentifier();
}
