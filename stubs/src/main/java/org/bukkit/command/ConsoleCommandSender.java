// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {
	private final Server server;
	private final List<String> messages = new ArrayList<String>();

	public ConsoleCommandSender(Server server) {
		this.server = server;
	}

	public void sendMessage(String message) {
		this.messages.add(message);
		this.server.print(message);
	}

	public List<String> getMessages() {
		return this.messages;
	}
}
