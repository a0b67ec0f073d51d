package com.lorsator.uml.uml2.jdt;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.util.jdt.CommentHelper;
import com.lorsator.uml.util.jdt.CompilationUnitReformatModifier;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * An AOP that writes a classifier's javadoc and modifiers.
 */
public class ClassifierAOP extends AbstractAOP {

	/**
	 * Writes the javadoc onto the classifier's type itself.
	 */
	protected class ClassifierAnnotationWriter extends AnnotationWriter {
		public ClassifierAnnotationWriter(String javadoc, IType type) { super(javadoc, type);}
		public void run() { super.writeJavadoc(); }
	}

	/**
	 * Queued as a post-commit action. It builds and commits its own modifier, apart from the AOP's
	 * one.
	 */
	protected class ModifiersWriter implements Runnable {
		private IType type;
		private String[] modifiers;

		public ModifiersWriter(String[] modifiers, IType type) {
			this.modifiers = modifiers;
			this.type = type;
		}

		public void run() {
			try {
				CompilationUnitReformatModifier m = new CompilationUnitReformatModifier(type.getCompilationUnit());
				// Enums keep their modifiers. Only the generic type step below applies to them.
				if (!type.isEnum()) m.setModifiers(type, modifiers);
				// Add the generic type if there is one
				if (builder.getName() != null) {
					m.addGenericType(type, builder.getName());
				}
				m.commit(true, CorePreferencesAccessor.formatAfterCodeInsertion(), null);
			} catch (JavaModelException e) {
				MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(421), e.getMessage());
			}
		}
	}
	
	/**
	 * The classifier model.
	 */
	public IClassifierBuilder builder;

	/**
	 * Create a classifier AOP.
	 * @param model is a classifier model.
	 */
	public ClassifierAOP(IClassifierBuilder model) {
		// The declaring type must be in a compilation unit, whose modifier this AOP uses.
		super(model.getJavaType().getCompilationUnit());
		this.builder = model;
	}

	/**
	 * Do not push these changes if model is dirty.
	 * @return true to skip the operation.
	 */
	@Override
	public boolean shouldSkip() {
		// A dirty builder makes redo do nothing and undo commit nothing.
		return builder.isReadOnly();
	}
	
	/**
	 * Called when the operation is rolled back.
	 */
	@Override
	public void execute(IProgressMonitor monitor) {
	}
	
	/**
	 * Apply the operation.
	 */
	@Override
	public void redo(IProgressMonitor monitor) throws JavaModelException {
		if (shouldSkip()) return;
		IType type = builder.getJavaType();
		String label = builder.getDescription();
		// The label is read before it is stripped, so the javadoc below is built from the
		// unstripped text.
		builder.setDescription(CommentHelper.stripAnnotationFromJavadoc(label));
		Javadoc javadoc = CommentHelper.getJavadoc(CommentHelper.toJavadocString(label));
		if (javadoc != null && !javadoc.equals("")) {
			// The javadoc writer is queued before the modifiers writer.
			modifier.addPostCommitAction(new ClassifierAnnotationWriter(javadoc.toString(), type));
		}
		String[] modifiers = computeModifiers();
		modifier.addPostCommitAction(new ModifiersWriter(modifiers, type));
	}

	/**
	 * Compute the modifiers of this AOP's classifier.
	 * @return the modifiers.
	 */
	private String[] computeModifiers() {
		// The array has two slots past the names: the lowercased display name, then "final" or
		// "abstract". Example: names {"public"}, display name "Class" and static give {"public",
		// "class", "final"}. If neither flag is set, the last slot stays null.
		String[] modifiers;
		int index = 0;
		if (!builder.getNames().isEmpty()) {
			modifiers = new String[builder.getNames().size() + 2];
			for (Iterator i = builder.getNames().iterator(); i.hasNext();index++) {
				modifiers[index] = (String) i.next();
			}
		} else {
			modifiers = new String[2];
		}
		// After the loop index equals the number of names, or 0 when there are none.
		modifiers[index] = builder.getVisibility2().toLowerCase();
		if (builder.isStatic()) {
			// isStatic is checked first, so it wins over isIncluded.
			modifiers[index + 1] = "final";
		} else if (builder.isAbstract()) {
			modifiers[index + 1] = "abstract";
		}
		return modifiers;
	}

}
