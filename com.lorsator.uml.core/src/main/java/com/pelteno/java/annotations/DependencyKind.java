package com.pelteno.java.annotations;

import java.io.ObjectStreamException;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * The representation of the literals of the enumeration '<em><b>Dependency Kind</b></em>',
 * and utility methods for working with them.
 * @see org.eclipse.uml2.uml.UMLPackage
 */
public final class DependencyKind 
{
    /**
     * Literals are compared both by identity (the isXxx() tests) and by value (equals), so only
     * the shared static instances should exist.
     */
    private final String mName;
    private final int mValue;
    private final EClass type;


    /**
     * The 'Usage' literal object.
     */
    public final static DependencyKind Usage = new DependencyKind("usage", 0, UMLPackage.eINSTANCE.getUsage());

    /**
     * The 'Abstraction' literal object.
     */
    public final static DependencyKind Abstraction = new DependencyKind("abstraction", 1, UMLPackage.eINSTANCE.getAbstraction());

    /**
     * The 'Substitution' literal object.
     */
    public final static DependencyKind Substitution = new DependencyKind("substitution", 3, UMLPackage.eINSTANCE.getSubstitution());

    /**
     * The 'Realization' literal object.
     */
    public final static DependencyKind Realization = new DependencyKind("realization", 4, UMLPackage.eINSTANCE.getRealization());
    
    /**
     * The 'Manifestation' literal object.
     */
    public final static DependencyKind Manifestation = new DependencyKind("manifestation", 5, UMLPackage.eINSTANCE.getManifestation());
    
    /**
     * The 'Deployment' literal object.
     */
    public final static DependencyKind Deployment = new DependencyKind("deployment", 6, UMLPackage.eINSTANCE.getDeployment());

    /**
     * An array of all the 'Dependency Kind' enumerators.
     */
    private static final DependencyKind[] ALL = 
    {
        Usage,
        Abstraction,
        Substitution,
        Realization,
        Manifestation,
        Deployment
    };

    /**
     * Returns a copy of the array of all the 'Dependency Kind' enumerators.
     */
    public static DependencyKind[] all() 
    {
        // Returns a copy so callers cannot reorder or replace entries in ALL, which all three
        // lookups scan.
        DependencyKind[] result = new DependencyKind[ALL.length];
        System.arraycopy(ALL, 0, result, 0, ALL.length);
        return result;
    }
    
    /**
     * Returns the 'Dependency Kind' literal with the specified value,
     * or 'Usage' if none matches.
     */
    public static DependencyKind lookup(int value) 
    {
        // Unknown values are not reported. They come back as Usage, which cannot be told apart
        // from a real Usage match.
        for (int i = 0; i < ALL.length; ++i)
        {
            if (ALL[i].getValue() == value)
            {
                return ALL[i];
            }
        }
        return Usage;
    }
    
    /**
     * Returns the 'Dependency Kind' literal with the specified name,
     * or 'Usage' if none matches.
     */
    public static DependencyKind lookup(String name) 
    {
        for (int i = 0; i < ALL.length; ++i) 
        {
          // Case-sensitive match on the lower-case names. A null name matches nothing and yields
          // Usage.
          if (ALL[i].getName().equals(name)) 
          {
            return ALL[i];
          }
        }
        return Usage;
    }
    
    /**
     * Returns the 'Dependency Kind' literal with the specified type,
     * or 'Usage' if none matches.
     */
    public static DependencyKind lookup(EClass type) 
    {
        for (int i = 0; i < ALL.length; ++i) 
        {
          // Identity match against the EClass taken from UMLPackage.eINSTANCE. An EClass from
          // another package instance will not match.
          if (ALL[i].getType() == type) 
          {
            return ALL[i];
          }
        }
        return Usage;
    }

    /**
     * Only this class can construct instances.
     */
    private DependencyKind(String name, int value, EClass type)
    {
        mName = name;
        mValue = value;
        this.type = type;
    }

    /**
     * Tests whether this object is the given literal.
     */
    public boolean isUsage() 
    { 
        return this == Usage ? true : false; 
    }
    public boolean isAbstraction() 
    { 
        return this == Abstraction ? true : false; 
    }
    public boolean isImplementation() 
    { 
    	throw new UnsupportedOperationException("removed method with merge 3.2");
    }
    public boolean isSubstitution() 
    { 
        return this == Substitution ? true : false; 
    }
    public boolean isRealization() 
    { 
        return this == Realization ? true : false; 
    }
    public boolean isManifestation() 
    { 
        return this == Manifestation ? true : false; 
    }
    public boolean isDeployment() 
    { 
        return this == Deployment ? true : false; 
    }

    /**
     * Returns the 'Dependency Kind' name.
     */
    public String getName() 
    { 
        return mName; 
    }

    /**
     * Returns the 'Dependency Kind' value.
     */
    public int getValue() 
    { 
        return mValue; 
    }
    
    public EClass getType()
    {
        return type;
    }
    
    /**
     * Returns the literal value and name.
     */
    public String toString() 
    {
        StringBuffer s = new StringBuffer();
        s.append("DependencyKind[");
        s.append("name=").append(getName());
        s.append(", ");
        s.append("value=").append(getValue());
        s.append("]");
        return s.toString();
    }
    
    /**
     * Overrides inherited method.
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object rhs) 
    {
        // Equality rests on the value alone; the name and EClass are not compared.
        if (rhs == this)
        {
            return true;
        }
        if (! (rhs instanceof DependencyKind))
        {
            return false;
        }
        DependencyKind rhsMessageSortKind = (DependencyKind) rhs;
        if (getValue() != rhsMessageSortKind.getValue()) 
        {
            return false;
        }
        return true;
    }

    /**
     * Overrides inherited method.
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() 
    {
        // Example for Abstraction (value 1): 37 * (17 * hash of the class name) + 1. The int
        // product may overflow, which is harmless for a hash.
        int result = 17;
        result = result * getClass().getName().hashCode();
        result = 37 * result + getValue();
        return result;
    }

    /**
     * Replaces serialized object with canonical instance.
     */
    private Object readResolve() throws ObjectStreamException 
    {
        // Maps a stored value back to the shared literal, so == based tests keep working.
        return DependencyKind.lookup(mValue);
    }
}
