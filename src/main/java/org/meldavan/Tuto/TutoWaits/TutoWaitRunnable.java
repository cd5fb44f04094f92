/*
 * Runnable that, when run, passes its stored player, file path and line to the tutorial manager's
 * read method, obtained through the plugin's static instance.
 */
package org.meldavan.Tuto.TutoWaits;

import org.bukkit.entity.Player;
import org.meldavan.Tuto.Tuto;

public class TutoWaitRunnable implements Runnable{
	protected Player player;
	protected String filePath;
	protected int line;
	
	public TutoWaitRunnable(Player player, String filePath, int line) {
		this.player = player;
		this.filePath = filePath;
		this.line = line;
	}
	
	public void run() {
		Tuto.getInstance().getTutoManager().read(player, filePath, line);
	}

}
