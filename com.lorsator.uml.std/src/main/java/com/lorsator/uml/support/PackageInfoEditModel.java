/*
 * Provides the package-info declaration behind a package annotation, creating package-info.java on
 * demand. The constructor takes the package fragment from the package edit model, and
 * createAnnotation wraps that fragment in a PackageBinding for the annotation factory.
 * getJavaElement looks up the fragment's package declaration or writes a new package-info.java
 * inside a model-manager refactoring bracket, and getCompilationUnit resolves the compilation unit
 * from that element.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.annotations.PackageBinding;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.java.annotations.IJavaBinding;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.java.annotations.IPackageAnnotation;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;

public class PackageInfoEditModel extends AbstractUMLBuilder {

	private IPackageFragment packageFragment;

	public PackageInfoEditModel(PackageEditModel packageEditModel) {
		// The edit model's element is cast to IPackageFragment, so any other element type throws
		// ClassCastException here.
		packageFragment = (IPackageFragment)packageEditModel.getModelElement();
	}

	public ICompilationUnit getCompilationUnit() {
		return JavaModelHelper.getCompilationUnit(getJavaElement());
	}

	/*
	 * Returns the package declaration of this package fragment, creating a
	 * package-info.java file when none exists yet.
	 */
	
	public IJavaElement getJavaElement() {
		// The annotation comes from getAnnotation and is cast to IPackageAnnotation; its binding
		// supplies the package used when the file has to be created.
		final IPackageAnnotation annotation = (IPackageAnnotation)getAnnotation();
		final IJavaBinding javaBinding = annotation.getJavaBinding();
		IPackageDeclaration pkgInfo = JavaModelHelper.getPackageDeclarations(packageFragment);
		if (pkgInfo == null) {
			IPackageFragment pkg = (IPackageFragment)javaBinding.getElement();
			// The new file holds only the package statement, e.g. "package com.example.model;".
			IFile packageInfoJavaFile = ((IFolder)pkg.getResource()).getFile("package-info.java");
			String pkgName = pkg.getElementName();
			String pkgStatement = "package " + pkgName + ";";
			// getBytes uses the platform default charset.
			ByteArrayInputStream bais = new ByteArrayInputStream(pkgStatement.getBytes());
			IProject project = pkg.getJavaProject().getProject();
			try {
				// Update bracket on the project. finishRefactoring sits in finally, so it runs even when
				// create fails.
				UMLModelCore.getModelManager(project).startRefactoring();
				// force is true; if creation fails, the CoreException is printed and the method
				// returns the null pkgInfo.
				packageInfoJavaFile.create(bais, true, UMLPlugin.NullProgressMonitor);
				ICompilationUnit defaultCu = JavaCore.createCompilationUnitFrom(packageInfoJavaFile);
				return defaultCu.getPackageDeclaration(pkgName);
			} catch (CoreException e) {
				e.printStackTrace();
			}
			finally {
				UMLModelCore.getModelManager(project).finishRefactoring(UMLPlugin.NullProgressMonitor);
			}
		}
		return pkgInfo;
	}
	
	@Override
	public IModelAnnotation createAnnotation() {
		return AnnotationFactory.instance.getPackageAnnotation(new PackageBinding(packageFragment));
	}

}
