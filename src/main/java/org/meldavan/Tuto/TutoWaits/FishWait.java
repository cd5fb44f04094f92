/*
 * Models a tutorial step that is satisfied by any PlayerFishEvent from the tracked player.
 */
package org.meldavan.Tuto.TutoWaits;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerFishEvent;

public class FishWait extends TutoWait {
	public FishWait(Player player, String filePath, int line) {
		super(player, filePath, line);
	}

	public boolean isActivated(Event event) {
		if(!(event instanceof PlayerFishEvent))
			return false;
		
		PlayerFishEvent nevent = (PlayerFishEvent)event;
		
		// Neither the fishing state nor the catch is checked, so casting the line alone is enough.
		if(nevent.getPlayer().getName().equalsIgnoreCase(player.getName()))
			return true;
		
		return false;
	}

	public String getIdentifier() {
		return "TutoFishWait:" + player.getName();
	}
}
