package com.intel.hadoop.util;

/**
 * A named stopwatch in milliseconds. Each interval from enter to leave is added to the counter,
 * and the shortest and longest intervals are kept.
 */
public class TimeCounter {
    protected String _name;
    protected long _counter;
    protected long _minInterval;
    protected long _maxInterval;
    protected boolean _entered;
    protected long _enterTime;

    public TimeCounter(String name){
        _name = name;
        begin();
    }

    /**
     * Starts counting from zero. Long.MAX_VALUE and 0 mean no interval yet, as in ThreadStat.
     */
    public void begin(){
        _counter = 0;
        _minInterval = Long.MAX_VALUE;
        _maxInterval = 0;
        _entered = false;
    }

    public void enter(){
        _enterTime = System.currentTimeMillis();
        _entered = true;
    }

    /**
     * Closes the open interval and returns its length.
     */
    public long leave(){
        long interval = System.currentTimeMillis() - _enterTime;
        _entered = false;
        _counter += interval;
        _minInterval = Math.min(_minInterval, interval);
        _maxInterval = Math.max(_maxInterval, interval);
        return interval;
    }

    /**
     * Closes an interval still open, e.g. after a call that threw.
     */
    public void end(){
        if (_entered)
            leave();
    }

    public void beginAndEnter(){
        begin();
        enter();
    }

    public void leaveAndEnd(){
        leave();
        end();
    }

    public long getCounter(){
        return _counter;
    }

    /**
     * The counter plus the interval still open.
     */
    public long getCurrentCounter(){
        return _entered ? _counter + System.currentTimeMillis() - _enterTime : _counter;
    }

    public long getMinInterval(){
        return _minInterval;
    }

    public long getMaxInterval(){
        return _maxInterval;
    }

    public String toString(){
        return _name + " " + TimeUtil.timeMillisToString(_counter);
    }
}
