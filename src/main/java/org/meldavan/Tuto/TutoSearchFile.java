package org.meldavan.Tuto;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Lists tutos and pages and opens a page for a sender, hiding files whose first line names a
 * permission the player lacks.
 */
public class TutoSearchFile {

	private Tuto plugin;

	public TutoSearchFile(Tuto	instance){
		plugin = instance;
	}


	/**
	 * List all existing tutos in page "page"
	 * 
	 * @param sender : player who list
	 * @param folderPath : path to folder "main dir"
	 * @param page : page number
	 * @param color : color generation activated or not
	 */
	public void listTutos(CommandSender sender, String folderPath, int page, boolean color){
		String menuColor = "";
		String listColor = "";
		if(color){
			menuColor = plugin.getProperties().getMenuColor();
			listColor = plugin.getProperties().getListColor();
		}
		int linePerPage = plugin.getProperties().getLinesPerPage();
		File[] list = new File(folderPath).listFiles();
		sender.sendMessage(menuColor+"List of available Tutorials (Page "+page+"/"+getTotalTutosNumber(folderPath)+") :");
		// Pages are 1-based over the raw listing, files and hidden folders included, so a page can
		// show fewer than linePerPage names; with 5 per page, page 2 covers indexes 5 to 9.
		for(int i=(page-1)*linePerPage; i<list.length && i<=page*linePerPage-1; i++){
			if(list[i].isDirectory()){
				if(checkPermissionFolder(sender, folderPath+list[i].getName())){
					sender.sendMessage(listColor+list[i].getName());
				}
			}
		}
	}

	/**
	 * Return the number of pages which contains tutos
	 * 
	 * @param folderPath : folder of tutos "main dir"
	 * @return Number of pages which contains tutos
	 */
	public int getTotalTutosNumber(String folderPath){
		File[] list = new File(folderPath).listFiles();
		// Starting at -1 makes 1+(count-1)/perPage a rounded-up page count: 10 folders at 5 per
		// page gives 2, 11 gives 3, and none gives 1 when perPage is above 1.
		int number = -1;//total number of dir
		for(int i=0; i<list.length; i++){
			if(list[i].isDirectory()){
				number++;
			}
		}
		return 1+number/plugin.getProperties().getLinesPerPage();
	}

	/**
	 * Return the number of pages which contains pages :/
	 * 
	 * @param folderPath : tuto folder path
	 * @return Number of pages which contains pages
	 */
	public int getTotalListNumber(String folderPath){
		File[] list = new File(folderPath).listFiles();
		int number = -1;//total number of files
		for(int i=0; i<list.length; i++){
			if(!list[i].isDirectory()){
				number++;
			}
		}
		return 1+number/plugin.getProperties().getLinesPerPage();
	}

	/**
	 * List all existing pages in tuto "folderPath" in page "page"
	 * 
	 * @param sender : player who list
	 * @param folderPath : tuto folder path
	 * @param page : page to list
	 * @param color : color generation activated or not
	 */
	public void listPages(CommandSender sender, String folderPath, int page, boolean color){
		File[] list = new File(folderPath).listFiles();
		String menuColor = "";
		String listColor = "";
		if(color){
			menuColor = plugin.getProperties().getMenuColor();
			listColor = plugin.getProperties().getListColor();
		}
		int linePerPage = plugin.getProperties().getLinesPerPage();
		sender.sendMessage(menuColor+"List of available Pages in "+new File(folderPath).getName()+" (Page "+page+"/"+getTotalListNumber(folderPath)+") :");
		String pageName = "";
		for(int i=(page-1)*linePerPage; i<list.length && i<=page*linePerPage-1; i++){
			if(list[i].isFile()){
				if(checkPermissionFile(sender,folderPath+list[i].getName())){
					// The page name is the text before the first dot of the file name.
					pageName = list[i].getName().split("\\.")[0];
					sender.sendMessage(listColor+pageName);
				}
			}
		}
	}

	/**
	 * Search a tuto
	 * 
	 * @param sender : player who search
	 * @param args : tuto to search with args to hide MenuTitle and List
	 * @param color : color generation activated or not
	 * @return True if file in args has been found
	 */
	public boolean searchTuto(CommandSender sender, String[] args, boolean color){
		if(args.length<1) return false;
		File file = new File(plugin.getMaindirString());
		File[] list = file.listFiles();

		for(int i=0; i<list.length; i++){
			// The tuto name matches ignoring case; the rebuilt array keeps an empty first slot so
			// searchPage finds the tuto at index 1 and the page at index 2, and further words are
			// dropped.
			if(args[0].equalsIgnoreCase(list[i].getName()) && checkPermissionFolder(sender, plugin.getMaindirString()+list[i].getName())){
				if(args.length==1){
					String[] newArgs = {"",args[0]};
					return (searchPage(sender, plugin.getMaindirString()+list[i].getName()+File.separatorChar, newArgs, color));
				}
				else if(args.length>=2){
					String[] newArgs = {"",args[0],args[1]};
					return (searchPage(sender, plugin.getMaindirString()+list[i].getName()+File.separatorChar, newArgs, color));
				}
			}
		}
		return false;
	}


	/**
	 * Search a page in tuto
	 * 
	 * @param sender : player who send page
	 * @param path : path to tutorial folder
	 * @param args : String which containes player and page to send and option to hide MenuTitle ( + player, page, etc)
	 * @param color : color generation activated or not
	 */
	public boolean searchPage(CommandSender sender, String path, String[] args, boolean color){
		String menuColor = "";
		if(color) menuColor = plugin.getProperties().getMenuColor();
		File[] list = new File(path).listFiles();
		String page;
		if(args.length>=3){
			page = args[2]+".txt";
		}else{
			// With no page named, menu.txt is opened.
			page = "menu.txt";
		}
		for(int i=0; i<list.length; i++){
			if(page.equalsIgnoreCase(list[i].getName()) && checkPermissionFile(sender, path+list[i].getName())){
				String affich = "";
				if(!plugin.getProperties().isHideTutorialTitle()) affich = menuColor+"Tutorial : "+plugin.getProperties().getListColor()+args[1];
				if(!plugin.getProperties().isHidePageTitle()) affich += menuColor+" Page : "+plugin.getProperties().getListColor()+page.split("\\.")[0];
				// The heading is sent only when at least one title is not hidden.
				if(!affich.equalsIgnoreCase("")) sender.sendMessage(affich);
				plugin.getReadFile().read(sender, path+list[i].getName(), 1, color);
				if(!plugin.getProperties().isHidePagesList()) listPages(sender, path, 1, color);
				return true;
			}
		}
		// An unknown page still counts as handled when the pages list can be shown instead.
		if(!plugin.getProperties().isHidePagesList()){
			listPages(sender, path, 1, color);
			return true;
		}
		return false;
	}

	public boolean searchPlayer(CommandSender sender, String[] args, boolean color) {
		String menuColor = "";
		if(color) menuColor = plugin.getProperties().getMenuColor();
		if(args.length>=2){
			// Words after the player name become tuto and page; the target always sees it in
			// color, and the sender is told only when something was found.
			String[] arguments = new String[2];
			if(args.length==2){
				arguments = new String[0];
			}
			if(args.length==3){
				arguments = new String[1];
				arguments[0] = args[2];
			}
			if(args.length>=4){
				arguments = new String[2];
				arguments[0] = args[2];
				arguments[1] = args[3];
			}
			Player player = plugin.getServer().getPlayer(args[1]);
			if(player!=null && player.isOnline()){
				if(searchTuto(player, arguments, true)){
					sender.sendMessage(menuColor+args[1]+" has seen what you'v sent.");
					return true;
				}
			}else{
				sender.sendMessage(menuColor+"Player not found.");
			}
		}
		return  false;
	}


	/**
	 * The console sees every folder; a player sees a folder holding a readable file, or an empty
	 * one, but not one holding only subfolders.
	 */
	public boolean checkPermissionFolder(CommandSender sender, String folderPath){
		if(!(sender instanceof Player)) return true;
		File[] list = new File(folderPath).listFiles();
		for(int i=0; i<list.length; i++){
			if(list[i].isFile()){
				if(checkPermissionFile(sender, folderPath+File.separatorChar+list[i].getName())){
					return true;
				}
			}
		}
		return list.length == 0;
	}

	/**
	 * A first line like "[tuto.admin]" asks for the permission "tuto.admin"; a file without such a
	 * line, or one that cannot be read, is open to all.
	 */
	public boolean checkPermissionFile(CommandSender sender, String filePath){
		if(!(sender instanceof Player)) return true;
		try {							//Open the file
			FileInputStream readStream = new FileInputStream(filePath);
			DataInputStream dataStream = new DataInputStream(readStream);
			BufferedReader buffer = new BufferedReader(new InputStreamReader(dataStream));
			try {							//read first line

				String line = buffer.readLine();
				buffer.close();
				if(line==null || !line.startsWith("[") ||!line.endsWith("]")) return true;
				line = line.substring(1);
				line = line.split("\\]")[0];
				if(!plugin.askPermissions(sender, line, false)){
					return false;
				}

				return true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} 
		return true;
	}

}
