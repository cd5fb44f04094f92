/*
 * Checks reading a page: tags filled in from the reader's position, and refusal of a page kept for
 * a node. It also checks the answers to unknown names, lookup in any case, the hidden-title
 * setting, and where a reader resumes after a wait.
 */
package org.meldavan.Tuto;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class ReadTest extends ServerCase {
	@Test
	public void aPlayerReadsTheNamedPageWithItsTagsReplaced() throws Exception {
		this.page("intro", "menu", "Menu");
		this.page("intro", "where", "<player> in <world> at <x>, <y>, <z>: <x+2> <y-4> <z*3> <y/2>");
		List<String> read = this.type(this.steve, "/tuto intro where");
		// The spawn is world 0, 64, 0, so <x+2> is 2, <y-4> is 60, <z*3> is 0 and <y/2> is 32.
		assertEquals(Arrays.asList("Tutorial : intro, Page : where", "Steve in world at 0, 64, 0: 2 60 0 32", "List of available Pages in intro (Page 1/1) :"), read.subList(0, 3));
		assertEquals(new HashSet<String>(Arrays.asList("menu", "where")), new HashSet<String>(read.subList(3, read.size())));
		// The console is not a player, so the tags stay as written.
		assertEquals(Arrays.asList("<player> in <world> at <x>, <y>, <z>: <x+2> <y-4> <z*3> <y/2>"), this.type(this.server.getConsoleSender(), "tuto intro where").subList(1, 2));
	}

	@Test
	public void aPageKeptForANodeIsRefusedWithoutIt() throws Exception {
		this.page("staff", "menu", "[tuto.staff]", "Secret");
		assertEquals(Arrays.asList("You've not the right permissions to see this Tutorial."), this.type(this.alex, "/tuto staff"));
		this.type(this.server.getConsoleSender(), "op Alex");
		// Once op, Alex sees the page, with its node line shown as text.
		assertEquals(Arrays.asList("[tuto.staff]", "Secret"), this.type(this.alex, "/tuto staff").subList(1, 3));
	}

	@Test
	public void anUnknownTutorialOrPageIsAnswered() throws Exception {
		this.page("intro", "menu", "Menu");
		assertEquals(Arrays.asList("Tutorial 'nosuch' not found."), this.type(this.steve, "/tuto nosuch"));
		assertEquals(Arrays.asList("Page 'nosuch' in Tutorial 'intro' not found."), this.type(this.steve, "/tuto intro nosuch"));
	}

	@Test
	public void namesTypedInAnotherCaseFindThePage() throws Exception {
		this.page("intro", "menu", "Menu");
		// The title echoes the names as typed, while the page list gives the file's name.
		assertEquals(Arrays.asList("Tutorial : INTRO, Page : Menu", "Menu", "List of available Pages in intro (Page 1/1) :", "menu"), this.type(this.steve, "/tuto INTRO Menu"));
	}

	@Test
	public void withTheTutorialTitleHiddenThePageTitleStandsAlone() throws Exception {
		this.restartWith("Tuto/Tuto.yml", "Hide:", "  TutorialTitle: true", "  PageList: true");
		this.page("intro", "menu", "Hello");
		// With the tutorial title hidden, only the page part of the title is left, and no page
		// list follows.
		assertEquals(Arrays.asList("Page : menu", "Hello"), this.type(this.steve, "/tuto intro"));
	}

	@Test
	public void aCoordinateOperationAfterAnotherTagIsComputed() throws Exception {
		this.page("intro", "menu", "You are at <x>, walk to <x+5>.");
		// An operation tag is still worked out after a plain <x> on the same line.
		assertEquals("You are at 0, walk to 5.", this.type(this.steve, "/tuto intro").get(1));
	}

	@Test
	public void onlyTheReadersOwnWaitMakesHimResumeAtIt() throws Exception {
		this.page("build", "menu", "Build.", "#BP4", "Done.");
		this.type(this.steve, "/tuto build");
		// Steve stopped at the wait, so his second read starts at the wait line, without "Build.";
		// Alex, who has no wait, starts from the top.
		assertEquals(Arrays.asList("please place a COBBLESTONE block.", "List of available Pages in build (Page 1/1) :"), this.type(this.steve, "/tuto build").subList(1, 3));
		assertEquals(Arrays.asList("Build.", "please place a COBBLESTONE block."), this.type(this.alex, "/tuto build").subList(1, 3));
	}
}
