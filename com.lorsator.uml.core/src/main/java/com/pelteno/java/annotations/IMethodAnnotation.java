package com.pelteno.java.annotations;

/**
 * A representation of a model object '<em><b>Method Annotation</b></em>'.
 */
public interface IMethodAnnotation extends IMemberAnnotation
{
	public OperationKind getKind();
	
	public boolean isAccessor();
	
	public IPropertyAnnotation getAttribute();
    
	public boolean isBodyGenerated();
	public void setBodyGenerated(boolean bodyGenerated);
}
