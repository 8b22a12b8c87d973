/*
 * Static string helpers for padding, repeating, reversing, replacing, splitting and joining.
 * rightAlign and leftAlign fit a string to a fixed width by cutting or padding it. split returns
 * offset and length pairs for the runs between separators rather than substrings, so callers slice
 * the source themselves.
 */
package com.intel.hadoop.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {
    public static char MIN_CHAR = '0';
    public static char MAX_CHAR = '~';
    
    public static class SubStringPos{
        public int offset;
        public int length;
        
        public SubStringPos(int offset, int length){
            this.offset=offset;
            this.length=length;
        }
    }
    /**
     * Ready-made zeros that rightAlign slices for short margins instead of building padding.
     */
    private static String MARGIN_STRING = "000000000000000000000000000000000000000000000000000000000000000";
    
    public static final String STRING_SPLITOR = ",";
    
    
    public static boolean isEmptyString(String s){
        if (s==null||s.isEmpty())
            return true;
        else 
            return false;
    }
    
    public static boolean isValidString(String s){
        if (s==null||s.trim().isEmpty())
            return false;
        else 
            return true;
    }

    public static String rightAlign(String s, int length){
        int sl = s.length();
        // Input that is too long keeps its last length characters, so "12345" at length 3 gives
        // "345".
        if (length<=sl) return s.substring(sl-length);
        int margin = length-sl;
        // For example, "7" at length 4 has a margin of 3 and gives "0007". Margins at or beyond
        // the prefix length fall back to repeat.
        if(margin<MARGIN_STRING.length()){
            return MARGIN_STRING.substring(0,margin)+s;
        }
        else {
            return repeat("0",margin)+s;
        }
    }

    public static String leftAlign(String s, int length, char ch){
        int sl = s.length();
        // Unlike rightAlign, truncation here keeps the leading characters.
        if (length<=sl) return s.substring(0,length);
        int margin = length-sl;
        return s + repeat(ch,margin);
    }
    
    public static String repeat(String s, int loop){
        // A negative count gives null, not an empty string.
        if (loop<0) return null;
        if (loop==0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i=0;i<loop;i++){
            sb.append(s);
        }
        return sb.toString();
    }

    public static String repeat(char c, int loop){
        if (loop<0) return null;
        if (loop==0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i=0;i<loop;i++){
            sb.append(c);
        }
        return sb.toString();
    }
    
    public static String reverse(String src){
        StringBuilder sb = new StringBuilder(src);
        sb.reverse();
        return sb.toString();
    }
    
    public static String replaceChar(String s, char src, char des){
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<s.length();i++){
            char c = s.charAt(i);
            if (c==src) sb.append(des);
            else sb.append(c);
        }
        return sb.toString();
    }
    
    /**
     * length is an end index. Runs of splitor are skipped, so empty fields never appear: "a,,b"
     * over 0 to 4 gives (0,1) and (3,1).
     */
    public static List<SubStringPos> split(String s, int offset, int length, char splitor){
        List<SubStringPos> sl = new ArrayList<SubStringPos>();
        
        boolean isStar=true;
        int beginPos=offset;
        int endPos;
        int l=0;
        for(int p=offset;p<length;p++) {
          if(isStar) {
              if(s.charAt(p)!=splitor){
                  isStar=false;
                  beginPos=p;
              }
          }
          else{
              if(s.charAt(p)==splitor){
                  endPos=p;
                  l = endPos-beginPos;
                  sl.add(new SubStringPos(beginPos,l));
                  isStar=true;
              }
          }
        }
        if(!isStar){
          l = length-beginPos;
          sl.add(new SubStringPos(beginPos,l));
        }
        return sl;
    }

    public static String combine(String[] strs, String splitor){
        // Null or empty input returns null rather than an empty string.
        if (strs==null||strs.length==0) return null;
        StringBuilder sb = new StringBuilder(strs[0]);
        for(int i=1;i<strs.length;i++){
            sb.append(splitor).append(strs[i]);
        }
        return sb.toString();
    }
    
    /**
     * Produces the same result as combine with a comma, built by string concatenation.
     */
    public static String toString(String[] sl){
        String s=null;
        if(sl==null||sl.length==0) return s;
        
        s=sl[0];
        for (int i=1;i<sl.length;i++){
            s+=(","+sl[i]);
        }
        return s;
    }
}
