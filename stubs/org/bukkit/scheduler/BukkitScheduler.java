// Stand-in for the Bukkit server API, written for this plugin; a real server provides the real one.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs each repeating task every period ticks once its delay has passed; 20 ticks a second. */
public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<Task>();
	private long tick;

	private static class Task {
		private final Runnable work;
		private final long period;
		private long next;

		private Task(Runnable work, long next, long period) {
			this.work = work;
			this.next = next;
			this.period = period;
		}
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, tick + delay, period));
		return tasks.size();
	}

	/** One server tick: runs the tasks that are due. */
	public void tick() {
		tick++;
		for (Task task : tasks) {
			if (tick >= task.next) {
				task.next += task.period;
				// An exception here escapes the tick; Bukkit logs it and keeps running.
				task.work.run();
			}
		}
	}
}
