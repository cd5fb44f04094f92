package org.meldavan.Tuto;

import com.nijiko.permissions.PermissionHandler;
import com.nijikokun.bukkit.Permissions.Permissions;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.meldavan.Tuto.TutoWaits.TutoWait;

/**
 * Main Class of Tuto Plugin
 */
public class Tuto extends JavaPlugin
{

	/**
	 * Set at the start of onEnable and read by every helper through getInstance, so it is null
	 * until the plugin is enabled.
	 */
	private static Tuto instance;

	private TutoSettings properties;
	private TutoCommands commands;
	private TutoFileModifier fileModifier;

	private TutoActionManager actionManager;
	private TutoManager tutoManager;

	private ArrayList<TutoWait> tutoWaits;

	private ArrayList<org.meldavan.Tuto.TutoWait> waits;

	private TutoListener listener;

	private PermissionHandler permissions;

	@Override
	public void onEnable()
	{
		// Must run before the helpers below are built, since their code reaches the plugin only
		// through getInstance.
		Tuto.instance = this;

		if (!this.getDataFolder().exists())
		{
			this.getDataFolder().mkdir();
			this.getLogger().info("Tuto Folder created");
		}
		// setup permissions
		this.setupPermissions();
		// loads properties
		this.properties = new TutoSettings();
		// Settings are loaded before the action manager and commands exist, because action lines
		// read the special string and message texts from them.
		this.properties.load();
		// loads other classes
		this.fileModifier = new TutoFileModifier();
		this.actionManager = new TutoActionManager();
		this.commands = new TutoCommands();
		this.tutoManager = new TutoManager();

		// A fresh list on each enable, so waits from an earlier enable are dropped.
		this.tutoWaits = new ArrayList<TutoWait>();
		this.waits = new ArrayList<org.meldavan.Tuto.TutoWait>();

		this.listener = new TutoListener();
		// The listener is registered last, so no event arrives before the managers and the wait
		// list exist.
		this.getServer().getPluginManager().registerEvents(this.listener, this);

		this.getLogger().info("Plugin Tuto, by Examplo, version " + this.getDescription().getVersion() + " is enabled.");
	}

	@Override
	public void onDisable()
	{
		// Cancels pending delayed tasks, including those scheduled by WAIT lines, so none runs
		// after disable.
		this.getServer().getScheduler().cancelTasks(this);

		this.getLogger().info("Plugin Tuto, by Examplo, version " + this.getDescription().getVersion() + " is disabled.");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args)
	{
		return this.commands.onCommand(sender, cmdLabel, args);
	}

	/**
	 * Check for Permissions Plugin.
	 */
	private void setupPermissions()
	{
		Plugin permissionsPlugin = this.getServer().getPluginManager().getPlugin("Permissions");
		// Only the first call looks the handler up; once set, it is kept.
		if (this.permissions == null)
		{
			if (permissionsPlugin != null)
			{
				// The cast assumes any plugin named Permissions is this handler's plugin; another
				// plugin under that name throws ClassCastException here.
				this.permissions = ((Permissions) permissionsPlugin).getHandler();
				this.getLogger().info("Permissions system loaded.");
			}
			else
				this.getLogger().info("Permission plugin not detected, defaulting to OP or in-built system.");
		}
	}

	/**
	 * Ask if the sender has permission for the command.
	 * 
	 * @param sender
	 *            Sender of the command.
	 * @param right
	 *            Permission right needed to perform the command.
	 * @param message
	 *            Indicates if the plugin send a message to the sender or not.
	 * @return True if the sender can perform the command.
	 */
	public boolean askPermissions(CommandSender sender, String right, boolean message)
	{
		// Console and other non-player senders always pass.
		if (!(sender instanceof Player))
			return true;
		Player player = (Player) sender;
		// With the Permissions handler present, only its answer counts and op status is not
		// checked.
		if (this.permissions != null)
		{
			if (this.permissions.has(player, right))
				return true;
			else
			{
				if (message)
					player.sendMessage(ChatColor.RED + "You've not the right to do that.");
				return false;
			}
		}
		else
		{
			// Without the handler, an op passes even without the node.
			if (!player.isOp() && !player.hasPermission(right))
			{
				if (message)
					player.sendMessage(ChatColor.RED + "You've not the right to do that.");
				return false;
			}
			else
				return true;
		}
	}

	/**
	 * 
	 * @return The Tuto instance
	 */
	public static Tuto getInstance()
	{
		return Tuto.instance;
	}

	/**
	 * 
	 * @return TutoFileModifier's instance
	 */
	public TutoFileModifier getFileModifier()
	{
		return this.fileModifier;
	}
	
	/**
	 * 
	 * @return TutoManager's instance
	 */
	public TutoManager getTutoManager()
	{
		return this.tutoManager;
	}
	
	/**
	 * 
	 * @return TutoSettings's instance
	 */
	public TutoSettings getProperties()
	{
		return this.properties;
	}

	/**
	 * 
	 * @return The list of TutoWaits
	 */
	public List<TutoWait> getTutoWaits()
	{
		return this.tutoWaits;
	}

	/**
	 * 
	 * @return The list of waits of the oldest handlers, TutoPlayerListener and TutoBlockListener
	 */
	public List<org.meldavan.Tuto.TutoWait> getWaits()
	{
		return this.waits;
	}
	
	/**
	 * 
	 * @return TutoActionManager's instance
	 */
	public TutoActionManager getActionManager()
	{
		return this.actionManager;
	}
}
