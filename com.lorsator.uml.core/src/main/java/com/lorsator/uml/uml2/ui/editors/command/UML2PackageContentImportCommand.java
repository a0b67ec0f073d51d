/*
 * Builds everything in the constructor. The caller's resourceToDelegate table is modified:
 * selected resources found in it are removed, so only entries for deselected resources remain.
 * Newly selected resources go into one drop command, and each remaining entry's edit part
 * contributes a delete command.
 */
package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.diagram.ModelResolver;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorCompoundCommand;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Imports the selected resources into the diagram and deletes the parts of
 * the resources that are no longer selected.
 */
public class UML2PackageContentImportCommand extends LorsatorCompoundCommand {
	
	public UML2PackageContentImportCommand(GraphicalEditPart parentEditPart, 
										IProject project,
										Hashtable resourceToDelegate, 
										Object[] selection, 
										Point dropPoint, 
										boolean wrapPackagesInFolder, 
										ModelResolver modelResolver) {
		super();
		
		Vector toImport = new Vector();
		for(int index = 0; index < selection.length; index++) {
			/** Is resource already on diagram ? */
			if(resourceToDelegate.containsKey(selection[index]) ) 
			{
				// Removing the kept entries is what leaves only deselected ones for the delete
				// loop. Example: selection {A, B} with table {A, C}: A is kept, B is imported and
				// C is deleted.
				resourceToDelegate.remove(selection[index]);
				
			} else {
				/** Mark for import */
				toImport.addElement(selection[index]);
			}
		}
		
		/** Entries left in the table belong to resources no longer selected */
		GraphicalViewer parent = (GraphicalViewer)parentEditPart.getRoot().getViewer();
		
		/** Import Resources */
		if(toImport.size() > 0)
			add(new DropResourceCommand(parentEditPart, 
										new StructuredSelection(toImport.toArray()), 
										dropPoint, 
										wrapPackagesInFolder, 
										modelResolver));
		
		Map partRegistry = parent.getEditPartRegistry();
		GroupRequest deleteRequest = new GroupRequest ("delete"); //$NON-NLS-1$
		// Each non-null remaining value must be registered in the viewer's edit part registry;
		// null values are skipped. Every delete command is built from the same GroupRequest of
		// type delete.
		for (Enumeration e = resourceToDelegate.keys(); e.hasMoreElements();) {
			Object element = resourceToDelegate.get (e.nextElement());
			if (element != null) {
				add(((EditPart)partRegistry.get(element)).getCommand (deleteRequest));
			}
			
		}
		
		setLabel(UMLResources.getMessage(504));
	}
}
