/*
 * Checks the paging of the tutorial list and of a tutorial's page list, and that entries the
 * reader may not see are dropped before paging. It also checks the answers to an unknown tutorial
 * and to a bad page number.
 */
package org.meldavan.Tuto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.junit.Test;

public class ListTest extends ServerCase {
	@Test
	public void tutorialsFillAsManyListPagesAsTheyNeed() throws Exception {
		Set<String> listed = new HashSet<String>();
		for (int i = 1; i <= 11; i++)
			this.page("tuto" + i, "menu", "Hello");
		CommandSender console = this.server.getConsoleSender();
		for (int nb = 1; nb <= 3; nb++) {
			List<String> list = this.type(console, "tuto list " + nb);
			assertEquals("List of available Tutorials (Page " + nb + "/3) :", list.get(0));
			// 11 tutorials at 5 a page give 5, 5 and 1 entries, which makes 6, 6 and 2 lines with
			// the header.
			assertEquals(nb < 3 ? 6 : 2, list.size());
			listed.addAll(list.subList(1, list.size()));
		}
		// All 11 names turn up across the three pages.
		assertEquals(11, listed.size());
	}

	@Test
	public void entriesHiddenFromTheReaderTakeNoPlaceInTheList() throws Exception {
		for (int i = 1; i <= 20; i++)
			this.page("guide", "staff" + i, "[tuto.staff]", "For staff");
		for (int i = 1; i <= 5; i++)
			this.page("guide", "open" + i, "Open to all");
		List<String> read = this.type(this.alex, "/tuto guide open1");
		// The first two lines are the title and the page text; the page list starts after them.
		List<String> list = read.subList(2, read.size());
		// Alex lacks tuto.staff, so the 20 staff pages are dropped and the 5 open ones fit on one
		// list page.
		assertEquals("List of available Pages in guide (Page 1/1) :", list.get(0));
		assertEquals(new HashSet<String>(Arrays.asList("open1", "open2", "open3", "open4", "open5")), new HashSet<String>(list.subList(1, list.size())));
		this.page("secret", "menu", "[tuto.staff]", "For staff");
		this.alex.addAttachment(null, "tuto.list", true);
		// secret, whose only page needs tuto.staff, is also left out of the tutorial list.
		assertEquals(Arrays.asList("List of available Tutorials (Page 1/1) :", "guide"), this.type(this.alex, "/tuto list"));
	}

	@Test
	public void listsThePagesOfATutorial() throws Exception {
		this.page("intro", "menu", "Menu");
		CommandSender console = this.server.getConsoleSender();
		assertEquals(Arrays.asList("List of available Pages in intro (Page 1/1) :", "menu"), this.type(console, "tuto list intro"));
	}

	@Test
	public void anUnknownTutorialOrABadPageNumberIsAnswered() {
		CommandSender console = this.server.getConsoleSender();
		assertEquals(Arrays.asList("Tutorial 'nosuch' not found."), this.type(console, "tuto list nosuch"));
		// A page number that is not a number gives one line, the usage text starting "/tuto [tuto]
		// <page>".
		assertEquals(1, this.type(console, "tuto list intro x").size());
		assertTrue(console.getMessages().get(1).startsWith("/tuto [tuto] <page>"));
		// Page 0 is not refused: it gives the header with 0/1 and no entries.
		assertEquals(Arrays.asList("List of available Tutorials (Page 0/1) :"), this.type(console, "tuto list 0"));
	}
}
