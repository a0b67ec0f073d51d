/*
 * Adds classifier queries on top of the schema bridge: shown associations and generalizations,
 * inheritance checks, root lookup, and wire self-layout.
 */
package com.yang.bridges;

import java.util.Collection;

public interface IClassifierBridge extends ISchemaBridge {


	public void selfWireAutolayout(Object source);
	
	public Object[] getAllShownAssociationClassifiers(Object association);

	/**
	 * This redeclares, with the same signature, the method inherited from ISchemaBridge.
	 */
	public boolean hasWireParticipants(Object association, Object model);
	
	public boolean checkInheritance(Object source);

	/**
	 * Results go into the caller-supplied returnValue collection; nothing is returned.
	 */
	public void collectAllShownInherirancesClassifiers(Object classifier, Collection set, Collection returnValue);
	
	public void shareAllSpecializations(Object generalization);
	
	public Object getRootClassifier(Object obj);

	public Object[] getShownGeneralizations(Object obj);
}
