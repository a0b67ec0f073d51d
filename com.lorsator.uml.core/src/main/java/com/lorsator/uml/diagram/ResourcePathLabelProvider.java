/*
 * Replaces the text of resource labels with their full path and offers this provider wrapped with
 * the workbench label decorator.
 */
package com.lorsator.uml.diagram;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Workbench label provider that shows resources by their full workspace path.
 */
public class ResourcePathLabelProvider extends WorkbenchLabelProvider {
	/**
	 * Each call builds a new provider paired with the workbench's current label decorator, so a
	 * running workbench is required.
	 */
	public static ILabelProvider getDecoratingWorkbenchLabelProvider() {
		return new DecoratingLabelProvider(new  ResourcePathLabelProvider(), 
				PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
	}
	
	public String decorateText(String input, Object element) {
		// Resources get their full path whatever the incoming text; other elements keep it
		// unchanged.
		if (element instanceof IResource)
			return ((IResource)element).getFullPath().toString();
		return input; 
	}
}
