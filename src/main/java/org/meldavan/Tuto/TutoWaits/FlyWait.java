/*
 * Models a tutorial step that is satisfied when the tracked player switches flight on, based on
 * PlayerToggleFlightEvent.
 */
package org.meldavan.Tuto.TutoWaits;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerToggleFlightEvent;

public class FlyWait extends TutoWait {
	public FlyWait(Player player, String filePath, int line) {
		super(player, filePath, line);
	}

	public boolean isActivated(Event event) {
		// The result is isFlying, so only turning flight on counts; an event from the same player
		// turning it off returns false.
		if(event instanceof PlayerToggleFlightEvent && ((PlayerToggleFlightEvent)event).getPlayer().getName().equalsIgnoreCase(player.getName()))
			return ((PlayerToggleFlightEvent)event).isFlying();
		return false;
	}

	public String getIdentifier() {
		return "TutoFlyWait:" + player.getName();
	}

}
