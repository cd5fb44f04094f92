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

/**
 * A stand-in server in a temporary folder, with Steve and Alex online (not op), that loads Tuto
 * from its plugin.yml.
 */
public abstract class ServerCase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected final ByteArrayOutputStream output = new ByteArrayOutputStream();
	protected Server server;
	protected Player steve;
	protected Player alex;
	protected File data;

	@Before
	public void startServer() throws Exception {
		this.server = new Server(this.folder.getRoot(), new PrintStream(this.output, true, "UTF-8"));
		this.steve = this.server.addPlayer("Steve");
		this.alex = this.server.addPlayer("Alex");
		this.server.start();
		this.data = new File(this.folder.getRoot(), "plugins/Tuto");
	}

	@After
	public void stopServer() {
		this.server.stop();
	}

	/** Writes the page file of a tutorial, making its folder. */
	protected File page(String tuto, String page, String... lines) throws IOException {
		File file = new File(this.data, tuto + "/" + page + ".txt");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		return file;
	}

	/** Runs a command line, without its slash, as the sender, and returns what he receives for it, colour codes left out. */
	protected List<String> command(CommandSender sender, String line) {
		int from = sender.getMessages().size();
		this.server.dispatchCommand(sender, line);
		return plain(sender.getMessages().subList(from, sender.getMessages().size()));
	}

	protected static List<String> plain(List<String> messages) {
		List<String> plain = new ArrayList<String>();
		for (String message : messages)
			plain.add(message.replaceAll("\u00a7.", ""));
		return plain;
	}
}
