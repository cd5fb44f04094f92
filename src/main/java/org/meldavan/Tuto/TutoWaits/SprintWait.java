package org.meldavan.Tuto.TutoWaits;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerToggleSprintEvent;

/**
 * Models a tutorial step that is satisfied when the tracked player starts sprinting.
 */
public class SprintWait extends TutoWait {
	public SprintWait(Player player, String filePath, int line) {
		super(player, filePath, line);
	}

	public boolean isActivated(Event event) {
		// Returns isSprinting, so stopping a sprint yields false even for the right player; other
		// event types yield false as well.
		if(event instanceof PlayerToggleSprintEvent && ((PlayerToggleSprintEvent)event).getPlayer().getName().equalsIgnoreCase(player.getName()))
			return ((PlayerToggleSprintEvent)event).isSprinting();
		return false;
	}

	public String getIdentifier() {
		return "TutoSprintrWait:" + player.getName();
	}

}
