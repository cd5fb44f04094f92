/*
 * Runs on Spout server tick events: each tick, every pending tutorial wait in the plugin's shared
 * list is asked whether it is satisfied. Satisfied waits are removed from the list, and the
 * tutorial resumes for that player at the file and line the wait stored.
 */
package org.meldavan.Tuto.Listeners;

import java.util.ArrayList;

import org.bukkit.event.CustomEventListener;
import org.bukkit.event.Event;
import org.getspout.spoutapi.event.spout.ServerTickEvent;
import org.meldavan.Tuto.Tuto;
import org.meldavan.Tuto.TutoWaits.TutoWait;

public class TutoCustomListener extends CustomEventListener
{
	private Tuto plugin;
	
	public TutoCustomListener(Tuto instance)
	{
		plugin = instance;
	}
	
	public void onCustomEvent(Event event)
	{
		if(event instanceof ServerTickEvent)
		{
			onServerTick((ServerTickEvent) event);
			return;
		}
	}
	
	private void onServerTick(ServerTickEvent event)
	{
		// Matches are gathered first and removed in a second loop, so the shared list is never
		// changed while the first loop is iterating it.
		ArrayList<TutoWait> toRemove = new ArrayList<TutoWait>();
		for (TutoWait tutoWait : plugin.getTutoWaits())
		{
			// This check may change the wait's state; a tick countdown, for example, goes down by
			// one on each call.
			if(tutoWait.isActivated(event))
				toRemove.add(tutoWait);
		}
		for(TutoWait tutoWait : toRemove)
		{
			plugin.getTutoWaits().remove(tutoWait);
			plugin.getTutoManager().read(tutoWait.getPlayer(), tutoWait.getFilePath(), tutoWait.getLine());
		}
	}
}
