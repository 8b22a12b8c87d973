package com.intel.hadoop.hbase.util;

import org.apache.hadoop.hbase.KeyValue;
import org.apache.hadoop.hbase.util.Bytes;

public class KeyValueUtil {
	
	
	/**
	 * @param qualifier
	 * @return true if KeyValue qualifier equals to the given qualifier
	 */
	public static boolean equalQualifier(KeyValue kv, byte[] qualifier){
		// Checking length first keeps the comparison from running past the qualifier into the
		// following KeyValue fields.
		if(qualifier.length == kv.getQualifierLength() && 
				Bytes.compareTo(kv.getBuffer(), kv.getQualifierOffset(), qualifier.length, qualifier, 0, qualifier.length) == 0){
			return true;
		}
		return false;
	}

}
