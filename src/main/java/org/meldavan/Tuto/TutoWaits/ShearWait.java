/*
 * Models a tutorial step that is satisfied when the tracked player shears any entity. Only the
 * player name is checked, matched without regard to case, so the kind of entity sheared does not
 * matter.
 */
package org.meldavan.Tuto.TutoWaits;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerShearEntityEvent;

public class ShearWait extends TutoWait {
	public ShearWait(Player player, String filePath, int line) {
		super(player, filePath, line);
	}

	public boolean isActivated(Event event) {
		if(!(event instanceof PlayerShearEntityEvent))
			return false;
		
		PlayerShearEntityEvent nevent = (PlayerShearEntityEvent)event;
		
		if(nevent.getPlayer().getName().equalsIgnoreCase(player.getName()))
			return true;
		
		return false;
	}

	public String getIdentifier() {
		return "TutoShearWait:" + player.getName();
	}

}
