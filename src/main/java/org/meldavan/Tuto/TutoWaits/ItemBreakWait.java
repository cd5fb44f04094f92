/*
 * Models a tutorial step that is satisfied when an item of the tracked player breaks from wear,
 * either any item or only one Material.
 */
package org.meldavan.Tuto.TutoWaits;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerItemBreakEvent;

public class ItemBreakWait extends TutoWait {
	private Material tool;
	
	public ItemBreakWait(Player player, String filePath, int line, Material item) {
		super(player, filePath, line);
		tool = item;
	}

	public boolean isActivated(Event event) {
		if(!(event instanceof PlayerItemBreakEvent))
			return false;
		PlayerItemBreakEvent nevent = (PlayerItemBreakEvent)event;
		
		if(nevent.getPlayer().getName().equalsIgnoreCase(player.getName())) {
			// A null tool accepts any broken item; otherwise the broken item's type must equal it.
			if(tool != null) {
				if(nevent.getBrokenItem().getType() == tool)
					return true;
				return false;
			}
			return true;
		}
		
		return false;
	}

	public String getIdentifier() {
		// With no tool, the key ends in a bare colon, for example "TutoItemBreakWait:Steve:".
		return "TutoItemBreakWait:" + player.getName() + ":" + (tool != null ? tool.name() : "");
	}
}
