/*
 * Runs a task once counter milliseconds have passed since the last resetCounter call, looping on
 * the calling thread. run keeps looping while isRunning is set, and toStop clears that flag from
 * another thread. Both flags are volatile so the loop sees updates made by other threads.
 */
package com.intel.hadoop.timer;

public class Countdown implements Runnable {
    protected volatile boolean isRunning =true;
    protected long counter;
    protected volatile long last = 0;
    protected Runnable task;
    
    public void run(){
        long now;
        long intv=0;
        while(isRunning){
            now = System.currentTimeMillis();
            // This is the time left before the deadline. Because last starts at 0, the task fires
            // at once until resetCounter is first called.
            intv = counter+last-now;
            if (intv<=0){
                try{
                // Once the deadline has passed, the task runs on every loop pass until
                // resetCounter moves last forward.
                task.run();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
            else {
                try {
                    Thread.sleep(intv);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }
    
    public Countdown(Runnable task, long counter){
        this.task = task;
        this.counter = counter;
    }
    
    public void toStop(){
        this.isRunning = false;
    }
    
    public void resetCounter(){
        last = System.currentTimeMillis();
    }
}
