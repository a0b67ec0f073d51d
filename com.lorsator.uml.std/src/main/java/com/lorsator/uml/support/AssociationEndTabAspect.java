/*
 * Adapts an association-end tab item to the undo coordinator's IAssociationEndTabAOP contract. An
 * IAtomicOperation is built through the association points factory only when the tab's classifier
 * is modifiable. The first constructor also requires a Java type that exists and is not a
 * BinaryType. The aspect is ready only when that operation exists and the enabled flag is set.
 * validate, redo and undo pass the operation to the tab item's prepare, perform and commit, while
 * execute and handleError do nothing.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.IAtomicOperation;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;
import com.lorsator.uml.uml2.jdt.IAssociationEndTabAOP;
import com.lorsator.uml.uml2.model.builders.IAssociationEndBuilder;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.BinaryType;

public class AssociationEndTabAspect implements IAssociationEndTabAOP {
	public AssociationEndTabItem tabItem;
	public IAtomicOperation operation;
	public boolean enabled = true;
	public AssociationEndTabAspect(AssociationEndTabItem tabItem) {
		this.tabItem = tabItem;
		if (tabItem.isClassifierModifiable()) {
			// Without a source Java type there is nothing to edit, so the operation stays null and
			// isReady returns false.
			if (tabItem.getBuilder().getJavaType() !=null && !(tabItem.getBuilder().getJavaType() instanceof BinaryType)) {
				operation = PointsFactory.getAssociationPoints().createOperation(tabItem.getBuilder());
			}
		}
	}
	public AssociationEndTabAspect(AssociationEndTabItem tabItem, CompilationUnitModifier modifier) {
		this.tabItem = tabItem;
		if (tabItem.isClassifierModifiable()) {
			// This constructor skips the Java-type check and hands the supplied modifier to the
			// operation.
			operation = PointsFactory.getAssociationPoints().createOperation(tabItem.getBuilder(), modifier);
		}
	}
	public IAssociationEndBuilder getBuilder() {
		return tabItem.getBuilder();
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	/**
	 * Rollback is tied to the same enabled flag that isReady reads.
	 */
	public void setRollbackEnabled(boolean b) {
		setEnabled(b);
	}
	/**
	 * The coordinator runs this aspect only when it is ready.
	 */
	public boolean canUndo() {
		return isReady();
	}
	public boolean isReady() {
		return (operation != null && enabled);
	}

	public CompilationUnitModifier getModifier() {
		// The operation is null when the tab item is not modifiable, which would throw here, so
		// check isReady first.
		return operation.getModifier();
	}
	public boolean isSelfLink() {
		return tabItem.isSelfLink();
	}
	public void execute(IProgressMonitor monitor) {
	}
	public void undo(IProgressMonitor monitor) throws JavaModelException {
		// Undo commits the operation through the tab item rather than reversing it.
		tabItem.commit(operation, monitor);				
	}

	public void handleError(Exception error) {
		
	}
	public void redo(IProgressMonitor monitor) throws JavaModelException {
		tabItem.perform(operation, monitor);
	}
	public void validate(IProgressMonitor monitor) throws JavaModelException {
		tabItem.prepare(operation, monitor);
	}
}
