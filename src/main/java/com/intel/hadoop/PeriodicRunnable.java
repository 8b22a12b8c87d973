/*
 * Runs one task over and over on a background thread, with each run starting at least counter
 * milliseconds after the last one started. addTask must come before start, because the loop reads
 * task and counter. toStop ends the loop at its next check, and resetCounter puts the next run a
 * full interval away.
 */
package com.intel.hadoop;

public class PeriodicRunnable {
	protected volatile boolean isRunning = true;

	protected long counter;
	protected  volatile long last = 0;
	protected Runnable task;
	protected Thread t;
	/**
	 *
	 * @param command
	 * @param counter(ms)
	 */
	public void addTask(Runnable command, long counter) {
		task = command;
		this.counter = counter;
	}

	public void start() {
		t = new Thread(new Runnable () {
			public void run() {
				long intv = 0;
				while (isRunning) {
					long now = System.currentTimeMillis();
					// With last at 0, the first pass runs at once. For example, counter 1000, last
					// 5000 and now 5300 give a 700 ms sleep, and then the loop works out the wait
					// again and runs the task.
					intv = counter + last - now;

					if (intv > 0) {
						try {
							Thread.sleep(intv);
						} catch (InterruptedException e) {
							e.printStackTrace();
							break;
						}
					} else {
						try {
							// last is set before the run, so a slow task shortens the gap before
							// the next run.
							last = now;
							task.run();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
			}
		});

		t.start();
	}

	public void stop() {
		toStop();
		t.stop();
	}

	public void toStop() {
		isRunning = false;
	}

	public void resetCounter() {
		last = System.currentTimeMillis();
	}

	public static void main(String[] args) throws InterruptedException {
		PeriodicRunnable r = new PeriodicRunnable();
		r.addTask(new Runnable() {
			public void run() {
				System.out.println( System.currentTimeMillis());
			}
		}, 1000);
		r.start();
		Thread.sleep(10000);
		r.stop();
	}
}
