/*
 * Resumes pending waits when a block is placed. Every wait in the plugin's shared list is checked:
 * it matches if its player is the placer and its block ID equals the placed block's type or the
 * type of the item in the placer's hand. Each match is removed from the list before its file and
 * line go to the manager's read.
 */
package org.meldavan.Tuto;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;

public class TutoBlockListener extends BlockListener {
	
	private Tuto plugin;
	 
    public TutoBlockListener(final Tuto instance) {
        plugin = instance;
    }
 
    @Override
    public void onBlockPlace(BlockPlaceEvent event) {
    	Player player = event.getPlayer();
    	Block block = event.getBlock();
    	for (int i = 0; i < plugin.getWaits().size(); i++)
    	{
    		TutoWait tutoWait = plugin.getWaits().get(i);
    		if ((tutoWait.getBlockID() == block.getTypeId() || tutoWait.getBlockID() == player.getItemInHand().getTypeId()) && tutoWait.getPlayer().equals(player))
    		{
				// Removing shifts the next wait into slot i, so i steps back to check it too.
				plugin.getWaits().remove(tutoWait);
				i--;
    			// The read is called inside the event itself, whereas a matching command defers
    			// the same call to a scheduled task.
    			plugin.getTutoManager().read(tutoWait.getPlayer(), tutoWait.getFilePath(), tutoWait.getLine());
    		}
    	}
    }
  
}
