/*
 * Describes a documented object that is also an import manager, holding classifiers, imports, a
 * package name and a manage-import flag. Classifiers and imports use the same add, remove,
 * contains, clear, size, iterator and array methods as the other collections here.
 */
package com.lorsator.uml.model.templates;

import java.util.Collection;
import java.util.Iterator;

public interface ITemplateUnit extends ITemplateDocObject, ITemplateImportManager {
	
	public boolean addClassifiers(ITemplateClassifier value);
	
	/**
	 * Redeclares addImports, and below getImports, newImport(String) and getPackageName, from
	 * ITemplateImportManager with the same signatures, so one method implements both interfaces.
	 */
	public boolean addImports(ITemplateType value);
	
	public Iterator classifiersIterator();
	
	public int classifiersSize();
	
	public ITemplateClassifier[] classifiersToArray();
	
	public void clearClassifiers();
	
	public void clearImports();
	
	public boolean containsAllClassifiers(Collection value);
	
	public boolean containsAllImports(Collection value);
	
	public boolean containsClassifiers(ITemplateClassifier value);
	
	public boolean containsImports(ITemplateType value);
	
	public Collection getImports();
	
	public String getPackageName();
	
	public boolean isClassifiersEmpty();
	
	public boolean isImportsEmpty();
	
	/**
	 * isManageImport and setManageImport are the only flag accessors this interface adds.
	 */
	public boolean isManageImport();
	
	public Iterator importsIterator();
	
	public int importsSize();
	
	public ITemplateType[] importsToArray();
	
	public ITemplateType newImport(String p0);
	
	public boolean removeClassifiers(ITemplateClassifier value);
	
	public boolean removeImports(ITemplateType value);
	
	public void setClassifiers(Collection p0);
	
	public void setImports(Collection p0);
	
	public void setManageImport(boolean value);
	
	/**
	 * setPackageName has no counterpart in ITemplateImportManager, which only reads the name.
	 */
	public void setPackageName(String value);
	
} // ITemplateUnit
