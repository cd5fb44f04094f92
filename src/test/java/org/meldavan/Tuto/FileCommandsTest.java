package org.meldavan.Tuto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.junit.Test;

public class FileCommandsTest extends ServerCase {
	@Test
	public void createAndDeleteMakeAndRemoveTutorialsAndPages() {
		CommandSender console = this.server.getConsoleSender();
		// One name makes a tutorial folder, and a second name makes a page file in it.
		assertEquals(Arrays.asList("Tuto basics succesfully created."), this.type(console, "tuto create basics"));
		assertEquals(Arrays.asList("File first in Tuto basics succesfully created."), this.type(console, "tuto create basics first"));
		assertTrue(new File(this.data, "basics/first.txt").isFile());
		assertEquals(Arrays.asList("File first in Tuto basics succesfully deleted."), this.type(console, "tuto delete basics first"));
		// The folder can go only because its one page was deleted first.
		assertEquals(Arrays.asList("Tuto basics succesfully deleted"), this.type(console, "tuto delete basics"));
		assertFalse(new File(this.data, "basics").exists());
	}

	@Test
	public void existingMissingAndNotEmptyAreAnswered() throws Exception {
		this.page("intro", "menu", "Menu");
		CommandSender console = this.server.getConsoleSender();
		assertEquals(Arrays.asList("Tuto intro already exists."), this.type(console, "tuto create intro"));
		// A page can only be created in a tutorial that exists.
		assertEquals(Arrays.asList("Tuto nosuch does not exists."), this.type(console, "tuto create nosuch page"));
		assertEquals(Arrays.asList("Tuto nosuch does not exists."), this.type(console, "tuto delete nosuch"));
		assertEquals(Arrays.asList("File nosuch in Tuto intro does not exists."), this.type(console, "tuto delete intro nosuch"));
		// A tutorial is deleted only when its folder is empty.
		assertEquals(Arrays.asList("Folder intro is not empty, please clean it before."), this.type(console, "tuto delete intro"));
		// Write never creates a page, so a missing page is answered like delete.
		assertEquals(Arrays.asList("File nosuch in Tuto intro does not exists."), this.type(console, "tuto write intro nosuch 1 Hello"));
	}

	@Test
	public void aNameThatLeavesTheDataFolderIsRefused() throws Exception {
		CommandSender console = this.server.getConsoleSender();
		this.page("intro", "menu", "Menu");
		for (String command : new String[] { "tuto create ../outside", "tuto create intro ../../outside" })
			assertTrue(command, this.type(console, command).get(0).startsWith("/tuto [tuto] <page>"));
		// Both the folder and the page-file form are checked, so nothing was made beside the data
		// folder.
		assertFalse(new File(this.data, "../outside").exists() || new File(this.data, "../outside.txt").exists());
	}

	@Test
	public void writeSetsTheLineAndFillsTheLinesBeforeIt() throws Exception {
		File menu = this.page("intro", "menu", "First line");
		assertEquals(Arrays.asList("Line 3 in File menu in Tuto intro has been modified."),
				this.type(this.server.getConsoleSender(), "tuto write intro menu 3 Hello <player>"));
		assertEquals(Arrays.asList("First line", "", "Hello <player>"), Files.readAllLines(menu.toPath()));
	}

	@Test
	public void writeWithALineThatIsNoNumberGivesTheUsage() throws Exception {
		File menu = this.page("intro", "menu", "First line");
		// A line number that does not parse gives the usage and leaves the file as it was.
		assertTrue(this.type(this.server.getConsoleSender(), "tuto write intro menu x Hello").get(0).startsWith("/tuto [tuto] <page>"));
		assertEquals(Arrays.asList("First line"), Files.readAllLines(menu.toPath()));
	}

	@Test
	public void createDeleteAndWriteWithTooFewWordsGiveTheUsage() {
		CommandSender console = this.server.getConsoleSender();
		// Too few words give the whole usage line, every subcommand included.
		for (String command : new String[] { "tuto create", "tuto delete", "tuto write intro" })
			assertEquals(command, Arrays.asList("/tuto [tuto] <page> | force [player] [tuto] <page> | create [tuto] <page> | delete [tuto] <page> | write [tuto] [page] [line] <text> | list <page|tuto> <page>"),
					this.type(console, command));
	}
}
