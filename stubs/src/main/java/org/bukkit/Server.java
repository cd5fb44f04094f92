// Stand-in for the Minecraft server behind the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

import com.nijikokun.bukkit.Permissions.Permissions;

/**
 * The server core: a folder (plugins in its plugins/ folder), the world "world", the online
 * players, the plugins, the scheduler and the console. Its output (log lines, what players and
 * the console receive) goes to one stream, colour codes left out.
 */
public class Server {
	private final File folder;
	private final PrintStream out;
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		this.worlds.put("world", new World(this, "world"));
	}

	public void print(String line) {
		this.out.println(line.replaceAll("\u00a7.", ""));
	}

	/** Puts a player online, not op, at the spawn: world 0 64 0. */
	public Player addPlayer(String name) {
		Player player = new Player(this, name, new Location(this.getWorld("world"), 0, 64, 0));
		this.players.put(name.toLowerCase(), player);
		return player;
	}

	/**
	 * Loads Permissions where plugins/Permissions holds its file, then each plugin whose plugin.yml
	 * is on the class path, and enables them in that order.
	 */
	public void start() throws Exception {
		// Plugins come from plugin.yml files on the class path, not from jars in the plugins
		// folder.
		File plugins = new File(this.folder, "plugins");
		plugins.mkdirs();
		if (new File(plugins, "Permissions/" + Permissions.CONFIG).isFile())
			this.enable(new Permissions(), new PluginDescriptionFile("Permissions", "stand-in", Permissions.class.getName()));
		Enumeration<URL> descriptions = this.getClass().getClassLoader().getResources("plugin.yml");
		while (descriptions.hasMoreElements()) {
			try (InputStream stream = descriptions.nextElement().openStream()) {
				PluginDescriptionFile description = new PluginDescriptionFile(stream);
				this.enable((JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance(), description);
			}
		}
	}

	private void enable(JavaPlugin plugin, PluginDescriptionFile description) {
		plugin.initialize(this, description, new File(this.folder, "plugins/" + description.getName()));
		this.pluginManager.getPlugins().add(plugin);
		plugin.onEnable();
	}

	/** Disables the plugins, the last enabled first. */
	public void stop() {
		List<JavaPlugin> plugins = this.pluginManager.getPlugins();
		Collections.reverse(plugins);
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
		plugins.clear();
	}

	/**
	 * Bukkit servers tick by themselves; here time moves only on this call.
	 */
	public void tick() {
		this.scheduler.tick();
	}

	public World getWorld(String name) {
		return this.worlds.get(name);
	}

	/** @return the online player of that name, whatever its case, or null. */
	public Player getPlayer(String name) {
		// Exact names only, in any case; Bukkit's getPlayer also matches a name's start.
		return this.players.get(name.toLowerCase());
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return this.scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return this.console;
	}

	/**
	 * Runs a command line, without its slash, as the sender: the plugin whose plugin.yml names the
	 * command, or one of its aliases, gets it with the label typed, and its usage is sent back where
	 * it returns false.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		for (JavaPlugin plugin : this.pluginManager.getPlugins()) {
			for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
				Object aliases = command.getValue().get("aliases");
				if (command.getKey().equalsIgnoreCase(words[0]) || (aliases instanceof List && ((List<?>) aliases).contains(words[0].toLowerCase()))) {
					if (!plugin.onCommand(sender, new Command(command.getKey()), words[0], args))
						sender.sendMessage(String.valueOf(command.getValue().get("usage")).replace("<command>", words[0]));
					return true;
				}
			}
		}
		sender.sendMessage("Unknown command.");
		return false;
	}
}
