/*
 * Supplies a JDT classpath container with a single library entry, uml.annotations.jar, resolved
 * under the LORSATOR_MODEL_HOME classpath variable. The variable is read once in the constructor,
 * so it must be set beforehand, for example by LorsatorModelHomeDelegate.
 */
package com.lorsator.uml.resources;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

public class UMLClasspathContainer implements IClasspathContainer {
	public IClasspathEntry[] entries;
	public UMLClasspathContainer() {		
		this.entries = new IClasspathEntry[1];
		IPath variablePath = JavaCore.getClasspathVariable(
			"LORSATOR_MODEL_HOME");
		this.entries[0] = JavaCore.newLibraryEntry(variablePath.append(
			"uml.annotations.jar"), null, null);
	}
	public IClasspathEntry[] getClasspathEntries() {
		return entries;
	}
	public String getDescription() {		
		return "UML";
	}
	public int getKind() {		
		return IClasspathContainer.K_APPLICATION;
	}
	public IPath getPath() {		
		return new Path("com.lorsator.uml.CONTAINER");
	}
	/**
	 * The argument is ignored; each call builds a new container from the variable's current value.
	 */
	public static UMLClasspathContainer create(String lorsatorSchemaPath) {	
		return new UMLClasspathContainer();
	}

}
