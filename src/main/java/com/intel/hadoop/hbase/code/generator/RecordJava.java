/*
 * Reads a tab-separated record spec and generates Java source from it: an interface with a getter
 * and setter per field, and an implementation class named after the short class name plus
 * "Internal". loadSpecFile fills the fields list and the index and row-key specs; setClassName and
 * setFieldSeperator set the naming and the layout. All of these must run before any write method.
 * Three writers produce the implementation in different layouts: fixed binary bytes, fixed-width
 * text bytes, or separator-split strings. Row-key and index method bodies come from protected
 * hooks that emit only "return null;" here.
 */
package com.intel.hadoop.hbase.code.generator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.hbase.util.Bytes;

public class RecordJava {
	/**
	 * A type of "*" marks the filler FieldSpec that processIndex creates. An "X" segment name in
	 * an index format asks for one. Both are compared case-insensitively, so "x" also counts as a
	 * placeholder.
	 */
	protected final static String PLACEHOLDER_TYPE = "*";
	protected final static String PLACEHOLDER      = "X";
	/**
	 * One field line of the spec. txtLength is the field's width in the fixed-text layout, and
	 * length is its width in the binary layout. typeJava is the Java type used in signatures, and
	 * typeName is the capitalised form spliced into Bytes.toXxx and parseXxx calls.
	 */
	protected static class FieldSpec {
		String name;
		String upperName;
		String type;
		String typeJava;
		String typeName;
		String comment;
		int txtLength = 0;
		int length    = 0;

		/**
		 * True only for the filler specs built by processIndex, because spec lines from
		 * processLine carry a real type name.
		 */
		public boolean isPlaceHolder() {
			return PLACEHOLDER_TYPE.equalsIgnoreCase(this.type);
		}
	}

	/**
	 * A slice of one field used to build a key. offset is zero-based, and a length of -1 means the
	 * slice runs to the end of the field.
	 */
	protected static class Segment {
		FieldSpec source;
		int offset;
		int length;

		/**
		 * Prints "name[start,end]" with end = offset + length, or -1 for an open slice. For
		 * example, offset 2 and length 5 prints "F[2,7]".
		 */
		public void dump(PrintStream os) {
			os.println(this.source.name + "["
					+ this.offset + "," + (this.length == -1 ? this.length : (this.offset + this.length)) + "]");
		}
	}

	/**
	 * A named key made of Segments in format order. The row key uses an empty name.
	 */
	protected static class RowKeySpec {
		String  name;
		Segment segments[];

		public void dump(PrintStream os) {
			os.println("RK " + this.name + ":");
			int i = 0;
			for (Segment s : this.segments) {
				os.print("[" + i + "]:");
				s.dump(os);
				++i;
			}
		}
	}

	/**
	 * Index specs in the order their INDEX lines appear. rowkey stays null unless the spec has a
	 * ROWKEY line, and a later ROWKEY line replaces an earlier one.
	 */
	protected List<RowKeySpec>  indexs = new ArrayList<RowKeySpec>();
	protected RowKeySpec        rowkey = null;
	/**
	 * The field order of the spec. It fixes the byte offsets, the enum ordinals, and the split
	 * positions in every generated layout.
	 */
	protected List<FieldSpec> fields = new ArrayList<FieldSpec>();
	protected String          className;
	protected String          packageName;
	protected String          shortClassName;
	/**
	 * Null means no separator between fields. This null check changes the lengths, the offsets,
	 * and the generated constructor.
	 */
	protected byte[]          fieldSeperator = null;

	public void setFieldSeperator(String fs) {
		// Bytes.toBytes encodes the string as UTF-8, so a separator with a multi-byte character
		// counts as more than one byte in every length sum.
		this.fieldSeperator = Bytes.toBytes(fs);
	}

	/**
	 * Sums the binary widths and adds one separator for each gap between fields. For example,
	 * fields of 4, 8 and 2 bytes with "|" give 14 + 2 = 16.
	 */
	protected int getRecordLength() {
		int i = 0;
		for (FieldSpec fs : fields) {
			i += fs.length;
		}

		if (this.fieldSeperator != null) {
			i += (fields.size() - 1) * this.fieldSeperator.length;
		}

		return i;
	}

	/**
	 * Same sum as getRecordLength but over text widths. For example, widths 10 and 14 with "|"
	 * give 25.
	 */
	protected int getRecordTextLength() {
		int i = 0;
		for (FieldSpec fs : fields) {
			i += fs.txtLength;
		}

		if (this.fieldSeperator != null) {
			i += (fields.size() - 1) * this.fieldSeperator.length;
		}

		return i;
	}

	/**
	 * Expects at least five tab-separated columns in this order: comment, name, type, text length,
	 * binary length. Extra columns are ignored. Fewer columns throw
	 * ArrayIndexOutOfBoundsException, and a non-numeric length throws NumberFormatException.
	 */
	protected void processLine(String line) {
		String[] ss = line.split("\t");
		FieldSpec fs = new FieldSpec();
		fs.comment = ss[0];
		fs.name = ss[1];
		fs.upperName = fs.name.toUpperCase();
		fs.type = ss[2];
		fs.typeName = RecordJava.toJavaTypeName(fs.type);
		fs.typeJava = RecordJava.toJavaLanguageType(fs.type);
		fs.txtLength = Integer.parseInt(ss[3]);
		fs.length = Integer.parseInt(ss[4]);
		this.fields.add(fs);
	}

	protected RowKeySpec processIndex(String name, String format) throws IOException {
		// The plus sign sits in a character class because a bare "+" is a regex quantifier.
		String[] ss = format.split("[+]");
		RowKeySpec index = new RowKeySpec();
		index.name = name;
		index.segments = new Segment[ss.length];
		for (int i = 0; i < ss.length; ++i) {
			Segment seg = new Segment();
			String fname = ss[i].trim();
			// A bracket selects part of a field, using 1-based inclusive positions. The parse
			// assumes the closing bracket is the last character.
			int p = fname.indexOf("[");
			if (p != -1) {
				int pp = fname.indexOf(",");
				if (pp != -1) {
					// "[3,7]" becomes offset 2 and length 7 - 2 = 5, which covers positions 3
					// through 7.
					seg.offset = Integer.parseInt(fname.substring(p+1,pp)) - 1;
					seg.length = Integer.parseInt(fname.substring(pp+1,fname.length() - 1)) - seg.offset;
				} else {
					// "[3]" becomes offset 2 with length -1, meaning from position 3 to the end of
					// the field.
					seg.offset = Integer.parseInt(fname.substring(p+1,fname.length() - 1)) - 1;
					seg.length = -1;
				}
				fname = fname.substring(0,p);
			} else {
				// A bare field name takes the whole field.
				seg.offset = 0;
				seg.length = -1;
			}

			// Names are matched case-insensitively against fields already loaded, and the first
			// match wins. A field declared after the index line is therefore not found.
			if (!PLACEHOLDER.equalsIgnoreCase(fname)) {
				boolean found = false;
				for (FieldSpec fs : this.fields) {
					if (fs.name.equalsIgnoreCase(fname)) {
						seg.source = fs;
						found = true;
						break;
					}
				}

				if (!found) {
					throw new IOException("Field " + fname + " specified in index "
						+ name + "is invalid.");
				}

			} else {
				// placeholder segment: a single filler byte
				FieldSpec fs = new FieldSpec();
				// The empty name makes dump print only the brackets for this segment.
				fs.name = "";
				fs.type = PLACEHOLDER_TYPE;
				fs.length = 1;
				seg.source = fs;
				seg.offset = 0;
				seg.length = 1;
			}
			index.segments[i] = seg;
		}
		return index;
	}
	/**
	 * Parses the format first, so a bad field name throws before anything is added to indexs.
	 */
	protected void addIndex(String name, String format) throws IOException {
		RowKeySpec index = processIndex(name, format);
		this.indexs.add(index);
	}

	/**
	 * Gives the byte width of a Java primitive type, with Date counted as an 8-byte long. Any
	 * other type, String included, gives 0. That makes the "type width <= field length" test in
	 * the binary writer always pass for them.
	 */
	protected static int getTypeLength(String type)
	{
		if ("int".equalsIgnoreCase(type)) {
			return 4;
		} else if ("byte".equalsIgnoreCase(type)) {
			return 1;
		} else if ("short".equalsIgnoreCase(type)) {
			return 2;
		} else if ("long".equalsIgnoreCase(type)) {
			return 8;
		} else if ("Date".equalsIgnoreCase(type)) {
			return 8;
		} else if ("OppositeDate".equalsIgnoreCase(type)) {
			return 8;
		}
		return 0;
	}

	/**
	 * "INT" becomes "int" and "Long" becomes "long". Date and OppositeDate both map to
	 * java.util.Date. Unknown types pass through lowercased.
	 */
	protected static String toJavaLanguageType(String type) {
        if ("String".equalsIgnoreCase(type)) {
            return "String";
        }
        if ("Date".equalsIgnoreCase(type)) {
        	return "Date";
        }
        if ("OppositeDate".equalsIgnoreCase(type)) {
        	return "Date";
        }
        return type.toLowerCase();
	}
	/**
	 * Capitalises the first letter and lowercases the rest, so "int" gives "Int" and "STRING"
	 * gives "String". Generated calls such as Bytes.toInt and Integer.parseInt are built from
	 * this.
	 */
	protected static String toJavaTypeName(String type) {
		if ("OppositeDate".equalsIgnoreCase(type)) {
			return "Date";
		}
		return type.substring(0,1).toUpperCase() + type.substring(1).toLowerCase();
	}

	/**
	 * Blank lines are skipped. "INDEX:" and "ROWKEY:" lines build key specs from fields read so
	 * far, and every other line is a field line. Field lines must therefore come before any key
	 * line that names them.
	 */
	public void loadSpecFile(String filename) throws IOException {
		File file = new File(filename);
		BufferedReader reader = new BufferedReader(new FileReader(file));
		String line = null;
		while ((line = reader.readLine()) != null) {
			if (line.isEmpty()) {
				continue;
			}
			if (line.startsWith("INDEX:")) {
				// The index name runs up to the first comma and the format follows it. A line with
				// no comma makes substring throw.
				int i = line.indexOf(",");
				String indexName = line.substring("INDEX:".length(), i);
				String indexFormat = line.substring(i+1);
				this.addIndex(indexName, indexFormat);
			} else if (line.startsWith("ROWKEY:")) {
				String s = line.substring("ROWKEY:".length());
				this.rowkey = processIndex("", s);
			} else {
				this.processLine(line);
			}
		}
		reader.close();
	}

	/**
	 * Must be called before any write method, because getShortClassName and getPackageName
	 * dereference className. The writers recompute both names rather than reading the cached
	 * fields.
	 */
	public void setClassName(String className) {
		this.className      = className;
		this.packageName    = this.getPackageName();
		this.shortClassName = this.getShortClassName();
	}

	protected final static String SPACE_STRING = "                                          ";
	/**
	 * Pads s with spaces to the given width. The padding must be between zero and the length of
	 * SPACE_STRING, or substring throws. For example, a longest name of 5 gives a width of 13, so
	 * "SPEED_OFFSET" (12 characters) gets one space.
	 */
	protected static String leftAlign(String s, int length) {
		return s + SPACE_STRING.substring(0, length - s.length());
	}

	/**
	 * A class name without a dot yields null, and no package line is written.
	 */
	private void writePackage(BufferedWriter bw) throws IOException {
		String packageName = this.getPackageName();
		if (packageName != null) {
			bw.write("package " + packageName + ";");
			bw.newLine();
			bw.newLine();
		}
	}

	/**
	 * Writes a Javadoc table listing each field's 1-based position, comment, name, type name and
	 * binary length. It is shared by every writer that emits a class.
	 */
	private void writeComment(BufferedWriter bw) throws IOException {
		bw.write("/**");
		bw.newLine();
		bw.write(" * Field Specification");
		bw.newLine();
		bw.write(" * Index\tName\tField\tType\tLength");
		bw.newLine();
		bw.write(" * ------------------------------------------");
		bw.newLine();
		int i = 1;
		for (FieldSpec fs : fields) {
			bw.write(" * " + Integer.toString(i)+ "\t" + fs.comment + "\t" +
					fs.name + "\t" + fs.typeName + "\t" + Integer.toString(fs.length));
			bw.newLine();
			++i;
		}
		bw.write(" */");
		bw.newLine();
	}

	/**
	 * Writes the Date import once if any field's Java type is Date, which covers both Date and
	 * OppositeDate. A blank line follows in every case.
	 */
	protected void writeImport(BufferedWriter bw) throws IOException {
		for (FieldSpec fs : this.fields) {
			if ("Date".equalsIgnoreCase(fs.typeJava)) {
				bw.write("import java.util.Date;");
				bw.newLine();
				break;
			}
		}
		bw.newLine();
	}

	/**
	 * Creates or overwrites the interface file in path. Field names are used as method suffixes
	 * exactly as written in the spec, so getters and setters match the implementation writers,
	 * which build names the same way.
	 */
	public void writeInterfaceFile(String path) throws IOException {
		String shortClassName = this.getShortClassName();
		FileWriter fw = new FileWriter(path + File.separator + shortClassName + ".java", false);
		BufferedWriter bw = new BufferedWriter(fw);

		this.writePackage(bw);
		this.writeImport(bw);
		this.writeComment(bw);
		bw.write("public interface " + shortClassName + " {");
		bw.newLine();

		bw.write("\t/**");
		bw.newLine();
		bw.write("\t * Get record ID. This ID is global unique.");
		bw.newLine();
		bw.write("\t * @return\trecord ID.");
		bw.newLine();
		bw.write("\t */");
		bw.newLine();
		bw.write("\tpublic String getRecordId();");
		bw.newLine();
		bw.newLine();
		for (FieldSpec fs : fields) {
			bw.write("\t/**");
			bw.newLine();
			bw.write("\t * Get " + fs.comment + " value");
			bw.newLine();
			bw.write("\t * @return\t" + fs.comment);
			bw.newLine();
			bw.write("\t */");
			bw.newLine();
			bw.write("\tpublic " + fs.typeJava + " get" + fs.name + "();");
			bw.newLine();
			bw.newLine();

			bw.write("\t/**");
			bw.newLine();
			bw.write("\t * Set " + fs.comment + " value");
			bw.newLine();
			bw.write("\t * @param\t" + fs.comment);
			bw.newLine();
			bw.write("\t */");
			bw.newLine();
			bw.write("\tpublic void set" + fs.name + "(" + fs.typeJava + " value);");
			bw.newLine();
			bw.newLine();
		}

		bw.write("}");
		bw.newLine();

		bw.flush();
		bw.close();
		fw.close();
	}

	private String getPackageName() {
		int sp = this.className.lastIndexOf(".");
		if (sp != -1) {
			return this.className.substring(0,sp);
		}
		return null;
	}

	private String getShortClassName() {
		int sp = this.className.lastIndexOf(".");
		if (sp != -1) {
			return this.className.substring(sp+1);
		}
		return this.className;
	}

	public void writeFixByteImplJavaFile(String path) throws IOException {
		int maxNameLength = 0;
		for (FieldSpec fs : fields) {
			maxNameLength = Math.max(maxNameLength, fs.name.length());
		}
		// Eight extra columns leave room for "_OFFSET" and "_LENGTH" after the longest upper-cased
		// name.
		int nameLength = maxNameLength + 8;

		String shortClassName = this.getShortClassName();
		String thisClassName = shortClassName + "Internal";
		FileWriter fw = new FileWriter(path + File.separator + thisClassName + ".java", false);
		BufferedWriter bw = new BufferedWriter(fw);

		this.writePackage(bw);
		this.writeImport(bw);
		bw.write("import org.apache.hadoop.hbase.util.Bytes;");
		bw.newLine();
		bw.write("import com.intel.hadoop.hbase.util.BytesUtil;");
		bw.newLine();
		bw.newLine();

		bw.write("/***************************************************************");
		bw.newLine();
		bw.write(" * Generated by com.intel.hadoop.hbase.tool.GenerateRecordJava *");
		bw.newLine();
		bw.write(" * Please avoid to modify this file directly.                  *");
		bw.newLine();
		bw.write(" * Please Contact someone@dev.example for more information.    *");
		bw.newLine();
		bw.write(" ***************************************************************/");
		bw.newLine();
		bw.newLine();
		this.writeComment(bw);

		bw.write("public class " + thisClassName + " implements " + shortClassName + " {");
		bw.newLine();

		int seperatorLength = (fieldSeperator == null ? 0 : fieldSeperator.length);
		int i = 0;
		// Each offset is the running total of earlier widths plus separators. For example, with A
		// of 4 bytes, B of 8 bytes and "|", A_OFFSET is 0 and B_OFFSET is 5.
		for (FieldSpec fs : this.fields) {
			bw.write("\tpublic static final int "
					+ leftAlign(fs.upperName + "_OFFSET",nameLength) + "= "
					+ i + ";\t///< " + fs.comment);
			bw.newLine();
			i += fs.length + seperatorLength;
		}
		bw.newLine();

		for (FieldSpec fs : this.fields) {
			bw.write("\tpublic static final int "
					+ leftAlign(fs.upperName + "_LENGTH",nameLength) + "= "
					+ fs.length + ";\t///< " + fs.comment);
			bw.newLine();
		}
		bw.newLine();

		bw.write("\tpublic static final int RECORD_LENGTH = "
				+ Integer.toString(this.getRecordLength()) + ";");
		bw.newLine();
		bw.newLine();

		// A one-byte separator becomes a byte constant, and a longer one becomes a byte array.
		// With no separator nothing is emitted, and the constructor code below does not reference
		// the constant either.
		if (seperatorLength == 1) {
			writeLn(bw, "\tpublic static final byte FIELD_SEPERATOR = (Bytes.toBytes(\""
					+ Bytes.toString(fieldSeperator) + "\"))[0];");
		} else if (seperatorLength > 0) {
			writeLn(bw, "\tpublic static final byte[] FIELD_SEPERATOR = Bytes.toBytes(\""
					+ Bytes.toString(fieldSeperator) + "\");");
		}

		bw.write("\tpublic " + thisClassName + "() {");
		bw.newLine();
		bw.write("\t\tthis.buf = new byte[RECORD_LENGTH];");
		bw.newLine();
		// Each separator sits immediately before every field except the first. In the example,
		// B_OFFSET - 1 = 4 receives the separator byte.
		if (this.fieldSeperator != null) {
			if (this.fieldSeperator.length == 1) {
				for (i = 1; i < this.fields.size(); ++i) {
					FieldSpec fs = this.fields.get(i);
					bw.write("\t\tthis.buf["+ fs.upperName + "_OFFSET - 1]"
					+ " = FIELD_SEPERATOR;");
					bw.newLine();
				}
			} else {
				for (i = 1; i < this.fields.size(); ++i) {
					FieldSpec fs = this.fields.get(i);
					bw.write("\t\tSystem.arraycopy(FIELD_SEPERATOR, 0, buf,"
							+ " " + fs.upperName + "_OFFSET - FIELD_SEPERATOR.length, FIELD_SEPERATOR.length);");
					bw.newLine();
				}
			}
		}
		bw.write("\t}");
		bw.newLine();
		bw.newLine();

        // The generated class keeps the given array itself, so setters write straight into the
        // caller's buffer.
        bw.write("\tpublic " + thisClassName + "(byte[] value) {");
        bw.newLine();
        bw.write("\t\tthis.buf = value;");
        bw.newLine();
        bw.write("\t}");
        bw.newLine();
        bw.newLine();

        bw.write("\tpublic " + thisClassName + "(byte[] key, byte[] value) {");
        bw.newLine();
        bw.write("\t\tthis.key = key;");
        bw.newLine();
        bw.write("\t\tthis.buf = value;");
        bw.newLine();
        bw.write("\t}");
        bw.newLine();
        bw.newLine();

        bw.write("\tpublic byte[] getBuffer() {");
        bw.newLine();
        bw.write("\t\treturn buf;");
        bw.newLine();
        bw.write("\t}");
        bw.newLine();
        bw.newLine();

        bw.write("\t/**");
        bw.newLine();
        bw.write("\t * Get record ID. This ID is global unique.");
        bw.newLine();
        bw.write("\t * @return\trecord ID.");
        bw.newLine();
        bw.write("\t */");
        bw.newLine();
        bw.write("\t@Override");
        bw.newLine();
        bw.write("\tpublic String getRecordId() {");
        bw.newLine();
        bw.write("\t\treturn Bytes.toString(key);");
        bw.newLine();
        bw.write("\t}");
        bw.newLine();
        bw.newLine();

        bw.write("\t/**");
        bw.newLine();
        bw.write("\t * Get record ID. This ID is global unique.");
        bw.newLine();
        bw.write("\t * @return\trecord ID.");
        bw.newLine();
        bw.write("\t */");
        bw.newLine();
        bw.write("\tpublic byte[] getRawRecordId() {");
        bw.newLine();
        bw.write("\t\treturn key;");
        bw.newLine();
        bw.write("\t}");
        bw.newLine();
        bw.newLine();
        // FixBinaryRecord adds its own tab to the body.
        this.writeBuildRowKeyMethod(bw, "\t");

        bw.write("\t/**");
        bw.newLine();
        bw.write("\t * Set record ID. This ID is global unique.");
        bw.newLine();
        bw.write("\t * @param\trecord ID.");
        bw.newLine();
        bw.write("\t */");
        bw.newLine();
        bw.write("\tpublic void setRawRecordId(byte[] key) {");
        bw.newLine();
        bw.write("\t\tthis.key = key;");
        bw.newLine();
        bw.write("\t}");
        bw.newLine();
        bw.newLine();

        for (FieldSpec fs : this.fields) {
            bw.write("\t/**");
            bw.newLine();
            bw.write("\t * Get " + fs.comment + " value");
            bw.newLine();
            bw.write("\t * @return\t" + fs.comment);
            bw.newLine();
            bw.write("\t */");
            bw.newLine();
            bw.write("\t@Override");
            bw.newLine();
            bw.write("\tpublic " + fs.typeJava + " get" + fs.name + "() {");
            bw.newLine();
            // Chooses how each getter reads its bytes. Named types are handled first, then integer
            // types that fit in the field, then narrower fields. For example, a long stored in 4
            // bytes has type width 8 > 4, so it is read with Bytes.toInt and cast to long.
            if ("byte".equalsIgnoreCase(fs.type)) {
            	bw.write("\t\treturn buf[" + fs.upperName + "_OFFSET];");
            } else if ("String".equalsIgnoreCase(fs.type)){
                // Trim removes the padding left in a fixed-width text slot.
                bw.write("\t\treturn Bytes.to" + fs.typeName + "(buf, "
                		+ fs.upperName + "_OFFSET, "
                		+ fs.upperName + "_LENGTH).trim();");
            } else if ("Date".equalsIgnoreCase(fs.type)) {
                bw.write("\t\treturn new Date(Bytes.toLong(buf, "
                		+ fs.upperName + "_OFFSET, "
                		+ fs.upperName + "_LENGTH));");
            } else if ("OppositeDate".equalsIgnoreCase(fs.type)) {
                // Only the offset is passed, so the helper determines how many bytes it reads.
                bw.write("\t\treturn BytesUtil.toDateRevert(buf, " + fs.upperName + "_OFFSET);");
            } else if (RecordJava.getTypeLength(fs.typeJava) <= fs.length) {
            	// A field wider than its type holds the value in its first bytes.
            	bw.write("\t\treturn Bytes.to" + fs.typeName + "(buf, "
            			+ fs.upperName + "_OFFSET, "
            			+ RecordJava.getTypeLength(fs.typeJava) + ");");
            } else if (fs.length == 2 || fs.length == 4) {
            	bw.write("\t\treturn (" + fs.typeJava + ") Bytes.to" + (fs.length == 2 ? "Short" : "Int")
            			+ "(buf, " + fs.upperName + "_OFFSET, " + fs.upperName + "_LENGTH);");
            } else if (fs.length == 1) {
            	// A one-byte field of a wider type is read as a signed byte and then widened.
            	bw.write("\t\treturn (" + fs.typeJava + ") buf[" + fs.upperName + "_OFFSET];");
            }
            bw.newLine();
            bw.write("\t}");
            bw.newLine();
            bw.newLine();

            bw.write("\t/**");
            bw.newLine();
            bw.write("\t * Set " + fs.comment + " value");
            bw.newLine();
            bw.write("\t * @param\t" + fs.comment);
            bw.newLine();
            bw.write("\t */");
            bw.newLine();
            bw.write("\t@Override");
            bw.newLine();
            bw.write("\tpublic void set" + fs.name + "(" + fs.typeJava + " value) {");
            bw.newLine();
            // Setter branches mirror the getter chain. The "byte" type and one-byte fields store a
            // single byte, and wider fields copy an encoded array.
            if ("byte".equalsIgnoreCase(fs.type)) {
            	bw.write("\t\tbuf[" + fs.upperName + "_OFFSET] = value;");
                bw.newLine();
            } else if ("String".equalsIgnoreCase(fs.type)) {
                bw.write("\t\tbyte[] bs = " + " Bytes.toBytes(value);");
                bw.newLine();
                // Strings longer than the field are cut to LENGTH bytes. Bytes past a shorter
                // value keep whatever was already in the buffer.
                bw.write("\t\tSystem.arraycopy(bs, 0, buf, " + fs.upperName + "_OFFSET,"
                		+ " Math.min(" + fs.upperName + "_LENGTH, bs.length));");
            	bw.newLine();
            } else if ("Date".equalsIgnoreCase(fs.type)) {
            	bw.write("\t\tBytesUtil.toBytes(value.getTime(), buf, " + fs.upperName + "_OFFSET);");
                bw.newLine();
            } else if ("OppositeDate".equalsIgnoreCase(fs.type)) {
                bw.write("\t\tBytesUtil.toBytesRevert(value, buf, " + fs.upperName + "_OFFSET);");
                bw.newLine();
            } else if (fs.length == 1) {
                bw.write("\t\tbuf[" + fs.upperName + "_OFFSET] = (byte) value;");
                bw.newLine();
            } else {
            	// When the type fits, bs holds the full encoding of the type, for example 8 bytes
            	// for a long. Any extra field bytes after it are left unchanged.
            	if (RecordJava.getTypeLength(fs.typeJava) <= fs.length) {
            		bw.write("\t\tbyte[] bs = " + " Bytes.toBytes(value);");
            	} else if (fs.length == 2 || fs.length == 4) {
            		// A two- or four-byte field narrower than its type is stored as a short or an
            		// int, so bs is exactly LENGTH bytes long.
            		bw.write("\t\tbyte[] bs = " + " Bytes.toBytes( (" + (fs.length == 2 ? "short" : "int") + ") value);");
            	}
            	bw.newLine();
            	bw.write("\t\tSystem.arraycopy(bs, 0, buf, " + fs.upperName + "_OFFSET, bs.length);");
                bw.newLine();
            }
            bw.write("\t}");
            bw.newLine();
            bw.newLine();
        }

        // Raw accessors are added only for one-byte fields and bypass any type conversion.
        for (FieldSpec fs : this.fields) {
        	if (fs.length == 1) {
                bw.write("\t/**");
                bw.newLine();
                bw.write("\t * Get raw" + fs.comment + " value");
                bw.newLine();
                bw.write("\t * @return\t" + fs.comment + " in byte.");
                bw.newLine();
                bw.write("\t */");
                bw.newLine();
                bw.write("\tpublic byte getRaw" + fs.name + "() {");
                bw.newLine();
                bw.write("\t\treturn buf[" + fs.upperName + "_OFFSET];");
                bw.newLine();
                bw.write("\t}");
                bw.newLine();
                bw.newLine();

                bw.write("\t/**");
                bw.newLine();
                bw.write("\t * Set raw " + fs.comment + " value");
                bw.newLine();
                bw.write("\t * @param\t" + fs.comment);
                bw.newLine();
                bw.write("\t */");
                bw.newLine();
                bw.write("\tpublic void setRaw" + fs.name + "(byte value) {");
                bw.newLine();
                bw.write("\t\tbuf[" + fs.upperName + "_OFFSET] = value;");
                bw.newLine();
                bw.write("\t}");
                bw.newLine();
                bw.newLine();
        	}
        }

        // Emits one get<name>Index method for each INDEX line, placed after all field accessors.
        this.writeBuildIndex(bw, "\t");

        bw.newLine();
        // buf holds the encoded record, and key holds the row key that the record-ID accessors
        // return.
        bw.write("\tprotected byte[] buf;");
        bw.newLine();
        bw.write("\tprotected byte[] key;");
        bw.newLine();
		bw.write("}");
		bw.newLine();

		bw.flush();
		bw.close();
		fw.close();
	}

	protected void writeFileInfo(BufferedWriter bw) throws IOException {
		writeLn(bw, "/****************************************************************");
		writeLn(bw, " * Generated by com.intel.hadoop.hbase.code.generator.RecordJava *");
		writeLn(bw, " * Please avoid to modify this file directly.                    *");
		writeLn(bw, " * Please Contact someone@dev.example for more information.      *");
		writeLn(bw, " *****************************************************************/");
		bw.newLine();
	}

	/**
	 * Emits buildRowKey() when the spec has a ROWKEY line; prefix indents its body.
	 */
	protected void writeBuildRowKeyMethod(BufferedWriter bw, String prefix) throws IOException {
		if (this.rowkey != null) {
			writeLn(bw, "\t/**");
			writeLn(bw, "\t * Build rowkey");
			writeLn(bw, "\t * @return\trowkey.");
			writeLn(bw, "\t */");
			writeLn(bw, "\tpublic byte[] buildRowKey() {");
			// The body comes from writeBuildRowkey, which emits only "return null;" here, indented
			// by prefix.
			this.writeBuildRowkey(bw, prefix);
			writeLn(bw, "\t}");
			bw.newLine();
		}
	}

	protected void writeBuildRowkey(BufferedWriter bw, String prefix) throws IOException {
		writeLn(bw, prefix, "return null;");
	}

	/**
	 * Returns the longest field name length, using the same computation the writers repeat inline.
	 */
	protected int getMaxFieldNameLength() {
		int maxNameLength = 0;
		for (FieldSpec fs : fields) {
			maxNameLength = Math.max(maxNameLength, fs.name.length());
		}
		return maxNameLength;
	}
	/**
	 * Generates the fixed-width text layout. Offsets, lengths and RECORD_LENGTH all use txtLength
	 * instead of the binary width, and every getter decodes its slice as text before converting
	 * it.
	 */
	public void writeFixStringImplJavaFile(String path) throws IOException {
		int maxNameLength = 0;
		for (FieldSpec fs : fields) {
			maxNameLength = Math.max(maxNameLength, fs.name.length());
		}
		int nameLength = maxNameLength + 8;

		String shortClassName = this.getShortClassName();
		String thisClassName = shortClassName + "Internal";
		FileWriter fw = new FileWriter(path + File.separator + thisClassName + ".java", false);
		BufferedWriter bw = new BufferedWriter(fw);

		this.writePackage(bw);
		this.writeImport(bw);
		writeLn(bw, "import org.apache.hadoop.hbase.util.Bytes;");
		writeLn(bw, "import com.intel.hadoop.hbase.util.StringBytesUtil;");
		bw.newLine();

		this.writeFileInfo(bw);
		this.writeComment(bw);

		writeLn(bw, "public class " + thisClassName + " implements " + shortClassName + " {");
		bw.newLine();

		int seperatorLength = (fieldSeperator == null ? 0 : fieldSeperator.length);
		int i = 0;
		for (FieldSpec fs : this.fields) {
			writeLn(bw, "\tpublic static final int "
					+ leftAlign(fs.upperName + "_OFFSET",nameLength) + "= "
					+ i + ";\t///< " + fs.comment);
			// For example, A with a text width of 10, B with a width of 14, and "|" give B_OFFSET
			// 11 and RECORD_LENGTH 25.
			i += fs.txtLength + seperatorLength;
		}
		bw.newLine();

		for (FieldSpec fs : fields) {
			writeLn(bw, "\tpublic static final int "
					+ leftAlign(fs.upperName + "_LENGTH",nameLength) + "= "
					+ fs.txtLength + ";\t///< " + fs.comment);
		}
		bw.newLine();

		writeLn(bw, "\tpublic static final int RECORD_LENGTH = "
				+ Integer.toString(getRecordTextLength()) + ";");
			bw.newLine();

		if (seperatorLength == 1) {
			writeLn(bw, "\tpublic static final byte FIELD_SEPERATOR = (Bytes.toBytes(\""
					+ Bytes.toString(fieldSeperator) + "\"))[0];");
		} else if (seperatorLength > 0) {
			writeLn(bw, "\tpublic static final byte[] FIELD_SEPERATOR = Bytes.toBytes(\""
					+ Bytes.toString(fieldSeperator) + "\");");
		}

		writeLn(bw, "\tpublic " + thisClassName + "() {");
		writeLn(bw, "\t\tthis.buf = new byte[RECORD_LENGTH];");
		if (this.fieldSeperator != null) {
			if (this.fieldSeperator.length == 1) {
				for (i = 1; i < fields.size(); ++i) {
					FieldSpec fs = fields.get(i);
					// leftAlign here only pads inside the emitted expression, giving for example
					// "B_OFFSET   - 1".
					writeLn(bw, "\t\tthis.buf["
							+ leftAlign(fs.upperName + "_OFFSET",nameLength)
							+ "- 1] = FIELD_SEPERATOR;");
				}
			} else {
				for (i = 1; i < fields.size(); ++i) {
					FieldSpec fs = fields.get(i);
					writeLn(bw, "\t\tSystem.arraycopy(FIELD_SEPERATOR, 0, buf,"
							+ " " + leftAlign(fs.upperName + "_OFFSET", nameLength)
							+ "- FIELD_SEPERATOR.length, FIELD_SEPERATOR.length);");
				}
			}
		}
		writeLn(bw, "\t}");
		bw.newLine();

        writeLn(bw, "\tpublic " + thisClassName + "(byte[] value) {");
        writeLn(bw, "\t\tthis.buf = value;");
        writeLn(bw, "\t}");
        bw.newLine();

        writeLn(bw, "\tpublic " + thisClassName + "(byte[] key, byte[] value) {");
        writeLn(bw, "\t\tthis.key = key;");
        writeLn(bw, "\t\tthis.buf = value;");
        writeLn(bw, "\t}");
        bw.newLine();

        writeLn(bw, "\tpublic byte[] getBuffer() {");
        writeLn(bw, "\t\treturn buf;");
        writeLn(bw, "\t}");
        bw.newLine();

        writeLn(bw, "\t/**");
        writeLn(bw, "\t * Get record ID. This ID is global unique.");
        writeLn(bw, "\t * @return\trecord ID.");
        writeLn(bw, "\t */");
        writeLn(bw, "\t@Override");
        writeLn(bw, "\tpublic String getRecordId() {");
        writeLn(bw, "\t\treturn Bytes.toString(key);");
        writeLn(bw, "\t}");
        bw.newLine();

        writeLn(bw, "\t/**");
        writeLn(bw, "\t * Get record ID. This ID is global unique.");
        writeLn(bw, "\t * @return\trecord ID.");
        writeLn(bw, "\t */");
        writeLn(bw, "\tpublic byte[] getRawRecordId() {");
        writeLn(bw, "\t\treturn key;");
        writeLn(bw, "\t}");
        bw.newLine();

        // The two-tab prefix indents the generated return statement inside buildRowKey.
        this.writeBuildRowKeyMethod(bw, "\t\t");

        writeLn(bw, "\t/**");
        writeLn(bw, "\t * Set record ID. This ID is global unique.");
        writeLn(bw, "\t * @param\trecord ID.");
        writeLn(bw, "\t */");
        writeLn(bw, "\tpublic void setRawRecordId(byte[] key) {");
        writeLn(bw, "\t\tthis.key = key;");
        writeLn(bw, "\t}");
        bw.newLine();

        for (FieldSpec fs : this.fields) {
            writeLn(bw, "\t/**");
            writeLn(bw, "\t * Get " + fs.comment + " value");
            writeLn(bw, "\t * @return\t" + fs.comment);
            writeLn(bw, "\t */");
            writeLn(bw, "\t@Override");
            writeLn(bw, "\tpublic " + fs.typeJava + " get" + fs.name + "() {");
            // Decodes the field's slice, trims the padding, and then converts the text to the
            // field's Java type through writeReturnJavaTypeFromString.
            writeLn(bw, "\t\tString s = Bytes.toString(buf, "
            			+ fs.upperName + "_OFFSET, "
            			+ fs.upperName + "_LENGTH).trim();");
            writeReturnJavaTypeFromString(bw, "\t\t", "s", fs.type);
            writeLn(bw, "\t}");
            bw.newLine();

            writeLn(bw, "\t/**");
            writeLn(bw, "\t * Set " + fs.comment + " value");
            writeLn(bw, "\t * @param\t" + fs.comment);
            writeLn(bw, "\t */");
            writeLn(bw, "\t@Override");
            writeLn(bw, "\tpublic void set" + fs.name + "(" + fs.typeJava + " value) {");
                // OppositeDate passes the Date straight to the helper. Date is first formatted to
                // text at the field's text width. Every other type is passed as its own Java type
                // to StringBytesUtil.toFixBytes.
                if ("OppositeDate".equalsIgnoreCase(fs.type)) {
                    writeLn(bw, "\t\tStringBytesUtil.toFixBytesOpposite(value, buf, "
                    			+ fs.upperName + "_OFFSET, "
                    			+ fs.upperName + "_LENGTH);");
                } else if ("Date".equalsIgnoreCase(fs.type)) {
                    writeLn(bw, "\t\tStringBytesUtil.toFixBytes(" + codeJavaTypeToString("value", fs)
                    			+ ", buf, " + fs.upperName + "_OFFSET, " + fs.upperName + "_LENGTH);");
                } else {
                    writeLn(bw, "\t\tStringBytesUtil.toFixBytes(value, buf, "
                			+ fs.upperName + "_OFFSET, "
                			+ fs.upperName + "_LENGTH);");
                }
            writeLn(bw, "\t}");
            bw.newLine();
        }

        for (FieldSpec fs : this.fields) {
        	// Selection uses the binary length column. The accessor addresses the first text byte
        	// of the field.
        	if (fs.length == 1) {
	            writeLn(bw, "\t/**");
	            writeLn(bw, "\t * Get raw" + fs.comment + " value");
	            writeLn(bw, "\t * @return\t" + fs.comment + " in byte.");
	            writeLn(bw, "\t */");
	            writeLn(bw, "\tpublic byte getRaw" + fs.name + "() {");
                writeLn(bw, "\t\treturn buf[" + fs.upperName + "_OFFSET];");
	            writeLn(bw, "\t}");
	            bw.newLine();

	            writeLn(bw, "\t/**");
	            writeLn(bw, "\t * Set raw " + fs.comment + " value");
	            writeLn(bw, "\t * @param\t" + fs.comment);
	            writeLn(bw, "\t */");
	            writeLn(bw, "\tpublic void setRaw" + fs.name + "(byte value) {");
	            writeLn(bw, "\t\tbuf[" + fs.upperName + "_OFFSET] = value;");
	            writeLn(bw, "\t}");
	            bw.newLine();
        	}
        }


        this.writeBuildIndex(bw, "\t");

        bw.newLine();
        writeLn(bw, "\tprotected byte[] buf;");
        writeLn(bw, "\tprotected byte[] key;");
        writeLn(bw, "}");

		bw.flush();
		bw.close();
		fw.close();
	}

	/**
	 * Per-index body hook. Here it emits only "return null;" for every index.
	 */
	protected void writeBuildIndex(BufferedWriter bw, String prefix, RowKeySpec index) throws IOException {
		writeLn(bw, prefix, "return null;");
	}

	/**
	 * Indexes are written in spec order as protected methods, and each body is indented one tab
	 * deeper than the signature.
	 */
	protected void writeBuildIndex(BufferedWriter bw, String prefix) throws IOException {
		for (RowKeySpec index : this.indexs) {
	        writeLn(bw, prefix, "protected byte[] get" + index.name + "Index() {");
	        this.writeBuildIndex(bw, prefix + "\t", index);
	        writeLn(bw, prefix,"}");
	        bw.newLine();
		}

	}

	/**
	 * Returns the writer so calls can be chained.
	 */
	protected static BufferedWriter writeLn(BufferedWriter bw, String s) throws IOException {
		bw.write(s);
		bw.newLine();
		return bw;
	}

	/**
	 * A null prefix is treated as no prefix.
	 */
	protected static BufferedWriter writeLn(BufferedWriter bw, String prefix, String s) throws IOException {
		if (prefix != null) {
			bw.write(prefix + s);
		} else {
			bw.write(s);
		}
		bw.newLine();
		return bw;
	}

	/**
	 * Writes the banner followed by the field table, for the string-split layout.
	 */
	protected void writeInternalComment(BufferedWriter bw) throws IOException {
		writeLn(bw, "/*****************************************************************");
		writeLn(bw, " * Generated by com.intel.hadoop.hbase.code.generator.RecordJava *");
		writeLn(bw, " * Please avoid to modify this file directly.                    *");
		writeLn(bw, " * Please Contact someone@dev.example for more information.      *");
		writeLn(bw, " *****************************************************************/");
		bw.newLine();
		this.writeComment(bw);
	}

	/**
	 * Returns source text that converts the expression s to the given type. For example, type
	 * "long" with s = "x" gives "Long.parseLong(x)", and "byte" gives "Byte.parseByte(x)". String
	 * and unknown types return s unchanged.
	 */
	protected static String codeStringToJavaType(String s, String type) {
		if ("String".equalsIgnoreCase(type)) {
			return s;
		} else if ("int".equalsIgnoreCase(type)) {
			return "Integer.parseInt(" + s + ")";
		} else if ("OppositeDate".equalsIgnoreCase(type)) {
			return "StringBytesUtil.toOppositeDate(" + s + ")";
		} else if ("Date".equalsIgnoreCase(type)) {
			return "StringBytesUtil.toDate(" + s + ")";
		} else if ("long".equalsIgnoreCase(type) || "short".equalsIgnoreCase(type) || "byte".equalsIgnoreCase(type)) {
			return toJavaTypeName(type) + ".parse" + toJavaTypeName(type) + "(" + s + ")";
		}
		return s;
	}

	/**
	 * Emits the return statement of a getter. Dates are wrapped in a try block, and other types
	 * use a plain return of the converted expression.
	 */
	protected void writeReturnJavaTypeFromString(BufferedWriter bw, String prefix, String value, String type) throws IOException {
		if ("OppositeDate".equalsIgnoreCase(type) || "Date".equalsIgnoreCase(type)) {
			writeLn(bw, prefix + "try {");
			writeLn(bw, prefix + "\treturn " + codeStringToJavaType(value, type) + ";");
			writeLn(bw, prefix + "} catch (Exception e) {");
			// A date text that cannot be converted reads as the epoch date. Other types
			// let conversion exceptions such as NumberFormatException reach the caller.
			writeLn(bw, prefix + "\treturn new Date(0);");
			writeLn(bw, prefix + "}");
		} else {
			writeLn(bw, prefix + "return " + codeStringToJavaType(value, type) + ";");
		}
	}

	/**
	 * Builds source text that turns the Java value back into text. For example, int gives
	 * "Integer.toString(value)". A Date with a text width of 8 uses a SimpleDateFormat made from
	 * the first 8 characters of StringBytesUtil.DATE_FORMAT. Other types use String.valueOf.
	 */
	protected static String codeJavaTypeToString(String value, FieldSpec fs) {
		String type = fs.type;
		if ("String".equalsIgnoreCase(type)) {
			return value;
		} else if ("int".equalsIgnoreCase(type)) {
			return "Integer.toString(" + value + ")";
		} else if ("OppositeDate".equalsIgnoreCase(type)) {
			// Dates are written back at the field's text width.
			return "StringBytesUtil.toOppositeString(" + value + ", " + fs.txtLength + ")";
		} else if ("Date".equalsIgnoreCase(type)) {
			return "new java.text.SimpleDateFormat(StringBytesUtil.DATE_FORMAT.substring(0, " + fs.txtLength
					+ ")).format(" + value + ")";
		}
		return "String.valueOf(" + value + ")";
	}

	/**
	 * Indexes the field array by enum ordinal. Because the enum is written in field order, ordinal
	 * i matches the i-th split piece.
	 */
	protected static String codeGetStringFromArray(String enumIndex) {
		return "fields[FIELD_INDEX." + enumIndex + ".ordinal()]";
	}

	/**
	 * Generates a record held as an array of strings split on the separator. The separator is
	 * required because it both splits and joins the record.
	 */
	public void writeJavaStringImplFile(String path) throws IOException {
		if (fieldSeperator == null) {
			throw new IOException("FieldSeperator must be given.");
		}

		int maxNameLength = 0;
		for (FieldSpec fs : fields) {
			maxNameLength = Math.max(maxNameLength, fs.name.length());
		}
		int nameLength = maxNameLength + 8;

		String shortClassName = this.getShortClassName();
		String thisClassName = shortClassName + "Internal";
		FileWriter fw = new FileWriter(path + File.separator + thisClassName + ".java", false);
		BufferedWriter bw = new BufferedWriter(fw);

		this.writePackage(bw);
		this.writeImport(bw);
		writeLn(bw, "import org.apache.hadoop.hbase.util.Bytes;");
		writeLn(bw, "import com.intel.hadoop.hbase.util.BytesUtil;");
		writeLn(bw, "import com.intel.hadoop.hbase.util.StringBytesUtil;");
		bw.newLine();

		this.writeInternalComment(bw);

		writeLn(bw, "public class " + thisClassName + " implements " + shortClassName + " {");

		writeLn(bw, "\tprivate static enum FIELD_INDEX {");
		// Every field but the last is followed by a comma, and the last one closes the enum. An
		// empty field list makes fields.get(-1) throw.
		for (int i = 0; i < fields.size() - 1; ++i) {
			writeLn(bw, "\t\t" + fields.get(i).upperName + ",");
		}
		writeLn(bw, "\t\t" + fields.get(fields.size() - 1).upperName + "};");

        writeLn(bw, "\tpublic static final int FIELDS_NUMBER = " + fields.size() + ";");
		bw.newLine();

        // The earlier check guarantees the separator is set, so s is non-null here.
        String s = fieldSeperator == null ? null : Bytes.toString(fieldSeperator);
        if (s != null) {
        	writeLn(bw, "\tpublic static final String FIELD_SEPERATOR = \"" + s + "\";");
        }

		writeLn(bw, "\tpublic " + thisClassName + "() {");
        writeLn(bw, "\t\tthis.key    = null;");
        writeLn(bw, "\t\tthis.fields = new String[FIELDS_NUMBER];");
        // Filling with empty strings makes getters and getStringValue see "" rather than null on a
        // new record.
        writeLn(bw, "\t\tjava.util.Arrays.fill(this.fields, \"\");");
		writeLn(bw, "\t}");
		bw.newLine();

        writeLn(bw, "\tpublic " + thisClassName + "(byte[] value) {");
        // Raw bytes are decoded with Bytes.toString and then split by the (String, String)
        // constructor with a null key.
        writeLn(bw, "\t\tthis(Bytes.toString(value));");
        writeLn(bw, "\t}");
        bw.newLine();

        writeLn(bw, "\tpublic " + thisClassName + "(String value) {");
        writeLn(bw, "\t\tthis(null, value);");
        writeLn(bw, "\t}");
        bw.newLine();

        writeLn(bw, "\tpublic " + thisClassName + "(String key, String value) {");
        writeLn(bw, "\t\tthis.key    = key;");
        // Pattern.quote makes the separator literal, so "|" is not read as regex alternation.
        // The limit -1 keeps the empty fields at the end of the record.
        writeLn(bw, "\t\tthis.fields = value.split(java.util.regex.Pattern.quote(FIELD_SEPERATOR), -1);");
        writeLn(bw, "\t}");
        bw.newLine();


        writeLn(bw, "\tpublic byte[] getBuffer() {");
        // Rebuilds the joined text on every call. There is no stored buffer in this layout.
        writeLn(bw, "\t\treturn Bytes.toBytes(getStringValue());");
        writeLn(bw, "\t}");
        bw.newLine();

        writeLn(bw, "\tpublic String getStringValue() {");
        // A fresh instance holds an empty string in every slot.
        writeLn(bw, "\t\tStringBuilder sb = new StringBuilder(fields[0]);");
        // Joins the pieces with the separator between them. For example, {"a","","c"} with "|"
        // gives "a||c".
        writeLn(bw, "\t\tfor (int i = 1; i < fields.length; i++) {");
        writeLn(bw, "\t\t\tsb.append(FIELD_SEPERATOR).append(fields[i]);");
        writeLn(bw, "\t\t}");
        writeLn(bw, "\t\treturn sb.toString();");
        writeLn(bw, "\t}");
        bw.newLine();

        //Record ID.
        writeLn(bw, "\t/**");
        writeLn(bw, "\t * Get record ID. This ID is global unique.");
        writeLn(bw, "\t * @return\trecord ID.");
        writeLn(bw, "\t */");
        writeLn(bw, "\t@Override");
        writeLn(bw, "\tpublic String getRecordId() {");
        writeLn(bw, "\t\treturn key;");
        writeLn(bw, "\t}");
        bw.newLine();

        writeLn(bw, "\t/**");
        writeLn(bw, "\t * Set record ID. This ID is global unique.");
        writeLn(bw, "\t * @param\trecord ID.");
        writeLn(bw, "\t */");
        writeLn(bw, "\tpublic void setRecordId(String key) {");
        writeLn(bw, "\t\tthis.key = key;");
        writeLn(bw, "\t}");
        bw.newLine();

        writeLn(bw, "\t/**");
        writeLn(bw, "\t * Get record ID. This ID is global unique.");
        writeLn(bw, "\t * @return\trecord ID.");
        writeLn(bw, "\t */");
        writeLn(bw, "\tpublic byte[] getRawRecordId() {");
        writeLn(bw, "\t\treturn Bytes.toBytes(key);");
        writeLn(bw, "\t}");
        bw.newLine();

        writeLn(bw, "\t/**");
        writeLn(bw, "\t * Set record ID. This ID is global unique.");
        writeLn(bw, "\t * @param\trecord ID.");
        writeLn(bw, "\t */");
        writeLn(bw, "\tpublic void setRawRecordId(byte[] key) {");
        writeLn(bw, "\t\tthis.key = Bytes.toString(key);");
        writeLn(bw, "\t}");
        bw.newLine();

        for (FieldSpec fs : this.fields) {
        	// Each field's getter and setter read and write the same array slot, converting
        	// through the type helpers.
        	String valueName = codeGetStringFromArray(fs.upperName);
            writeLn(bw, "\t/**");
            writeLn(bw, "\t * Get " + fs.comment + " value");
            writeLn(bw, "\t * @return\t" + fs.comment);
            writeLn(bw, "\t */");
            writeLn(bw, "\t@Override");
            writeLn(bw, "\tpublic " + fs.typeJava + " get" + fs.name + "() {");
            writeReturnJavaTypeFromString(bw, "\t\t", valueName, fs.type);
            writeLn(bw, "\t}");
            bw.newLine();

            bw.write("\t/**");
            bw.newLine();
            bw.write("\t * Set " + fs.comment + " value");
            bw.newLine();
            bw.write("\t * @param\t" + fs.comment);
            bw.newLine();
            bw.write("\t */");
            bw.newLine();
            bw.write("\t@Override");
            bw.newLine();
            bw.write("\tpublic void set" + fs.name + "(" + fs.typeJava + " value) {");
            bw.newLine();
            // The setter stores the text form, so a later getter parses it back.
            writeLn(bw, "\t\t" +valueName + " = " + codeJavaTypeToString("value", fs) + ";");
            writeLn(bw, "\t}");
            bw.newLine();
        }

        // String accessors expose the raw slot text with no parsing, so a value that cannot be
        // parsed can still be read or written here.
        for (FieldSpec fs : this.fields) {
        	String valueName = codeGetStringFromArray(fs.upperName);
            writeLn(bw, "\t/**");
            writeLn(bw, "\t * Get String" + fs.comment + " value");
            writeLn(bw, "\t * @return\t" + fs.comment + " in String.");
            writeLn(bw, "\t */");
            writeLn(bw, "\tpublic String getString" + fs.name + "() {");
            writeLn(bw, "\t\treturn " + valueName + ";");
            writeLn(bw, "\t}");
            bw.newLine();

            writeLn(bw, "\t/**");
            writeLn(bw, "\t * Set String " + fs.comment + " value");
            writeLn(bw, "\t * @param\t" + fs.comment);
            writeLn(bw, "\t */");
            writeLn(bw, "\tpublic void setString" + fs.name + "(String value) {");
            writeLn(bw, "\t\t" +valueName + " = value;");
            writeLn(bw, "\t}");
            bw.newLine();
        }

        bw.newLine();
        // fields holds one string per field in enum order, and key holds the record ID as text.
        writeLn(bw, "\tprotected String[] fields;");
        writeLn(bw, "\tprotected String key;");

		writeLn(bw, "}");
		bw.flush();
		bw.close();
		fw.close();
	}

	/**
	 * Writes only the fixed-text implementation and the interface. setClassName must already have
	 * been called, and the separator must be set beforehand if the layout is to use one.
	 */
	public void generateFiles(String path) throws IOException {
		this.writeFixStringImplJavaFile(path);
		this.writeInterfaceFile(path);
	}

	public static void main(String[] args) {
		// The assignment compiles only because SplitFixStringRecord is a RecordJava subtype. The
		// calls follow the required order: load the spec, name the class, set the separator, then
		// generate.
		RecordJava g = new SplitFixStringRecord();
		try {
			g.loadSpecFile("C:\\PassVecRecord.spec");
			g.setClassName("com.intel.hadoop.traffic.jnits.VehiclePassRecord");
			g.setFieldSeperator("|");
			g.generateFiles("C:\\views\\hadoop\\customers\\SampleCustomer\\IDH_Traffic\\src\\com\\intel\\hadoop\\traffic\\jnits");
			System.out.println("Done.");
		} catch (IOException e) {
			// An IOException from loading or writing is printed, and the program ends without the
			// "Done." line.
			e.printStackTrace();
		}
	}

}
