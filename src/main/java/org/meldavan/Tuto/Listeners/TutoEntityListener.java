/*
 * Resumes paused tutorials on deaths, either a player dying or a mob killed by a player's direct
 * hit. Each handler collects the TutoWait entries in the plugin's shared list that accept the
 * event and then removes them. For each one it schedules a TutoWaitRunnable carrying the wait's
 * player, file path and line. That runnable is a delayed sync task, so the tutorial continues on
 * the main thread at a later tick rather than inside the death event.
 */
package org.meldavan.Tuto.Listeners;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.meldavan.Tuto.Tuto;
import org.meldavan.Tuto.TutoWaits.TutoWait;
import org.meldavan.Tuto.TutoWaits.TutoWaitRunnable;

public class TutoEntityListener implements Listener
{
	private Tuto plugin;
	
	public TutoEntityListener(Tuto instance)
	{
		this.plugin = instance;
	}
	
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerDeath(PlayerDeathEvent event)
	{ 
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
			
			this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new TutoWaitRunnable(tutoWait.getPlayer(), tutoWait.getFilePath(), tutoWait.getLine()));
		}
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onMobDeath(EntityDeathEvent event)
	{
		// The last damage cause can be null, for example when nothing damaged the entity;
		// instanceof is then false and the method returns.
		EntityDamageEvent deathCause = event.getEntity().getLastDamageCause(); //Get LastDamageEvent
		
		if(!(deathCause instanceof EntityDamageByEntityEvent)) //check if it was killed by an attack
		{
			return;
		}
		
		EntityDamageByEntityEvent killEvent = (EntityDamageByEntityEvent) deathCause;
		// Only a player as the direct damager counts, so a kill by an arrow, whose damager is the
		// projectile, stops here.
		if(!(killEvent.getDamager() instanceof Player))
		{
			return;
		}
		
		ArrayList<TutoWait> toRemove = new ArrayList<TutoWait>();
		for(TutoWait tutoWait : this.plugin.getTutoWaits())
		{
			// The wait receives the damage event rather than the death event, so it can see both
			// the attacker and the killed entity.
			if(tutoWait.isActivated(killEvent))
			{
				toRemove.add(tutoWait);
			}
		}
		
		for(TutoWait tutoWait : toRemove)
		{
			this.plugin.getTutoWaits().remove(tutoWait);
			
			this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new TutoWaitRunnable(tutoWait.getPlayer(), tutoWait.getFilePath(), tutoWait.getLine()));
		}
	}
}
