/*
 * Collects import types: adds them, checks for a conflicting import, lists them, creates new
 * import types from strings and reports a package name.
 */
package com.lorsator.uml.model.templates;

import java.util.Collection;

public interface ITemplateImportManager {
	
	public boolean addImports(ITemplateType value);
	public boolean hasConflitImport(ITemplateType importType);	
	public Collection getImports();
	public ITemplateType newImport(String p0);
	/**
	 * This newImport overload also takes a raw collection p1.
	 */
	public ITemplateType newImport(String p0, Collection p1);
	public String getPackageName();
	
} // ITemplateImportManager
