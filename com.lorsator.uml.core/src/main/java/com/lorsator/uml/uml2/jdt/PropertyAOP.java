/*
 * Applies a property builder's change to Java source. redo removes the existing field and accessor
 * methods, flagging a rename when the Java name differs from the original name. It then has the
 * code generator regenerate the accessors through the shared modifier. undo runs the superclass
 * undo with merging switched off and restores the previous setting afterwards. The nested runnable
 * resyncs the Java type, pairs accessors found under the new property name with the builder's
 * accessors of the old name, and rewrites the Javadoc of the matched members in a separate
 * reformatting modifier that is committed once.
 */
package com.lorsator.uml.uml2.jdt;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.util.jdt.CommentHelper;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;
import com.lorsator.uml.util.jdt.CompilationUnitReformatModifier;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jface.dialogs.MessageDialog;

public class PropertyAOP extends AbstractAOP {
	public IPropertyBuilder builder;
	/**
	 * Both names are recorded on each redo and are null before the first one.
	 */
	private String originalName;
	private String currentName;

	public PropertyAOP(IPropertyBuilder property) {
		super(property.getJavaType().getCompilationUnit());
		this.builder = property;
	}

	/**
	 * Uses the given modifier instead of one derived from the property's compilation unit.
	 */
	public PropertyAOP(IPropertyBuilder body, CompilationUnitModifier modifier) {
		super(modifier);
		this.builder = body;
	}

	public IPropertyBuilder getBuilder() {
		return builder;
	}

	@Override
	public boolean shouldSkip() {
		return builder.isReadOnly();
	}

	@Override
	public void execute(IProgressMonitor monitor) {
		builder.isHidden();
	}

	/**
	 * Runs in this order: locate the type, resync it, collect the members named like the property,
	 * pair them, set their Javadoc, then commit once.
	 */
	private class MyIRunnableWithProgress implements Runnable {

		public MyIRunnableWithProgress() {
		}

		public void run() {
			try {
				IType type = UMLModelHelper.findJavaTypeByName(builder.getProject(), builder.getJavaType()
						.getFullyQualifiedParameterizedName());
				// The resync comes before member collection so the collection reflects the current
				// source.
				UMLModelCore.getModelManager(builder.getProject()).resyncElement((IJavaElement) type, true);
				Collection fields = PointsFactory.getJavaCodeManager().collectNamedMembers(type, builder.getPropertyName());
				Map accessors = pairAccessors(fields);
				CompilationUnitReformatModifier cu = new CompilationUnitReformatModifier(type.getCompilationUnit());
				cu.setMerge(false);
				for (IMember field : (Collection<IMember>) fields) {
					IMethod accessor = (IMethod) accessors.get(field);
					// Members without a paired old accessor keep their Javadoc untouched.
					if (accessor == null) {
						continue;
					}
					Javadoc javadoc = CommentHelper.getJavadoc(field);
					// The text is the description of the paired old accessor. Any UML annotation
					// in the member's current Javadoc is merged back into it.
					String javadocText = builder.getDescription(accessor);
					if (javadoc != null) {
						String error = CommentHelper.getUMLAnnotation(javadoc);
						if (error != null) {
							javadocText = CommentHelper.mergeJavaDocAnnotation(null, javadocText, error);
						}
					}
					cu.setJavadoc(field, javadocText);
				}
				cu.commit(true, false, null);
			} catch (JavaModelException ex) {
				MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(421), ex.getMessage());
			}
		}

		/**
		 * arg must be non-empty; "name" becomes "Name".
		 */
		private String capitalize(String arg) {
			return arg.substring(0, 1).toUpperCase() + arg.substring(1);
		}

		/**
		 * Maps the accessors found under the new name to the existing accessors of the old name.
		 */
		private Map pairAccessors(Collection fields) {
			Map map = new HashMap();
			IMethod get = null, set = null;
			// Without an original property name no pairs are made and the map stays empty.
			String p = builder.getOriginalPropertyName();
			if (p != null) {
				String name = capitalize(p);
				for (IMethod accessor : (Collection<IMethod>) builder.getMethods()) {
					String accessorName = accessor.getElementName();
					// Both "get" and "is" count as getters, and a later match in the builder's
					// methods overwrites an earlier one.
					if (accessorName.equals("get" + name) || accessorName.equals("is" + name)) {
						get = accessor;
					} else if (accessorName.equals("set" + name)) {
						set = accessor;
					}
				}
				name = capitalize(builder.getPropertyName());
				// If the old name is "count" and the new one is "total", getTotal maps to getCount
				// and setTotal maps to setCount.
				for (IMethod accessor : (Collection<IMethod>) fields) {
					String accessorName = accessor.getElementName();
					if (get != null
							&& (accessorName.equals("get" + name) || accessorName.equals("is" + name))) {
						map.put(accessor, get);
					} else if (set != null && accessorName.equals("set" + name)) {
						map.put(accessor, set);
					}
				}
			}
			return map;
		}
	}

	@Override
	public void redo(IProgressMonitor monitor) throws JavaModelException {
		if (shouldSkip()) {
			return;
		}
		IType type = builder.getJavaType();
		try {
			IField field = builder.getField();
			boolean automatic = builder.isEnabled();
			// An abstract property marks the owning type abstract in the modifier before anything
			// is regenerated.
			if (builder.isAbstract()) {
				modifier.setAbstractType(type);
			}
			currentName = builder.getMemberName();
			originalName = builder.getOriginalMemberName();
			builder.getComment();
			// The rename flag is set when the Java name differs from the original name. The last
			// flag is set while the deletion confirmation is not suppressed.
			removeFieldAndMethods(field, builder.getMethods(), true, !currentName.equals(originalName),
					!builder.getPreference().isConfirmationSuppressed(), monitor);

			// Generation runs after the removal, so the accessors are written again from the
			// builder's current state.
			PointsFactory.getJavaCodeManager().getCodeGenerator().generateProperty(modifier, type, builder, monitor);
		} catch (JavaModelException ex) {
			MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(421), ex.getMessage());
			// The error is shown to the user and then rethrown, so the caller also sees the
			// failure.
			throw ex;
		}
	}

	@Override
	public void validate(IProgressMonitor monitor) throws JavaModelException {
		if (shouldSkip()) {
			return;
		}
		builder.isVisible();
	}

	public String getCurrentName() {
		return this.currentName;
	}

	public String getOriginalName() {
		return this.originalName;
	}

	@Override
	public void undo(IProgressMonitor monitor) throws JavaModelException {
		// Merging is off only while the superclass undo runs.
		boolean merge = modifier.isMerge();
		modifier.setMerge(false);
		super.undo(monitor);
		modifier.setMerge(merge);
	}

	/**
	 * Locates the owning type by name and the field for the builder, then writes the Javadoc,
	 * showing a dialog on failure.
	 */
	private class PropertyAnnotationWriter extends AnnotationWriter {
		public PropertyAnnotationWriter(String content) {
			super(content);
		}

		public void run() {
			try {
				type = UMLModelHelper.findJavaTypeByName(builder.getProject(), builder.getJavaType()
						.getFullyQualifiedParameterizedName());
				// try with field
				member = JDTHelper.findField(type, builder);
				writeJavadoc();
			} catch (JavaModelException ex) {
				MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(421), ex.getMessage());
			}
		}
	}
}
