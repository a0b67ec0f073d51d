/*
 * Adapts an enumeration-literal builder to the EnumerationLiteralDataHolder interface, with the
 * name read and written as the builder's member name and the slots taken from the builder's
 * values.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.EnumerationLiteralDataHolder;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IEnumerationLiteralBuilder;
import com.pelteno.utils.Properties;

import java.util.List;

/**
 * Proxy for IEnumerationLiteralBuilder
 */
public class EnumerationLiteralData extends MemberPropertyDataHolder implements EnumerationLiteralDataHolder {
	
	public EnumerationLiteralData(IEnumerationLiteralBuilder element, SchemaEditModel model, Properties props) 
	{
		super(element, model, props);
	}
	
	@Override
	public void setName(String name) 
	{
		getLiteralBuilder().setMemberName(name);
	}

	@Override
	public String getName() 
	{
		return getLiteralBuilder().getMemberName();
	}

	/**
	 * The raw list comes straight from the builder's getValues, with no copy made here.
	 */
	public List getSlots() 
	{
		return getBuilder().getValues();
	}

	/**
	 * getBuilder and getLiteralBuilder both cast the same inherited modelBuilder field to
	 * IEnumerationLiteralBuilder.
	 */
	private IEnumerationLiteralBuilder getBuilder() 
	{
		return (IEnumerationLiteralBuilder) modelBuilder;
	}

	private IEnumerationLiteralBuilder getLiteralBuilder() 
	{
		return (IEnumerationLiteralBuilder) modelBuilder;
	}	
}
