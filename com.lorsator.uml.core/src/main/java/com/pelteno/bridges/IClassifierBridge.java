/*
 * Extends the schema bridge with classifier operations on inheritance, shown generalizations and
 * associations, wire participants and self-wire layout, all on elements passed as Object.
 */
package com.pelteno.bridges;

import java.util.Collection;

public interface IClassifierBridge extends ISchemaBridge
{
	public void shareAllSpecializations(Object classifier);
	/**
	 * Results go into the caller's parents and inheritances collections instead of being returned.
	 */
	public void collectAllShownInherirancesClassifiers(Object parent, Collection parents, Collection inheritances);
	public boolean checkInheritance(Object classifier);
	public void selfWireAutolayout(Object classifier);
	public Object[] getAllShownAssociationClassifiers(Object classifier);
	public boolean hasWireParticipants(Object classifier, Object participant);
	public Object getRootClassifier(Object classifier);
	public Object[] getShownGeneralizations(Object classifier);
	public boolean belongAssociationClass(Object classifier);
}
