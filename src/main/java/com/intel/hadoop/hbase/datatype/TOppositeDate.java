/*
 * An AbstractDataType with no content. It reads and writes no bytes, has length 0 and compares
 * equal to every instance.
 */
package com.intel.hadoop.hbase.datatype;

import com.intel.hadoop.hbase.AbstractDataType;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * 空字段
 */
public class TOppositeDate implements AbstractDataType<TOppositeDate> {
	private static final long serialVersionUID = -7770820057607258231L;

	public void readFields(DataInput in) throws IOException {		
	}

	public void write(DataOutput out) throws IOException {		
	}

	public int compareTo(TOppositeDate o) {
		return 0;
	}

	public void load(byte[] buf, int offset, int length) {
	}

	public byte[] toBytes() {
		// Callers get null, not an empty array.
		return null;
	}

	public void parse() {
	}

	public int length() {
		return 0;
	}	
}
