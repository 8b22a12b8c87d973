package com.intel.hadoop.util;

public class TimeUtil {
    /**
     * Milliseconds as hours:minutes:seconds.millis, e.g. 3723456 gives "01:02:03.456". Hours keep
     * all their digits.
     */
    public static String timeMillisToString(long ms){
        return String.format("%02d:%02d:%02d.%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }
}
