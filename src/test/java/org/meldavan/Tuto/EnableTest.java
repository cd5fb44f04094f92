package org.meldavan.Tuto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class EnableTest extends ServerCase {
	@Test
	public void enableWritesSettingsAndAPlayerReadsAPage() throws Exception {
		assertTrue(new File(this.data, "Tuto.yml").isFile());
		assertTrue(this.output.toString("UTF-8").contains("Plugin Tuto, by Examplo, version 1.0 is enabled."));
		this.page("intro", "menu", "Welcome <player>.");
		assertEquals(Arrays.asList("Tutorial : intro, Page : menu", "Welcome Steve.", "List of available Pages in intro (Page 1/1) :", "menu"),
				this.type(this.steve, "/tuto intro"));
	}
}
