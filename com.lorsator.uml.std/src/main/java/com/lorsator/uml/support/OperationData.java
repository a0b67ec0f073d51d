/*
 * Presents a method builder's data as an operation data holder: the builder, edit model and
 * properties go to the superclass, and each getter and setter here reads or writes the builder
 * through getBuilder's cast, so later changes to the builder show up directly.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.OperationDataHolder;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;
import com.pelteno.utils.Properties;

import java.util.Collection;

public class OperationData extends MemberPropertyDataHolder implements OperationDataHolder {

	public OperationData(IMethodBuilder builder, SchemaEditModel editModel, Properties properties) {
		super(builder, editModel, properties);
	}
	/**
	 * Every query here delegates to the method builder cast below.
	 */
	public boolean isAbstract() {
		return getBuilder().isAbstract( );
	}
	public Collection getExceptions() {
		return getBuilder().getExceptionTypes( );
	}
	public String getImplementation() {
		return getBuilder().getBody( );
	}
	/**
	 * Both name accessors are overridden, so the operation's name is read from and written to the
	 * builder's member name.
	 */
	@Override
	public void setName(String name) {
		getBuilder().setMemberName(name);
	}
	@Override
	public String getName() {
		return getBuilder().getMemberName();
	}

	public String[] getParameterNames() {
		return getBuilder().getParameterNames( );
	}
	public Collection getParameters() {
		return getBuilder().getParameters( );
	}
	public boolean isSynchronized() {
		return getBuilder().isSynchronized( );
	}
	/**
	 * The constructor only accepts an IMethodBuilder, and this cast depends on that.
	 */
	private IMethodBuilder getBuilder () {
		return (IMethodBuilder) modelBuilder;
	}
}
