/*
 * Models a tutorial step that is satisfied when the tracked player's experience level changes to
 * at least a target level.
 */
package org.meldavan.Tuto.TutoWaits;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerLevelChangeEvent;

public class LevelWait extends TutoWait {
	private int level;
	
	public LevelWait(Player player, String filePath, int line, int level) {
		super(player, filePath, line);
		this.level = level;
	}

	public boolean isActivated(Event event) {
		if(!(event instanceof PlayerLevelChangeEvent))
			return false;
		
		PlayerLevelChangeEvent nevent = (PlayerLevelChangeEvent)event;
		// Uses >= so skipping past the target counts: with a target of 5, a change from 3 to 7
		// activates the step, and so does any later change that stays at 5 or above.
		if(nevent.getPlayer().getName().equalsIgnoreCase(player.getName()) && nevent.getNewLevel() >= level)
			return true;
		
		return false;
	}

	public String getIdentifier() {
		return "TutoLevelWait:" + player.getName() + ":" + level;
	}
}
