/*
 * Derives string keys for workspace files, JDT types and packages, and diagram edit models. Most
 * paths end in sanitize, which turns slashes, backslashes, dots and spaces into underscores, but
 * package keys keep their dots. graphicalKey picks the classifier, package or point variant from
 * the model's runtime type, and each variant falls back through several sources when its preferred
 * one is absent.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PointEditModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

public class EditModelNames {
	public static String fileKey(IFile f) {
		// Uses the path relative to the project, so "src/a/B.java" becomes "src_a_B_java".
		return sanitize(f.getProjectRelativePath().toString());
	}

	public static String typeKey(IType itype) {
		return sanitize(itype.getFullyQualifiedName());
	}

	public static String packageKey(IPackageFragment pf) {
		// Returned without sanitize, so a package "com.a" keeps its dots, unlike typeKey's
		// "com_a_B".
		return pf.getElementName();
	}

	/**
	 * The key source is chosen in this order of preference: a JDT type element, then the name
	 * (prefixed with the project name when there is one), then the qualified name of the UML
	 * element, and finally the id.
	 */
	public static String classifierKey(ClassifierEditModel cm) {
		Object obj = cm.getModelElement();
		String projectName = "";
		// A JDT type wins even when an item name is also set.
		if (obj != null && obj instanceof IType) {
			return sanitize(EditModelNames.typeKey((IType) obj));
		} else if (cm.getItemName() != null) {
            // Any failure while reading the project counts as having no project, which sends the
            // key to the bare item name below.
            try {
                projectName = cm.getProject().getName();
            } catch (Exception ex) {
                projectName = "";
            }
			if (!"".equals(projectName)) {
				// Example: project "demo" and item "a.B" give "demo_a_B".
				return sanitize(projectName + "_" + cm.getItemName());
			}
			// Without a project the item name is returned as is, with no character replacement.
			return cm.getItemName();
		} else if (cm.getRepresentedElement() instanceof org.eclipse.uml2.uml.NamedElement
				&& ((org.eclipse.uml2.uml.NamedElement) cm.getRepresentedElement()).getQualifiedName() != null) {
			return sanitize(((org.eclipse.uml2.uml.NamedElement) cm.getRepresentedElement()).getQualifiedName());
		}
		// A null documentation yields null here, because sanitize passes null through.
		return sanitize(cm.getDocumentation());
	}

	public static String packageModelKey(PackageEditModel pm) {
		Object obj = pm.getModelElement();
		if (obj != null && obj instanceof IPackageFragment) {
			return EditModelNames.packageKey((IPackageFragment) obj);
		} else if (pm.getRepresentedElement() instanceof org.eclipse.uml2.uml.Package) {
			return ((org.eclipse.uml2.uml.Package) pm.getRepresentedElement()).getQualifiedName();
		}
		return pm.getTitle();
	}

	public static String graphicalKey(GraphicalEditModel gm) {
		if (gm instanceof ClassifierEditModel) {
			return EditModelNames.classifierKey((ClassifierEditModel) gm);
		} else if (gm instanceof PackageEditModel) {
			return EditModelNames.packageModelKey((PackageEditModel) gm);
		} else if (gm instanceof PointEditModel) {
			return pointKey((PointEditModel) gm);
		}
		// Edit models of any other type fall back to their sanitized title.
		return sanitize(gm.getTitle());
	}

	public static String pointKey(PointEditModel pm) {
		return sanitize(pm.getDocumentation());
	}

	public static String sanitize(final String name) {
		if (name == null)
			return null;
		// Only these four characters change: "My Pkg/a.b" becomes "My_Pkg_a_b", while characters
		// such as ':' are kept.
		return name.replace('/', '_').replace('\\', '_').replace('.', '_')
				.replace(' ', '_');
	}
}
