/*
 * Loads a class by name and creates it through its no-argument constructor, returning null when
 * the object is not an instance of base.
 */
package com.intel.hadoop.util;

public class ClassUtil {
    public static Object newInstance(String className, Class<?> base) throws ClassNotFoundException, InstantiationException, IllegalAccessException{
        Class<?> c = Class.forName(className);
        if (c==null) return null;
        Object obj = c.newInstance();
        if (base.isInstance(obj)){
            return obj;
        }
        else {
            return null;
        }
    }
}
