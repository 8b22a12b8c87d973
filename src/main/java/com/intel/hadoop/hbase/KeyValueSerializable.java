/*
 * Maps an object to and from an HBase KeyValue, and also gives the key and value bytes on their
 * own.
 */
package com.intel.hadoop.hbase;

import java.io.IOException;

import org.apache.hadoop.hbase.KeyValue;

public interface KeyValueSerializable {
	public byte[] getKey() throws IOException;
	public byte[] getValue() throws IOException;
	public KeyValue toKeyValue() throws IOException;
	
	public void load(KeyValue kv) throws IOException;
}
