// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit.command;

import java.util.List;

public interface CommandSender {
	void sendMessage(String message);

	/** @return every message this sender has received, in order. */
	List<String> getMessages();
}
