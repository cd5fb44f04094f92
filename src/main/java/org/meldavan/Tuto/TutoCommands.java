/*
 * Handles the /tuto and /tutorial commands by dispatching on the first argument: force, create,
 * delete, write and list each pass a permission check through Tuto.getInstance().askPermissions
 * before running, and any other first word is read as a tutorial name to show. File edits go to
 * the plugin's file modifier, while showing and listing pages go to its tuto manager. Players get
 * coloured messages and the console gets plain text.
 */
package org.meldavan.Tuto;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TutoCommands {
	
	
	/**
	 * The label is compared case-insensitively. A refused permission still returns true, so false
	 * comes back only for a foreign label or from a subcommand that rejected its arguments.
	 */
	public boolean onCommand(final CommandSender sender, final String cmdLabel,
			final String[] args) {
		if (!cmdLabel.equalsIgnoreCase("tuto") && !cmdLabel.equalsIgnoreCase("tutorial")) {
			return false;
		}	

		if (args.length == 0) {
			this.listCommands(sender);
			return true;
		} else if (args[0].equalsIgnoreCase("force")) {
			if (Tuto.getInstance().askPermissions(sender, "tuto.force", true)) {
				return this.force(sender, args);
			}
			return true;
		} else if (args[0].equalsIgnoreCase("create")) {
			if (Tuto.getInstance().askPermissions(sender, "tuto.create", true)) {
				return Tuto.getInstance().getFileModifier().create(sender, args);
			}
			return true;
		} else if (args[0].equalsIgnoreCase("delete")) {
			if (Tuto.getInstance().askPermissions(sender, "tuto.delete", true)) {
				return Tuto.getInstance().getFileModifier().delete(sender, args);
			}
			return true;
		} else if (args[0].equalsIgnoreCase("write")) {
			if (Tuto.getInstance().askPermissions(sender, "tuto.write", true)) {
				return Tuto.getInstance().getFileModifier().write(sender, args);
			}
			return true;
		} else if (args[0].equalsIgnoreCase("list")) {
			if (Tuto.getInstance().askPermissions(sender, "tuto.list", true)) {
				return this.list(sender, args);
			}
			return true;
		}
		// Any first word that is not a subcommand name is a tutorial name, so "/tuto basics rules"
		// shows page "rules" of "basics". A tutorial called "force" or "list" can therefore never
		// be read this way.
		this.tuto(sender, args);
		
		return true;
	}

	/**
	 * Players see a line only for each permission they hold; the permission checks here pass false
	 * rather than true. The console always gets every line, uncoloured.
	 */
	private void listCommands(CommandSender sender) {
		if (sender instanceof Player) {
			sender.sendMessage(ChatColor.DARK_GREEN + "===[ " + ChatColor.YELLOW + "Tuto Player Commands" + ChatColor.DARK_GREEN + " ]===");
			sender.sendMessage(ChatColor.DARK_GREEN + "/tuto" + ChatColor.YELLOW + " : See the availables commands.");
			sender.sendMessage(ChatColor.DARK_GREEN + "/tuto [tuto] <page>" + ChatColor.YELLOW + " : Read the page in the tuto (default menu page).");
			if(Tuto.getInstance().askPermissions(sender, "tuto.force", false))
				sender.sendMessage(ChatColor.DARK_GREEN + "/tuto force [player] [tuto] <page>" + ChatColor.YELLOW + " : Displays the page in tuto to the player.");
			if(Tuto.getInstance().askPermissions(sender, "tuto.create", false))
				sender.sendMessage(ChatColor.DARK_GREEN + "/tuto create [tuto] <page>" + ChatColor.YELLOW + " : Create the tuto or the file in the tuto.");
			if(Tuto.getInstance().askPermissions(sender, "tuto.delete", false))
				sender.sendMessage(ChatColor.DARK_GREEN + "/tuto delete [tuto] <page>" + ChatColor.YELLOW + " : Delete the tuto or the file in the tuto.");
			if(Tuto.getInstance().askPermissions(sender, "tuto.write", false))
				sender.sendMessage(ChatColor.DARK_GREEN + "/tuto write [tuto] [page] [line] <text>" + ChatColor.YELLOW + " : Write the text on the line i the page in the tuto.");
			if(Tuto.getInstance().askPermissions(sender, "tuto.list", false))
				sender.sendMessage(ChatColor.DARK_GREEN + "/tuto list <page|tuto>" + ChatColor.YELLOW + " : Displays the page of the list or the list of the pages in the tuto.");
		} else {
			sender.sendMessage("===[ Tuto Console Commands ]===");
			sender.sendMessage("/tuto : See the available commands");
			sender.sendMessage("/tuto  [tuto] <page> : Read the page in the tuto (default menu page).");
			sender.sendMessage("/tuto force [player] [tuto] <page> : Displays the page in tuto to the player.");
			sender.sendMessage("/tuto create [tuto] <page> : Create the tuto or the file in the tuto.");
			sender.sendMessage("/tuto delete [tuto] <page> : Delete the tuto or the file in the tuto.");
			sender.sendMessage("/tuto write [tuto] [page] [line] <text> : Write the text on the line i the page in the tuto.");
			sender.sendMessage("/tuto list <page|tuto> <page> : Displays the page of the list or the list of the pages in the tuto.");
		}
		
	}

	/**
	 * The page defaults to "menu" when only the tutorial name is given, and any words after the
	 * page are ignored.
	 */
	private void tuto(CommandSender sender, String[] args) {
		String page = "menu";
		if (args.length >= 2) {
			page = args[1];
		}
		Tuto.getInstance().getTutoManager().sendTuto(sender, args[0], page);
	}

	/**
	 * Expects args[1] as the player name, args[2] as the tutorial and an optional args[3] as the
	 * page. Fewer than three arguments returns false, so the caller sees bad syntax. The
	 * confirmation echoes the name exactly as typed.
	 */
	private boolean force(CommandSender sender, String[] args) {
		String page = "menu";
		if (args.length < 3) {
			return false;
		} else if (args.length >= 4) {
			page = args[3];
		}
		
		Player player = Tuto.getInstance().getServer().getPlayer(args[1]);
		if (player == null) {
			String messageColor = "";
			if (sender instanceof Player) {
				messageColor = ChatColor.DARK_RED.toString();
			}
			sender.sendMessage(messageColor + args[1] + " is not connected.");
		} else {
			Tuto.getInstance().getTutoManager().sendTuto(player, args[2], page);
			String messageColor = "";
			if (sender instanceof Player) {
				messageColor = Tuto.getInstance().getProperties().getTextColor();
			}
			sender.sendMessage(messageColor + args[1] + " has seen " + page + " in " + args[2] + ".");
		}
		return true;
	}
	
	/**
	 * Four forms are accepted: "/tuto list" gives page 1 of the data folder, "/tuto list 2" gives
	 * page 2 of it, "/tuto list basics" gives page 1 of folder basics, and "/tuto list basics 3"
	 * gives page 3 of that folder.
	 */
	private boolean list(CommandSender sender, String[] args) {
		int pageNumber = 1;
		File file = Tuto.getInstance().getDataFolder();
		if (args.length >= 3) {
			// With three or more arguments the page must be all digits, or the command returns
			// false.
			if (!args[2].matches("[0-9]+")) {
				return false;
			}
			file = new File(file, args[1]);
			pageNumber = Integer.valueOf(args[2]);
		}
		// A single digits-only argument is a page number; anything else names a folder.
		if (args.length == 2) {
			if (args[1].matches("[0-9]+")) {
				pageNumber = Integer.valueOf(args[1]);
			} else {
				file = new File(file, args[1]);
			}
		}
		Tuto.getInstance().getTutoManager().list(sender, file.getAbsolutePath(), pageNumber);
		return true;
	}
}
