/*
 * Generates record classes from a tab-separated field spec with ROWKEY and INDEX lines, compiles
 * them with the system Java compiler into a temporary directory and loads them through a class
 * loader over that directory, then drives the generated gen.RecInternal by reflection. The tests
 * check that set values read back in each layout, that row keys come out byte for byte, that a
 * split record parses trailing empty fields, and that an index naming an unknown field is
 * rejected.
 */
package com.intel.hadoop.hbase.code.generator;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Date;

import javax.tools.ToolProvider;

import org.apache.hadoop.hbase.util.Bytes;
import org.junit.Test;

public class RecordJavaTest {
	/**
	 * Each spec line gives a display name, the field name used by the generated getters and
	 * setters, a type and two numbers.
	 */
	private static final String FIELDS = "Plate\tPlate\tString\t10\t10\n"
			+ "Pass time\tPassTime\tOppositeDate\t17\t8\n"
			+ "Speed\tSpeed\tint\t4\t4\n";
	private static final String NUMBERS_AND_DATE = "Count\tCount\tlong\t12\t8\n"
			+ "Age\tAge\tshort\t3\t2\n"
			+ "Kind\tKind\tbyte\t2\t1\n"
			+ "Seen\tSeen\tDate\t14\t8\n";
	/**
	 * Row key and index terms are joined with +, and Plate[3,5] and Plate[8] take parts of the
	 * Plate field.
	 */
	private static final String ROWKEY = "ROWKEY:Plate[3,5]+X+Plate[8]+Speed\nINDEX:ByPlate,Plate+X\n";

	private static RecordJava load(RecordJava g, File dir, String spec) throws IOException {
		File file = new File(dir, "record.spec");
		// The spec is written to a file because the generator loads it from a path.
		Files.write(file.toPath(), Bytes.toBytes(spec));
		g.loadSpecFile(file.getPath());
		// The implementation class is loaded later as gen.RecInternal.
		g.setClassName("gen.Rec");
		return g;
	}

	/** Compiles the generated sources and returns a new record of the implementation. */
	private static Object compileAndCreate(File dir) throws Exception {
		File[] sources = dir.listFiles((d, n) -> n.endsWith(".java"));
		// Four slots hold -d, the output directory, -cp and the test's own class path, so the
		// generated code can use the project's classes; then one slot per source.
		String[] args = new String[sources.length + 4];
		args[0] = "-d";
		args[1] = dir.getPath();
		args[2] = "-cp";
		args[3] = System.getProperty("java.class.path");
		for (int i = 0; i < sources.length; i++)
			args[i + 4] = sources[i].getPath();
		// A result of 0 means the compiler accepted every source; the null streams make it use the
		// standard ones.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args));
		// The test's loader is the parent, so the generated classes share the project's types with
		// the test.
		URLClassLoader loader = new URLClassLoader(new java.net.URL[] {dir.toURI().toURL()},
				RecordJavaTest.class.getClassLoader());
		return loader.loadClass("gen.RecInternal").getConstructor().newInstance();
	}

	private static Object call(Object o, String name, Class<?> type, Object arg) throws Exception {
		// A null type selects the no-argument method; for primitive parameter types such as
		// int.class, invoke unboxes the boxed argument.
		return type == null ? o.getClass().getMethod(name).invoke(o)
				: o.getClass().getMethod(name, type).invoke(o, arg);
	}

	@Test
	public void splitFixStringRecordBuildsItsRowKeyWithSeparators() throws Exception {
		File dir = Files.createTempDirectory("fixstring").toFile();
		RecordJava g = load(new SplitFixStringRecord(), dir, FIELDS + ROWKEY);
		// The separator goes between row key terms: with Plate AB1234567, Plate[3,5] gives 123, X
		// gives one zero byte, Plate[8] gives 67 plus the last byte, and Speed 258 gives 0258.
		g.setFieldSeperator("|");
		g.generateFiles(dir.getPath());
		Object r = compileAndCreate(dir);

		Date d = new Date(1323000000123L);
		call(r, "setPlate", String.class, "AB1234567");
		call(r, "setPassTime", Date.class, d);
		call(r, "setSpeed", int.class, 258);
		assertEquals("AB1234567", call(r, "getPlate", null, null));
		assertEquals(d, call(r, "getPassTime", null, null));
		assertEquals(258, call(r, "getSpeed", null, null));
		// Plate[8] runs to the field's end: "67" and the unset tenth byte
		assertEquals("123|\0|67\0|0258", Bytes.toString((byte[]) call(r, "buildRowKey", null, null)));
	}

	@Test
	public void fixBinaryRecordBuildsItsRowKeyByByteLengths() throws Exception {
		File dir = Files.createTempDirectory("fixbinary").toFile();
		RecordJava g = load(new FixBinaryRecord(), dir, FIELDS + "Seen\tSeen\tDate\t14\t8\n"
				+ "Wide\tWide\tint\t8\t8\n" + "Narrow\tNarrow\tlong\t4\t4\n" + ROWKEY);
		// Only the fixed byte implementation and the interface are written.
		g.writeFixByteImplJavaFile(dir.getPath());
		g.writeInterfaceFile(dir.getPath());
		Object r = compileAndCreate(dir);

		Date d = new Date(1323000000123L);
		call(r, "setPlate", String.class, "AB1234567");
		call(r, "setSeen", Date.class, d);
		call(r, "setPassTime", Date.class, d);
		call(r, "setSpeed", int.class, 258);
		call(r, "setWide", int.class, -7);
		call(r, "setNarrow", long.class, 70000L);
		assertEquals(-7, call(r, "getWide", null, null));
		assertEquals(70000L, call(r, "getNarrow", null, null));
		assertEquals(d, call(r, "getSeen", null, null));
		assertEquals(d, call(r, "getPassTime", null, null));
		assertEquals(258, call(r, "getSpeed", null, null));
		// The binary key has no separators: 123, one zero byte for X, 67 with its unset byte, then
		// Speed as four big-endian bytes.
		assertArrayEquals(Bytes.add(Bytes.toBytes("123\0" + "67\0"), Bytes.toBytes(258)),
				(byte[]) call(r, "buildRowKey", null, null));
	}

	@Test
	public void bothTextLayoutsKeepNumbersAndDates() throws Exception {
		Date d = new Date(1323000000000L);
		// The same checks run for the split layout and then the fixed string layout, each in a
		// fresh directory so their sources don't mix.
		for (boolean split : new boolean[] {true, false}) {
			File dir = Files.createTempDirectory("text").toFile();
			RecordJava g = load(new SplitFixStringRecord(), dir, FIELDS + NUMBERS_AND_DATE);
			g.setFieldSeperator("|");
			if (split)
				g.writeJavaStringImplFile(dir.getPath());
			else
				g.writeFixStringImplJavaFile(dir.getPath());
			g.writeInterfaceFile(dir.getPath());
			Object r = compileAndCreate(dir);

			call(r, "setCount", long.class, 12345678901L);
			// The second, shorter value must fully replace the eleven-digit first one.
			call(r, "setCount", long.class, 42L);
			call(r, "setAge", short.class, (short) 300);
			call(r, "setKind", byte.class, (byte) 7);
			call(r, "setSeen", Date.class, d);
			assertEquals(42L, call(r, "getCount", null, null));
			assertEquals((short) 300, call(r, "getAge", null, null));
			assertEquals((byte) 7, call(r, "getKind", null, null));
			assertEquals(d, call(r, "getSeen", null, null));
		}
	}

	@Test
	public void aSplitRecordEndingInEmptyFieldsReadsBack() throws Exception {
		File dir = Files.createTempDirectory("split").toFile();
		RecordJava g = load(new RecordJava(), dir, FIELDS + "Note\tNote\tString\t5\t5\n");
		g.setFieldSeperator("|");
		g.writeJavaStringImplFile(dir.getPath());
		g.writeInterfaceFile(dir.getPath());
		Object r = compileAndCreate(dir);
		// Four fields with the last one empty: the trailing separator still gives Note an empty
		// string, and the record prints back unchanged.
		Object back = r.getClass().getConstructor(String.class).newInstance("AB1|x|258|");
		assertEquals("", call(back, "getNote", null, null));
		assertEquals("AB1|x|258|", call(back, "getStringValue", null, null));
	}

	@Test
	public void anIndexOfAnUnknownFieldIsRejected() throws Exception {
		File dir = Files.createTempDirectory("badspec").toFile();
		// Nope is not a field of the spec, so loading the spec already throws.
		assertThrows(IOException.class, () -> load(new RecordJava(), dir, FIELDS + "INDEX:Bad,Plate+Nope\n"));
	}
}
