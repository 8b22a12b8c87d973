/*
 * Holds a byte pattern in which each position is either a fixed byte or a wildcard, tracked by a
 * parallel mask of FILLED flags. Callers set size, add bytes with addMatch, and then pull out the
 * fixed runs with getMatchers and getSubArray. and intersects two patterns, keeping only positions
 * where both hold the same byte. reset clears the mask but leaves buf alone.
 */
package com.intel.hadoop.util;

import java.util.ArrayList;
import java.util.List;

public class BinaryMatchPattern{
    private byte[] buf;
    private byte[] mask;
    private int size;
    private static final byte FILLED = 1;
    private static final byte UNFILLED = 0;
    
    public static class SubArrayBound{
        public int offset;
        public int length;
        
        SubArrayBound(int offset, int length){
            this.offset=offset;
            this.length=length;
        }
    }
    
    public BinaryMatchPattern(){
        this(100);
    }
    
    public BinaryMatchPattern(int length){
        buf = new byte[length];
        mask = new byte[length];
    }
    
    /**
     * Growing allocates fresh arrays, so earlier matches are lost when size exceeds capacity. A
     * smaller size keeps the existing arrays.
     */
    public void setSize(int size){
        if (size>buf.length){
            buf = new byte[size];
            mask = new byte[size];
        }
        this.size=size;
    }
    
    public void addMatch(int offset, byte b){
        mask[offset]=FILLED;
        buf[offset]=b;
    }

    public void addMatch(int offset, byte[] b){
        for (int i=0;i<b.length;i++){
            mask[offset+i]=FILLED;
        }
        System.arraycopy(b, 0, buf, offset, b.length);
    }
    
    /**
     * Counts FILLED positions from index 0 up to the first gap or size. For example, mask 1,1,0,1
     * gives 2.
     */
    public int getHeadMatchLength(){
        if (mask[0]!=FILLED)
            return 0;
        else {
            int i;
            for(i=1;i<size&&mask[i]==FILLED;i++){}
            return i;
        }
    }
    
    public byte[] getSubArray(SubArrayBound sa){
        // Returns buf itself rather than a copy when the bound covers the whole array.
        if (sa.offset==0&&sa.length==buf.length)
            return buf;
        byte[] b = new byte[sa.length];
        System.arraycopy(buf, sa.offset, b, 0, sa.length);
        return b;
    }
    
    public void reset(){
        for (int i=0;i<mask.length;i++){
            mask[i]=UNFILLED;
        }
    }
    
    public List<SubArrayBound> getMatchers(){
        return getMatchers(0, size);
    }
    
    /**
     * length is an end index, not a count, and isStar marks being inside a wildcard gap. For
     * example, mask 0,1,1,0,1 with length 5 yields the bounds (1,2) and (4,1).
     */
    public List<SubArrayBound> getMatchers(int offset, int length){
        List<SubArrayBound> sl = new ArrayList<SubArrayBound>();
        boolean isStar=true;
        int beginPos=offset;
        int endPos;
        int l=0;
        for(int p=beginPos;p<length;p++) {
          if(isStar) {
              if(mask[p]!=UNFILLED){
                  isStar=false;
                  beginPos=p;
              }
          }
          else{
              if(mask[p]==UNFILLED){
                  endPos=p;
                  l = endPos-beginPos;
                  sl.add(new SubArrayBound(beginPos,l));
                  isStar=true;
              }
          }
        }
        if(!isStar){
          // A run still open at length is closed there. For example, length 10 and a
          // run starting at 7 give 3.
          l = length-beginPos;
          sl.add(new SubArrayBound(beginPos,l));
        }
        return sl;
    }
    
    public void and(BinaryMatchPattern rhs){
        // Positions beyond the shorter of the two sizes are dropped from the result.
        this.size = Math.min(this.size, rhs.size);
        for (int i=0;i<this.size;i++){
            // A position survives only if both masks are FILLED with equal bytes; mismatched masks
            // or bytes clear it.
            if (rhs.mask[i]!=mask[i]){
                if (mask[i]!=UNFILLED){
                    mask[i]=UNFILLED;
                }
            }
            else if (rhs.mask[i]==FILLED){
                //compare buf values
                if (buf[i]!=rhs.buf[i]){
                    mask[i]=UNFILLED;
                }
            }
        }
    }
}
