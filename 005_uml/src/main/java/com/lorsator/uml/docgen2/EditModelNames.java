package com.lorsator.uml.docgen2;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PointEditModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

/**
 * Builds string keys for files, types, packages and edit models. Most keys pass through sanitize,
 * so they contain no '/', '\\', '.' or space characters.
 */
public class EditModelNames {
	/**
	 * Uses the project-relative path. For example, "src/a/B.java" becomes "src_a_B_java".
	 */
	public static String fileKey(IFile f) {
		return sanitize(f.getProjectRelativePath().toString());
	}

	/**
	 * JDT's getFullyQualifiedName separates nested types with '$', and sanitize keeps it. For
	 * example, "a.b.Outer$Inner" becomes "a_b_Outer$Inner".
	 */
	public static String typeKey(IType itype) {
		return sanitize(itype.getFullyQualifiedName());
	}

	/**
	 * The package name is returned unsanitized, so its dots remain.
	 */
	public static String packageKey(IPackageFragment pf) {
		return pf.getElementName();
	}

	/**
	 * The key source is chosen in this order of preference: a JDT type element, then the name
	 * (prefixed with the project name when there is one), then the qualified name, and finally the
	 * id.
	 */
	public static String classifierKey(ClassifierEditModel cm) {
		Object obj = cm.getElement();
		String projectName = "";
		if (obj != null && obj instanceof IType) {
			return sanitize(EditModelNames.typeKey((IType) obj));
		} else if (cm.getName() != null) {
            try {
                projectName = cm.getProjectName();
            } catch (Exception ex) {
                // A failure to read the project name is treated as having no project, so the key
                // falls back to the bare name.
                projectName = "";
            }
			if (!"".equals(projectName)) {
				return sanitize(projectName + "_" + cm.getName());
			}
			return cm.getName();
		} else if (cm.getQualifiedName() != null) {
			return sanitize(cm.getQualifiedName());
		}
		return sanitize(cm.getId());
	}

	public static String packageModelKey(PackageEditModel pm) {
		Object obj = pm.getElement();
		if (obj != null && obj instanceof IPackageFragment) {
			return EditModelNames.packageKey((IPackageFragment) obj);
		} else if (pm.getUmlElement() instanceof org.eclipse.uml2.uml.Package) {
			return ((org.eclipse.uml2.uml.Package) pm.getUmlElement()).getQualifiedName();
		}
		return pm.getName();
	}

	public static String graphicalKey(GraphicalEditModel gm) {
		if (gm instanceof ClassifierEditModel) {
			return EditModelNames.classifierKey((ClassifierEditModel) gm);
		} else if (gm instanceof PackageEditModel) {
			return EditModelNames.packageModelKey((PackageEditModel) gm);
		} else if (gm instanceof PointEditModel) {
			return pointKey((PointEditModel) gm);
		}
		return sanitize(gm.getName());
	}

	public static String pointKey(PointEditModel pm) {
		return sanitize(pm.getId());
	}

	/**
	 * Replaces each '/', '\\', '.' and space with '_', and returns null for null. Distinct inputs
	 * can map to the same key: for example, "a.b" and "a_b" both become "a_b".
	 */
	public static String sanitize(final String name) {
		if (name == null)
			return null;
		return name.replace('/', '_').replace('\\', '_').replace('.', '_')
				.replace(' ', '_');
	}
}
