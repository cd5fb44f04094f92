/*
 * Models a tutorial step that is satisfied when the tracked player dies, matched by comparing
 * player names without regard to case.
 */
package org.meldavan.Tuto.TutoWaits;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathWait extends TutoWait {
	public DeathWait(Player player, String filePath, int line) {
		super(player, filePath, line);
	}

	public boolean isActivated(Event event) {
		if(!(event instanceof PlayerDeathEvent))
			return false;
		PlayerDeathEvent nevent = (PlayerDeathEvent)event;
		// This local shadows the field, which is why the comparison below reads the tracked player
		// through this.player.
		Player player = nevent.getEntity();
		
		if(player.getName().equalsIgnoreCase(this.player.getName()))
			return true;
		return false;
	}

	public String getIdentifier() {
		return "TutoDeathWait:" + player.getName();
	}
}
