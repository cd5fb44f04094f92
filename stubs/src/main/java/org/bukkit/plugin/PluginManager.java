// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private static class Registered {
		final Listener listener;
		final Method method;
		final EventHandler handler;

		Registered(Listener listener, Method method, EventHandler handler) {
			this.listener = listener;
			this.method = method;
			this.handler = handler;
		}
	}

	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Registered> handlers = new ArrayList<Registered>();

	/** @return the enabled plugins, in the order they were enabled. */
	public List<JavaPlugin> getPlugins() {
		return this.plugins;
	}

	public Plugin getPlugin(String name) {
		for (JavaPlugin plugin : this.plugins)
			if (plugin.getDescription().getName().equalsIgnoreCase(name))
				return plugin;
		return null;
	}

	/** Registers each @EventHandler method of the listener, kept in the order of their priorities. */
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found here; Bukkit also registers the listener class's own
		// non-public handlers.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler == null || method.getParameterTypes().length != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
				continue;
			int i = 0;
			while (i < this.handlers.size() && this.handlers.get(i).handler.priority().compareTo(handler.priority()) <= 0)
				i++;
			this.handlers.add(i, new Registered(listener, method, handler));
		}
	}

	/** Hands the event to every handler whose parameter accepts it, but a cancelled one not where ignoreCancelled. */
	public void callEvent(Event event) {
		for (Registered registered : new ArrayList<Registered>(this.handlers)) {
			if (!registered.method.getParameterTypes()[0].isInstance(event) || (registered.handler.ignoreCancelled() && event.isCancelled()))
				continue;
			try {
				registered.method.invoke(registered.listener, event);
			} catch (InvocationTargetException e) {
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
}
