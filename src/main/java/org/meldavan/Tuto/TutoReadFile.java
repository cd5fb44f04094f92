/*
 * Prints a tutorial page to a sender line by line, starting from a given line or, for a player,
 * from where a matching wait entry stopped. Each line has its player placeholders filled in first.
 * Lines starting with the configured special string go to the action manager, which can end the
 * output. Console senders get the raw text and no actions run.
 */
package org.meldavan.Tuto;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.meldavan.Tuto.TutoWaits.TutoWait;

public class TutoReadFile {

	private Tuto plugin;
	
	public TutoReadFile(Tuto instance){
		plugin = instance;
	}



	/**
	 * Read a file and print its content into sender
	 * 
	 * @param sender : player who read the file
	 * @param path : path of the file
	 * @param nbLine : starting line
	 * @param color : color generation activated or not
	 */
	public void read(CommandSender sender, String path, int nbLine, boolean color) {
		String textColor = "";
		if(color)textColor = plugin.getProperties().getTextColor();
		if(sender instanceof Player){
			for(TutoWait tutoWait : plugin.getTutoWaits()){
				if(tutoWait.getFilePath().equalsIgnoreCase(path) && tutoWait.getPlayer().getName().equalsIgnoreCase(((Player) sender).getName())){
					nbLine = Math.max(0, tutoWait.getLine()-1);
					break;
				}
			}
		}
		try {													//open file
			FileInputStream readStream = new FileInputStream(path);
			DataInputStream dataStream = new DataInputStream(readStream);
			BufferedReader buffer = new BufferedReader(new InputStreamReader(dataStream));
			try {													//print all lines of file
				// nbLine is 1-based here: 0 or 1 skips nothing, 3 skips two lines.
				for(int i=0; i<nbLine-1; i++) buffer.readLine();	// Set reader cursor

				String line = buffer.readLine();
				while(line!=null){
					// Placeholders are filled before the special-string test, so action lines see
					// the player's values.
					line = getUpdatedLine(sender, line);
					if(line.startsWith(plugin.getProperties().getSpecialString()) && sender instanceof Player){
						try{
							if(plugin.getActionManager().onActionLine((Player)sender, line, path, nbLine)){
								break;
							}
						}catch(Exception e){
							// A failing action does not stop reading; the line is still sent with
							// a dark red ERROR mark.
							line += ChatColor.DARK_RED+" ERROR";
						}
					}
					sender.sendMessage(textColor+line);
					line = buffer.readLine();
					nbLine++;
				}

				buffer.close();
				dataStream.close();
				readStream.close();

			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} 
	}

	private String getUpdatedLine(CommandSender sender, String line){
			// Without a player there is no name, world or location to fill in, so the line is
			// returned unchanged.
			if(!(sender instanceof Player)) return line;
			Player player = (Player) sender;
			line = line.replace("<player>", player.getName());
			line = line.replace("<world>", player.getWorld().getName());
			line = line.replace("<x>", player.getLocation().getBlockX()+"");
			line = line.replace("<y>", player.getLocation().getBlockY()+"");
			line = line.replace("<z>", player.getLocation().getBlockZ()+"");
			return line;
	}

	
}
