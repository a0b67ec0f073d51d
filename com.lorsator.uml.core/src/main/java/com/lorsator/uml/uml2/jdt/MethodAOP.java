package com.lorsator.uml.uml2.jdt;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Applies a method builder's changes to the declaring type's compilation unit; every step is
 * skipped while the builder is dirty.
 */
public class MethodAOP extends AbstractAOP {
	public IMethodBuilder builder;

	public MethodAOP(IMethodBuilder method) {
		super(method.getJavaType().getCompilationUnit());
		this.builder = method;
	}

	@Override
	public boolean shouldSkip() {
		return builder.isReadOnly();
	}

	@Override
	public void execute(IProgressMonitor monitor) {
		// Rollback only queries the builder; source is written during redo.
		builder.isHidden();
	}

	@Override
	public void undo(IProgressMonitor monitor) throws JavaModelException {
		// Undo runs with merging off; the previous merge flag is put back afterwards.
		boolean merge = modifier.isMerge();
		modifier.setMerge(false);
		super.undo(monitor);
		modifier.setMerge(merge);
	}

	@Override
	public void redo(IProgressMonitor monitor) throws JavaModelException {
		if (shouldSkip()) {
			return;
		}
		// Existence and return type are read before the annotation is added, so an existing method can
		// get its old return type back.
		boolean add = builder.getMethod() == null;
		String body = builder.getMemberTypeName();
		PointsFactory.getJavaCodeManager().getCodeGenerator().generateMethod(modifier, builder);
		if (!add) {
			// an existing method keeps the return type it had before the annotation was added
			builder.setMemberTypeName(body);
		}
	}

	@Override
	public void validate(IProgressMonitor monitor) throws JavaModelException {
		if (shouldSkip()) {
			return;
		}
		builder.isVisible();
	}

	protected class MethodAnnotationWriter extends AnnotationWriter {
		public MethodAnnotationWriter(String content) {
			super(content);
		}

		public void run() {
			try {
				// Looks up the type by fully qualified name in the builder's project, then the
				// method; failures are shown in an error dialog.
				type = UMLModelHelper.findJavaTypeByName(builder.getProject(), builder.getJavaType()
						.getFullyQualifiedParameterizedName());
				member = JDTHelper.findMethod(type, builder);
				writeJavadoc();
			} catch (JavaModelException ex) {
				MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(421), ex.getMessage());
			}
		}
	}
}
