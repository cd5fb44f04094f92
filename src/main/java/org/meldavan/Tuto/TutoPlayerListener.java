/*
 * Resumes pending waits when a player's command text matches one, ignoring case; block waits carry
 * a null command and are skipped. Each match is removed from the plugin's shared list, and its
 * read is scheduled as a synchronous task rather than run inside the preprocess event.
 */
package org.meldavan.Tuto;

import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerListener;

public class TutoPlayerListener extends PlayerListener {
	
	private Tuto plugin;
	 
    public TutoPlayerListener(final Tuto instance) {
        plugin = instance;
    }
    
    @Override
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
    	// A cancelled command leaves every wait in place.
    	if (!event.isCancelled())
    	{
        	for (int i = 0; i < plugin.getWaits().size(); i++)
        	{
        		TutoWait tutoWait = plugin.getWaits().get(i);
        		if (tutoWait.getCommandString() != null && tutoWait.getCommandString().equalsIgnoreCase(event.getMessage()) && tutoWait.getPlayer().equals(event.getPlayer()))
        		{
    				plugin.getWaits().remove(tutoWait);
    				i--;
        			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new TutoPlayerListenerRunnable(plugin, tutoWait));
        		}
        	}
    	}
    }
 
}
