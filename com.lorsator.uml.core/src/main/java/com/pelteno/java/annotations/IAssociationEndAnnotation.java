/*
 * Extends the property annotation with association-end data: an int aggregation, a list of inverse
 * Participants, an optional Qualifier with a flag for using it, a name, and the owning
 * association.
 */
package com.pelteno.java.annotations;

import java.util.List;

/**
 * A representation of a model annotation object 
 * given by 'Association End Annotation' JavaDoc tag.
 */
public interface IAssociationEndAnnotation extends IPropertyAnnotation
{
    public int getAggregation();
	public void setAggregation(int aAggregation);

	/**
	 * Returns a raw List while the mutators take Participant, so callers cast the elements they
	 * read.
	 */
	public List getInverses();
	public void addInverse(Participant inverse);
	public void removeInverse(Participant inverse);
	public void setInverses(Participant[] inverses);
    public void removeAllInverses();
	
	public Qualifier getQualifier();
	public void setQualifier(Qualifier qualifier);
	
	public String getName(); 
	public void setName(java.lang.String name);
	
	public IAssociationAnnotation getAssociation(); 
	public void setAssociation(IAssociationAnnotation association);
	
	public boolean isUsingQualifier();
	public void setUsingQualifier(boolean usingQualifier);
}
