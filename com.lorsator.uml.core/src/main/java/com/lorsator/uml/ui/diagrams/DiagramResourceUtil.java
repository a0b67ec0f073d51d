/*
 * Builds a structured selection for a diagram's edit model: the folder holding its workspace
 * resource, or a Java package, preferring the same-named package under the source folder that
 * contains the resource.
 */
package com.lorsator.uml.ui.diagrams;

import com.lorsator.uml.diagram.EcoreModelUtils;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class DiagramResourceUtil {

	public static IStructuredSelection getSelectionFor(GraphicalEditModel editModel, IPackageFragment pkg) {
		IResource contents = EcoreModelUtils.findWorkspaceResource(editModel.eResource());
		IStructuredSelection selection = null;
		// With no package and no workspace resource the selection is empty.
		if (pkg == null) {
			selection = contents == null ? StructuredSelection.EMPTY : new StructuredSelection(contents.getParent());
		} else {
			// For a package named "." the resource's folder takes its place whenever the resource
			// is known.
			if (".".equals(pkg.getElementName())) {
				selection = contents == null ? new StructuredSelection(pkg) : new StructuredSelection(contents.getParent());
			} else {
				if (contents != null) {
					// When Java diagrams are contained in resources under a source directory, then
					// the package containing the diagram's contents is used to determine the source
					// directory.
					IContainer container;
					// Walks up the folders until JavaCore cannot map one. The first package
					// fragment root that holds an existing package of the same name replaces pkg;
					// otherwise the original pkg is kept.
					for (container = contents.getParent();
									container != null;
									container = container.getParent()) {
						IJavaElement jelem = JavaCore.create(container);
						if (jelem == null) {
							break;
						}
						if (jelem.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
							IPackageFragmentRoot root = (IPackageFragmentRoot) jelem;
							IPackageFragment newpkg = root.getPackageFragment(pkg.getElementName());
							if (newpkg.exists()) {
								pkg = newpkg;
								break;
							}
						}
					}			
				}
				selection = new StructuredSelection(pkg);
			}
		}
		return selection;
	}
}
