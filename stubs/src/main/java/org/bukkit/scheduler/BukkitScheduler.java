/*
 * Stand-in for Bukkit's scheduler (not the real API): delays and periods in ticks, which pass only
 * when the server ticks. A task added while a tick runs starts on a later tick; one cancelled then
 * does not run again.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<BukkitTask> tasks = new ArrayList<>();
	private int lastId;
	private long currentTick;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return runTaskTimer(plugin, task, delay, period).getTaskId();
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return runTaskTimer(plugin, task, delay, -1);
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		BukkitTask scheduled = new BukkitTask(++lastId, task, currentTick + delay, period);
		tasks.add(scheduled);
		return scheduled;
	}

	public void cancelTask(int taskId) {
		for (BukkitTask task : tasks) {
			if (task.getTaskId() == taskId) task.cancel();
		}
	}

	/** One tick: runs each task that is due, in the order they were scheduled; one that throws is printed. */
	public void tick() {
		currentTick++;
		for (BukkitTask task : new ArrayList<>(tasks)) {
			if (task.cancelled || task.nextRun > currentTick) continue;
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			if (task.period > 0) task.nextRun = currentTick + task.period;
			else task.cancel();
		}
		for (Iterator<BukkitTask> it = tasks.iterator(); it.hasNext();) {
			if (it.next().cancelled) it.remove();
		}
	}
}
