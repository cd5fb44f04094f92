/*
 * Carries one matched wait so that its player, file path and line can be handed to the manager's
 * read when the scheduler runs it.
 */
package org.meldavan.Tuto;

class TutoPlayerListenerRunnable implements Runnable {
	
	private Tuto plugin;
	private TutoWait tutoWait;
	
	public TutoPlayerListenerRunnable(final Tuto instance, final TutoWait tutoWait) {
		this.tutoWait = tutoWait;
		this.plugin = instance;
	}
	
	public void run() {
		plugin.getTutoManager().read(tutoWait.getPlayer(), tutoWait.getFilePath(), tutoWait.getLine());
	}
}
