/*
 * Presents two association ends as one data holder. Each builder is wrapped in an
 * AssociationEndDataImpl that shares the schema model, and the pair's name is read from and
 * written to the first end only.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.AssociationDataHolder;
import com.lorsator.uml.std.external.profile.AssociationEndDataHolder;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IAssociationEndBuilder;
import com.pelteno.utils.Properties;

public class AssociationPairDataHolder extends ModelElementAdapter implements
		AssociationDataHolder {

	private AssociationEndDataHolder firstEnd;
	private AssociationEndDataHolder secondEnd;

    public AssociationPairDataHolder(IAssociationEndBuilder firstEnd,
    		IAssociationEndBuilder secondEnd,
    		SchemaEditModel model,
    		Properties properties) {
    	// The base adapter gets no builder of its own; name access goes to the first end instead.
    	super(null, model, properties);
    	this.firstEnd= new AssociationEndDataImpl(firstEnd, model, null);
    	this.secondEnd= new AssociationEndDataImpl(secondEnd, model, null);
    }

	public AssociationEndDataHolder getFirstAssociationEndBuilder() {
		return firstEnd;
	}

	/**
	 * Setting the name leaves the second end's name unchanged, so the two ends can carry different
	 * names.
	 */
	@Override
	public void setName(String name) {
		getFirstAssociationEndBuilder().setName(name);
	}
	
	@Override
	public String getName() {
		return getFirstAssociationEndBuilder().getName();
	}

	public AssociationEndDataHolder getSecondAssociationEndBuilder() {
		return secondEnd;
	}
}
