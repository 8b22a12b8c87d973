/*
 * Exercises SequenceProcessor with ten ScanThread consumers that print the current table name and
 * task id and return null. Each execute call resets the processor, queues the same Scan object
 * 1000 times and waits for all of them. main runs three tables in turn, then close interrupts the
 * consumers.
 */
package com.intel.hadoop.client.tool.parallel;

import java.util.List;

import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.Scan;

public class Scanner
{
    protected String _tableName;
    
    protected class ScanThread extends SequenceProcessor.TaskConsumer<Scan, List<Result>>
    {

        @Override
        public List<Result> process(Scan task, int id)
        {
            System.out.println(_tableName + " " + id);
            return null;
        }
    }
    
    protected SequenceProcessor<Scan, List<Result>> processor = new SequenceProcessor<Scan, List<Result>>();
    
    public void init()
    {
        for(int i=0;i<10;i++)
        {
            processor.addTaskConsumer(new ScanThread());
        }
    }
    
    public List<Result> execute(String tableName)
    {
        _tableName = tableName;
        processor.clear();
        
        Scan s = new Scan();

        // 1000 tasks use slot ids 0 to 999, within the default capacity of 1024. Adding more than
        // 1024 would make addTask throw.
        for(int i=0;i<1000;i++)
        {
            processor.addTask(s);
        }
        try
        {
            // Returns once every task of this table has been processed.
            processor.waitForComplete();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        System.out.println("Completed.");
        
        return null;
    }

    public void close(){
        
        processor.close();
    }
    
    public static void main(String[] args)
    {
        Scanner s = new Scanner();
        s.init();
        s.execute("aaaa");
        s.execute("bbbb");
        s.execute("ccc");
        s.close();
    }
}
