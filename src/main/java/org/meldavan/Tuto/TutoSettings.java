/*
 * Holds the plugin's display and message settings, read from Tuto.yml in the data folder. load
 * writes that file with defaults when it is missing, then parses it into the fields, and the
 * getters hand those values to the tutorial manager and action code. Colors, title and list flags,
 * the action-line prefix and list page size shape how pages are shown, while the language fields
 * hold special-action message templates fetched by key through getSpecialActionLanguage. load must
 * run before any getter, since until then the fields hold null, false or 0.
 */
package org.meldavan.Tuto;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public class TutoSettings {

	/**
	 * Raw text put before messages; the defaults are ChatColor codes from toString, and the
	 * manager applies these only for players.
	 */
	private String textColor;
	private String menuColor;
	private String listColor;
	private boolean hidePagesList;
	private boolean hideTutorialTitle;
	private boolean hidePageTitle;
	/**
	 * Prefix marking action lines once tags are filled; default "#".
	 */
	private String specialString;
	/**
	 * Entries per list page; list divides by it, so it must be at least 1.
	 */
	private int linesPerPage;
	/**
	 * Special-action message templates; the defaults contain tags such as <material>, <world> and
	 * <x>.
	 */
	private String langBlockPlaceUsual;
	private String langBlockPlacePrecise;
	private String langBlockBreakUsual;
	private String langBlockBreakPrecise;
	private String langCommand;
	private String langDeath;
	private String langFish;
	private String langKill;
	private String langShear;
	private String langItemBreakUsual;
	private String langItemBreakPrecise;
	private String langLevelUsual;
	private String langLevelPrecise;
	private String langSprint;
	private String langFly;
	private String langSneak;
	
	/**
	 * Creates the file with defaults on first run, then reads it back from disk, so the first load
	 * sees exactly what was written.
	 */
	public void load(){
		File file = new File(Tuto.getInstance().getDataFolder(), "Tuto.yml");
		if(!file.exists()){
			Tuto.getInstance().getLogger().info("Properties not found, created new one");
			this.createSettings(file);
		}
		YamlConfiguration custom_config = YamlConfiguration.loadConfiguration(file);
		this.loadSettings(custom_config);
	}
	
	/**
	 * Each key's fallback equals the value createSettings writes, so a file missing keys, or an
	 * empty one, still yields the standard settings.
	 */
	public void loadSettings(YamlConfiguration config){
		this.textColor = config.getString("Color.Text", ChatColor.AQUA.toString());
		this.menuColor = config.getString("Color.Menu", ChatColor.RED.toString());
		this.listColor = config.getString("Color.List", ChatColor.WHITE.toString());
		this.hidePagesList = config.getBoolean("Hide.PageList", false);
		this.hideTutorialTitle = config.getBoolean("Hide.TutorialTitle", false);
		this.hidePageTitle = config.getBoolean("Hide.PageTitle", false);
		this.specialString = config.getString("SpecialString", "#");
		this.linesPerPage = config.getInt("LinesPerPage", 5);
		this.langBlockPlaceUsual = config.getString("Languages.SpecialAction.BlockPlace.Usual", "please place a <material> block.");
		this.langBlockPlacePrecise = config.getString("Languages.SpecialAction.BlockPlace.Precise", "please place a <material> block in <world> at <x>, <y>, <z>.");
		this.langBlockBreakUsual = config.getString("Languages.SpecialAction.BlockBreak.Usual", "Please break a <material> block.");
		this.langBlockBreakPrecise = config.getString("Languages.SpecialAction.BlockBreak.Precise", "Please break a <material> block in <world> at <x>, <y>, <z>.");
		this.langCommand = config.getString("Languages.SpecialAction.Command", "Please try <command>.");
		this.langDeath = config.getString("Languages.SpecialAction.Death", "Please die.");
		this.langFish = config.getString("Languages.SpecialAction.Fish", "Please Fish.");
		this.langKill = config.getString("Languages.SpecialAction.Kill", "Please kill a <mob>.");
		this.langShear = config.getString("Languages.SpecialAction.Shear", "Please Shear a Sheep.");
		this.langItemBreakUsual = config.getString("Languages.SpecialAction.ItemBreak.Usual", "Please break a tool.");
		this.langItemBreakPrecise = config.getString("Languages.SpecialAction.ItemBreak.Precise", "Please break a <tool>.");
		this.langLevelUsual = config.getString("Languages.SpecialAction.Level.Usual", "Please level up.");
		this.langLevelPrecise = config.getString("Languages.SpecialAction.Level.Precise", "Please level up to level <level>.");
		this.langSprint = config.getString("Languages.SpecialAction.Sprint", "Please Sprint.");
		this.langFly = config.getString("Languages.SpecialAction.Fly", "Please Fly.");
		this.langSneak = config.getString("Languages.SpecialAction.Sneak", "Please Sneak.");
	}
	
	/**
	 * Creates the file when absent, then sets every listed key to its default and saves. Loading
	 * first keeps any other keys already in the file, but the listed keys are overwritten.
	 */
	public void createSettings(File file){
		if(!(file.exists())){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		YamlConfiguration custom_config = YamlConfiguration.loadConfiguration(file);
		custom_config.set("Color.Text", ChatColor.AQUA.toString());
		custom_config.set("Color.Menu", ChatColor.RED.toString());
		custom_config.set("Color.List", ChatColor.WHITE.toString());
		custom_config.set("Hide.PageList", false);
		custom_config.set("Hide.TutorialTitle", false);
		custom_config.set("Hide.PageTitle", false);
		custom_config.set("SpecialString", "#");
		custom_config.set("LinesPerPage", 5);
		// Writes one Color.ColorList entry per ChatColor constant, from its name to its code
		// string, such as Color.ColorList.RED.
		for(int i = 0; i < ChatColor.values().length; i = i+1){
			custom_config.set("Color.ColorList." + ChatColor.values()[i].name(), ChatColor.values()[i].toString());
		}
		custom_config.set("Languages.SpecialAction.BlockPlace.Usual", "please place a <material> block.");
		custom_config.set("Languages.SpecialAction.BlockPlace.Precise", "please place a <material> block in <world> at <x>, <y>, <z>.");
		custom_config.set("Languages.SpecialAction.BlockBreak.Usual", "Please break a <material> block.");
		custom_config.set("Languages.SpecialAction.BlockBreak.Precise", "Please break a <material> block in <world> at <x>, <y>, <z>.");
		custom_config.set("Languages.SpecialAction.Command", "Please try <command>.");
		custom_config.set("Languages.SpecialAction.Death", "Please die.");
		custom_config.set("Languages.SpecialAction.Fish", "Please Fish.");
		custom_config.set("Languages.SpecialAction.Kill", "Please kill a <mob>.");
		custom_config.set("Languages.SpecialAction.Shear", "Please Shear a Sheep.");
		custom_config.set("Languages.SpecialAction.ItemBreak.Usual", "Please break a tool.");
		custom_config.set("Languages.SpecialAction.ItemBreak.Precise", "Please break a <tool>.");
		custom_config.set("Languages.SpecialAction.Level.Usual", "Please level up.");
		custom_config.set("Languages.SpecialAction.Level.Precise", "Please level up to level <level>.");
		custom_config.set("Languages.SpecialAction.Sprint", "Please Sprint.");
		custom_config.set("Languages.SpecialAction.Fly", "Please Fly.");
		custom_config.set("Languages.SpecialAction.Sneak", "Please Sneak.");
		this.save(custom_config, file);
	}
	
	/**
	 * A write failure is only printed; load then parses whatever is on disk, falling back to the
	 * defaults in loadSettings.
	 */
	private void save(YamlConfiguration config, File file){
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public String getTextColor(){
		return this.textColor;
	}
	
	public String getMenuColor(){
		return this.menuColor;
	}

	public String getListColor(){
		return this.listColor;
	}
	
	/**
	 * When true, sendTuto sends no page list after a page.
	 */
	public boolean isHidePagesList(){
		return this.hidePagesList;
	}
	
	public String getSpecialString(){
		return this.specialString;
	}
	
	public boolean isHideTutorialTitle(){
		return this.hideTutorialTitle;
	}
	
	/**
	 * When this and the tutorial title flag are both true, no title line precedes a page.
	 */
	public boolean isHidePageTitle(){
		return this.hidePageTitle;
	}
	
	public int getLinesPerPage(){
		return this.linesPerPage;
	}
	
	/**
	 * Matches the key ignoring case, so "blockplaceusual" returns the BlockPlace.Usual template;
	 * an unknown key returns the empty string, not null.
	 */
	public String getSpecialActionLanguage(String str){
		if(str.equalsIgnoreCase("BlockPlaceUsual")){
			return langBlockPlaceUsual;
		}if(str.equalsIgnoreCase("BlockPlacePrecise")){
			return langBlockPlacePrecise;
		}if(str.equalsIgnoreCase("BlockBreakUsual")){
			return langBlockBreakUsual;
		}if(str.equalsIgnoreCase("BlockBreakPrecise")){
			return langBlockBreakPrecise;
		}if(str.equalsIgnoreCase("Command")){
			return langCommand;
		}if(str.equalsIgnoreCase("Death")){
			return langDeath;
		}if(str.equalsIgnoreCase("Fish")){
			return langFish;
		}if(str.equalsIgnoreCase("Kill")){
			return langKill;
		}if(str.equalsIgnoreCase("Shear")){
			return langShear;
		}if(str.equalsIgnoreCase("ItemBreakUsual")){
			return langItemBreakUsual;
		}if(str.equalsIgnoreCase("ItemBreakPrecise")){
			return langItemBreakPrecise;
		}if(str.equalsIgnoreCase("LevelUsual")){
			return langLevelUsual;
		}if(str.equalsIgnoreCase("LevelPrecise")){
			return langLevelPrecise;
		}if(str.equalsIgnoreCase("Sprint")){
			return langSprint;
		}if(str.equalsIgnoreCase("Fly")){
			return langFly;
		}if(str.equalsIgnoreCase("Sneak")){
			return langSneak;
		}
		return "";
	}
}
