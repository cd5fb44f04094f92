/*
 * Watches a set of gameplay events at MONITOR priority, skipping cancelled ones, and passes each
 * to onEvent. onEvent offers the event to every pending TutoWait in the plugin's shared list. Each
 * wait that reports itself activated is removed and replaced by a TutoWaitRunnable for its player,
 * file path and line, scheduled on the server's main thread. Several handlers filter first,
 * forwarding only player deaths, kills by a player, catches, or a toggle turning on.
 */
package org.meldavan.Tuto;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.meldavan.Tuto.TutoWaits.TutoWait;
import org.meldavan.Tuto.TutoWaits.TutoWaitRunnable;

public class TutoListener implements Listener {

	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onBlockPlace(BlockPlaceEvent event) {
		this.onEvent(event);
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onBlockBreak(BlockBreakEvent event) {
		this.onEvent(event);
	}
	
	/**
	 * Receives every entity death and forwards only player deaths. onMobDeath also receives every
	 * death, so a player killed by a player reaches onEvent twice.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerDeath(EntityDeathEvent event) {
		if (!(event.getEntity() instanceof Player))
			return;
		
		this.onEvent(event);
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onMobDeath(EntityDeathEvent event) {
		// Only direct hits count, since the damager must be the Player entity itself; for a
		// projectile kill the damager is the projectile.
		EntityDamageEvent deathCause = event.getEntity().getLastDamageCause();
		if (deathCause instanceof EntityDamageByEntityEvent) {
			EntityDamageByEntityEvent killEvent = (EntityDamageByEntityEvent) deathCause;
			if (killEvent.getDamager() instanceof Player)
				this.onEvent(event);
		}
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
		this.onEvent(event);
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerFish(PlayerFishEvent event) {	
		// getCaught is null when the line caught nothing.
		if (null == event.getCaught())
			return;
		
		this.onEvent(event);
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerShear(PlayerShearEntityEvent event) {
		this.onEvent(event);
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerItemBreak(PlayerItemBreakEvent event) {
		this.onEvent(event);
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerLevel(PlayerLevelChangeEvent event) {
		this.onEvent(event);
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerSprint(PlayerToggleSprintEvent event) {
		// Only starting to sprint counts, not stopping; the sneak and flight handlers below follow
		// the same rule.
		if (event.isSprinting())
			this.onEvent(event);
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerSneak(PlayerToggleSneakEvent event) {
		if (event.isSneaking())
			this.onEvent(event);
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPlayerFly(PlayerToggleFlightEvent event) {
		if (event.isFlying())
			this.onEvent(event);
	}
	
	
	/**
	 * Matches are collected first and removed in a second loop, because removing inside the first
	 * loop would change the list being iterated. Each matched wait is removed before its runnable
	 * is scheduled, so it fires once.
	 */
	private void onEvent(Event event) {
		List<TutoWait> toRemove = new ArrayList<TutoWait>();
		for (TutoWait tutoWait : Tuto.getInstance().getTutoWaits()) {
			if (tutoWait.isActivated(event))
				toRemove.add(tutoWait);	
		}
		for (TutoWait tutoWait : toRemove) {
			Tuto.getInstance().getTutoWaits().remove(tutoWait);
			Tuto.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(Tuto.getInstance(),
					new TutoWaitRunnable(tutoWait.getPlayer(), tutoWait.getFilePath(), tutoWait.getLine()));
		}
	}
	
}
