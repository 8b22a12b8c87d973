/*
 * Abstract worker that writes generated rows to one HBase table in batches. prePrepare empties the
 * put list, prepare adds one subclass-built Put per id, and process sends the collected puts in a
 * single call. _puts stays null until init runs, and _table stays null until enter runs.
 */
package com.intel.hadoop.hbase.client.tool.parallel;

import com.intel.hadoop.client.tool.parallel.WorkThread;
import com.intel.hadoop.hbase.util.HBaseUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.hbase.client.HTableInterface;
import org.apache.hadoop.hbase.client.HTablePool;
import org.apache.hadoop.hbase.client.Put;

public abstract class TableGenerator extends WorkThread {
	
	public static final long DEFAULT_OUTPUT_MESSAGE_INTERVAL = 30000;
	
	@Override
	public void setOption(String[] options) throws IOException {
		if ((options == null) ||  (options.length == 0)) {
			throw new IOException ("Table Name MUST be given.");
		}
		_tableName = options[0];
	}
	
	/**
	 * This pool is static, so every generator instance borrows its tables from it.
	 */
	protected static HTablePool _tablePool = new HTablePool(HBaseUtility.create().getConfiguration(), Integer.MAX_VALUE);
	
	@Override
	public void init() {
		// The initial capacity is _workload cast to int, because one batch holds at most _workload
		// puts.
		_puts = new ArrayList<Put>((int)_workload);
	}
	
	@Override
	public void enter() {
		_table = _tablePool.getTable(_tableName);
	}
	
	public abstract Put generatePut(long row);
	
	protected List<Put> _puts = null;
	
	@Override
	public void prePrepare() {
		_puts.clear();
	}
	
	@Override
	public void prepare(long id) {
		Put p = generatePut(id);
		_puts.add(p);
	}
	
	@Override
	public void process(long id) throws IOException {
		// Writes all prepared puts in one batch
		if (!_puts.isEmpty()) {
			// A batch with no prepared puts skips the call entirely.
			_table.put(_puts);
		}
	}
	
	protected String _tableName = null;
	protected HTableInterface _table = null;
}
