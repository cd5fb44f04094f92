/*
 * Runs each kind of wait line through one helper, with acts sent as console lines. It checks which
 * act releases the page and which do not, such as another player's act or a wrong target.
 */
package org.meldavan.Tuto;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** Each wait line shows its message and stops the page, which goes on at the next line on Steve's act only. */
public class WaitLineTest extends ServerCase {
	/**
	 * Reading must show the wait's message, then the page list, and nothing after. Each wrong act
	 * followed by one tick must bring nothing, while the right act followed by one tick must bring
	 * "Next.".
	 */
	private void waits(String line, String message, String act, String... otherActs) throws Exception {
		this.page("wait", "menu", line, "Next.");
		assertEquals(Arrays.asList("Tutorial : wait, Page : menu", message, "List of available Pages in wait (Page 1/1) :", "menu"),
				this.type(this.steve, "/tuto wait"));
		for (String other : otherActs) {
			this.console.handle(other);
			// The act is passed as the assertion message, so a failure names the wrong act that
			// let the page go on.
			assertEquals(other, Collections.emptyList(), this.ticks(this.steve, 1));
		}
		this.console.handle(act);
		assertEquals(Arrays.asList("Next."), this.ticks(this.steve, 1));
	}

	@Test
	public void blockPlace() throws Exception {
		this.waits("#BP4", "please place a COBBLESTONE block.", "Steve place COBBLESTONE", "Steve place STONE", "Alex place COBBLESTONE");
		// With a place in the line, the block must be placed there; the same block placed without
		// those coordinates does not count.
		this.waits("#BP4:world:5,64,-5", "please place a COBBLESTONE block in world at 5, 64, -5.", "Steve place COBBLESTONE 5 64 -5", "Steve place COBBLESTONE");
	}

	@Test
	public void blockBreak() throws Exception {
		this.waits("#BB1", "Please break a STONE block.", "Steve break STONE", "Steve break DIRT", "Alex break STONE");
		this.waits("#BB1:world:1,2,3", "Please break a STONE block in world at 1, 2, 3.", "Steve break STONE 1 2 3", "Steve break STONE 1 2 4");
	}

	@Test
	public void command() throws Exception {
		this.waits("#CMD/spawn", "Please try /spawn.", "Steve /spawn", "Steve /home", "Alex /spawn");
	}

	@Test
	public void death() throws Exception {
		this.waits("#DTH", "Please die.", "Steve die", "Alex die");
	}

	@Test
	public void fish() throws Exception {
		this.waits("#FISH", "Please Fish.", "Steve fish", "Alex fish");
	}

	@Test
	public void killMob() throws Exception {
		this.waits("#KILLZOMBIE", "Please kill a Zombie.", "Steve kill ZOMBIE", "Steve kill SKELETON", "Alex kill ZOMBIE");
	}

	@Test
	public void shear() throws Exception {
		this.waits("#SHR", "Please Shear a Sheep.", "Steve shear", "Alex shear");
	}

	@Test
	public void level() throws Exception {
		this.waits("#LVL", "Please level up.", "Steve level 1", "Alex level 1");
		// #LVL5 is met by level 6, so reaching at least 5 counts, while level 4 does not.
		this.waits("#LVL5", "Please level up to level 5.", "Steve level 6", "Steve level 4", "Alex level 5");
	}

	@Test
	public void itemBreak() throws Exception {
		this.waits("#IB", "Please break a tool.", "Steve itembreak SHEARS", "Alex itembreak SHEARS");
		// A named item must match by material, whatever its case; another pickaxe does not count.
		this.waits("#IBiron_pickaxe", "Please break a iron_pickaxe.", "Steve itembreak IRON_PICKAXE", "Steve itembreak WOOD_PICKAXE", "Alex itembreak IRON_PICKAXE");
	}

	@Test
	public void sprintSneakAndFly() throws Exception {
		this.waits("#SPR", "Please Sprint.", "Steve sprint", "Alex sprint");
		this.waits("#SNK", "Please Sneak.", "Steve sneak", "Alex sneak");
		this.waits("#FLY", "Please Fly.", "Steve fly", "Alex fly");
	}
}
