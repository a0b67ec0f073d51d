/*
 * Binds a package fragment to the package declarations of its compilation units and builds a
 * single Javadoc from their comments. If the constructor is given no declarations, it looks them
 * up itself.
 */
package com.lorsator.uml.annotations;

import com.lorsator.uml.util.jdt.CommentHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.java.annotations.IPackageBinding;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.dom.Javadoc;

public class PackageBinding extends JavaBinding implements IPackageBinding {
	private IPackageDeclaration[] declarations;

	public PackageBinding(IPackageFragment element) {
		this(element, null);
	}

	public PackageBinding(IPackageFragment element, IPackageDeclaration[] declarations) {
		super(element);
		if (declarations == null) {
			this.declarations = JavaModelHelper.getAllPackageDeclarations(element, true);
		} else {
			this.declarations = declarations;
		}
	}

	public IPackageDeclaration[] getDeclarations() {
		return declarations;
	}

	@Override
	public IJavaElement getTaggedElement() {
		return JavaModelHelper.getPackageDeclarations((IPackageFragment) getElement());
	}

	@Override
	public boolean canUpdate() {
		IPackageFragment ifp = (IPackageFragment) getElement();
		// The default package has no package declaration to carry a comment, so it is never
		// updatable.
		if (ifp.isDefaultPackage()) { return false; }

		return true;
	}

	@Override
	public void initialize() {
		// build up a Javadoc from the comments
		Javadoc jd = null;
		// Appends the Javadoc of each declaration in array order and skips declarations without
		// one; if none has a comment, null is stored.
		if (declarations != null) {
			for (int i = 0; i < declarations.length; i++) {
				Javadoc ajd = CommentHelper.getJavadoc(declarations[i]);
				if (ajd != null) {
					jd = CommentHelper.appendJavaDoc(jd, ajd);
				}
			}
		}
		setJavadoc(jd);
	}
}
