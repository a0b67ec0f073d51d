/*
 * Item wrapping a JVM type descriptor string, shown through toString as a Java type name, with
 * static helpers that turn descriptors into class names or Java names.
 */
package com.lorsator.uml.diagram;

import java.util.Objects;

public class TypeDescriptor extends ItemBase {
   
    private String descriptor;
    
  
    public TypeDescriptor(String descriptor) {
       
        this.descriptor = descriptor;
    }
   
    @Override
    public int getSort() {
        return 1;
    }
 
    
    public String getDescriptor() {
        return descriptor;
    }
    
    @Override
    public boolean equals(Object obj) {
        // Two TypeDescriptors are equal when their descriptors are equal. The constant hash code
        // keeps hashCode consistent with that.
        if (obj instanceof TypeDescriptor) {
            return Objects.equals(descriptor, ((TypeDescriptor) obj).descriptor);
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return 1894891;
    }
    
    @Override
    public String toString() {
        return toJavaName(descriptor);
    }
    
  
    /**
     * Returns array descriptors unchanged and strips the 'L' and ';' from object descriptors, so
     * "Ljava/lang/String;" gives "java/lang/String". Anything else, including an empty string,
     * gives null.
     */
    public static String toClassName(String desc) {
        int n = desc.length();
        if (n > 0) {
            char c = desc.charAt(0);
            if (c == '[')
                return desc;
            if (c == 'L' && desc.charAt(n - 1) == ';') {
                return desc.substring(1, n - 1);
            }
        }
        return null;
    }
    
    // Array descriptors become the element type's name followed by one "[]" per leading '['.
    public static String toJavaName(String descFormat) {
        // descFormat must be non-empty. For "[[Ljava/lang/String;", p ends at 2, the element
        // descriptor is converted by forDescriptor, and "[][]" is appended.
        if (descFormat.charAt(0) != '[')
            return descFormat;
        int p = 1;
        while (descFormat.charAt(p) == '[')
            p++;
        String javaName = forDescriptor(descFormat.substring(p)).toString();
        if (javaName == null) 
            return null;
        StringBuffer t = new StringBuffer();
        t.append(javaName);
        for (int i = 0; i < p; i++) 
            t.append("[]");
        return t.toString();
    }
    
 
}
