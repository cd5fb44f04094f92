/*
 * Models a tutorial step that is satisfied when the tracked player kills an entity of a given
 * EntityType. The killer is taken from the dying entity's last damage cause rather than from the
 * death event itself.
 */
package org.meldavan.Tuto.TutoWaits;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class KillMobWait extends TutoWait {
	private EntityType mob;
	
	public KillMobWait(Player player, EntityType mob, String filePath, int line) {
		super(player, filePath, line);
		this.mob = mob;
	}

	public boolean isActivated(Event event) {
		if(!(event instanceof EntityDeathEvent))
			return false;
		
		EntityDeathEvent devent = (EntityDeathEvent)event;
		// Deaths whose last damage did not come from another entity, such as falls or fire, never
		// count.
		if(!(devent.getEntity().getLastDamageCause() instanceof EntityDamageByEntityEvent))
			return false;
		
		EntityDamageByEntityEvent nevent = (EntityDamageByEntityEvent)devent.getEntity().getLastDamageCause();
		// The damager must itself be a Player, so a kill whose final hit came from a projectile
		// entity is rejected here.
		if(!(nevent.getDamager() instanceof Player))
			return false;
		if(!((Player)nevent.getDamager()).getName().equalsIgnoreCase(player.getName()))
			return false;
		
		// The type of the damaged entity, which is the one that died, is compared with mob.
		if(nevent.getEntityType().equals(mob))
			return true;
		return false;
	}

	public String getIdentifier() {
		return "TutoKillMobWait:" + player.getName() + ":" + mob.toString();
	}
}
