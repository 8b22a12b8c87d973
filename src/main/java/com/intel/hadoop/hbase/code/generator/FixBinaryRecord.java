/*
 * Generates Java source for a method body that builds a fixed-length binary row key from a record
 * buffer, buf. The key size is first summed over all segments. Then each segment that is not a
 * placeholder gets a single-byte assignment or an arraycopy at its running index in the key.
 */
package com.intel.hadoop.hbase.code.generator;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * 适用于固定数据类型的Record建模
 */
public class FixBinaryRecord extends RecordJava {
	@Override
	protected void writeBuildRowkey(BufferedWriter bw, String prefix) throws IOException {
		writeBuildRowKey(bw, prefix, rowkey);
	}

	/**
	 * Byte length of a segment; -1 takes the rest of the field after offset.
	 */
	protected static int getSegmentLength(Segment s) {
		return s.length == -1? s.source.length - s.offset: s.length;
	}

	/**
	 * 用于写入把原始数据转换成rowkey的操作
	 */
	protected static void writeBuildRowKey(BufferedWriter bw, String prefix,
			RowKeySpec rowkey) throws IOException  {
		int length = 0;
		int max_length = 0;
		for (Segment ss : rowkey.segments) {
			length += getSegmentLength(ss);
			max_length = Math.max(max_length, ss.source.name.length());
		}
		// The 7 is the length of the "_OFFSET" suffix, so leftAlign pads every offset constant to
		// one width and the generated lines line up.
		max_length += 7;

		writeLn(bw, prefix, "\tbyte[] b = new byte[" + length + "];");
		int index = 0;
		for (Segment s : rowkey.segments) {
			FieldSpec fs = s.source;
			
			// 赋值segment长度
			int len = getSegmentLength(s);
			
			// A nonzero offset is added to the field's constant, so offset 2 yields NAME_OFFSET +
			// 2.
			String offset = s.offset == 0 ? "" : " + " + Integer.toString(s.offset);
			if (fs.isPlaceHolder()) {
				// A placeholder copies nothing: its byte keeps the zero of the new array.
			}
			else if (len == 1) {
				writeLn(bw, prefix, "\tb[" + index + "] = buf[" + 
						leftAlign(fs.upperName + "_OFFSET", max_length) + 
						offset + "];");
			}
			else {
				writeLn(bw, prefix, "\tSystem.arraycopy(buf, " + 
				leftAlign(fs.upperName + "_OFFSET", max_length) + 
				offset + ", b, " + index + ",\t" + len + ");");
			}
			
			// index moves on for placeholders as well: segments of 4, a 1-byte placeholder and 2
			// bytes land at 0, 4 and 5 of a 7-byte key.
			index += len;
		}
		writeLn(bw, prefix, "\treturn b;");
	}
}
