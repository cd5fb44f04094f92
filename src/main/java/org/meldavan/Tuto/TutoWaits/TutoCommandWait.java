package org.meldavan.Tuto.TutoWaits;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Wait of a command.
 *
 */
public class TutoCommandWait extends TutoWait {
	
	/** The expected command */
	private String commandString;

	/**
	 * Constructor of the command wait event. 
	 * 
	 * @param player The player who is concerned by this wait.
	 * @param command The command to do.
	 * @param filePath The name of the file.
	 * @param line The line of the wait.
	 */
	public TutoCommandWait(Player player, String command, String filePath, int line) {
		super(player, filePath, line);
		this.commandString = command;
	}

	/**
	 * Indicates whether the player has activated the wait or not.
	 * 
	 * @return true if the player has written the expected command, false otherwise.
	 */
	@Override
	public boolean isActivated(Event event) {
		if(!(event instanceof PlayerCommandPreprocessEvent)) {
			return false;
		}
		PlayerCommandPreprocessEvent nevent = (PlayerCommandPreprocessEvent)event;
		System.out.println(nevent.getMessage());
		// The message includes the leading slash and any arguments, so commandString must match
		// the whole typed line, ignoring case only.
		if(nevent.getMessage().equalsIgnoreCase(this.commandString) && nevent.getPlayer().getName().equalsIgnoreCase(player.getName())) {
			return true;
		}
		return false;
	}

	/**
	 * @return A string which identifies the wait.
	 */
	@Override
	public String getIdentifier() {
		// The identifier uses " : " separators, unlike the block waits, so identifiers of
		// different wait types never collide.
		return "TutoCommandWait : " + player.getName() + " : " + this.commandString;
	}
}
