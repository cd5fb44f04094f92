package org.meldavan.Tuto;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.meldavan.Tuto.TutoWaits.BlockBreakWait;
import org.meldavan.Tuto.TutoWaits.BlockPlaceWait;
import org.meldavan.Tuto.TutoWaits.CommandWait;
import org.meldavan.Tuto.TutoWaits.DeathWait;
import org.meldavan.Tuto.TutoWaits.FishWait;
import org.meldavan.Tuto.TutoWaits.FlyWait;
import org.meldavan.Tuto.TutoWaits.ItemBreakWait;
import org.meldavan.Tuto.TutoWaits.KillMobWait;
import org.meldavan.Tuto.TutoWaits.LevelWait;
import org.meldavan.Tuto.TutoWaits.ShearWait;
import org.meldavan.Tuto.TutoWaits.SneakWait;
import org.meldavan.Tuto.TutoWaits.SprintWait;
import org.meldavan.Tuto.TutoWaits.TutoWait;
import org.meldavan.Tuto.TutoWaits.TutoWaitRunnable;

/**
 * Turns action lines of a tuto into waits, delayed reads or immediate effects, then either stops
 * reading or goes on at the next line.
 */
public class TutoActionManager
{

	/**
	 * Manages user's actions.
	 * 
	 * @param player
	 *            Player who read the tuto
	 * @param line
	 *            Tuto's line
	 * @param path
	 *            Path of the tuto
	 * @param nbLine
	 *            Number of the current line
	 * @return True if the line was handled as an action, otherwise false.
	 */
	public boolean onActionLine(Player player, String line, String path, int nbLine) throws Exception
	{
		// Strips the special string from the front, so the caller must pass a line that starts
		// with it.
		String newLine = line.substring(Tuto.getInstance().getProperties().getSpecialString().length());

		try
		{
			// Tests are prefix matches in this order, so a code that is a prefix of a later one
			// would win; for example a new code starting with BP would be taken as a block place.
			if (newLine.startsWith("BP"))
			{ // Block Place
				this.onBlockPlaceWait(player, line, path, nbLine);
				return true;
			}
			else if (newLine.startsWith("BB"))
			{ // Block Break
				this.onBlockBreakWait(player, line, path, nbLine);
				return true;
			}
			else if (newLine.startsWith("CMD"))
			{ // Wait for Player to use a command
				this.onCommandWait(player, line, path, nbLine);
				return true;
			}
			else if (newLine.startsWith("DTH"))
			{ // Player should die
				this.onDeathWait(player, path, nbLine);
				return true;
			}
			else if (newLine.startsWith("FISH"))
			{ // Player should fish
				this.onFishWait(player, path, nbLine);
				return true;
			}
			else if (newLine.startsWith("KILL"))
			{ // Player should kill a mob
				this.onKillWait(player, line, path, nbLine);
				return true;
			}
			else if (newLine.startsWith("SHR"))
			{ // Player should shear a sheep
				this.onShearWait(player, line, path, nbLine);
				return true;
			}
			else if (newLine.startsWith("LVL"))
			{ // Player should level up
				this.onLevelWait(player, line, path, nbLine);
				return true;
			}
			else if (newLine.startsWith("IB"))
			{ // Player should break an item
				this.onItemBreakWait(player, line, path, nbLine);
				return true;
			}
			else if (newLine.startsWith("SPR"))
			{ // Player should sprint
				this.onSprintWait(player, line, path, nbLine);
				return true;
			}
			else if (newLine.startsWith("FLY"))
			{ // Player should fly
				this.onFlyWait(player, line, path, nbLine);
				return true;
			}
			else if (newLine.startsWith("SNK"))
			{ // Player should sneak
				this.onSneakWait(player, line, path, nbLine);
				return true;
			}
			else if (newLine.startsWith("TP"))
			{ // Player teleportation
				this.onTeleportation(player, line, path, nbLine);
				return true;
			}
			else if (newLine.startsWith("LOG"))
			{ // Send a log
				this.onLog(player, line, path, nbLine);
				return true;
			}
			else if (newLine.startsWith("WAIT"))
			{ // Wait a certain number of tick and read the following lines
				this.onWait(player, line, path, nbLine);
				return true;
			}
			else if (newLine.startsWith("SND"))
			{ // Send a command as the console
				this.onCommandSend(player, line, path, nbLine);
				return true;
			}
			else if (newLine.startsWith("SPWN"))
			{ // Spawn a mob
				this.onSpawnMob(player, line, path, nbLine);
				return true;
			}

			// Lines with no known code are left for the caller to handle as plain text.
			return false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Printed here and thrown again, so the caller still sees parse errors such as a bad
			// number or an unknown mob.
			throw e;
		}
	}

	/**
	 * Waits for Player to place a block.
	 * 
	 * @param player
	 *            Player used to wait
	 * @param line
	 *            Tuto's line
	 * @param path
	 *            Path of the tuto
	 * @param nbLine
	 *            Number of the current line
	 */
	private void onBlockPlaceWait(Player player, String line, String path, int nbLine) throws Exception
	{
		// The special string is escaped with a backslash for the regex, which holds only when it
		// is a single character; index 1 throws when nothing follows the code.
		line = line.split("\\" + Tuto.getInstance().getProperties().getSpecialString() + "BP")[1];
		String[] args = line.split("\\:");

		BlockPlaceWait tutoWait;
		// With three or more parts the format is id:world:x,y,z, for example 4:world:10,64,-3;
		// otherwise the whole rest must be a bare id.
		if (args.length >= 3)
		{ // the desired block position is given.
			int blockID = Integer.parseInt(args[0]);
			World world = Tuto.getInstance().getServer().getWorld(args[1]);
			String[] integers = args[2].split("\\,");
			int x = Integer.parseInt(integers[0]);
			int y = Integer.parseInt(integers[1]);
			int z = Integer.parseInt(integers[2]);

			// The wait resumes at the line after this one.
			tutoWait = new BlockPlaceWait(player, blockID, new Location(world, x, y, z), path, nbLine + 1);

			String message = Tuto.getInstance().getProperties().getSpecialActionLanguage("BlockPlacePrecise");
			// An id with no matching material makes getMaterial return null, so name() throws
			// here.
			message = message.replace("<material>", Material.getMaterial(blockID).name());
			// An unknown world name makes getWorld return null, so this throws after the wait is
			// built but before it is added.
			message = message.replace("<world>", world.getName());
			message = message.replace("<x>", "" + x);
			message = message.replace("<y>", "" + y);
			message = message.replace("<z>", "" + z);

			player.sendMessage(Tuto.getInstance().getProperties().getTextColor() + message);
		}
		else
		{// Only the blockID is given, waiting for any block place.
			int blockID = Integer.parseInt(line);

			tutoWait = new BlockPlaceWait(player, blockID, path, nbLine + 1);

			String message = Tuto.getInstance().getProperties().getSpecialActionLanguage("BlockPlaceUsual");
			message = message.replace("<material>", Material.getMaterial(blockID).name());

			player.sendMessage(Tuto.getInstance().getProperties().getTextColor() + message);
		}

		this.addTutoWait(tutoWait);
	}

	/**
	 * Waits for Player to use a command.
	 * 
	 * @param player
	 *            Player used to wait
	 * @param line
	 *            Tuto's line
	 * @param path
	 *            Path of the tuto
	 * @param nbLine
	 *            Number of the current line
	 */
	private void onCommandWait(Player player, String line, String path, int nbLine) throws Exception
	{
		// Everything after CMD, spaces included, is the command text the wait matches.
		String command = line.split("\\" + Tuto.getInstance().getProperties().getSpecialString() + "CMD")[1];

		String message = Tuto.getInstance().getProperties().getSpecialActionLanguage("Command");
		message = message.replace("<command>", command);
		player.sendMessage(Tuto.getInstance().getProperties().getTextColor() + message);

		this.addTutoWait(new CommandWait(player, command, path, nbLine + 1));
	}

	/**
	 * Waits for Player to break a block.
	 * 
	 * @param player
	 *            Player used to wait
	 * @param line
	 *            Tuto's line
	 * @param path
	 *            Path of the tuto
	 * @param nbLine
	 *            Number of the current line
	 */
	private void onBlockBreakWait(Player player, String line, String path, int nbLine) throws Exception
	{
		// Same layout as block place: id:world:x,y,z or a bare id.
		line = line.split("\\" + Tuto.getInstance().getProperties().getSpecialString() + "BB")[1];
		String[] args = line.split("\\:");

		BlockBreakWait tutoWait;
		if (args.length >= 3)
		{ // the desired block position is given.
			int blockID = Integer.parseInt(args[0]);
			World world = Tuto.getInstance().getServer().getWorld(args[1]);
			String[] integers = args[2].split("\\,");
			int x = Integer.parseInt(integers[0]);
			int y = Integer.parseInt(integers[1]);
			int z = Integer.parseInt(integers[2]);

			tutoWait = new BlockBreakWait(player, blockID, new Location(world, x, y, z), path, nbLine + 1);

			String message = Tuto.getInstance().getProperties().getSpecialActionLanguage("BlockBreakPrecise");
			message = message.replace("<material>", Material.getMaterial(blockID).name());
			message = message.replace("<world>", world.getName());
			message = message.replace("<x>", "" + x);
			message = message.replace("<y>", "" + y);
			message = message.replace("<z>", "" + z);

			player.sendMessage(Tuto.getInstance().getProperties().getTextColor() + message);
		}
		else
		{// Only the blockID is given, waiting for any block break.
			int blockID = Integer.parseInt(line);

			tutoWait = new BlockBreakWait(player, blockID, path, nbLine + 1);

			String message = Tuto.getInstance().getProperties().getSpecialActionLanguage("BlockBreakUsual");
			message = message.replace("<material>", Material.getMaterial(blockID).name());

			player.sendMessage(Tuto.getInstance().getProperties().getTextColor() + message);
		}

		this.addTutoWait(tutoWait);
	}

	/**
	 * Waits for Player to die.
	 * 
	 * @param player
	 *            Player used to wait
	 * @param path
	 *            Path of the tuto
	 * @param nbLine
	 *            Number of the current line
	 */
	private void onDeathWait(Player player, String path, int nbLine) throws Exception
	{
		String message = Tuto.getInstance().getProperties().getSpecialActionLanguage("Death");
		player.sendMessage(Tuto.getInstance().getProperties().getTextColor() + message);

		this.addTutoWait(new DeathWait(player, path, nbLine + 1));
	}

	/**
	 * Waits for Player to fish.
	 * 
	 * @param player
	 *            Player used to wait
	 * @param path
	 *            Path of the tuto
	 * @param nbLine
	 *            Number of the current line
	 */
	private void onFishWait(Player player, String path, int nbLine) throws Exception
	{
		String message = Tuto.getInstance().getProperties().getSpecialActionLanguage("Fish");
		player.sendMessage(Tuto.getInstance().getProperties().getTextColor() + message);

		this.addTutoWait(new FishWait(player, path, nbLine + 1));
	}

	/**
	 * Waits for Player to kill a mob.
	 * 
	 * @param player
	 *            Player used to wait
	 * @param line
	 *            Tuto's line
	 * @param path
	 *            Path of the tuto
	 * @param nbLine
	 *            Number of the current line
	 */
	private void onKillWait(Player player, String line, String path, int nbLine) throws Exception
	{
		line = line.split("\\" + Tuto.getInstance().getProperties().getSpecialString() + "KILL")[1];
		// The text must match an EntityType constant exactly, case included, or valueOf throws.
		EntityType mob = EntityType.valueOf(line);

		String message = Tuto.getInstance().getProperties().getSpecialActionLanguage("Kill");
		message = message.replace("<mob>", mob.getName());
		player.sendMessage(Tuto.getInstance().getProperties().getTextColor() + message);

		this.addTutoWait(new KillMobWait(player, mob, path, nbLine + 1));
	}

	/**
	 * Waits for Player to shear a sheep.
	 * 
	 * @param player
	 *            Player used to wait
	 * @param line
	 *            Tuto's line
	 * @param path
	 *            Path of the tuto
	 * @param nbLine
	 *            Number of the current line
	 */
	private void onShearWait(Player player, String line, String path, int nbLine) throws Exception
	{
		String message = Tuto.getInstance().getProperties().getSpecialActionLanguage("Shear");
		player.sendMessage(Tuto.getInstance().getProperties().getTextColor() + message);

		this.addTutoWait(new ShearWait(player, path, nbLine + 1));
	}

	/**
	 * Waits for Player to break an item.
	 * 
	 * @param player
	 *            Player used to wait
	 * @param line
	 *            Tuto's line
	 * @param path
	 *            Path of the tuto
	 * @param nbLine
	 *            Number of the current line
	 */
	private void onItemBreakWait(Player player, String line, String path, int nbLine) throws Exception
	{
		// A bare IB line splits into one part, so mat stays null and any item break counts.
		String[] split = line.split("\\" + Tuto.getInstance().getProperties().getSpecialString() + "IB");
		Material mat = null;
		System.out.println(line + ";" + split.length);
		if (split.length >= 2)
		{ // if material is given
			// Upper-cased first, so iron_pickaxe matches IRON_PICKAXE.
			mat = Material.valueOf(split[1].toUpperCase());
			System.out.println(mat);
		}

		String message;
		if (mat == null)
			// just next item
			message = Tuto.getInstance().getProperties().getSpecialActionLanguage("ItemBreakUsual");
		else
		{
			// precise item
			message = Tuto.getInstance().getProperties().getSpecialActionLanguage("ItemBreakPrecise");
			message = message.replace("<tool>", mat.name().toLowerCase());
		}
		player.sendMessage(Tuto.getInstance().getProperties().getTextColor() + message);

		this.addTutoWait(new ItemBreakWait(player, path, nbLine + 1, mat));
	}

	/**
	 * Waits for Player to level up.
	 * 
	 * @param player
	 *            Player used to wait
	 * @param line
	 *            Tuto's line
	 * @param path
	 *            Path of the tuto
	 * @param nbLine
	 *            Number of the current line
	 */
	private void onLevelWait(Player player, String line, String path, int nbLine) throws Exception
	{
		String[] split = line.split("\\" + Tuto.getInstance().getProperties().getSpecialString() + "LVL");
		// Defaults to one above the current level; a player at level 4 waits for 5.
		int level = player.getLevel() + 1;
		if (split.length >= 2)
			level = Integer.valueOf(split[1]);

		String message;
		// An explicit level equal to current plus one gets the same usual message as none at all.
		if (level == player.getLevel() + 1)
			// just next level
			message = Tuto.getInstance().getProperties().getSpecialActionLanguage("LevelUsual");
		else
		{
			// precise level
			message = Tuto.getInstance().getProperties().getSpecialActionLanguage("LevelPrecise");
			message = message.replace("<level>", "" + level);
		}
		player.sendMessage(Tuto.getInstance().getProperties().getTextColor() + message);

		this.addTutoWait(new LevelWait(player, path, nbLine + 1, level));
	}

	/**
	 * Waits for Player to sprint.
	 * 
	 * @param player
	 *            Player used to wait
	 * @param line
	 *            Tuto's line
	 * @param path
	 *            Path of the tuto
	 * @param nbLine
	 *            Number of the current line
	 */
	private void onSprintWait(Player player, String line, String path, int nbLine)
	{
		String message = Tuto.getInstance().getProperties().getSpecialActionLanguage("Sprint");
		player.sendMessage(Tuto.getInstance().getProperties().getTextColor() + message);

		this.addTutoWait(new SprintWait(player, path, nbLine + 1));
	}

	/**
	 * Waits for Player to fly.
	 * 
	 * @param player
	 *            Player used to wait
	 * @param line
	 *            Tuto's line
	 * @param path
	 *            Path of the tuto
	 * @param nbLine
	 *            Number of the current line
	 */
	private void onFlyWait(Player player, String line, String path, int nbLine)
	{
		String message = Tuto.getInstance().getProperties().getSpecialActionLanguage("Fly");
		player.sendMessage(Tuto.getInstance().getProperties().getTextColor() + message);

		this.addTutoWait(new FlyWait(player, path, nbLine + 1));
	}

	/**
	 * Waits for Player to sneak.
	 * 
	 * @param player
	 *            Player used to wait
	 * @param line
	 *            Tuto's line
	 * @param path
	 *            Path of the tuto
	 * @param nbLine
	 *            Number of the current line
	 */
	private void onSneakWait(Player player, String line, String path, int nbLine)
	{
		String message = Tuto.getInstance().getProperties().getSpecialActionLanguage("Sneak");
		player.sendMessage(Tuto.getInstance().getProperties().getTextColor() + message);

		this.addTutoWait(new SneakWait(player, path, nbLine + 1));
	}

	/**
	 * Waits for certain amount of ticks and read the following lines after that
	 * delay.
	 * 
	 * @param player
	 *            Player
	 * @param line
	 *            Tuto's line
	 * @param path
	 *            Path of the tuto
	 * @param nbLine
	 *            Number of the current line
	 */
	private void onWait(Player player, String line, String path, int nbLine) throws Exception
	{
		line = line.split("\\" + Tuto.getInstance().getProperties().getSpecialString() + "WAIT")[1];
		int ticks = Integer.parseInt(line);

		// Reading resumes only when the task runs, after the given ticks; at 20 ticks per second,
		// 40 ticks is 2 seconds. No wait is added, so the tuto cannot be stopped through the wait
		// list meanwhile.
		Tuto.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(Tuto.getInstance(), new TutoWaitRunnable(player, path, nbLine + 1), ticks);
	}

	/**
	 * Teleports the player to certain coordinates.
	 * 
	 * @param player
	 *            Player to teleport
	 * @param line
	 *            Tuto's line
	 * @param path
	 *            Path of the tuto
	 * @param nbLine
	 *            Number of the current line
	 */
	private void onTeleportation(Player player, String line, String path, int nbLine) throws Exception
	{
		line = line.split("\\" + Tuto.getInstance().getProperties().getSpecialString() + "TP")[1];
		// Format is world:x,y,z; coordinates are whole numbers, so the target is the block corner,
		// not its center.
		World world = Tuto.getInstance().getServer().getWorld(line.split("\\:")[0]);

		line = line.split("\\:")[1];
		int x = Integer.parseInt(line.split("\\,")[0]);
		int y = Integer.parseInt(line.split("\\,")[1]);
		int z = Integer.parseInt(line.split("\\,")[2]);

		player.teleport(new Location(world, x, y, z));

		// Reading goes on at once with the next line, so actions that do not wait run in sequence
		// within the same call.
		Tuto.getInstance().getTutoManager().read(player, path, nbLine + 1);
	}

	/**
	 * Sends a log
	 * 
	 * @param player
	 *            Player who's reading the tuto
	 * @param line
	 *            Tuto's line
	 * @param path
	 *            Path of the tuto's line
	 * @param nbLine
	 *            Number of the current line
	 */
	private void onLog(Player player, String line, String path, int nbLine) throws Exception
	{
		Tuto.getInstance().getLogger().info(line.split("\\" + Tuto.getInstance().getProperties().getSpecialString() + "LOG")[1]);

		Tuto.getInstance().getTutoManager().read(player, path, nbLine + 1);
	}

	/**
	 * Sends a command as the console
	 * 
	 * @param player
	 *            Player who's reading the tuto
	 * @param line
	 *            Tuto's line
	 * @param path
	 *            Path of the tuto's line
	 * @param nbLine
	 *            Number of the current line
	 */
	private void onCommandSend(Player player, String line, String path, int nbLine) throws Exception
	{
		line = line.split("\\" + Tuto.getInstance().getProperties().getSpecialString() + "SND")[1];

		// Runs with console rights whatever the reading player may do.
		Tuto.getInstance().getServer().dispatchCommand(Tuto.getInstance().getServer().getConsoleSender(), line);

		Tuto.getInstance().getTutoManager().read(player, path, nbLine + 1);
	}

	/**
	 * Spawns a mob
	 * 
	 * @param player
	 *            Player who's reading the tuto
	 * @param line
	 *            Tuto's line
	 * @param path
	 *            Path of the tuto's line
	 * @param nbLine
	 *            Number of the current line
	 */
	private void onSpawnMob(Player player, String line, String path, int nbLine) throws Exception
	{
		line = line.split("\\" + Tuto.getInstance().getProperties().getSpecialString() + "SPWN")[1];

		// Format is MOB:world:x,y,z, with the mob name matching an EntityType constant exactly.
		EntityType mob = EntityType.valueOf(line.split("\\:")[0]);
		World world = Tuto.getInstance().getServer().getWorld(line.split("\\:")[1]);

		line = line.split("\\:")[2];
		int x = Integer.parseInt(line.split("\\,")[0]);
		int y = Integer.parseInt(line.split("\\,")[1]);
		int z = Integer.parseInt(line.split("\\,")[2]);

		world.spawnEntity(new Location(world, x, y, z), mob);

		Tuto.getInstance().getTutoManager().read(player, path, nbLine + 1);
	}

	/**
	 * Adds a tutoWait in Tuto's list unless a waiter with the same identifier
	 * is already there.
	 * 
	 * @param tutoWait
	 *            Tuto Wait
	 */
	private void addTutoWait(TutoWait tutoWait)
	{
		// Identifiers are compared ignoring case; a duplicate is silently dropped and its message
		// has still been sent.
		for (int i = 0; i < Tuto.getInstance().getTutoWaits().size(); i++)
		{
			if (Tuto.getInstance().getTutoWaits().get(i).getIdentifier().equalsIgnoreCase(tutoWait.getIdentifier()))
			{
				return;
			}
		}

		Tuto.getInstance().getTutoWaits().add(tutoWait);
	}
}
