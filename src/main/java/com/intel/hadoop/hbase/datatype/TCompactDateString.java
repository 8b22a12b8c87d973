/*
 * Slices a compact yyyyMMddHHmmssSSS timestamp string at fixed character positions, without
 * checking its content.
 */
package com.intel.hadoop.hbase.datatype;

/**
 * 便于读出"yyyyMMddHHmmssSSS"中的一些字段
 *
 */
public class TCompactDateString {
	final String _s;
	
	public TCompactDateString(String str) {
		_s = str;
	}
	
	public String getYear() {
		return _s.substring(0, 4);
	}
	
	public String getMonth() {
		return _s.substring(4, 6);
	}
	
	public String getDay() {
		return _s.substring(6, 8);
	}
	
	public String getHour() {
		return _s.substring(8, 10);
	}
	
	public String getMinute() {
		return _s.substring(10, 12);
	}
	
	public String getSecond() {
		return _s.substring(12, 14);
	}
	
	public String getMs() {
		// Takes everything from position 14 on, so this is empty for a 14-character string.
		return _s.substring(14);
	}
}
