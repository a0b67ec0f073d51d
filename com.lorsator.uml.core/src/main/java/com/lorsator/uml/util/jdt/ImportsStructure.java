/*
 * Adapts an ICompilationUnitModifier to the StringTransformer interface: each type name passed to
 * transform is handed to the modifier's addImport, and the name it gives back is the result. The
 * IType given to the constructor is kept in a public field next to the modifier.
 */
package com.lorsator.uml.util.jdt;

import com.lorsator.uml.diagram.StringTransformer;
import com.pelteno.java.annotations.ICompilationUnitModifier;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class ImportsStructure implements StringTransformer
{

    public ICompilationUnitModifier unitModifier;
    public IType type;

    public ImportsStructure(ICompilationUnitModifier unitModifier, IType type)
    {
        this.unitModifier = unitModifier;
        this.type = type;
    }

    /**
     * Returns the spelling that addImport gives back. On a JavaModelException, the trace is
     * printed and the input is returned unchanged.
     */
    public String transform(String s)
    {

        try
        {
            return unitModifier.addImport(s);
        }
        catch (JavaModelException e)
        {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * Joins package and name with a dot and runs the result through transform, e.g. "java.util"
     * and "List" become "java.util.List".
     */
    public String resolveQualifiedName(String packageName, String name)
    {
        return transform(packageName + "." + name);
    }

    public String resolveQualifiedNameFlagged(String packageName, String name, boolean b)
    {
        return null;
    }

}
