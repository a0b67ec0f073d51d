/*
 * Recomputes captured package dependencies for a set of package fragments, reporting one unit of
 * progress per fragment. The fragments come from the constructor, or getFragments computes them
 * once from the project, filtered by the optional name filter. Each fragment's dependencies are
 * updated through the dependency capture of the command's project or, when none is set, of the
 * fragment's own project.
 */
package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.DiagramAbstractCommand;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.jdt.JavaModelHelper;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.JarPackageFragmentRoot;

public class UML2PackageDependencySynchronizeCommand extends DiagramAbstractCommand {
	private IProject project;
	private IPackageFragment[] fragments;
	/**
	 * Empty means no filter; getFragments describes the two selection modes.
	 */
	private String nameFilter = "";
	public UML2PackageDependencySynchronizeCommand(IProject project) {
		this.project = project;
	}
	
	public UML2PackageDependencySynchronizeCommand(IPackageFragment[] fragments) {
		this.fragments = fragments;
	}
	
	public UML2PackageDependencySynchronizeCommand(String name, IProject project) {
		super(name);
		this.project = project;
	}
	
	/**
	 * Computed lazily and cached: once fragments is set, later setNameFilter calls have no effect.
	 * With an empty filter, every fragment that is not read-only is kept. With a non-empty filter,
	 * only fragments are kept whose parent is a non-external JarPackageFragmentRoot with a name
	 * starting with the filter. A JavaModelException prints a trace and keeps what was gathered so
	 * far.
	 */
	public IPackageFragment[] getFragments() {
		if (fragments == null) {
			ArrayList fragmentList = new ArrayList();
			IJavaProject javaProject = JavaCore.create(project);
			try {
				IPackageFragment[] projectFragments = javaProject.getPackageFragments();
				for (int index = 0; index < projectFragments.length; index++) {
					IPackageFragment fragment = projectFragments[index];
					
					if(!this.nameFilter.equals("") && fragment.getParent() instanceof JarPackageFragmentRoot && !((JarPackageFragmentRoot)fragment.getParent()).isExternal())
					{
						if(((fragment.getParent()).getElementName()).startsWith(this.nameFilter))
							fragmentList.add(fragment);
					}
					else if(this.nameFilter.equals(""))
					{
						if(!fragment.isReadOnly())
							fragmentList.add(fragment);
					}
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
			
			fragments = new IPackageFragment[fragmentList.size()];
			fragmentList.toArray(fragments);
		}
		return fragments;
	}
	
	@Override
	public void runCommandBody() {
		IProgressMonitor monitor = getProgressMonitor();
		/** Ensure fragments */
		IPackageFragment[] fragmentItems = getFragments();
		/** Set monitor*/
		if (monitor != null) {
			monitor.beginTask(UMLResources.getMessage(540), fragmentItems.length);
		}
		/** Re-capture all dependencies */
		for (int index = 0; index < fragmentItems.length; index++) {
			IPackageFragment fragment = fragments[index];
			if (monitor != null) {
				monitor.subTask(JavaModelHelper.getElementName(fragment));
			}
			// A command built from a fragment array has no project, so each fragment's own project
			// supplies the dependency capture.
			IProject captureProject = project != null ? project : fragment.getJavaProject().getProject();
			UMLModelCore.getDependencyCapture(captureProject).updateDependencies(fragment, UMLPlugin.NullProgressMonitor);
			if (monitor != null) {
				monitor.worked(1);
			}
		}
	}

	/**
	 * Takes effect only if called before the first getFragments call.
	 */
	public void setNameFilter(String nameFtr) {
		this.nameFilter = nameFtr;
	}
}
