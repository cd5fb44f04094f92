/*
 * Serves text tutorials kept as folders of .txt pages in the plugin's data folder, found by
 * case-insensitive name. sendTuto resolves a tutorial and page, checks permission, sends an
 * optional title line, streams the page, then lists the tutorial's pages. A page's first line may
 * hold a bracketed permission node, and a folder is visible when any page directly in it is. For
 * players, read fills tags such as <player> and <x+2> and passes lines starting with the
 * configured special string to the action manager, which can stop reading. Non-player senders get
 * no colors, tags, actions or permission checks.
 */
package org.meldavan.Tuto;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.meldavan.Tuto.TutoWaits.TutoWait;

public class TutoManager {

	/**
	 * Each step ends the call on failure: the path lookup reports its own error, then the
	 * permission check on the page file, which only players can fail. The closing list uses the
	 * parent folder's name on disk, so it resolves even when the typed name differs in case.
	 */
	public void sendTuto(CommandSender sender, String tuto, String page){
		String path = this.getPagePath(sender, tuto, page);
		if(path == null) return;
		if(!this.checkPermissions(sender, new File(path))){
			String color = "";
			if(sender instanceof Player){
				color = ChatColor.DARK_RED.toString();
			}
			sender.sendMessage(color + "You've not the right permissions to see this Tutorial.");
			return;
		}
		this.sendBeforeTuto(sender, tuto, page);
		this.read(sender, path, 1);
		this.sendAfterTuto(sender, new File(path).getParentFile().getName());
	}
	
	/**
	 * Returns null after telling the sender what was missing, so callers must stop on null. Names
	 * are matched ignoring case, and the returned path uses the names found on disk.
	 */
	private String getPagePath(CommandSender sender, String tuto, String page){
		// The tutorial is matched among the data folder's entries, then the page as page + ".txt"
		// inside it; tuto "Basics" and page "intro" match Basics/Intro.txt.
		String found = this.exists(Tuto.getInstance().getDataFolder().listFiles(), tuto);
		if(found == null){
			String color = "";
			if(sender instanceof Player){
				color = ChatColor.DARK_RED.toString();
			}
			sender.sendMessage(color + "Tutorial '" + tuto + "' not found.");
			return null;
		}
		File file = new File(Tuto.getInstance().getDataFolder(), found);
		found = this.exists(file.listFiles(), page + ".txt");
		if(found == null){
			String color = "";
			if(sender instanceof Player){
				color = ChatColor.DARK_PURPLE.toString();
			}
			sender.sendMessage(color + "Page '" + page + "' in Tutorial '" + tuto + "' not found.");
			return null;
		}
		file = new File(file, found);
		return file.getAbsolutePath();
	}
	
	/**
	 * Compares only names, ignoring case, and returns the name found, or null; a null array from
	 * listFiles makes the loop throw.
	 */
	private String exists(File[] list, String name){
		for(File file : list){
			if(file.getName().equalsIgnoreCase(name)){
				return file.getName();
			}
		}
		return null;
	}
	
	private void sendBeforeTuto(CommandSender sender, String tuto, String page){
		String menuColor = "";
		String listColor = "";
		String send = "";
		if(sender instanceof Player){
			menuColor = Tuto.getInstance().getProperties().getMenuColor();
			listColor = Tuto.getInstance().getProperties().getListColor();
		}
		if(!Tuto.getInstance().getProperties().isHideTutorialTitle()){
			send = menuColor + "Tutorial : " + listColor + tuto;
		}
		if(!Tuto.getInstance().getProperties().isHidePageTitle()){
			// With both titles shown the line reads "Tutorial : basics, Page : intro", using the
			// names as typed; the comma appears only after a tutorial part.
			send = (send.equals("") ? "" : send + ", ") + menuColor + "Page : " + listColor + page;
		}
		if(!send.equalsIgnoreCase("")){
			sender.sendMessage(send);
		}
	}
	
	private void sendAfterTuto(CommandSender sender, String tuto){
		if(!Tuto.getInstance().getProperties().isHidePagesList()){
			File file = new File(Tuto.getInstance().getDataFolder(), tuto);
			list(sender, file.getAbsolutePath(), 1);
		}
	}
	
	/**
	 * nb is the 1-based list page. The data folder itself lists tutorial folders, any other path
	 * lists its page files, and only entries the sender may see are counted and shown.
	 */
	public void list(CommandSender sender, String path, int nb){
		File[] list = new File(path).listFiles();
		if(list == null){
			String color = "";
			if(sender instanceof Player){
				color = ChatColor.DARK_RED.toString();
			}
			sender.sendMessage(color + "Tutorial '" + new File(path).getName() + "' not found.");
			return;
		}
		String listColor = "";
		String menuColor = "";
		String mot = "Tutorials";
		ArrayList<File> visible = new ArrayList<File>();
		int pageCount = 0;
		int linesPerPage = Tuto.getInstance().getProperties().getLinesPerPage();
		if(sender instanceof Player){
			listColor = Tuto.getInstance().getProperties().getListColor();
			menuColor = Tuto.getInstance().getProperties().getMenuColor();
		}
		if(!path.equalsIgnoreCase(Tuto.getInstance().getDataFolder().getAbsolutePath())){
			// Escaping the separator makes split treat it literally, which matters when it is a
			// backslash; the last segment is the tutorial folder's name.
			String[] split = path.split("\\" + File.separatorChar);
			mot = "Pages in " + split[split.length-1];
		}

		for(File file : list){
			if(path.equalsIgnoreCase(Tuto.getInstance().getDataFolder().getAbsolutePath()) ^ file.isFile()){
				if(this.checkPermissions(sender, file)){
					visible.add(file);
				}
			}
		}
		// The pages the listed entries fill, at least one.
		pageCount = Math.max(1, (visible.size() + linesPerPage - 1) / linesPerPage);
		// nb is not checked against pageCount: 12 entries at 5 per page give (12+4)/5 = 3 pages,
		// and asking for page 4 prints 4/3 with no entries.
		sender.sendMessage(menuColor + "List of available " + mot + " (Page " + nb + "/" + pageCount + ") :");
		// Shows indices (nb-1)*linesPerPage to nb*linesPerPage-1, clipped to the list; nb 2 at 5
		// per page shows 5 to 9, and nb 0 starts at -5 so nothing is shown.
		for(int i = (nb-1) * (linesPerPage); (i >= 0) && (i < visible.size()) && (i <= (nb * linesPerPage - 1)); i++){
			String send = visible.get(i).getName();
			if(visible.get(i).isFile()){
				// Everything from the first dot is dropped, so "intro.txt" shows as "intro".
				send = send.split("\\.")[0];
			}
			sender.sendMessage(listColor + send);
		}
	}
	
	/**
	 * A file passes unless its first line is a bracketed node that askPermissions refuses; a file
	 * that cannot be opened or read also passes. A folder passes when empty or when any file
	 * directly in it passes, so a folder holding only subfolders fails.
	 */
	private boolean checkPermissions(CommandSender sender, File file){
		if(!(sender instanceof Player)){
			return true;
		}
		if(file.isFile()){
			try {
				FileInputStream fstream = new FileInputStream(file);
				DataInputStream in = new DataInputStream(fstream);
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				try {
					String line = br.readLine();
					if((line == null) || !line.startsWith("[") || !line.endsWith("]")){
						br.close();
						return true;
					}
					// Keeps the text between the leading "[" and the first "]": "[tuto.basic]"
					// gives "tuto.basic".
					line = line.substring(1).split("\\]")[0];
					if(Tuto.getInstance().askPermissions(sender, line, false)){
						br.close();
						return true;
					}
					br.close();
					return false;
				} catch (IOException e) {
					e.printStackTrace();
					return true;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return true;
			}
		}else{
			File[] list = file.listFiles();
			if(list.length == 0){
				return true;
			}
			for(int i = 0; i < list.length; i = i + 1){
				if(list[i].isFile()){
					if(this.checkPermissions(sender, list[i])){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * line is 1-based; a player with his own pending wait on this same file resumes from that
	 * wait's line instead.
	 */
	public void read(CommandSender sender, String path, int line){
		String color = "";
		if(sender instanceof Player){
			color = Tuto.getInstance().getProperties().getTextColor();
		}
		if(sender instanceof Player){
			for(TutoWait wait : Tuto.getInstance().getTutoWaits()){
				if(wait.getFilePath().equalsIgnoreCase(path) && wait.getPlayer().getName().equalsIgnoreCase(((Player) sender).getName())){
					line = Math.max(0, wait.getLine()-1);
					break;
				}
			}
		}
		try {
			FileInputStream fstream = new FileInputStream(path);
			DataInputStream in = new DataInputStream(fstream);
			InputStreamReader ir = new InputStreamReader(in);
			BufferedReader br = new BufferedReader(ir);
			try {
				for(int i =  0; i < line-1; i++){
					br.readLine();
				}
				String strl = br.readLine();
				while(strl != null){
					if(sender instanceof Player){
						// Tags are filled before the special-string test, so the test and the
						// action manager see the filled text.
						strl = this.getUpdatedLine((Player) sender, strl);
						if(strl.startsWith(Tuto.getInstance().getProperties().getSpecialString())){
							try{
								// Gets the current 1-based line number; a true result stops
								// reading without sending this line. An exception sends the line
								// with a red ERROR suffix instead.
								if(Tuto.getInstance().getActionManager().onActionLine((Player)sender, strl, path, line)){
									break;
								}
							}catch(Exception e){
								strl = strl + ChatColor.DARK_RED + " ERROR";
							}
						}
					}
					sender.sendMessage(color + strl);
					strl = br.readLine();
					line = line + 1;
				}
				br.close();
				ir.close();
				in.close();
				fstream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	private String getUpdatedLine(Player player, String strl){
		strl = strl.replace("<player>", player.getName());
		strl = strl.replace("<world>", player.getWorld().getName());
		// Replace coordinate arithmetic tags such as <x+2> with their computed value
		while(strl.matches(".*<[xyz]([\\+\\-\\*\\/][0-9]+)>.*")){
			// Each pass takes the leftmost tag's inside and replaces every copy of it, so the loop
			// ends when none remain; at block x 10, "<x+2>" becomes "12".
			String part = strl.replaceFirst(".*?<([xyz][\\+\\-\\*\\/][0-9]+)>.*", "$1");
			strl = strl.replace("<" + part + ">", this.getOperationResult(player, part) + "");
		}
		strl = strl.replace("<x>", player.getLocation().getBlockX() + "");
		strl = strl.replace("<y>", player.getLocation().getBlockY() + "");
		strl = strl.replace("<z>", player.getLocation().getBlockZ() + "");
		return strl;
	}
	
	/**
	 * part is one letter, one operator and digits, as the caller's pattern ensures. Division is
	 * integer division toward zero: block x -7 with "x/2" gives -3.
	 */
	private int getOperationResult(Player player, String part){
		int left = 0, right = 0, result = 0;
		if(part.contains("x")){
			left = player.getLocation().getBlockX();
		}if(part.contains("y")){
			left = player.getLocation().getBlockY();
		}if(part.contains("z")){
			left = player.getLocation().getBlockZ();
		}
		// Splitting on the operator leaves the number second: "y-3" gives "y" and "3".
		right = Integer.valueOf(part.split("[\\+|\\-|\\/|\\*]")[1]);
		if(part.contains("+")){
			result = left + right;
		}if(part.contains("-")){
			result = left - right;
		}if(part.contains("*")){
			result = left * right;
		}if(part.contains("/")){
			result = left / right;
		}
		return result;
	}
	
}
