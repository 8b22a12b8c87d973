/*
 * Base class for a worker run as a Callable, configured through the setters and init before
 * submission. call walks ids from base to base + workload - 1 in batches: it prepares each id of a
 * batch, then calls process once, timing both phases and printing progress as process time builds
 * up. It returns a ThreadStat with the totals, intervals and the count of prepared ids. Subclasses
 * supply prepare and process, and may override the empty hooks around them.
 */
package com.intel.hadoop.client.tool.parallel;

import com.intel.hadoop.util.RandomUtil;
import com.intel.hadoop.util.TimeCounter;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Random;
import java.util.concurrent.Callable;

public abstract class WorkThread implements Callable<ThreadStat>
{
    /**
     * Process time to gather between progress lines. DEFAULT_OUTPUT_PERCENT splits progress into
     * tenths for the milestone message.
     */
    public static final long DEFAULT_OUTPUT_MESSAGE_INTERVAL = 30000;
    public static final long DEFAULT_OUTPUT_PERCENT = 10;
    
    protected String _id;
    protected long _tid;
    /**
     * _pid receives Runner's programId argument, and _nid its nodeId.
     */
    protected long _pid;
    protected long _nid;
    protected long _base;
    protected long _workload;

    public void setId(String id)
    {
        _id = id;
    }
    
    public void setThreadId(long id){
        _tid=id ;
    }    
    
    public void setProcessId(long id){
        _pid = id;
    }
    
    public void setNodeId(long id){
        _nid = id;
    }

    public void setBase(long base)
    {
        _base = base;
    }

    public void setWorkload(long workload)
    {
        _workload = workload;
    }

    public void reportProgress(PrintStream os)
    {
    }

    /**
     * Ids prepared before each process call. It must be positive, since a batch of 0 never
     * advances the loop in call.
     */
    protected long _batch = 1;

    public void setBatch(long batch)
    {
        _batch = batch;
    }

    public void setOption(String[] options) throws IOException
    {
    }

    public void init()
    {
    }

    public void enter()
    {
    }

    public void prePrepare()
    {
    }

    public abstract void prepare(long id) throws IOException;

    public void postPrepare()
    {
    }

    public abstract void process(long tid) throws IOException;

    public void leave()
    {
    }

    /**
     * process receives the id just past its batch. Example: base 100, workload 10, batch 4
     * prepares 100-103, 104-107 and 108-109, and calls process with 104, 108 and 110.
     */
    public ThreadStat call() throws Exception
    {
        TimeCounter timerTotal = new TimeCounter("ThreadTotalTime");
        TimeCounter timerPrepare = new TimeCounter("PrepareTime");
        TimeCounter timerProcess = new TimeCounter("ProcessTime");

        timerTotal.beginAndEnter();
        enter();

        ThreadStat res = new ThreadStat();

        Random r = new Random();
        // Starts from a random value drawn via RandomUtil, so the first progress line comes after
        // a varying amount of process time.
        long processMessageTimer = RandomUtil.nextLong(r, DEFAULT_OUTPUT_MESSAGE_INTERVAL);
        long processCounter = 0;
        int processPrecent = 0;

        long iteration = 0;
        timerPrepare.begin();
        timerProcess.begin();
        try
        {
            while (iteration < _workload)
            {
                long end = _batch + iteration;
                end = end > _workload ? _workload : end;

                long todo = end-iteration;
                timerPrepare.enter();
                prePrepare();
                while (iteration < end)
                {
                    prepare(_base + iteration);
                    iteration++;
                }
                postPrepare();
                timerPrepare.leave();

                timerProcess.enter();
                process(_base + iteration);
                
                long t=timerProcess.leave();
                
                processMessageTimer += t;
                processCounter += todo;
                
                if (processMessageTimer >= DEFAULT_OUTPUT_MESSAGE_INTERVAL)
                {
                    // The loop condition guarantees _workload is at least 1 here. Example:
                    // iteration 4 of 10 gives 40%, which is milestone 4 of 10, printed only when
                    // it exceeds the last milestone printed.
                    int precent = (int) (iteration * 100 / _workload);

                    System.out.println("[" + _id + "]" + "\t"
                        + Integer.toString(precent) + "%" + "\t"
                        + Long.toString(iteration) + "(+"
                        + Long.toString(processCounter) + ")");
                    
                    precent = (int) (precent / DEFAULT_OUTPUT_PERCENT);
                    if (precent > processPrecent)
                    {
                        System.out.println("["+_id+"]" + "\tI reached at "
                            + Integer.toString(precent) + " of "
                            + DEFAULT_OUTPUT_PERCENT);
                        processPrecent = precent;
                    }

                    processMessageTimer = 0;
                    processCounter = 0;
                }
            }
            System.out.println("Thread "+_id+ " successed.");
        }
        catch (IOException e)
        {
            // An IOException ends the loop early, but the stat is still returned, and its
            // completed work counts every id already prepared, including a batch whose process
            // call failed.
            e.printStackTrace();
        }
        finally
        {
            // Other exceptions also pass through here and fill res, but then propagate from call,
            // so Runner's Future.get reports them and skips the result.
            timerPrepare.end();
            timerProcess.end();
            leave();
            timerTotal.leaveAndEnd();

            res.setWorkLoad(_workload);
            res.setCompletedWork(iteration);
            res.setTotalExecuteTime(timerTotal.getCounter());
            res.setTotalPrepareTime(timerPrepare.getCounter());
            res.setTotalProcessTime(timerProcess.getCounter());
            res.setMinPrepareTime(timerPrepare.getMinInterval());
            res.setMaxPrepareTime(timerPrepare.getMaxInterval());
            res.setMinProcessTime(timerProcess.getMinInterval());
            res.setMaxProcessTime(timerProcess.getMaxInterval());
        }

        return res;
    }

    /**
     * Default class for Runner when no class name is given; it prints each hook call.
     */
    public static class EmptyWorkThread extends WorkThread
    {
        @Override
        public void prepare(long index) throws IOException
        {
            System.out.println("[EmptyWorkThread " + _id + "] Prepare " + index);
        }

        @Override
        public void process(long index) throws IOException
        {
            System.out.println("[EmptyWorkThread " + _id + "] Process " + index);
        }

        @Override
        public void enter()
        {
            System.out.print("[EmptyWorkThread " + _id + "]");
            System.out.print("base=" + _base);
            System.out.println(", workload=" + _workload);
        }

    }
}
