/*
 * Checks that action lines give no chat line of their own, so reading goes on to the next text
 * line within the same command. It also checks that a wait line holds back the rest of the page
 * for its tick count, and that a line that cannot be carried out is echoed with ERROR.
 */
package org.meldavan.Tuto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ActLineTest extends ServerCase {
	@Test
	public void actLinesActAndThePageGoesOnAtOnce() throws Exception {
		this.page("tour", "menu", "#TPworld:10,70,-5", "At <x>, <y>, <z>.", "#LOGSteve is on the tour", "#SNDtuto create fromPage", "#SPWNZOMBIE:world:1,64,1", "End.");
		// Index 0 is the page title; the teleport has already run when the next line is filled in,
		// since its tags give 10, 70, -5.
		assertEquals(Arrays.asList("At 10, 70, -5.", "End."), this.type(this.steve, "/tuto tour").subList(1, 3));
		String output = this.output.toString("UTF-8");
		assertTrue(output.contains("[INFO] [Tuto] Steve is on the tour"));
		assertTrue(new File(this.data, "fromPage").isDirectory());
		assertTrue(output.contains("ZOMBIE spawned in world at 1, 64, 1"));
	}

	@Test
	public void waitGoesOnAfterItsTicks() throws Exception {
		this.page("slow", "menu", "Wait.", "#WAIT40", "Later.");
		this.type(this.steve, "/tuto slow");
		assertEquals(Collections.emptyList(), this.ticks(this.steve, 39));
		// After 39 ticks nothing has arrived; the 40th tick releases "Later.".
		assertEquals(Arrays.asList("Later."), this.ticks(this.steve, 1));
	}

	@Test
	public void aBadActionLineIsShownWithErrorAndThePageGoesOn() throws Exception {
		this.page("bad", "menu", "#BP999", "#KILLDRAGON", "Next.");
		// The shown Material enum has no id 999, and the shown EntityType enum has no DRAGON.
		assertEquals(Arrays.asList("#BP999 ERROR", "#KILLDRAGON ERROR", "Next."), this.type(this.steve, "/tuto bad").subList(1, 4));
	}
}
