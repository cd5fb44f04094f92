/*
 * Resumes paused tutorials when a player places or breaks a block. Each handler runs at MONITOR
 * priority and ignores cancelled events. It asks every pending TutoWait in the plugin's shared
 * list whether the event satisfies it, removes the matches, and has the tuto manager read each
 * wait's file from its stored line straight away, inside the event.
 */
package org.meldavan.Tuto.Listeners;

import java.util.ArrayList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.meldavan.Tuto.Tuto;
import org.meldavan.Tuto.TutoWaits.TutoWait;

public class TutoBlockListener implements Listener
{
	private Tuto plugin;
	
	public TutoBlockListener(Tuto instance)
	{
		this.plugin = instance;
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onBlockPlace(BlockPlaceEvent event)
	{ 
		// MONITOR runs after all other priorities, so the cancel flag is final here and a blocked
		// placement never advances a tutorial.
		if(event.isCancelled())
			return;
		
		// Matches are gathered before any removal so the shared list is not changed while the loop
		// walks it.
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
			
			// Unlike the death, command and fish handlers, this continues the tutorial at once
			// rather than through a scheduled TutoWaitRunnable.
			this.plugin.getTutoManager().read(tutoWait.getPlayer(), tutoWait.getFilePath(), tutoWait.getLine());
		}
	}
	
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onBlockBreak(BlockBreakEvent event)
	{
		if(event.isCancelled())
			return;
		
		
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
			
			this.plugin.getTutoManager().read(tutoWait.getPlayer(), tutoWait.getFilePath(), tutoWait.getLine());
		}
	}
}
