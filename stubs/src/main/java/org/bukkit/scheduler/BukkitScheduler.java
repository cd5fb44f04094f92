// Stand-in for the Bukkit API (stubs/): not the real server; only what Tuto calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs each task on the server thread, on the tick its delay names (at the earliest the next one). */
public class BukkitScheduler {
	private static class Task {
		final int id;
		final Plugin plugin;
		final Runnable runnable;
		final long tick;

		Task(int id, Plugin plugin, Runnable runnable, long tick) {
			this.id = id;
			this.plugin = plugin;
			this.runnable = runnable;
			this.tick = tick;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;
	private int lastId;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
		return this.scheduleSyncDelayedTask(plugin, task, 0);
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		this.tasks.add(new Task(++this.lastId, plugin, task, this.currentTick + Math.max(1, delay)));
		return this.lastId;
	}

	public void cancelTasks(Plugin plugin) {
		for (Task task : new ArrayList<Task>(this.tasks))
			if (task.plugin == plugin)
				this.tasks.remove(task);
	}

	/** One server tick: runs the tasks that are due, in the order they were scheduled. */
	public void tick() {
		this.currentTick++;
		for (Task task : new ArrayList<Task>(this.tasks))
			if (task.tick <= this.currentTick && this.tasks.remove(task))
				task.runnable.run();
	}
}
