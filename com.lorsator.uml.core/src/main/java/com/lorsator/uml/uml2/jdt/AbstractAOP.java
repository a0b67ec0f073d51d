package com.lorsator.uml.uml2.jdt;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.IAtomicOperation;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.PreferenceListSelectionDialog;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;
import com.lorsator.uml.util.jdt.CompilationUnitReformatModifier;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * An atomic operation that modifies java source code.
 */
public abstract class AbstractAOP implements IAtomicOperation {

	/**
	 * A runnable that writes a javadoc to a member.
	 */	  
	protected abstract class AnnotationWriter implements Runnable {
		/**
		 * Only javadoc is fixed; type and member are public so a writer can be pointed at another
		 * element after it is built.
		 */
		private final String javadoc;
		public IType type;
		public IMember member;
		
		/**
		 * Writes the javadoc onto the type itself: the type is also the member.
		 */
		public AnnotationWriter(String javadoc, IType type) {
			this(javadoc, type, type);	
		}

		public AnnotationWriter(String javadoc, IType type, IMember member) {
			this.javadoc = javadoc;
			this.type = type;
			this.member = member;
		} 

		/**
		 * Leaves type and member null. member must be set before writeJavadoc runs, because its
		 * compilation unit is read there.
		 */
		public AnnotationWriter(String javadoc) {
			this.javadoc = javadoc;
		}
		
		/**
		 * Uses its own modifier on the member's unit and commits at once, apart from this AOP's
		 * modifier. A JavaModelException is shown in an error dialog and not passed on, so no
		 * rollback follows.
		 */
		public void writeJavadoc() {
			try {
				CompilationUnitReformatModifier m = new CompilationUnitReformatModifier(member.getCompilationUnit());
				m.setMerge(false);
				m.setJavadoc(member, javadoc); // sets the javadoc string
				m.commit(true, CorePreferencesAccessor.formatAfterCodeInsertion(), null);
			} catch (JavaModelException e) {
				MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(421), e.getMessage());
			}
		}
	}

	/**
	 * The abstract AOP enabled state.
	 */
	public boolean enabled = true;
	/**
	 * An abstract AOP's modifier.
	 */			
	public CompilationUnitModifier modifier;

	/**
	 * Create an AOP with a new modifier for the given unit.
	 * @param iunit is the Java unit that this AOP modifies.
	 */
	public AbstractAOP(ICompilationUnit iunit) {
		// This AOP owns the new modifier; its changes are committed by undo.
		modifier = new CompilationUnitReformatModifier(iunit);
	}

	/**
	 * Create an AOP that uses an existing modifier.
	 * @param modifier collects the changes of this AOP.
	 */
	public AbstractAOP(CompilationUnitModifier modifier) {
		// The modifier is used as given, so AOPs built on the same modifier add their changes to
		// one modifier.
		this.modifier = modifier;
	}

	/**
	 * Set whether this AOP is enabled.
	 * @param flag is true if this AOP is enabled.
	 */
	public void setRollbackEnabled(boolean flag) { 
		// This flag is what canUndo reports. AtomicOperationCoordinator validates, applies,
		// commits and rolls back only operations whose canUndo is true.
		this.enabled = flag; 
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean canUndo() { 
		return enabled; 
	}

	/**
	 * Get this AOP's modifier.
	 * @return the modifier that commits the work of this AOP.
	 */
	public CompilationUnitModifier getModifier() { 
		return modifier; 
	}
	
	/**
	 * Tell whether the operation should not be applied.
	 * @return true to skip the operation.
	 */
	public abstract boolean shouldSkip();

	/**
	 * Called when the operation is rolled back.
	 */
	public void execute(IProgressMonitor monitor) {
	}

	/**
	 * Commit the changes collected by the modifier unless the operation is skipped.
	 * @param monitor
	 */
	public void undo(IProgressMonitor monitor) throws JavaModelException {
		// undo is the commit step that AtomicOperationCoordinator runs after every redo. When
		// skipped, the collected changes are not committed here.
		if (shouldSkip()) return;
		boolean formatOption = CorePreferencesAccessor.formatAfterCodeInsertion();
		// The format preference is read at commit time, not when the changes were collected.
		modifier.commit(true, formatOption, monitor);
	}

	/**
	 * Handle an error of this operation.
	 * @param e is the exception generated.
	 */
	public void handleError(Exception e) { }
	
	/**
	 * Apply the operation.
	 */
	public void redo(IProgressMonitor monitor) throws JavaModelException {
	}

	/**
	 * Validate the operation.
	 */
	public void validate(IProgressMonitor monitor) throws JavaModelException {
	}

	/**
	 * owner is not read; imports go to this AOP's own unit. The same holds for the Collection
	 * overload.
	 */
	public void addImports(IType owner, String[] imports) throws JavaModelException {
		modifier.addImports(imports);
	}

	public void addImports(IType owner, Collection imports) throws JavaModelException {
		modifier.addImports(imports);
	}

	/**
	 * Removes the field and the given methods.
	 * @param field to remove.
	 * @param getters are the methods to remove with this field.
	 * @param forceRemove is not used.
	 * @param canRollback is true if the methods may be selected by the user.
	 * @param checkConfiguration is true to show the selection dialog.
	 * @param monitor updates progress while this method executes.
	 */
	public void removeFieldAndMethods(IField field, Collection getters, 
			boolean forceRemove, boolean canRollback, boolean checkConfiguration, IProgressMonitor monitor) {
		// A JavaModelException is printed and not rethrown. It stops the removals that remain, the
		// field included, and never triggers a coordinator rollback.
		try {
			// Create a content provider for the selection dialog
			IStructuredContentProvider contentProvider = new IStructuredContentProvider() {
				public void dispose(){ }
			    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) { }
				public Object[] getElements(Object inputElement) {
					// The input must be an Object[], as the getter array passed to the dialog is.
					return (Object[]) inputElement;
				}
			};
			// Remove all the getter methods specified
			if (!getters.isEmpty()) {
				// By default every getter is removed. Only with both canRollback and
				// checkConfiguration is the user asked.
				Object[] elements = getters.toArray();
				// Get the parent type of the first method
				if (canRollback) {
					// The first getter must be an IMethod whose parent is an IType. That type only
					// names the class in the dialog message.
					IType type = (IType) ((IMethod)getters.iterator().next()).getParent();
					boolean ask = checkConfiguration;
					// The returned array replaces the list, so only the methods it holds are
					// removed. Each entry must be an IMethod.
					if (ask) elements = PreferenceListSelectionDialog.selectItemsUnlessSuppressed(
							UMLResources.getString(422), 
							UMLResources.getFormattedString(468, UMLModelHelper.getQualifiedName(type)), 
							elements, 
							contentProvider, 
							new JavaElementLabelProvider());
				}
				// Push the removal of all methods to the modifier
				for (int i = 0; i < elements.length; i++) {
					IMethod method = (IMethod) elements[i];
					// Each method is commented out first and then removed, in that order, on the
					// same modifier.
					modifier.commentOutMember(method);
					modifier.remove(method);
				}
			}
			// Push the removal of this field to the modifier
			modifier.remove(field);
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

}
