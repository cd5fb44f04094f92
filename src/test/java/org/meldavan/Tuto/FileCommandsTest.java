package org.meldavan.Tuto;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.junit.Test;

public class FileCommandsTest extends ServerCase {
	@Test
	public void writeSetsTheLineAndFillsTheLinesBeforeIt() throws Exception {
		File menu = this.page("intro", "menu", "First line");
		assertEquals(Arrays.asList("Line 3 in File menu in Tuto intro has been modified."),
				this.type(this.server.getConsoleSender(), "tuto write intro menu 3 Hello <player>"));
		assertEquals(Arrays.asList("First line", "", "Hello <player>"), Files.readAllLines(menu.toPath()));
	}

	@Test
	public void createDeleteAndWriteWithTooFewWordsGiveTheUsage() {
		CommandSender console = this.server.getConsoleSender();
		for (String command : new String[] { "tuto create", "tuto delete", "tuto write intro" })
			assertEquals(command, 1, this.type(console, command).size());
		assertEquals("/tuto [tuto] <page> | force [player] [tuto] <page> | create [tuto] <page> | delete [tuto] <page> | write [tuto] [page] [line] <text> | list <page|tuto> <page>",
				console.getMessages().get(0));
	}
}
