/*
 * Generates Java source that builds a text key by copying segments of the record buffer, with
 * FIELD_SEPERATOR bytes between segments when a separator is given. Row keys use fieldSeperator,
 * while index keys pass null and so are plain concatenations. The array size is computed first.
 * Then separators are written before every segment after the first, and each segment is copied at
 * its running index.
 */
package com.intel.hadoop.hbase.code.generator;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * 通过额外定义的分隔符拼接rowkey
 *
 */
public class SplitFixStringRecord extends RecordJava {
	@Override
	protected void writeBuildRowkey(BufferedWriter bw, String prefix) throws IOException {
		writeBuildRowKey(bw, prefix,
				fieldSeperator,
				rowkey);
	}
	
	@Override
	protected void writeBuildIndex(BufferedWriter bw, String prefix, RowKeySpec index) throws IOException {
		writeBuildRowKey(bw, prefix,null, index);
	}
	/**
	 * 返回segment的真正长度
	 * @param s
	 * @return
	 */
	protected static int getSegmentLength(Segment s) {
		// With length -1, the segment takes the rest of the field's text after offset: txtLength
		// 14 and offset 8 give 6.
		return s.length == -1? s.source.txtLength - s.offset: s.length;
	}
	
	protected static void writeBuildRowKey(BufferedWriter bw, String prefix,
			byte[] seperator,
			RowKeySpec rowkey) throws IOException {
		int length = 0;
		int seperatorLength = seperator == null? 0: seperator.length;
		
		int maxLength = 0;
		for (Segment s : rowkey.segments) {
			length += getSegmentLength(s);
			
			maxLength = Math.max(maxLength, s.source.name.length());
			length += seperatorLength; //分隔符	
		}
		// Takes off the separator counted after the last segment. Segments of 8 and 6 with a
		// 1-byte separator give 8+1+6+1-1 = 15.
		length -= seperatorLength; //去掉最后需要多余的字段分割符
		
		maxLength += 7;

		writeLn(bw, prefix, "byte[] b = new byte[" + length + "];");
		int index = 0;
		boolean firstHyphon = false;
		for (Segment s : rowkey.segments) {
			FieldSpec fs = s.source;

			// 写入分隔符
			if (firstHyphon) {
				// A one-byte separator is assigned directly, and longer ones are copied whole.
				if (seperatorLength == 1) {
					writeLn(bw, prefix, "b[" + index + "] = FIELD_SEPERATOR;");
				}
				else {
					writeLn(bw, prefix, "System.arraycopy(FIELD_SEPERATOR, 0, b, " + 
 					index + ", FIELD_SEPERATOR.length);");
				}			
				index += seperatorLength;
			}
			
			// 赋值segment长度
			int len = getSegmentLength(s);
			
			String offset = s.offset == 0 ? "" : " + " + Integer.toString(s.offset);
			if (fs.isPlaceHolder()) {
				// A placeholder copies nothing: its byte keeps the zero of the new array.
			}
			else if (len == 1) {
				writeLn(bw, prefix, "b[" + index + "] = buf[" + fs.upperName + "_OFFSET" + 
						offset + "];");
			}
			else {
				writeLn(bw, prefix, "System.arraycopy(buf, " + fs.upperName + "_OFFSET" + 
						offset + ", b, " + index + ", " + len + ");");
			}
			
			// Set only after the first segment, so no separator comes before it. With a null
			// separator it stays false and no separator is written.
			if (index == 0 && seperatorLength != 0) firstHyphon = true;
			index += len;
		}
		writeLn(bw, prefix, "return b;");
	}
}
