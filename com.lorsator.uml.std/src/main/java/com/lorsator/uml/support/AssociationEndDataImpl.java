package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.AssociationEndDataHolder;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IAssociationEndBuilder;
import com.pelteno.utils.Properties;

import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Property;

/**
 * Implementation of <code>AssociationEndDataHolder</code>
 */
public class AssociationEndDataImpl extends PropertyDataAdapter implements AssociationEndDataHolder{
	
	/**
	 * 
	 * @param builder
	 * @param model
	 * @param configuration
	 */
	public AssociationEndDataImpl(IAssociationEndBuilder builder,SchemaEditModel model,Properties configuration){
		// The superclass keeps the builder, and getBuilder casts it back, which holds because this
		// constructor accepts only an IAssociationEndBuilder.
		super(builder,model,configuration);
	}
	
	/**
	 * Forwards the call to the original builder. 
	 */
	public Property getAssociationEnd(){
		// Each getter reads through to the builder on every call, so the values reflect its
		// current state rather than a snapshot taken at construction.
		return this.getBuilder().getProperty();
	}
	
	/**
	 *  Forwards the call to the original builder. 
	 */
	public boolean isAssociationEnd(){
		return this.getBuilder().isProperty();
	}

	/**
	 *  Forwards the call to the original builder. 
	 */
	public AggregationKind getAssociationKind(){
		return this.getBuilder().getAggregationKind();
	}
	
	/**
	 *  Forwards the call to the original builder. 
	 */
	public String getElementTypeName(){
		return this.getBuilder().getTargetTypeName();
	}

	/**
	 *  Forwards the call to the original builder. 
	 */
	public boolean isNavigable(){
		return this.getBuilder().isNavigable();
	}
	
	/**
	 *  Forwards the call to the original builder. 
	 */
	public boolean isOrdered(){
		return this.getBuilder().isOrdering();
	}

	/**
	 *  Forwards the call to the original builder. 
	 */
	public Property getQualifier(){
		return this.getBuilder().getQualifierProperty();
	}
	
	/**
	 *  Forwards the call to the original builder. 
	 */
	public boolean isUsingQualifier(){
		return this.getBuilder().isAllowedDefault();
	}
	
	/**
	 * Returns the wrapped builder as an association end builder.
	 */
	private IAssociationEndBuilder getBuilder(){
		return (IAssociationEndBuilder)this.modelBuilder;
	} 
}
