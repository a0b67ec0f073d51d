/*
 * Holds the settings shared by classifier collectors (depth, scope, wire option) and per-run
 * state: project, progress monitor and the set of elements already represented in the schema. A
 * collector is built from explicit values or from a diagram's options. applySchema must run before
 * items are resolved, because it sets the project and rebuilds elements. Subclass resolution skips
 * anything in elements while excludeCollected is true.
 */
package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.diagram.ModelResolver;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.uml.Element;

public abstract class AbstractCollector implements ModelResolver
{
	public int depth;
	public ShowScope scope;
	public int wireOption;
	public HashSet elements;
	/**
	 * When false, applySchema leaves elements empty, so nothing is treated as already collected.
	 */
	public boolean excludeCollected = true;
	public IProject project;
	public IProgressMonitor monitor;

	
	public AbstractCollector(int depth, int wireOption, ShowScope scope)
	{
		this.depth = depth;
		this.wireOption = wireOption;
		this.scope = scope;
	}

	
	public AbstractCollector(DiagramEditModel dem)
	{
		DiagramOptions doptions = dem.getOptions();
		depth = doptions.getFontSize();
		scope = doptions.getScope();
		// Only class diagram options carry wire options; other diagram kinds get 0.
		wireOption = (doptions instanceof ClassDiagramOptions) ? ((ClassDiagramOptions)doptions).getWireOptions() : 0;
	}
	
	
	public void setDepth(int depth)
	{
		this.depth = depth;
	}

	
	public int getDepth()
	{
		return depth;
	}
	
	
	public void setScope(ShowScope scope)
	{
		this.scope = scope;
	}

	
	public ShowScope getScope()
	{
		return scope;
	}

	
	public void setWireOption(int wireOption)
	{
		this.wireOption = wireOption;
	}

	
	public int getWireOption()
	{
		return wireOption;
	}

	
	public IProgressMonitor getMonitor()
	{
		return monitor;
	}


	public void setMonitor(IProgressMonitor monitor)
	{
		this.monitor = monitor;
	}

	
	public void applySchema(IProgressMonitor monitor, SchemaEditModel diagramModel)
	{
		// Overwrites any monitor given earlier through setMonitor.
		this.monitor = monitor;
		
		project = diagramModel.getProject();
		
		// A new set is made on each call, so elements from a previous schema never carry over.
		elements = new HashSet();
		if (excludeCollected)
		{
			for (Iterator it = diagramModel.getCompartments().iterator(); it.hasNext();)
			{
				SchemaEditModel classModel = (SchemaEditModel)it.next();
				Element clazz = (Element)classModel.getRepresentedElement();
				if (clazz != null)
				{
					// A compartment that does not itself contain its represented element is not
					// counted as collected.
					if (! classModel.containsElement(clazz))
					{
						continue;
					}
					
					elements.add(clazz);
				}
			}
		}
	}
	
	
	public Object resolveItemsInProject(Object srcElement, Collection targetElements, IProject project)
	{
		return null;
	}
}
