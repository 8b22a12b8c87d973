/*
 * Dispatches tasks to consumer threads through a bounded queue, using slots that are allocated
 * once. The constructor builds maxCapcity TaskInfo slots and null result slots. addTaskConsumer
 * hands each consumer the shared queue, result list and completion counter and starts it. addTask
 * fills the next slot and queues it. Consumers store each result at the slot's id and bump the
 * counter, which waitForComplete polls against the task count. clear resets the task count and
 * counter between rounds.
 */
package com.intel.hadoop.client.tool.parallel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public class SequenceProcessor<T, R>
{

    public final static int DEFAULT_MAX_THREAD_CAPCITY = 1024;

    protected static class TaskInfo<T>
    {
        T _task;
        int _id;
    }

    public static abstract class TaskConsumer<T, R> extends Thread
    {
        protected List<R> _results;

        protected BlockingQueue<TaskInfo<T>> _queue;

        protected AtomicInteger _completed;

        public abstract R process(T t, int id);

        public void run()
        {
            while (true)
            {
                TaskInfo<T> ti = null;

                try
                {
                    // An interrupt from close while waiting here ends the loop. One that lands
                    // during process leaves the interrupt flag set, so the next take throws and
                    // the loop ends then.
                    ti = _queue.take();
                }
                catch (InterruptedException e)
                {
                    break;
                }
                try
                {
                    R r = process(ti._task, ti._id);

                    _results.set(ti._id, r);
                }
                finally
                {
                    // A RuntimeException from process is still counted as completed here, but then
                    // it ends this consumer thread.
                    _completed.incrementAndGet();
                }
            }
        }

    }

    protected BlockingQueue<TaskInfo<T>> _queue;

    protected List<R> _results;
    
    protected List<TaskInfo<T>> _tasks;

    protected int _taskCount;

    protected AtomicInteger _completed = new AtomicInteger();

    protected int _maxCapcity;

    protected ExecutorService _pool;

    protected List<Thread> _threads;

    public SequenceProcessor()
    {
        this(DEFAULT_MAX_THREAD_CAPCITY);
    }

    public SequenceProcessor(int maxCapcity)
    {
        _taskCount = 0;
        _pool = null;
        _threads = new ArrayList<Thread>(10);

        _maxCapcity = maxCapcity;
        _queue = new ArrayBlockingQueue<TaskInfo<T>>(maxCapcity);
        _results = new ArrayList<R>(maxCapcity);
        _tasks = new ArrayList<TaskInfo<T>>(maxCapcity);
        // Every slot is pre-filled, so set(id, r) works for any id below maxCapcity without
        // growing the list.
        for(int i=0;i<maxCapcity;i++)
        {
            _results.add(null);
        }
        
        for(int i=0;i<maxCapcity;i++)
        {
            TaskInfo<T> ti = new TaskInfo<T>();
            ti._id = i;
            _tasks.add(ti);
        }        
    }

    public void addTaskConsumer(TaskConsumer<T, R> consumer)
    {
        consumer._queue = _queue;
        consumer._results = _results;
        consumer._completed = _completed;
        _threads.add(consumer);
        consumer.start();
    }

    public void addTask(T t)
    {
        // The n-th task since clear uses slot n, and _tasks.get throws once more than maxCapcity
        // tasks are added. The queue never holds more entries than tasks added since the last
        // clear, so offer always finds room.
        int id = _taskCount;
        TaskInfo<T> ti = _tasks.get(id);
        ti._task = t;
        _taskCount++;
        _queue.offer(ti);
    }

    public void waitForComplete() throws InterruptedException
    {
        // Waits until every task added since the last clear has been processed.
        while(_completed.get() < _taskCount){
            Thread.sleep(1000);
        }
    }

    public void clear()
    {
        _queue.clear();
        _taskCount = 0;
        _completed.set(0);
    }

    public void close()
    {
        for (Thread t : _threads)
            t.interrupt();
    }
}
