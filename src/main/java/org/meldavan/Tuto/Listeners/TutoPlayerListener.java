/*
 * Resumes paused tutorials when a player runs a command or catches something while fishing. Both
 * handlers use MONITOR priority and skip cancelled events. Each removes the matching TutoWait
 * entries from the plugin's shared list and schedules a TutoWaitRunnable with the wait's player,
 * file path and line as a sync task.
 */
package org.meldavan.Tuto.Listeners;

import java.util.ArrayList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.meldavan.Tuto.Tuto;
import org.meldavan.Tuto.TutoWaits.TutoWait;
import org.meldavan.Tuto.TutoWaits.TutoWaitRunnable;

public class TutoPlayerListener implements Listener
{
	private Tuto plugin;
	
	public TutoPlayerListener(Tuto instance)
	{
		this.plugin = instance;
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event)
	{
		if(event.isCancelled())
		{
			return;
		}
		
		ArrayList<TutoWait> toRemove = new ArrayList<TutoWait>();
		for(TutoWait tutoWait : this.plugin.getTutoWaits())
		{
			if(tutoWait.isActivated(event))
			{
				toRemove.add(tutoWait);
			}
		}
		
		for(TutoWait tutoWait : toRemove)
		{
			this.plugin.getTutoWaits().remove(tutoWait);
			// Preprocess fires before the command runs, and the scheduled task runs on a later
			// tick, after the command has been handled.
			this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new TutoWaitRunnable(tutoWait.getPlayer(), tutoWait.getFilePath(), tutoWait.getLine()));
		}
	}
	
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerFish(PlayerFishEvent event)
	{
		// The fish event also fires for casts and empty reels; only events with a caught entity
		// may advance a tutorial.
		if(event.isCancelled() ||  (event.getCaught() == null))
		{
			return;
		}
		
		ArrayList<TutoWait> toRemove = new ArrayList<TutoWait>();
		for(TutoWait tutoWait : this.plugin.getTutoWaits())
		{
			if(tutoWait.isActivated(event))
			{
				toRemove.add(tutoWait);
			}
		}
		
		for(TutoWait tutoWait : toRemove)
		{
			this.plugin.getTutoWaits().remove(tutoWait);
			this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new TutoWaitRunnable(tutoWait.getPlayer(), tutoWait.getFilePath(), tutoWait.getLine()));
		}
	}
}
