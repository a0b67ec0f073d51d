package com.lorsator.uml.uml2.jdt;

import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.uml2.model.builders.IAssociationEndBuilder;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.NamingConventions;

/**
 * An AOP for an association end.
 */
public class AssociationEndAOP extends PropertyAOP {

	/**
	 * Create an association end AOP. 
	 * @param model is a builder for
	 * an association end (role). 
	 */
	public AssociationEndAOP(IAssociationEndBuilder model) {
		super(model);
	}

	/**
	 * Create an association end AOP that uses an existing modifier.
	 */
	public AssociationEndAOP(IAssociationEndBuilder model, CompilationUnitModifier m) {
		super(model, m);
	}

	/**
	 * Redo the operation.
	 * @throws JavaModelException 
	 */
	@Override
	public void redo(IProgressMonitor monitor) throws JavaModelException {
		if (shouldSkip()) return;
		IAssociationEndBuilder builder = (IAssociationEndBuilder) getBuilder();
		// Composite ends apply PropertyAOP's code. Derived ends remove their field and accessors.
		// All other ends change nothing here.
		if (builder.isNavigable()) {
			super.redo(monitor);
		} else if (builder.isBound()) {
			// A derived association end removes its field and accessors.
			IField field = builder.getField();
			IPropertyBuilder pb = (IPropertyBuilder) builder;
			Collection getters = PointsFactory.getJavaCodeManager().collectPropertyMembers(pb);
			// The user may choose accessors only when the field name differs from the visibility
			// name, and is asked only while confirmation is not suppressed. removeFieldAndMethods
			// catches its own exceptions, so none reach the coordinator.
			removeFieldAndMethods(field, getters, true, !builder.getMemberName().equals(builder.getOriginalMemberName()), !builder.getPreference().isConfirmationSuppressed(), monitor);
		}
	}

	/**
	 * Get the name of the field without its prefix, suffix and a
	 * trailing "Map".
	 * @param field is the field.
	 * @return the base name.
	 */
	public String getFieldBaseName(IField field) {
		// Get its flags either from JDT or the model
		int fieldFlags = 0;
		// Flags come from JDT for an existing field and otherwise from the model's access level.
		if (field != null && field.exists()) {
			try {
				fieldFlags = field.getFlags();
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		} else {
			fieldFlags = builder.getModifiers();
		}

		// field must not be null, because its name is read here whichever way the flags were
		// found.
		String fieldName = field.getElementName();
		String baseName = NamingConventions.removePrefixAndSuffixForFieldName(
				builder.getJavaType().getJavaProject(), fieldName, fieldFlags);
		// Remove the "Map" suffix
		if (baseName.endsWith("Map")) {
			// With no prefix or suffix set, "itemsMap" gives "items" and "Map" gives "". The check
			// is case-sensitive, so "itemsmap" is kept whole.
			baseName = baseName.substring(0, baseName.length() - 3);
		}
		return baseName;
	}

}
