/*
 * Declares an editor for a Java compilation unit. It adds, modifies and removes members, sets
 * Javadoc, modifiers, generic types and supertypes, and manages imports. commit takes force and
 * reconcile flags plus a progress monitor. Post-commit actions are registered as Runnables, and a
 * merge flag is read and set through isMerge and setMerge. Several methods throw the JDT
 * JavaModelException.
 */
package com.pelteno.java.annotations;

import com.pelteno.templates.ITemplateType;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.Javadoc;

public interface ICompilationUnitModifier
{
	public void addPostCommitAction(Runnable postCommitAction);
	
	public void removePostCommitAction(Runnable postCommitAction);

	public void setAbstractType(IType fType)
	        throws JavaModelException;
	
    public void remove(IMember element) throws JavaModelException;

	public boolean removeAllTags(String name);
	
	/**
	 * The member is passed as source text in content, not as an AST node.
	 */
	public void addNewMember(IType fType, String content, 
			int property, boolean insertAsLast, boolean isInterface);

    public void modifyMember(IMember javaElement, String content);

	/**
	 * One overload takes Javadoc as source text and returns nothing; the next takes a JDT Javadoc
	 * node and returns a boolean.
	 */
	public void setJavadoc(IJavaElement javaElement, String javadocContent);

	public boolean setJavadoc(IJavaElement parent, Javadoc javadoc);

	public void addSupertype(IType fType, IType superType)
	        throws JavaModelException;
	
    public void removeSupertype(IType fType, IType superType)
            throws JavaModelException;

    /**
     * addImports has three overloads: a template type returning boolean, and a String array or a
     * Collection of names, where the last two throw JavaModelException.
     */
    public boolean addImports(ITemplateType type);
    
    public Collection getImports();
    
    public String getPackageName();
    
    public boolean hasConflitImport(ITemplateType type);
    
	/**
	 * Both overloads return an ITemplateType for a type name; the second one also receives a
	 * Collection of imports.
	 */
	public ITemplateType newImport(String elementTypeName);
	
    public ITemplateType newImport(String elementTypeName, 
            Collection imports);

    public String addImport(String elementTypeName)
            throws JavaModelException; 

    public void addImports(String[] imports) 
            throws JavaModelException; 

    public void addImports(Collection namesCollection)
            throws JavaModelException; 
    
	/**
	 * commit is the only method here that takes a progress monitor.
	 */
	public void commit(boolean force, boolean isReconcile, 
			IProgressMonitor progressMonitor) throws JavaModelException;

    public boolean isMerge();
    
    public void setMerge(boolean isMerge);

    public void setModifiers(IJavaElement element, String[] modifiers);

    public void addGenericType(IJavaElement element, String generic);
}
