// Stand-in for the Minecraft server's console (stubs/): not the real server. It plays the server so a person can run the plug-in.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

/**
 * Runs a server in the current folder with the players named on the command line online, and
 * handles one line of standard input a tick (20 ticks a second) until its end, when the server
 * stops.
 */
public class Console {
	private static final String END = new String("end of input");

	private final Server server;

	public Console(Server server) {
		this.server = server;
	}

	public static void main(String[] args) throws Exception {
		final Server server = new Server(new File("."), System.out);
		for (String name : args)
			server.addPlayer(name);
		server.start();
		Console console = new Console(server);
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread() {
			public void run() {
				try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
					for (String line = in.readLine(); line != null; line = in.readLine())
						lines.add(line);
				} catch (IOException e) {
					server.print("Cannot read the console: " + e);
				}
				lines.add(END);
			}
		};
		reader.setDaemon(true);
		reader.start();
		for (long tick = System.nanoTime();; tick += 50000000L) {
			String line = lines.poll();
			if (line == END)
				break;
			try {
				if (line != null)
					console.handle(line);
			} catch (RuntimeException e) {
				server.print("Cannot handle '" + line + "': " + e);
			}
			server.tick();
			Thread.sleep(Math.max(0, (tick + 50000000L - System.nanoTime()) / 1000000L));
		}
		server.stop();
	}

	/**
	 * A line whose first word names an online player is that player's act, fired as the event the
	 * server fires for it; "op <player>" makes a player op; any other line is a console command.
	 */
	public void handle(String line) {
		String[] words = line.trim().split(" +");
		Player player = this.server.getPlayer(words[0]);
		PluginManager events = this.server.getPluginManager();
		String act = words.length > 1 ? words[1] : "";
		if (words[0].isEmpty())
			return;
		if (player == null) {
			if (words[0].equals("op") && words.length == 2 && this.server.getPlayer(words[1]) != null) {
				this.server.getPlayer(words[1]).setOp(true);
				this.server.print("Made " + words[1] + " a server operator");
			} else
				this.server.dispatchCommand(this.server.getConsoleSender(), line.trim());
		} else if (act.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line.trim().substring(words[0].length()).trim());
			events.callEvent(event);
			if (!event.isCancelled())
				this.server.dispatchCommand(player, event.getMessage().substring(1));
		} else if (act.equals("place") || act.equals("break")) {
			Location at = player.getLocation();
			if (words.length >= 6)
				at = new Location(player.getWorld(), Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5]));
			Block block = new Block(new Location(at.getWorld(), at.getBlockX(), at.getBlockY(), at.getBlockZ()), Material.valueOf(words[2].toUpperCase()));
			// The cancelled flag is not read afterwards, whereas Bukkit undoes a cancelled place
			// or break.
			events.callEvent(act.equals("place") ? new BlockPlaceEvent(block, player) : new BlockBreakEvent(block, player));
		} else if (act.equals("die"))
			events.callEvent(new PlayerDeathEvent(player));
		else if (act.equals("kill")) {
			Entity mob = new Entity(EntityType.valueOf(words[2].toUpperCase()));
			EntityDamageByEntityEvent damage = new EntityDamageByEntityEvent(player, mob);
			events.callEvent(damage);
			// The death event fires even when a handler cancelled this damage; on a Bukkit server
			// a cancelled hit deals no damage, so the mob would not die.
			mob.setLastDamageCause(damage);
			events.callEvent(new EntityDeathEvent(mob));
		} else if (act.equals("fish"))
			events.callEvent(new PlayerFishEvent(player, new Entity(EntityType.DROPPED_ITEM)));
		else if (act.equals("shear"))
			events.callEvent(new PlayerShearEntityEvent(player, new Entity(EntityType.SHEEP)));
		else if (act.equals("itembreak"))
			events.callEvent(new PlayerItemBreakEvent(player, new ItemStack(Material.valueOf(words[2].toUpperCase()))));
		else if (act.equals("level")) {
			int oldLevel = player.getLevel();
			player.setLevel(Integer.parseInt(words[2]));
			events.callEvent(new PlayerLevelChangeEvent(player, oldLevel, player.getLevel()));
		} else if (act.equals("sprint"))
			events.callEvent(new PlayerToggleSprintEvent(player, true));
		else if (act.equals("sneak"))
			events.callEvent(new PlayerToggleSneakEvent(player, true));
		else if (act.equals("fly"))
			events.callEvent(new PlayerToggleFlightEvent(player, true));
		else
			this.server.print("Acts: /<command>, place|break <MATERIAL> [x y z], die, kill <ENTITYTYPE>, fish, shear, itembreak <MATERIAL>, level <n>, sprint, sneak, fly");
	}
}
