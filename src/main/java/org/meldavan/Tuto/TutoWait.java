/*
 * Holds one pending trigger for a player: either a block ID or a command string, plus a file path
 * and line that the listeners pass to the manager's read. The fields are private with getters
 * only, so a wait never changes after construction.
 */
package org.meldavan.Tuto;

import org.bukkit.entity.Player;

public class TutoWait {
	
	private Player player;
	private int blockID;
	private String commandString;
	private String filePath;
	private int line;
	
	public TutoWait(final Player player, final int blockID, final String filePath, final int line)
	{
		this.player = player;
		this.blockID = blockID;
		// A null command marks a block wait; the command listener checks for null before
		// comparing.
		this.commandString = null;
		this.filePath = filePath;
		this.line = line;
	}
	
	public TutoWait(final Player player, final String command, final String filePath, final int line)
	{
		this.player = player;
		this.blockID = -1;
		this.commandString = command;
		this.filePath = filePath;
		this.line = line;
	}
	
	public int getBlockID()
	{
		return this.blockID;
	}

	public String getCommandString()
	{
		return commandString;
	}
	
	public Player getPlayer()
	{
		return player;
	}
	
	public String getFilePath()
	{
		return filePath;
	}
	
	public int getLine()
	{
		return line;
	}
}
