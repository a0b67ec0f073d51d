package com.pelteno.java.annotations;

/**
 * A representation of a model object '<em><b>Member Annotation</b></em>'.
 */
public interface IMemberAnnotation extends IModelAnnotation
{
    /**
     * The property name and the member name are held as separate values and need not match.
     */
    public String getPropertyName();
	public void setPropertyName(String name);
	
	public int getDimension(); 
	public void setDimension(int dimension);
	
	public String getMemberName();
	public void setMemberName(String name);
	
	public String getMemberTypeName();
    public void setMemberTypeName(String name);
	/**
	 * There is no matching setter; the signature is only read through this interface.
	 */
	public String getMemberTypeSignature();
    
    public IAssociationEndAnnotation getAssociationEndAnnotation();
	public void setAssociationEndAnnotation(
			IAssociationEndAnnotation endA);

    public String getTargetTypeName();
    
	/**
	 * Determines whether this element corresponds to a 
	 * defined and declared property.
	 * @return <code>true</code> if this element is 
	 * already defined, <code>false</code> otherwise.
	 */
	boolean isExistingProperty();

	/**
	 * The parent is typed as IModelAnnotation, matching the parent parameter of the property
	 * factory methods.
	 */
	IModelAnnotation getParent();
	
}
