// Stand-in for the Bukkit server API, written for this plugin; a real server provides the real one.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs each repeating task every period ticks once its delay has passed; 20 ticks a second. */
public class BukkitScheduler {
	private final List<long[]> times = new ArrayList<long[]>();
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private long tick;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(task);
		times.add(new long[] {tick + delay, period});
		return tasks.size();
	}

	/** One server tick: runs the tasks that are due. */
	public void tick() {
		tick++;
		for (int i = 0; i < tasks.size(); i++) {
			long[] time = times.get(i);
			if (tick >= time[0]) {
				time[0] += time[1];
				tasks.get(i).run();
			}
		}
	}
}
