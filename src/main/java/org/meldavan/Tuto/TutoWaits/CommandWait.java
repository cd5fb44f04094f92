package org.meldavan.Tuto.TutoWaits;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Models a tutorial step that is satisfied when the tracked player enters one exact command line.
 * Only PlayerCommandPreprocessEvent instances are considered, and each message checked is also
 * written to standard output.
 */
public class CommandWait extends TutoWait {
	private String commandString;
	
	public CommandWait(Player player, String command, String filePath, int line) {
		super(player, filePath, line);
		
		commandString = command;
	}

	public boolean isActivated(Event event) {
		if(!(event instanceof PlayerCommandPreprocessEvent))
			return false;
		PlayerCommandPreprocessEvent nevent = (PlayerCommandPreprocessEvent)event;
		System.out.println(nevent.getMessage());
		// The full message, including the leading slash and any arguments, must equal
		// commandString ignoring case, so "/Spawn" matches "/spawn" but "/spawn home" does not.
		if(nevent.getMessage().equalsIgnoreCase(commandString) && nevent.getPlayer().getName().equalsIgnoreCase(player.getName()))
			return true;
		return false;
	}
	
	public String getIdentifier() {
		return "TutoCommandWait:" + player.getName() + ":" + commandString;
	}
}
