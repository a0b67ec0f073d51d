/*
 * Tallies how often each name and each type is seen and picks the most frequent as the primary
 * name or type. The primaries are computed lazily on first request and then cached, so later
 * counts do not change them until clear or a setter resets them. The Object class constant is
 * never counted and never set as primary, and a primary type that gets replaced is kept in
 * alternateTypes.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.impl.JBcreJavaConstants;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public class NameTypeUsage implements Cloneable {


    public NameTypeUsage() {
        alternateTypes = new HashSet();
        nameCounts = new Hashtable();
        typeCounts = new Hashtable();
    }
	
	public NameTypeUsage( NameTypeUsage source ) {
		// Hashtable.clone copies only the table, so the IntHolder counters are shared with source
		// and incrementing an existing key here also changes source.
		alternateTypes = (HashSet) source.alternateTypes.clone();
		nameCounts = (Hashtable) source.nameCounts.clone();
		typeCounts = (Hashtable) source.typeCounts.clone();
		this.primaryName = source.primaryName;
		this.primaryType = source.primaryType;
	}
	
	@Override
	public Object clone() {
		return new NameTypeUsage(this);
		
	}

    /**
     * Resets counts and both primaries but keeps alternateTypes, which isEmpty also ignores.
     */
    public void clear() {
        nameCounts.clear();
        typeCounts.clear();
        primaryName = null;
        primaryType = null;
    }

    /**
     * True when no name or type was counted or set.
     */
    public boolean isEmpty() {
        return nameCounts.isEmpty() && typeCounts.isEmpty() && primaryName == null && primaryType == null;
    }

    public boolean hasTypeInfo() {
        if (primaryType == null && typeCounts.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    public String getPrimaryName() {
        if (primaryName == null) {

            int maxCount = 0;
            // Strict > keeps the first maximum met in Hashtable enumeration order on ties; with
            // counts a:2 and b:3 the result is b, and with no counts it stays null.
            for (Enumeration e = nameCounts.keys(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                IntHolder iholder = (IntHolder) nameCounts.get(name);
                if (iholder.value > maxCount) {
                    maxCount = iholder.value;
                    primaryName = name;
                }
            }
        }
        return primaryName;
    }

    public void collectNames(Set vec) {
        for (Enumeration e = nameCounts.keys(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            vec.add(name);
        }
    }

    public void mergeNameCounts(Hashtable pnames) {
        // Adds this object's counts into pnames, creating missing entries: pnames a:1 plus own a:2
        // leaves a:3.
        for (Enumeration e = nameCounts.keys(); e.hasMoreElements();) {
            String name = (String) e.nextElement();

            IntHolder iholder = (IntHolder) nameCounts.get(name);
            IntHolder existing = (IntHolder) pnames.get(name);
            if (existing == null) {
                existing = new IntHolder();
                pnames.put(name, existing);
            }
            existing.value += iholder.value;
        }
    }

    public void collectTypes(Set vec) {
        for (Enumeration e = typeCounts.keys(); e.hasMoreElements();) {
            String typeName = (String) e.nextElement();
            vec.add(typeName);
        }
    }

    public void mergeTypeCounts(Hashtable ptypes) {
        for (Enumeration e = typeCounts.keys(); e.hasMoreElements();) {
            String typeName = (String) e.nextElement();
            IntHolder usageCount = (IntHolder) typeCounts.get(typeName);
            IntHolder existing = (IntHolder) ptypes.get(typeName);
            if (existing == null) {
                existing = new IntHolder();
                ptypes.put(typeName, existing);
            }
            existing.value += usageCount.value;
        }
    }


    public void countName(String name) {
        if (name == null) {
            return;
        }
        IntHolder iholder = (IntHolder) nameCounts.get(name);
        if (iholder == null) {
            iholder = new IntHolder();
            nameCounts.put(name, iholder);
        }
        iholder.value++;
    }

    public void countType(String tp) {
        if (tp == null) {
            return;
        }
        // Object is skipped so it never becomes the most frequent type.
        if (tp.equals(JBcreJavaConstants.JAVA_LANG_OBJECT_CLASS)) {
            return;
        }
        IntHolder iholder = (IntHolder) typeCounts.get(tp);
        if (iholder == null) {
            iholder = new IntHolder();
            typeCounts.put(tp, iholder);
        }
        iholder.value++;
    }


    public String getPrimaryType() {

        if (primaryType == null) {
            int maxCount = 0;
            for (Enumeration e = typeCounts.keys(); e.hasMoreElements();) {
                String tp = (String) e.nextElement();
                IntHolder iholder = (IntHolder) typeCounts.get(tp);
                if (iholder.value > maxCount) {
                    maxCount = iholder.value;
                    primaryType = tp;
                }
            }
        } else {
            if (alternateTypes.isEmpty()) {
                return primaryType;
            }
        }
        return primaryType;
    }

	
    public void setPrimaryType(String tp) {
        // tp must be non-null, since equals is called on it; Object and the current primary are
        // ignored.
        if (tp.equals(JBcreJavaConstants.JAVA_LANG_OBJECT_CLASS)) {
            return;
        }
        if (tp.equals(primaryType)){
            return;
        }
        // The replaced primary moves to alternateTypes and the new one is removed from it, so a
        // type is never both: primary A then setting B gives primary B with alternates {A}, and
        // setting A again swaps them back.
        if (this.primaryType != null) {
            alternateTypes.add(this.primaryType);
        }
        this.primaryType = tp;
        alternateTypes.remove(tp);
    }



    public void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }

    /**
     * Null until set or computed from the counts by the getters.
     */
    private String primaryName;
    private String primaryType;
    public HashSet alternateTypes;
    /**
     * Both tables map a string to an IntHolder whose value is its count.
     */
    public Hashtable nameCounts;
    public Hashtable typeCounts;


}
