/*
 * Creates and deletes tutorial folders and their .txt pages under the plugin's data folder, and
 * rewrites single lines of a page. Each public entry checks its paths with checkFolder before
 * touching anything, then a private helper does the file work and reports back to the sender.
 * Players get the configured menu colour and the console gets plain text. Returning false means
 * the arguments were malformed.
 */
package org.meldavan.Tuto;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TutoFileModifier {

	
	/**
	 * Canonical paths fold away ".." segments before the prefix test. Appending the separator
	 * rejects the data folder itself and any sibling sharing its name as a prefix. With base
	 * /srv/Tuto, "../x" resolves to /srv/x and fails, and an empty path resolves to /srv/Tuto and
	 * fails too. An IOException counts as outside.
	 */
	private boolean checkFolder(String path) {
		File base = Tuto.getInstance().getDataFolder();
		try {
			String basePath = base.getCanonicalPath();
			String filePath = new File(base, path).getCanonicalPath();
			return filePath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Two arguments create a tutorial folder, three create a page in one, and any other count
	 * returns false.
	 */
	public boolean create(CommandSender sender, String[] args) {
		if (args.length < 2 || !this.checkFolder(args[1]))
			return false;
		// The page path is checked as well as the folder, because a page name such as "../../x"
		// could leave the data folder even when the folder name stays inside it.
		if (args.length == 3 && !this.checkFolder(new File(args[1], args[2] + ".txt").getPath()))
			return false;
		
		if (args.length == 2) {
			this.createFolder(sender, args[1]);
			return true;
		} else if (args.length == 3) {
			this.createFile(sender, args[1], args[2]);
			return true;
		} else
			return false;
	}
	
	/**
	 * Takes the same argument shapes and path checks as create: two arguments name a folder and
	 * three name a page in it.
	 */
	public boolean delete(CommandSender sender, String[] args) {
		if (args.length < 2 || !this.checkFolder(args[1]))
			return false;
		if (args.length == 3 && !this.checkFolder(new File(args[1], args[2] + ".txt").getPath()))
			return false;
		
		if (args.length == 2) {
			this.deleteFolder(sender, args[1]);
			return true;
		} else if (args.length == 3) {
			this.deleteFile(sender, args[1], args[2]);
			return true;
		} else
			return false;
	}

	private void createFolder(CommandSender sender, String name) {
		String menuColor = "";
		if (sender instanceof Player)
			menuColor = Tuto.getInstance().getProperties().getMenuColor();
		File folder = new File(Tuto.getInstance().getDataFolder(), name);
		if (folder.exists())
			sender.sendMessage(menuColor + "Tuto " + name + " already exists.");
		else {
			// mkdir creates one level only, so a name like "a/b" depends on "a" already existing.
			folder.mkdir();
			sender.sendMessage(menuColor + "Tuto " + name + " succesfully created.");
		}
	}
	
	private void createFile(CommandSender sender, String folderString, String name) {
		String menuColor = "";
		if (sender instanceof Player)
			menuColor = Tuto.getInstance().getProperties().getMenuColor();
		File folderFile = new File(Tuto.getInstance().getDataFolder(), folderString);
		if (!folderFile.exists())
			sender.sendMessage(menuColor + "Tuto " + folderString + " does not exists.");
		else {
			File file = new File(folderFile, name + ".txt");
			try {
				// createNewFile returns false for an existing file without throwing, so an
				// existing page keeps its content.
				file.createNewFile();
				sender.sendMessage(menuColor + "File " + name + " in Tuto " + folderString + " succesfully created.");
			} catch (IOException e) {
				e.printStackTrace();
				sender.sendMessage(menuColor + "File " + name + " in Tuto " + folderString + " cannot be created.");
			}
		}
	}
	
	private void deleteFolder(CommandSender sender, String name) {
		String menuColor = "";
		if (sender instanceof Player)
			menuColor = Tuto.getInstance().getProperties().getMenuColor();
		File folder = new File(Tuto.getInstance().getDataFolder(), name);
		if (!folder.exists())
			sender.sendMessage(menuColor + "Tuto " + name + " does not exists.");
		else {
			// File.delete removes only empty directories, so the existence check after it tells
			// whether the folder still had files in it.
			folder.delete();
			if (folder.exists())
				sender.sendMessage(menuColor + "Folder " + name + " is not empty, please clean it before.");
			else {
				sender.sendMessage(menuColor + "Tuto " + name + " succesfully deleted");
			}
		}
	}
	
	private void deleteFile(CommandSender sender, String folderString, String name) {
		String menuColor = "";
		if (sender instanceof Player)
			menuColor = Tuto.getInstance().getProperties().getMenuColor();
		File folderFile = new File(Tuto.getInstance().getDataFolder(), folderString);
		if (!folderFile.exists())
			sender.sendMessage(menuColor + "Tuto " + folderString + " does not exists.");
		else {	
			File file = new File(folderFile, name + ".txt");
			if (!file.exists()) {
				sender.sendMessage(menuColor + "File " + name + " in Tuto " + folderString + " does not exists.");
			} else {
				file.delete();
				sender.sendMessage(menuColor + "File " + name + " in Tuto " + folderString + " succesfully deleted.");
			}
		}
	}

	/**
	 * Arguments are tutorial, page, 1-based line number, then the words of the new text. The whole
	 * page is read into memory, one line is replaced or the page is padded to reach it, and the
	 * file is written back with "\n" after every line.
	 */
	public boolean write(CommandSender sender, String[] args) {
		String menuColor = "";
		if (sender instanceof Player)
			menuColor = Tuto.getInstance().getProperties().getMenuColor();
		
		if (args.length < 4) {
			return false;
		} else if (args.length == 4) {
			// No text given: write an empty line
			String[] tempArgs = args;
			// Padding gives args[4] an empty value, so the join below builds " " and strips it to
			// an empty line. Without it, substring(1) would run on an empty string and throw.
			args = new String[5];
			args[0] = tempArgs[0];
			args[1] = tempArgs[1];
			args[2] = tempArgs[2];
			args[3] = tempArgs[3];
			args[4] = "";
		}
		
		if (!this.checkFolder(args[1]) || !this.checkFolder(new File(args[1], args[2] + ".txt").getPath()))
			return false;
		
		File file = new File(Tuto.getInstance().getDataFolder(), args[1]);
		file = new File(file, args[2] + ".txt");
		if (!file.exists()) {
			sender.sendMessage(menuColor + "File " + args[2] + " in Tuto " + args[1] + " does not exists.");
			return true;
		}
		try {
            FileInputStream readStream = new FileInputStream(file);
            DataInputStream dataStream = new DataInputStream(readStream);
            BufferedReader buffer = new BufferedReader(new InputStreamReader(dataStream));
            ArrayList<String> text = new ArrayList<String>();
            // Starting at -1 gives the first line index 0, so each add at lineNumber appends in
            // order.
            int lineNumber = -1;
            String line;
            try {
                line = buffer.readLine();
                while (line != null) {
                	lineNumber++;
                	text.add(lineNumber, line);
                	line = buffer.readLine();
                }
                buffer.close();
                dataStream.close();
                readStream.close();
                // Each word gets a leading space that substring(1) then drops: "Be" and "kind"
                // join to " Be kind" and become "Be kind".
                String newText = "";
                for (int i = 4; i < args.length; i++)
                	newText += " " + args[i];
            	newText = newText.substring(1);
                // Converts the 1-based line to an index; line "0" or a negative number returns
                // false.
                int lineToPut = Integer.parseInt(args[3]) - 1;
                if (lineToPut < 0)
                	return false;
                for (int i = text.size(); i <= lineToPut; i++)
                    text.add(i, "");
            	text.set(lineToPut, newText);
            	// The file is recreated and fully rewritten, so lines are stored with "\n" endings
            	// whatever endings they had before.
            	file.delete();
                file.createNewFile();
            	FileWriter fw = new FileWriter(file);
            	for (int i = 0; i < text.size(); i++)
            		fw.write(text.get(i) + "\n");
            	fw.close();
            	sender.sendMessage(menuColor + "Line " + args[3] + " in File " + args[2] + " in Tuto " + args[1] + " has been modified.");
            	return true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
            	// A line that is no number gives the usage, as a line below 1 does.
            }
            // Reached after an IOException or a non-numeric line, both of which report bad usage.
            return false;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
