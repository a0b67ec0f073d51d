/*
 * Drag-and-drop collector whose explicit-values constructor fixes the scope to the diagram. For
 * project or all scope it swaps the prescanned project matcher for one that looks up packages and
 * types in the Java project on demand. That matcher treats every existing element as in range and
 * finds children through a fresh type hierarchy.
 */
package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;

/** 
 * Drag/Drop collector helper
 */
public class DnDClassifierCollector extends ClassifierCollector
{
	class DnDProjectRegionMatcher extends AbstractRegionMatcher
	{
		public ITypeHierarchy hierarchy;
		
		public DnDProjectRegionMatcher(IJavaProject project)
		{
			super(project);
		}

		
		public IJavaElement findElement(String qualifiedName)
		{
			// Packages are tried first, so a name that resolves to both a package and a type
			// yields the package.
			IPackageFragment packageElement = UMLModelHelper.findPackage(getJavaProject().getProject(), qualifiedName);
			if (packageElement != null)
				return packageElement;

			IType typeElement = UMLModelHelper.lookupType(getJavaProject(), qualifiedName);
			if (typeElement != null)
				return typeElement;

			return null;
		}

		
		public Collection findRelated(IType type)
		{
			try
			{
				// Builds a new hierarchy on each call; getSubtypes gives direct subtypes only, so
				// deeper children come from the recursion in collectInheritance.
				IType[] subTypes = type.newTypeHierarchy(UMLPlugin.NullProgressMonitor).getSubtypes(type);
				return Arrays.asList(subTypes);
			}
			catch (JavaModelException ex)
			{
				ex.printStackTrace();
			}

			// On failure the caller sees no children rather than an error.
			return Collections.EMPTY_LIST;
		}

		
		public boolean matches(IJavaElement element)
		{
			if (element == null || !element.exists())
				return false;

			
			return true;
		}
	}
	
	
	public DnDClassifierCollector(int depth, int wireOption, boolean includeAll)
	{
		super(depth, wireOption, ShowScope.IN_DIAGRAM);

		// Including all leaves elements empty in applySchema, so classifiers already in the
		// diagram can be collected again.
		excludeCollected = ! includeAll;
	}

	
	public DnDClassifierCollector(DiagramEditModel diagramEditModel)
	{
		super(diagramEditModel);
	}
	
	
	public IRegionMatcher createProjectMatcher(IJavaProject jproject)
	{
		return new DnDProjectRegionMatcher(jproject);
	}
}
