/*
 * Opens UML class diagrams for Java elements and links a diagram to a UML package or named
 * element. Each static opener gets the UML2 edit-model factory from the domain factory register
 * and asks it for a class diagram file for the element. It then opens that file with EditorUtil.
 * The three editor-opening methods show a progress dialog while the file is created and close it
 * in a finally block before the editor opens. The instance side only forwards its constructor
 * arguments to DiagramLinkedElement and exposes the UML element as the linked object.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.IDiagramEditor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.uml2.domain.UML2EditModelFactory;
import com.lorsator.uml.util.jdt.EditorUtil;
import com.lorsator.uml.util.jdt.JavaModelHelper;

import java.io.IOException;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

public class ClassDiagramOpener extends DiagramLinkedElement implements ModelChangeListener {
	
	public ClassDiagramOpener(ClassDiagramEditModel omodel, String la, IProject proj, IDomainFactory domainFactory) {
		super(omodel, la, proj, domainFactory);
	}
	
	public ClassDiagramOpener(ClassDiagramEditModel omodel, org.eclipse.uml2.uml.Package pc, IProject proj, IDomainFactory domainFactory) {
		super(omodel, pc, proj, domainFactory);
	}
	
	/**
	 * The linked object is the UML element that the superclass keeps from the constructor
	 * arguments.
	 */
	public Object getLinkedObject() {
		return getUmlElement();
	}
	
	/** 
	 * 	Returns the class diagram file
	 */
	public static IFile openDiagramFile(IJavaElement shape, ClassDiagramOptions cdo) throws CoreException, IOException {
		// Looks up the domain factory registered under these two keys and casts its edit-model
		// factory to the UML2 one. The cast throws ClassCastException if another factory type is
		// registered there.
		UML2EditModelFactory modelFactory = (UML2EditModelFactory)DomainFactoryRegister.get("uml2-1.0", "a").getEditModelFactory();
		// Unlike the openers below, this only resolves the diagram file: no progress dialog is
		// shown and no editor is opened.
		return modelFactory.getClassDiagramFile(shape, null, null, cdo, false);
	}
	
	public static IDiagramEditor openDiagramEditor(IJavaElement element, ClassDiagramOptions cdo) {
		UML2EditModelFactory modelFactory = (UML2EditModelFactory)DomainFactoryRegister.get("uml2-1.0", "a").getEditModelFactory();
		ProgressMonitorDialog progress = new ProgressMonitorDialog(UMLPlugin.getShell());
        IFile dFile = null;
        try {
            progress.open();
            IProgressMonitor monitor = progress.getProgressMonitor();
			// The task is given three units of work, and its title is message 634 filled with the
			// element's name.
			monitor.beginTask(UMLResources.getMessage(634, JavaModelHelper.getElementName(element)), 3);
			dFile = modelFactory.createClassDiagramFile(element, monitor, null, cdo);
        } catch (Exception ex) {
        } finally {
            // Closing in finally dismisses the dialog whether or not file creation throws, so it
            // is gone before the editor opens.
            progress.close();
        }
        // The editor is opened after the try block, so the progress dialog is already closed.
        return EditorUtil.openEditor(dFile);
	}
	
	public static IDiagramEditor openDiagramEditorWithTypes(IJavaElement element, ClassDiagramOptions cdo) {
		UML2EditModelFactory modelFactory = (UML2EditModelFactory)DomainFactoryRegister.get("uml2-1.0", "a").getEditModelFactory();
		
		ProgressMonitorDialog progress = new ProgressMonitorDialog(UMLPlugin.getShell());
        IFile dFile = null;
        try {
            progress.open();
            IProgressMonitor monitor = progress.getProgressMonitor();
			
            // The task title starts with the element name and, when the options list elements,
            // adds their dotted names in parentheses. For example, "Shop" with two elements gives
            // "Shop (x,y)", with x and y in dotted form and no space after the comma.
            StringBuffer title = new StringBuffer(JavaModelHelper.getElementName(element));
			
			EList elems = cdo.getElements();
			if(!elems.isEmpty()) {
				title.append(" (");
				Iterator itElems = elems.iterator();
				while(itElems.hasNext()) {
					String elm = (String)itElems.next();
					title.append(PointsFactory.getUMLModelServicePoints().toDottedName(elm));
					if(itElems.hasNext())
						title.append(",");
				}
				title.append(")");
			}
			
			monitor.beginTask(UMLResources.getMessage(634, title.toString()), 3);
			dFile = modelFactory.createClassDiagramFile(element, monitor, null, cdo);
        } catch (Exception ex) {
            // Unlike the other two openers, this one prints the exception's stack trace.
            ex.printStackTrace();
        } finally {
            progress.close();
        }
        return EditorUtil.openEditor(dFile);
	}
	
	/**
	 * Performs the same steps as openDiagramEditor, including showing the progress dialog.
	 */
	public static IDiagramEditor openDiagramEditorSilently(IJavaElement element, ClassDiagramOptions cdo) {
		UML2EditModelFactory modelFactory = (UML2EditModelFactory)DomainFactoryRegister.get("uml2-1.0", "a").getEditModelFactory();
		
		ProgressMonitorDialog progress = new ProgressMonitorDialog(UMLPlugin.getShell());
        IFile dFile = null;
        try {
            progress.open();
            IProgressMonitor monitor = progress.getProgressMonitor();
			monitor.beginTask(UMLResources.getMessage(634, JavaModelHelper.getElementName(element)), 3);
			dFile = modelFactory.createClassDiagramFile(element, monitor, null, cdo);
        } catch (Exception ex) {
        } finally {
            progress.close();
        }
        return EditorUtil.openEditor(dFile);
	}
}
