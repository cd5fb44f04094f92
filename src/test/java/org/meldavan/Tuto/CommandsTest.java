/*
 * Checks the help text, whose length depends on who asks, and the force command by which the
 * console makes a player read a page. It also checks how the rights check goes with and without
 * the Permissions plug-in.
 */
package org.meldavan.Tuto;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.junit.Test;

public class CommandsTest extends ServerCase {
	@Test
	public void tutoListsTheCommandsTheSenderMayUse() {
		List<String> forAlex = this.type(this.alex, "/tuto");
		assertEquals(Arrays.asList("===[ Tuto Player Commands ]===", "/tuto : See the availables commands.",
				"/tuto [tuto] <page> : Read the page in the tuto (default menu page)."), forAlex);
		// /tutorial is an alias, so it gives the same lines.
		assertEquals(forAlex, this.type(this.alex, "/tutorial"));
		this.type(this.server.getConsoleSender(), "op Alex");
		// Once op, Alex gets the full help of 8 lines; the console gets as many under its own
		// header.
		assertEquals(8, this.type(this.alex, "/tuto").size());
		List<String> forConsole = this.type(this.server.getConsoleSender(), "tuto");
		assertEquals(8, forConsole.size());
		assertEquals("===[ Tuto Console Commands ]===", forConsole.get(0));
	}

	@Test
	public void forceShowsThePageToThePlayer() throws Exception {
		this.page("intro", "menu", "Hello <player>.");
		CommandSender console = this.server.getConsoleSender();
		assertEquals(Arrays.asList("Alex has seen menu in intro."), this.type(console, "tuto force Alex intro"));
		// The forced player receives the title and the page, with <player> filled in with his own
		// name.
		assertEquals(Arrays.asList("Tutorial : intro, Page : menu", "Hello Alex."), plain(this.alex.getMessages()).subList(0, 2));
		assertEquals(Arrays.asList("Nobody is not connected."), this.type(console, "tuto force Nobody intro"));
		// Without a tutorial name, the console gets a single line back.
		assertEquals(1, this.type(console, "tuto force Alex").size());
		assertEquals(Arrays.asList("You've not the right to do that."), this.type(this.alex, "/tuto force Steve intro"));
	}

	@Test
	public void withoutPermissionsAnOpOrTheNodePasses() throws Exception {
		assertEquals(Arrays.asList("You've not the right to do that."), this.type(this.alex, "/tuto list"));
		// No Permissions config exists here, so the server loads no Permissions plug-in, and a
		// node granted by attachment is enough.
		this.alex.addAttachment(null, "tuto.list", true);
		assertEquals("List of available Tutorials (Page 1/1) :", this.type(this.alex, "/tuto list").get(0));
		this.type(this.server.getConsoleSender(), "op Steve");
		assertEquals("List of available Tutorials (Page 1/1) :", this.type(this.steve, "/tuto list").get(0));
	}

	@Test
	public void withPermissionsItsAnswerDecides() throws Exception {
		// Writing this file makes the server load the Permissions plug-in, which grants tuto.list
		// to Alex alone.
		this.restartWith("Permissions/config.yml", "Alex: [tuto.list]");
		this.type(this.server.getConsoleSender(), "op Steve");
		// Being op no longer passes: Steve is not in the config and is refused.
		assertEquals(Arrays.asList("You've not the right to do that."), this.type(this.steve, "/tuto list"));
		assertEquals("List of available Tutorials (Page 1/1) :", this.type(this.alex, "/tuto list").get(0));
	}
}
