package org.meldavan.Tuto;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ReadTest extends ServerCase {
	@Test
	public void withTheTutorialTitleHiddenThePageTitleStandsAlone() throws Exception {
		this.restartWith("Tuto/Tuto.yml", "Hide:", "  TutorialTitle: true", "  PageList: true");
		this.page("intro", "menu", "Hello");
		assertEquals(Arrays.asList("Page : menu", "Hello"), this.type(this.steve, "/tuto intro"));
	}

	@Test
	public void aCoordinateOperationAfterAnotherTagIsComputed() throws Exception {
		this.page("intro", "menu", "You are at <x>, walk to <x+5>.");
		assertEquals("You are at 0, walk to 5.", this.type(this.steve, "/tuto intro").get(1));
	}

	@Test
	public void anotherPlayersWaitDoesNotMoveTheReader() throws Exception {
		this.page("build", "menu", "Build.", "#BP4", "Done.");
		this.type(this.steve, "/tuto build");
		assertEquals(Arrays.asList("Build.", "please place a COBBLESTONE block."), this.type(this.alex, "/tuto build").subList(1, 3));
	}
}
