/*
 * Holds one worker's timing and workload counters, which WorkThread.call fills from its timers.
 * Runner combines several of these objects: it clones the first into sum, min and max
 * accumulators, then applies add, mergeToMin and mergeToMax for each further result, and finally
 * avg. Minimum interval fields start at Long.MAX_VALUE and maximum fields at 0. toString gives a
 * one-line summary, and dump prints every field, with times formatted by
 * TimeUtil.timeMillisToString.
 */
package com.intel.hadoop.client.tool.parallel;

import com.intel.hadoop.util.TimeUtil;

import java.io.PrintStream;

public class ThreadStat
{
    /**
     * Filled from WorkThread.call's overall timer; the prepare and process totals below come from
     * its phase timers.
     */
    protected long _timeTotalExecute;

    protected long _timeTotalPrepare;

    protected long _timeTotalProcess;

    /**
     * Shortest and longest single prepare or process interval, taken from the timers'
     * getMinInterval and getMaxInterval.
     */
    protected long _timeMinPrepare;

    protected long _timeMaxPrepare;

    protected long _timeMinProcess;

    protected long _timeMaxProcess;

    /**
     * Ids assigned to the worker, compared with the ids it prepared before stopping; both default
     * to 0.
     */
    protected long _workload;

    protected long _completedWork;

    public ThreadStat()
    {
        _timeTotalExecute = 0;
        _timeTotalPrepare = 0;
        _timeTotalProcess = 0;
        _timeMinPrepare = Long.MAX_VALUE;
        _timeMinProcess = Long.MAX_VALUE;
        _timeMaxPrepare = 0;
        _timeMaxProcess = 0;
    }

    public void setTotalExecuteTime(long time)
    {
        _timeTotalExecute = time;
    }

    public long getTotalExecuteTime()
    {
        return _timeTotalExecute;
    }

    public void setTotalPrepareTime(long time)
    {
        _timeTotalPrepare = time;
    }

    public long getTotalPrepareTime()
    {
        return _timeTotalPrepare;
    }

    public void setMinPrepareTime(long time)
    {
        _timeMinPrepare = time;
    }

    public long getMinPrepareTime()
    {
        return _timeMinPrepare;
    }

    public void setMaxPrepareTime(long time)
    {
        _timeMaxPrepare = time;
    }

    public long getMaxPrepareTime()
    {
        return _timeMaxPrepare;
    }

    public void setTotalProcessTime(long time)
    {
        _timeTotalProcess = time;
    }

    public long getTotalProcessTime()
    {
        return _timeTotalProcess;
    }

    public void setMinProcessTime(long time)
    {
        _timeMinProcess = time;
    }

    public long getMinProcessTime()
    {
        return _timeMinProcess;
    }

    public void setMaxProcessTime(long time)
    {
        _timeMaxProcess = time;
    }

    public long getMaxProcessTime()
    {
        return _timeMaxProcess;
    }

    public void setWorkLoad(long workLoad)
    {
        _workload = workLoad;
    }

    public long getWorkLoad()
    {
        return _workload;
    }

    public void setCompletedWork(long completedWork)
    {
        _completedWork = completedWork;
    }

    public long getCompletedWork()
    {
        return _completedWork;
    }

    /**
     * Field-wise minimum over every field, the maxima included: max-process values 5 and 9 give 5,
     * the smallest per-worker maximum. Null, or this object itself, is ignored.
     */
    public void mergeToMin(ThreadStat rhs)
    {
        if (rhs == null || this == rhs)
            return;
        _timeTotalExecute = Math.min(_timeTotalExecute, rhs._timeTotalExecute);
        _timeTotalPrepare = Math.min(_timeTotalPrepare, rhs._timeTotalPrepare);
        _timeTotalProcess = Math.min(_timeTotalProcess, rhs._timeTotalProcess);
        _timeMinPrepare = Math.min(_timeMinPrepare, rhs._timeMinPrepare);
        _timeMinProcess = Math.min(_timeMinProcess, rhs._timeMinProcess);
        _timeMaxPrepare = Math.min(_timeMaxPrepare, rhs._timeMaxPrepare);
        _timeMaxProcess = Math.min(_timeMaxProcess, rhs._timeMaxProcess);
        _workload = Math.min(_workload, rhs._workload);
        _completedWork = Math.min(_completedWork, rhs._completedWork);
    }

    /**
     * Mirror of mergeToMin: max-process values 5 and 9 give 9, and the min fields keep the largest
     * per-worker minimum.
     */
    public void mergeToMax(ThreadStat rhs)
    {
        if (rhs == null || this == rhs)
            return;
        _timeTotalExecute = Math.max(_timeTotalExecute, rhs._timeTotalExecute);
        _timeTotalPrepare = Math.max(_timeTotalPrepare, rhs._timeTotalPrepare);
        _timeTotalProcess = Math.max(_timeTotalProcess, rhs._timeTotalProcess);
        _timeMinPrepare = Math.max(_timeMinPrepare, rhs._timeMinPrepare);
        _timeMinProcess = Math.max(_timeMinProcess, rhs._timeMinProcess);
        _timeMaxPrepare = Math.max(_timeMaxPrepare, rhs._timeMaxPrepare);
        _timeMaxProcess = Math.max(_timeMaxProcess, rhs._timeMaxProcess);
        _workload = Math.max(_workload, rhs._workload);
        _completedWork = Math.max(_completedWork, rhs._completedWork);
    }

    /**
     * Sums the totals, workload and completed work only; the four min/max interval fields keep
     * this object's values.
     */
    public void add(ThreadStat rhs)
    {
        if (rhs == null || this == rhs)
            return;
        _timeTotalExecute += rhs._timeTotalExecute;
        _timeTotalPrepare += rhs._timeTotalPrepare;
        _timeTotalProcess += rhs._timeTotalProcess;

        _workload += rhs._workload;
        _completedWork += rhs._completedWork;
    }

    /**
     * Integer division truncates, so a summed process total of 10 over 3 workers becomes 3. A
     * count that is not positive leaves everything unchanged, and the min/max interval fields are
     * never divided.
     */
    public void avg(int threadNumber)
    {
        if (threadNumber <= 0)
            return;
        _timeTotalExecute /= threadNumber;
        _timeTotalPrepare /= threadNumber;
        _timeTotalProcess /= threadNumber;

        _workload /= threadNumber;
        _completedWork /= threadNumber;
    }

    /**
     * Builds a new instance field by field rather than through Object.clone, so aggregating into
     * the copy leaves the source result unchanged.
     */
    public ThreadStat clone()
    {
        ThreadStat r = new ThreadStat();
        r._timeTotalExecute = _timeTotalExecute;
        r._timeTotalPrepare = _timeTotalPrepare;
        r._timeTotalProcess = _timeTotalProcess;
        r._timeMinPrepare = _timeMinPrepare;
        r._timeMinProcess = _timeMinProcess;
        r._timeMaxPrepare = _timeMaxPrepare;
        r._timeMaxProcess = _timeMaxProcess;
        r._workload = _workload;
        r._completedWork = _completedWork;

        return r;
    }

    /**
     * Gives a summary such as "7 of 10 completed in ", followed by the formatted total execute
     * time.
     */
    public String toString()
    {
        return Long.toString(_completedWork) + " of " + Long.toString(_workload)
            + " completed in "
            + TimeUtil.timeMillisToString(_timeTotalExecute);
    }

    /**
     * Prints nine lines, each starting with prefix. A minimum never updated from its default
     * prints as the formatted Long.MAX_VALUE.
     */
    public void dump(PrintStream os, String prefix)
    {
        os.println(prefix
            + "TimeTotalExecute = "
            + TimeUtil.timeMillisToString(_timeTotalExecute));
        os.println(prefix
            + "TimeTotalPrepare = "
            + TimeUtil.timeMillisToString(_timeTotalPrepare));
        os.println(prefix
            + "TimeTotalProcess = "
            + TimeUtil.timeMillisToString(_timeTotalProcess));
        os.println(prefix
            + "TimeMinPrepare   = "
            + TimeUtil.timeMillisToString(_timeMinPrepare));
        os.println(prefix
            + "TimeMinProcess   = "
            + TimeUtil.timeMillisToString(_timeMinProcess));
        os.println(prefix
            + "TimeMaxPrepare   = "
            + TimeUtil.timeMillisToString(_timeMaxPrepare));
        os.println(prefix
            + "TimeMaxProcess   = "
            + TimeUtil.timeMillisToString(_timeMaxProcess));
        os.println(prefix + "WorkLoad         = " + _workload);
        os.println(prefix + "Completed        = " + _completedWork);
    }
}
