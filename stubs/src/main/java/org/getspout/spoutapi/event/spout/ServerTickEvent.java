// Stand-in for Spout's tick event (stubs/): not the real plug-in; only what Tuto calls.
package org.getspout.spoutapi.event.spout;

import org.bukkit.event.Event;

public class ServerTickEvent extends Event {
}
