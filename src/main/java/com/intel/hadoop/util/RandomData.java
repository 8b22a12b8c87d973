/*
 * Subclasses produce a random string in generate, and generateData encodes it with HBase
 * Bytes.toBytes.
 */
package com.intel.hadoop.util;

import java.util.Random;

import org.apache.hadoop.hbase.util.Bytes;

public abstract class RandomData {
    public abstract String generate();
    public byte[] generateData(){
        return Bytes.toBytes(generate());
    }
    protected Random r = new Random();

}
