/*
 * Turns a tutorial line that starts with the configured special prefix into an action. Most
 * keywords send the player a prompt and register a wait that resumes reading at the following
 * line. TP teleports and continues at once, and so does WT when Spout is absent. Registered waits
 * go into the plugin's shared list, with duplicates dropped by identifier.
 */
package org.meldavan.Tuto.TutoWaits;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.meldavan.Tuto.Tuto;

public class TutoWaitManager
{
	private Tuto plugin;
	
	public TutoWaitManager(Tuto instance)
	{
		plugin = instance;
	}
	
	public void createTutoWait(Player player, String line, String path, int nbLine)
	{
		// Strip the special prefix and dispatch on the wait keyword that follows it
		String newLine = line.substring(plugin.getProperties().getSpecialString().length());
		// No keyword is a prefix of another, so the order of these checks does not matter. A line
		// with an unknown keyword does nothing and registers no wait.
		if(newLine.startsWith("BP"))
		{
			onBlockPlaceWait(player, line, path, nbLine);
			return;
		}
		if(newLine.startsWith("BB"))
		{
			onBlockBreakWait(player, line, path, nbLine);
			return;
		}
		if(newLine.startsWith("CMD"))
		{
			onCommandWait(player, line, path, nbLine);
			return;
		}
		if(newLine.startsWith("WT"))
		{
			onWaitWait(player, line, path, nbLine);
			return;
		}
		if(newLine.startsWith("TP"))
		{
			onTeleportationWait(player, line, path, nbLine);
			return;
		}
		if(newLine.startsWith("DTH"))
		{
			onDeathWait(player, path, nbLine);
			return;
		}
	}
	
	private void onBlockPlaceWait(Player player, String line, String path, int nbLine)
	{
		// The backslash escapes the prefix's first character so the regex matches it literally.
		// With a prefix of "$", the line "$BP4" splits into ["", "4"], giving block ID 4. Text
		// after the keyword that is not a whole integer throws NumberFormatException.
		int blockID = Integer.parseInt(line.split("\\" + plugin.getProperties().getSpecialString() + "BP")[1]);
		player.sendMessage(plugin.getProperties().getTextColor() + "Please place a " + Material.getMaterial(blockID) + ".");
		// The wait stores nbLine + 1, so reading resumes after this line rather than processing it
		// again.
		addTutoWait(new TutoBlockPlaceWait(player, blockID, path, nbLine + 1));
	}
	
	private void onCommandWait(Player player, String line, String path, int nbLine)
	{
		String command = line.split("\\" + plugin.getProperties().getSpecialString() + "CMD")[1];
		player.sendMessage(plugin.getProperties().getTextColor() + "Please try : " + command + ".");
		addTutoWait(new TutoCommandWait(player, command, path, nbLine + 1));
	}

	private void onBlockBreakWait(Player player, String line, String path, int nbLine)
	{
		int blockID = Integer.parseInt(line.split("\\" + plugin.getProperties().getSpecialString() + "BB")[1]);
		player.sendMessage(plugin.getProperties().getTextColor() + "Please break a " + Material.getMaterial(blockID) + ".");
		TutoBlockBreakWait tutoWait = new TutoBlockBreakWait(player, blockID, path, nbLine + 1);
		addTutoWait(tutoWait);
	}

	private void onWaitWait(Player player, String line, String path, int nbLine)
	{
		// Without Spout no tick events arrive to count the delay down, so the delay is skipped and
		// reading goes straight to the next line.
		if(!plugin.isUsingSpout())
		{
			plugin.getReadFile().read(player, path, nbLine + 1, true);
			return;
		}
		line = line.split("\\" + plugin.getProperties().getSpecialString() + "WT")[1];
		int ticks = Integer.parseInt(line);
		addTutoWait(new TutoWaitWait(player, ticks, path, nbLine + 1));
	}

	private void onTeleportationWait(Player player, String line, String path, int nbLine)
	{
		line = line.split("\\" + plugin.getProperties().getSpecialString() + "TP")[1];
		// The expected format is "world:x,y,z". For example, "world:10,64,-5" gives the world
		// named "world" and block coordinates (10, 64, -5).
		World world = plugin.getServer().getWorld(line.split("\\:")[0]);
		line = line.split("\\:")[1];
		int x = Integer.parseInt(line.split("\\,")[0]);
		int y = Integer.parseInt(line.split("\\,")[1]);
		int z = Integer.parseInt(line.split("\\,")[2]);
		Location loc = new Location(world, x, y, z);
		player.teleport(loc);
		// Teleporting registers no wait; the tutorial carries on with the next line at once.
		plugin.getReadFile().read(player, path, nbLine + 1, true);
	}

	private void onDeathWait(Player player, String path, int nbLine)
	{
		player.sendMessage(plugin.getProperties().getTextColor() + "Please die.");
		addTutoWait(new TutoDeathWait(player, path, nbLine + 1));
	}
	
	private void addTutoWait(TutoWait tutoWait)
	{
		// A new wait whose identifier matches an existing one, ignoring case, is dropped, so the
		// same wait is not registered twice.
		for(int i = 0; i < plugin.getTutoWaits().size(); i++)
		{
			if(plugin.getTutoWaits().get(i).getIdentifier().equalsIgnoreCase(tutoWait.getIdentifier()))
				return;
		}
		plugin.getTutoWaits().add(tutoWait);
	}
}
