/*
 * Base for analysers of Java members: subclasses implement init, analyse and dispose, and record
 * results through the final helpers as a list of stereotype names and one Javadoc string, both
 * kept on the instance between analyse calls.
 */
package com.lorsator.uml.std.external.profile.analyse;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;

public abstract class ElementAnalyser {
    private List additionnalStereotypes = new ArrayList();
    private String javadoc;

    public abstract void analyse(IMember element);

    public abstract void dispose();

    public abstract void init(IJavaProject project, IProgressMonitor monitor);

    /**
     * Returns the internal list itself, not a copy; it keeps growing, duplicates included, until
     * clearStereotypes is called.
     */
    public final List getAddedStereotypes() {
        return additionnalStereotypes;
    }

    public final void setJavadoc(String _javadoc) {
        javadoc=_javadoc;
    }
    
    public final String getJavadoc() {
        return javadoc;
    }

    public final void clearStereotypes() {
        additionnalStereotypes.clear();
    }
    
    public final void addStereotype(String stereotype) {
        additionnalStereotypes.add(stereotype);
    }
}
