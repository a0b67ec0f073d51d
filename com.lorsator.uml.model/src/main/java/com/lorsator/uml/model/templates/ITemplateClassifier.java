/*
 * Describes a template member that owns four collections: nested classifiers, operations,
 * properties and super-interface types. Each collection is reached through the same family of
 * methods: add, remove, contains, containsAll, clear, isEmpty, size, iterator, toArray and a bulk
 * set. A classifier accepts other classifiers through addClassifiers, so classifiers can be
 * nested. As a member, it also carries modifiers, a parent and a unit.
 */
package com.lorsator.uml.model.templates;

import java.util.Collection;
import java.util.Iterator;

public interface ITemplateClassifier extends ITemplateMember {
	
	public boolean addClassifiers(ITemplateClassifier value);
	
	public boolean addOperations(ITemplateOperation value);
	
	public boolean addProperties(ITemplateProperty value);
	
	public boolean addSuperInterfaces(ITemplateType value);
	
	/**
	 * Returns a raw Iterator, so the caller must cast each element; classifiersToArray returns the
	 * same kind of content as a typed array.
	 */
	public Iterator classifiersIterator();
	
	public int classifiersSize();
	
	public ITemplateClassifier[] classifiersToArray();
	
	public void clearClassifiers();
	
	public void clearOperations();
	
	public void clearProperties();
	
	public void clearSuperInterfaces();
	
	/**
	 * The containsAll methods take a raw Collection, so their element types are not checked at
	 * compile time, unlike the single-element contains methods.
	 */
	public boolean containsAllClassifiers(Collection value);
	
	public boolean containsAllOperations(Collection value);
	
	public boolean containsAllProperties(Collection value);
	
	public boolean containsAllSuperInterfaces(Collection value);
	
	public boolean containsClassifiers(ITemplateClassifier value);
	
	public boolean containsOperations(ITemplateOperation value);
	
	public boolean containsProperties(ITemplateProperty value);
	
	public boolean containsSuperInterfaces(ITemplateType value);
	
	public boolean isClassifiersEmpty();
	
	public boolean isOperationsEmpty();
	
	public boolean isPropertiesEmpty();
	
	public boolean isSuperInterfacesEmpty();
	
	public Iterator operationsIterator();
	
	public int operationsSize();
	
	public ITemplateOperation[] operationsToArray();
	
	public Iterator propertiesIterator();
	
	public int propertiesSize();
	
	public ITemplateProperty[] propertiesToArray();
	
	public boolean removeClassifiers(ITemplateClassifier value);
	
	public boolean removeOperations(ITemplateOperation value);
	
	public boolean removeProperties(ITemplateProperty value);
	
	public boolean removeSuperInterfaces(ITemplateType value);
	
	/**
	 * The bulk setters take a raw Collection named p0; only the single-element add methods check
	 * element types at compile time.
	 */
	public void setClassifiers(Collection p0);
	
	public void setOperations(Collection p0);
	
	public void setProperties(Collection p0);
	
	public void setSuperInterfaces(Collection p0);
	
	public Iterator superInterfacesIterator();
	
	public int superInterfacesSize();
	
	public ITemplateType[] superInterfacesToArray();
	
} // ITemplateClassifier
