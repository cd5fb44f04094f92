/*
 * A tutorial wait that counts down server ticks and reports itself satisfied once the count
 * reaches zero.
 */
package org.meldavan.Tuto.TutoWaits;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.getspout.spoutapi.event.spout.ServerTickEvent;

public class TutoWaitWait extends TutoWait
{
	private int ticks;

	public TutoWaitWait(Player player, int ticks, String filePath, int line)
	{
		super(player, filePath, line);
		this.ticks = ticks;
	}

	@Override
	public boolean isActivated(Event event)
	{
		// Events other than ticks neither count down nor satisfy the wait.
		if(!(event instanceof ServerTickEvent))
			return false;
					
		// With ticks = 3, successive ticks leave 2, 1, then 0, so the wait fires on the third
		// tick. A count of zero or less fires on the first tick.
		ticks--;
		if(ticks <= 0)
			return true;
		return false;
	}

	@Override
	public String getIdentifier()
	{
		return "TutoWaitWait : " + player.getName() + " : " + filePath + " : " + line;
	}
}
