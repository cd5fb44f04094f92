package org.meldavan.Tuto;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ActionLineTest extends ServerCase {
	@Test
	public void blockPlaceWaitGoesOnWhenThePlayerPlacesThatBlock() throws Exception {
		this.page("build", "menu", "Build.", "#BP4", "Done.");
		assertEquals(Arrays.asList("Tutorial : build, Page : menu", "Build.", "please place a COBBLESTONE block.", "List of available Pages in build (Page 1/1) :", "menu"),
				this.type(this.steve, "/tuto build"));
		this.type(this.steve, "place STONE");
		this.type(this.alex, "place COBBLESTONE");
		assertEquals(Collections.emptyList(), this.ticks(this.steve, 1));
		this.type(this.steve, "place COBBLESTONE");
		assertEquals(Arrays.asList("Done."), this.ticks(this.steve, 1));
	}

	@Test
	public void sprintSneakAndFlyWaitsGoOnOnlyForTheReader() throws Exception {
		this.page("move", "menu", "#SPR", "Sprinted.", "#SNK", "Sneaked.", "#FLY", "Flew.");
		this.type(this.steve, "/tuto move");
		String[][] acts = { { "sprint", "Sprinted.", "Please Sneak." }, { "sneak", "Sneaked.", "Please Fly." }, { "fly", "Flew." } };
		for (String[] act : acts) {
			this.type(this.alex, act[0]);
			assertEquals(act[0], Collections.emptyList(), this.ticks(this.steve, 1));
			this.type(this.steve, act[0]);
			assertEquals(Arrays.asList(act).subList(1, act.length), this.ticks(this.steve, 1));
		}
	}
}
