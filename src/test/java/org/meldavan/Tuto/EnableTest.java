/*
 * Checks Tuto's start and stop: the settings file it writes or reads, its enable and disable log
 * lines, and that stopping drops a wait still pending.
 */
package org.meldavan.Tuto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class EnableTest extends ServerCase {
	@Test
	public void enableWritesSettingsAndAPlayerReadsAPage() throws Exception {
		String settings = new String(Files.readAllBytes(new File(this.data, "Tuto.yml").toPath()), StandardCharsets.UTF_8);
		assertTrue(settings.contains("SpecialString: '#'") && settings.contains("LinesPerPage: 5") && settings.contains("Shear: Please Shear a Sheep."));
		assertTrue(this.output.toString("UTF-8").contains("Plugin Tuto, by Examplo, version 1.0 is enabled."));
		this.page("intro", "menu", "Welcome <player>.");
		// With no page named, the menu page is read and the page list follows it.
		assertEquals(Arrays.asList("Tutorial : intro, Page : menu", "Welcome Steve.", "List of available Pages in intro (Page 1/1) :", "menu"),
				this.type(this.steve, "/tuto intro"));
	}

	@Test
	public void anExistingTutoYmlIsRead() throws Exception {
		this.restartWith("Tuto/Tuto.yml", "SpecialString: '!'", "Hide:", "  PageList: true");
		this.page("intro", "menu", "#DTH", "!DTH", "After");
		// With '!' as the special string, "#DTH" is plain text, while "!DTH" is a death wait that
		// stops before "After". The hidden page list adds no lines.
		assertEquals(Arrays.asList("Tutorial : intro, Page : menu", "#DTH", "Please die."), this.type(this.steve, "/tuto intro"));
	}

	@Test
	public void disableCancelsAPendingWait() throws Exception {
		this.page("slow", "menu", "Wait.", "#WAIT5", "Later.");
		this.type(this.steve, "/tuto slow");
		this.server.stop();
		assertTrue(this.output.toString("UTF-8").contains("Plugin Tuto, by Examplo, version 1.0 is disabled."));
		// 10 ticks run past the 5-tick wait, yet nothing arrives.
		assertEquals(Collections.emptyList(), this.ticks(this.steve, 10));
	}
}
