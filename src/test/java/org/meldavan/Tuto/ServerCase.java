package org.meldavan.Tuto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Console;

/**
 * A stand-in server in a temporary folder, with Steve and Alex online (not op), that loads Tuto
 * from its plugin.yml.
 */
public abstract class ServerCase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Kept across restarts, so it also holds the log of every server started in this test.
	 */
	protected final ByteArrayOutputStream output = new ByteArrayOutputStream();
	protected Server server;
	protected Player steve;
	protected Player alex;
	protected File data;
	protected Console console;

	@Before
	public void startServer() throws Exception {
		// Each test gets a new temporary folder, so no page or setting carries over.
		this.server = new Server(this.folder.getRoot(), new PrintStream(this.output, true, "UTF-8"));
		this.steve = this.server.addPlayer("Steve");
		this.alex = this.server.addPlayer("Alex");
		this.server.start();
		this.console = new Console(this.server);
		// Tuto's data folder, where pages and Tuto.yml live.
		this.data = new File(this.folder.getRoot(), "plugins/Tuto");
	}

	@After
	public void stopServer() {
		this.server.stop();
	}

	/** Stops the server, writes a file in its plugins folder, and starts a new server in the same folder. */
	protected void restartWith(String file, String... lines) throws Exception {
		// Stopping first disables the plugins before the file exists. The new server reads it on
		// start, and steve and alex become new players.
		this.server.stop();
		write(new File(this.folder.getRoot(), "plugins/" + file), lines);
		this.startServer();
	}

	/** Writes the page file of a tutorial, making its folder. */
	protected File page(String tuto, String page, String... lines) throws IOException {
		return write(new File(this.data, tuto + "/" + page + ".txt"), lines);
	}

	private static File write(File file, String... lines) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		return file;
	}

	/**
	 * Types a console line as the sender (a player's act, or a console command) and returns what he
	 * receives for it, colour codes left out.
	 */
	protected List<String> type(CommandSender sender, String line) {
		int from = sender.getMessages().size();
		// A player's line is prefixed with his name, as in "Steve place COBBLESTONE". A console
		// line is passed as it is.
		this.console.handle(sender instanceof Player ? ((Player) sender).getName() + " " + line : line);
		// Only the messages that arrived during this line are returned.
		return plain(sender.getMessages().subList(from, sender.getMessages().size()));
	}

	/** Advances the server by that many ticks and returns what the player receives meanwhile, colour codes left out. */
	protected List<String> ticks(Player player, int ticks) {
		int from = player.getMessages().size();
		for (int i = 0; i < ticks; i++)
			this.server.tick();
		return plain(player.getMessages().subList(from, player.getMessages().size()));
	}

	protected static List<String> plain(List<String> messages) {
		List<String> plain = new ArrayList<String>();
		for (String message : messages)
			plain.add(message.replaceAll("\u00a7.", ""));
		return plain;
	}
}
