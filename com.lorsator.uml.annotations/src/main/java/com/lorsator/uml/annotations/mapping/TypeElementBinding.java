/*
 * Binds a source and a target JDT type to a stereotype handler and a stereotype name. apply
 * resolves the target type to its UML classifier through UMLModelCore and passes that classifier,
 * together with the stereotype name, to the handler.
 */
package com.lorsator.uml.annotations.mapping;

import com.lorsator.uml.uml2.model.UMLModelCore;

import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Element;

public class TypeElementBinding {

	public IType source;
	public IType target;
	public StereotypeHandler binding;
	public String stereotypeName;

	public TypeElementBinding(IType source, IType target, StereotypeHandler binding, String stereotypeName) {
		this.source = source;
		this.target = target;
		this.binding = binding;
		this.stereotypeName = stereotypeName;
	}

	public boolean isSource(IType source) {
		// equals is called on the argument, so a null argument throws NullPointerException.
		return source.equals(this.source);
	}

	public boolean isTarget(IType target) {
		return target.equals(this.target);
	}

	public StereotypeHandler getBinding() {
		return binding;
	}

	public void apply() {
		// The stereotype name is passed as the handler's second argument, the position where other
		// handlers receive annotation text.
		binding.apply(findElement(target),stereotypeName);
	}

	public Element findElement(IType type) {
		return UMLModelCore.toClassifier(type.getJavaProject().getProject(), type);
	}

}
