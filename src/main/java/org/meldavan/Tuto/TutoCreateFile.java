/*
 * Handles the create, delete and write subcommands for tutorials, where a tutorial is a folder
 * under the plugin's main directory and each page is a .txt file inside it. create and delete
 * choose folder or file by argument count and pass the names to the matching helper, which builds
 * the path from the main directory string. Each helper checks the path it changes with
 * isInsideMaindir before touching the disk. Each one reports its result to the sender, prefixed
 * with the menu color only when color is on.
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

public class TutoCreateFile {

	private Tuto plugin;

	public TutoCreateFile(Tuto	instance){
		plugin = instance;
	}

	/**
	 * Any argument count other than 2 or 3 returns false so the caller can show usage; args[0] is
	 * never read here.
	 */
	public boolean create(CommandSender sender, String[] args, boolean color) {
		if(args.length==2){// /tuto create name -> folder
			createFolder(sender, args[1], color);
			return true;
		}

		if(args.length==3){// /tuto create name name -> file
			createFile(sender, args[1], args[2], color);
			return true;
		}	
		return false;
	}

	public boolean delete(CommandSender sender, String[] args, boolean color) {
		if(args.length==2){// /tuto delete name -> folder
			deleteFolder(sender, args[1], color);
			return true;
		}

		if(args.length==3){// /tuto delete name name -> file
			deleteFile(sender, args[1], args[2], color);
			return true;
		}	
		return false;
	}

	/**
	 * An empty name resolves to the main directory itself, whose canonical path lacks the
	 * separator isInsideMaindir appends, so it is refused, as is a name such as ../x; mkdir makes
	 * one level only.
	 */
	public void createFolder(CommandSender sender, String name, boolean color){
		String menuColor = "";
		if(color) menuColor = plugin.getProperties().getMenuColor();
		File folder = new File(plugin.getMaindirString()+name+"/");
		if(!isInsideMaindir(folder)){
			sender.sendMessage(menuColor+"Tuto "+name+" cannot be created.");
		}else if(folder.exists()){
			sender.sendMessage(menuColor+"Tuto "+name+" already exists.");
		}else{
			folder.mkdir();
			sender.sendMessage(menuColor+"Tuto "+name+" succesfully created.");
		}
	}

	public void createFile(CommandSender sender, String folderString, String name, boolean color){
		String menuColor = "";
		if(color) menuColor = plugin.getProperties().getMenuColor();
		File folderFile = new File(plugin.getMaindirString()+folderString+"/");
		File file;
		if(!folderFile.exists() || !isInsideMaindir(folderFile)) sender.sendMessage(menuColor+"Tuto "+folderString+" does not exists.");
		else{
			// The .txt suffix is added here, so a page named intro becomes intro.txt inside the
			// already existing tutorial folder.
			file = new File(plugin.getMaindirString()+folderString+"/"+name+".txt");
			if(!isInsideMaindir(file)){
				sender.sendMessage(menuColor+"File "+name+" in Tuto "+folderString+" cannot be created.");
				return;
			}
			try {
				file.createNewFile();
				sender.sendMessage(menuColor+"File "+name+" in Tuto "+folderString+" succesfully created.");
			} catch (IOException e) {
				e.printStackTrace();
				sender.sendMessage(menuColor+"File "+name+" in Tuto "+folderString+" cannot be created.");
			}
		}
	}

	public void deleteFolder(CommandSender sender, String name, boolean color){
		String menuColor = "";
		if(color) menuColor = plugin.getProperties().getMenuColor();
		File folder = new File(plugin.getMaindirString()+name+"/"); 
		if(!folder.exists() || !isInsideMaindir(folder)){
			sender.sendMessage(menuColor+"Tuto "+name+" does not exists.");
		}else{
			// File.delete removes a directory only when it is empty, so a folder still present
			// afterwards means it has contents.
			folder.delete();
			if(folder.exists()){
				sender.sendMessage(menuColor+"Folder "+name+" is not empty, please clean it before.");
			}else{
				sender.sendMessage(menuColor+"Tuto "+name+" succesfully deleted");
			}
		}
	}

	public void deleteFile(CommandSender sender, String folderString, String name, boolean color){
		String menuColor = "";
		if(color) menuColor = plugin.getProperties().getMenuColor();
		File folderFile = new File(plugin.getMaindirString()+folderString+"/");
		File file;
		if(!folderFile.exists()) sender.sendMessage(menuColor+"Tuto "+folderString+" does not exists.");
		else{
			file = new File(plugin.getMaindirString()+folderString+"/"+name+".txt");
			if(!file.exists() || !isInsideMaindir(file)) sender.sendMessage(menuColor+"File "+name+" in Tuto "+folderString+" does not exists.");
			else{
				file.delete();
				sender.sendMessage(menuColor+"File "+name+" in Tuto "+folderString+" succesfully deleted.");
			}
		}
	}

	/**
	 * Expects args as subcommand, tutorial, page, 1-based line number, then the words of the new
	 * text; with exactly four arguments a blank fifth word is added so that line is set to empty.
	 */
	public boolean write(CommandSender sender, String[] args, boolean color) {
		String menuColor = "";
		if(color) menuColor = plugin.getProperties().getMenuColor();
		if(args.length<4){
			return false;
		}else{
			if(args.length==4){
				String[] tempArgs = args;
				args = new String[5];
				args[0] = tempArgs[0];
				args[1] = tempArgs[1];
				args[2] = tempArgs[2];
				args[3] = tempArgs[3];
				args[4] = "";
			}
			File file = new File( plugin.getMaindirString()+"/"+args[1]+"/"+args[2]+".txt");
			if(!file.exists() || !isInsideMaindir(file)){
				sender.sendMessage(menuColor+"File "+args[2]+" in Tuto "+args[1]+" does not exists.");
				return true;
			}else{
				try {
					FileInputStream readStream = new FileInputStream(file);
					DataInputStream dataStream = new DataInputStream(readStream);
					BufferedReader buffer = new BufferedReader(new InputStreamReader(dataStream));
					ArrayList<String> text = new ArrayList<String>();
					// Starting at -1 puts the first line at index 0, keeping text in file order.
					int lineNumber = -1;												//List all lines
					try {
						for(String line=buffer.readLine(); line!=null; line=buffer.readLine()){
							lineNumber++;
							text.add(lineNumber, line);
						}

						buffer.close();
						dataStream.close();
						readStream.close();

						String newText = "";
						for(int i=4; i<args.length; i++){
							newText += " "+args[i];
						}
						// Each word got a leading space, so cutting the first character gives
						// "hello world" for the words hello and world, and an empty string for the
						// padded blank word.
						newText = newText.substring(1);

						int lineToPut = Integer.parseInt(args[3])-1;
						if(lineToPut<0) return false;
						for(int i=text.size(); i<=lineToPut; i++) text.add(i,"");
						text.set(lineToPut, newText);

						// The whole file is rewritten from text, each line ending in \n, so the
						// lines not targeted keep their content.
						file.delete();
						file.createNewFile();
						FileWriter fw = new FileWriter(file);
						for(int i=0; i<text.size(); i++){
							fw.write(text.get(i)+"\n");
						}
						fw.close();
						sender.sendMessage(menuColor+"Line "+args[3]+" in File "+args[2]+" in Tuto "+args[1]+" has been modified.");
						return true;
					} catch (IOException e) {
						e.printStackTrace();
					} catch (NumberFormatException e) {
						// A line that is no number gives the usage, as a line below 1 does.
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		return false;

	}

	/**
	 * Canonical paths resolve .. and symbolic links before comparing; the appended separator stops
	 * a sibling such as maindir2 from matching maindir, and any IOException counts as outside.
	 */
	private boolean isInsideMaindir(File file){
		try {
			String base = new File(plugin.getMaindirString()).getCanonicalPath();
			if(!base.endsWith(File.separator)) base += File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}


}
