/*
 * Splits a count of ids into contiguous ranges, one per WorkThread instance of the given class,
 * and runs those instances as Callables on a cached thread pool. It polls the futures once a
 * second until all are done or the run timer reaches _timeout. After a random pause it calls each
 * worker's reportProgress, prints every ThreadStat, and prints the min, max and average
 * aggregates. main parses six numeric arguments, an optional worker class name and any trailing
 * options, then calls execute.
 */
package com.intel.hadoop.client.tool.parallel;

import com.intel.hadoop.util.TimeCounter;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class Runner
{
    /**
     * Returns the runtime name of this JVM, usually of the form pid@hostname.
     */
    public static String getProcessId()
    {
        RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();

        return runtime.getName();

    }
    
    
    /**
     * Limit for the wait loop in execute, compared with the run timer's getCurrentCounter(); 10 *
     * 60 * 1000 = 600000. Once it is reached, polling stops and reporting begins.
     */
    protected static long _timeout = 10 * 60 * 1000;
    
    /**
     * The first count % threadNumber workers take one extra id. Example: count 10, threadNumber 3,
     * idBegin 100 gives windowSize 3 and tail 1, so the bases are 100, 104 and 107 with workloads
     * 4, 3 and 3. threadNumber 0 throws ArithmeticException at the division, and when count <
     * threadNumber the later workers get workload 0.
     */
    public static void execute(long count, int threadNumber, long batch, long idBegin,long programId,long nodeId,
                               Class<? extends WorkThread> workClass,
                               String[] options)
        throws Exception
    {
        long windowSize = count / threadNumber;
        long tail = count % threadNumber;

        ExecutorService exec = Executors.newCachedThreadPool();
        ArrayList<Future<ThreadStat>> results = new ArrayList<Future<ThreadStat>>(threadNumber);
        ArrayList<WorkThread> threads = new ArrayList<WorkThread>(threadNumber);

        long thisId = idBegin;

        // Raised by one for the tail workers and lowered again below, so thisId stays contiguous
        // across both loops.
        windowSize = windowSize + 1;
        String pid=getProcessId();
        for (long i = 0; i < tail; i++)
        {
            WorkThread t = workClass.newInstance();
            t.setId(Long.toString(i)+"-"+pid);
            t.setNodeId(nodeId);
            t.setProcessId(programId);
            t.setBase(thisId);
            t.setWorkload(windowSize);
            t.setBatch(batch);
            t.setOption(options);
            t.init();
            threads.add(t);

            thisId += windowSize;
        }
        windowSize = windowSize - 1;
        for (long i = tail; i < threadNumber; i++)
        {
            WorkThread t = workClass.newInstance();
            t.setId(Long.toString(i)+"-"+pid);
            t.setNodeId(nodeId);
            t.setProcessId(programId);
            t.setBase(thisId);
            t.setWorkload(windowSize);
            t.setBatch(batch);
            t.setOption(options);
            t.init();
            threads.add(t);
            thisId += windowSize;
        }

        TimeCounter executeTime = new TimeCounter("[ProgramRunTime]");
        executeTime.beginAndEnter();
        for (int i = 0; i < threadNumber; i++)
        {
            results.add(exec.submit(threads.get(i)));
        }
        // An interrupt while sleeping ends the wait early, and execution goes on to reporting.
        try
        {
            
            // i persists across passes, so futures already found done are not checked again; each
            // pass sleeps one second, then advances i up to the first unfinished future.
            for (int i = 0; executeTime.getCurrentCounter() < _timeout;)
            {
                Thread.sleep(1000);
                for (; i < threadNumber; i++)
                {
                    Future<ThreadStat> fs = results.get(i);
                    if (!fs.isDone())
                        break;

                }
                if (i == threadNumber)
                    break;
            }
        }
        catch (InterruptedException e)
        {
        }
        executeTime.leaveAndEnd();

        // random pause before collecting the results
        Random r = new Random();
        Thread.sleep(r.nextInt(60000));
        
        for (WorkThread wt : threads)
        {
            wt.reportProgress(System.out);
        }
        System.out.println("==ThreadStats");
        System.out.println("----------------------------");

        ThreadStat trSum = null;
        ThreadStat trMin = null;
        ThreadStat trMax = null;
        for (Future<ThreadStat> fs : results)
        {
            ThreadStat res = null;
            try
            {
                // get() blocks until the task finishes, so workers still running past _timeout are
                // waited for here. A task that threw is printed and skipped.
                res = fs.get();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
            if (res != null)
            {
                System.out.println(res.toString());
                // The first successful result is copied into all three accumulators, so later
                // merges compare against real values rather than ThreadStat's constructor
                // defaults.
                if (trSum == null)
                {
                    trSum = res.clone();
                    trMin = res.clone();
                    trMax = res.clone();
                }
                else
                {
                    trSum.add(res);
                    trMin.mergeToMin(res);
                    trMax.mergeToMax(res);
                }
            }
        }
        System.out.println("Thread Number:" + Integer.toString(threadNumber));
        // No aggregates when every thread failed.
        if (trSum != null)
        {
            System.out.println("Workload: " + Long.toString(count) + " planned, "
                + Long.toString(trSum.getWorkLoad()) + " dispatched, "
                + Long.toString(trSum.getCompletedWork()) + " completed");
            trMin.dump(System.out, "[MIN]");
            trMax.dump(System.out, "[MAX]");
            // add never changes the min/max interval fields, so [AVG] shows the first result's
            // values for those fields.
            trSum.avg(threadNumber);
            trSum.dump(System.out, "[AVG]");
        }

        System.out.println(executeTime);

        exec.shutdownNow();
    }

    public static void usage()
    {
        System.out
            .println("count threadNumber batch idBegin programId nodeId [className] [option ...]");
    }

    public static void main(String[] args)
    {
        if (args.length < 6)
        {
            usage();
            return;
        }
        // Without a class-name argument the built-in EmptyWorkThread runs, and a class that fails
        // to load also leaves this default in place.
        Class<? extends WorkThread> c = WorkThread.EmptyWorkThread.class;
        if (args.length >= 7)
        {

            String className = args[6];
            try
            {
                // Unchecked cast: a loaded class that does not extend WorkThread gets past this
                // line and fails with ClassCastException at newInstance in execute.
                c = (Class<? extends WorkThread>) Thread.currentThread()
                    .getContextClassLoader().loadClass(className);
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }
            if (c == null)
                return;
        }

        // Arguments after the class name become the options; with seven or fewer arguments opts
        // stays null, and setOption receives null.
        String[] opts = null;
        if (args.length > 7)
        {
            opts = new String[args.length - 7];
            for (int i = 0; i < opts.length; i++)
                opts[i] = args[i + 7];
        }
        try
        {
            execute(Long.parseLong(args[0]), Integer.parseInt(args[1]),
                    Long.parseLong(args[2]), 
                    Long.parseLong(args[3]),
                    Long.parseLong(args[4]),
                    Long.parseLong(args[5]),
                    c, opts);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
