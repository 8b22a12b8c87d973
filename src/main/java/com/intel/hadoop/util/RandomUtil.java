/*
 * Takes the absolute value of a random long and reduces it modulo l once it reaches l.
 */
package com.intel.hadoop.util;

import java.util.Random;

public class RandomUtil {
    public static long nextLong(Random r, long l){
        long b = r.nextLong();
        if (b<0)
            b=-b;
        return (b>=l?b%l:b);
    }
}
