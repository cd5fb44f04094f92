package org.meldavan.Tuto.TutoWaits;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Wait of a killed mob with its identifier.
 *
 */
public class TutoKillMobWait extends TutoWait {


	// L'identifiant du mob qu'il faudra buter
	/** The identifier of the killed mob */
	private EntityType mob;

	/**
	 * Constructor of the kill mob wait event with its identifier.
	 * 
	 * @param player The player who is concerned by this wait.
	 * @param mob The identifier of the killed mob.
	 * @param filePath The name of the file.
	 * @param line The line of the wait.
	 */
	public TutoKillMobWait(Player player, EntityType mob, String filePath, int line) {
		super(player, filePath, line);
		this.mob = mob;
	}

	/**
	 * Indicates whether the player has activated the wait or not. 
	 * 
	 * @return true if the player has hit the mob, false otherwise.
	 */
	@Override
	public boolean isActivated(Event event) {
		if(!(event instanceof EntityDamageByEntityEvent)) {
			return false;
		}
		EntityDamageByEntityEvent nevent = (EntityDamageByEntityEvent) event;
		// Only direct hits by the player count; damage from a projectile has a non-player damager
		// and is ignored.
		if(nevent.getDamager() instanceof Player && ((Player) nevent.getDamager()).getName().equalsIgnoreCase(this.player.getName())) {
			System.out.println("mob : " + nevent.getEntityType());
			// Activation happens on any hit to a mob of this type, not only on the killing blow.
			if(nevent.getEntityType().equals(this.mob)) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * @return A string which identifies the wait.
	 */
	@Override
	public String getIdentifier() {
		// mob must not be null, or building the identifier fails.
		return "TutoKillMobWait:" + this.player.getName() + ":" + this.mob.toString();
	}

}
