/*
 * Models a tutorial step that is satisfied when the tracked player starts sneaking.
 */
package org.meldavan.Tuto.TutoWaits;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class SneakWait extends TutoWait {
	public SneakWait(Player player, String filePath, int line) {
		super(player, filePath, line);
	}

	public boolean isActivated(Event event) {
		// Returns isSneaking, so releasing sneak (false) does not satisfy the step even though the
		// event comes from the same player.
		if(event instanceof PlayerToggleSneakEvent && ((PlayerToggleSneakEvent)event).getPlayer().getName().equalsIgnoreCase(player.getName()))
			return ((PlayerToggleSneakEvent)event).isSneaking();
		return false;
	}

	public String getIdentifier() {
		return "TutoWaitSneak:" + player.getName();
	}

}
