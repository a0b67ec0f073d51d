/*
 * Binds a diagram node to a UML named element. loadElement resolves the element at most once. It
 * first looks the node up by an id derived from its name in the model manager's extended UML
 * resource, then by name, and records a loading error on the diagram's resource when both lookups
 * fail. getModelObject and setActiveEditModel work from the bound element, while the link checks
 * always refuse. openEditor resets static dialog and plugin flags before handing a file to the
 * editor utility.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.IDiagramEditor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.LoadingDiagramError;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.dialogs.LoadDiagramsDialog;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.LorsatorIDHelper;
import com.lorsator.uml.util.PlatformHelper;
import com.lorsator.uml.util.jdt.EditorUtil;
import com.pelteno.uml2.model.helpers.ModelHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;

public class DiagramLinkedElement extends PackageDelegateModel implements DiagramDelegate {

	public DiagramLinkedElement(DiagramEditModel editModel, NamedElement selfElement, 
			IProject project, IDomainFactory factory) {
		super(editModel, selfElement, project, factory);
	}
	public DiagramLinkedElement(DiagramEditModel editModel, String nodeName, 
			IProject project, IDomainFactory factory) {
		super(editModel, nodeName, project, factory);
	}

	@Override
	public Object getModelObject() {
		if (element == null) {
			return null;
		}
		// A missing element gives null without a lookup; otherwise the element is mapped to its
		// Java member within this node's project.
		return UMLModelHelper.findJavaMember(getProject(), (NamedElement)element);
		
	}
	
	@Override
	public boolean isReadOnly() {
		// When the superclass says not read-only, the result is always false; otherwise it is the
		// negation of PlatformHelper.isReadOnly for the workspace resource holding the diagram's
		// edit model.
		if (super.isReadOnly()) {
			return !PlatformHelper.isReadOnly(EcoreModelUtils.findWorkspaceResource(editModel.eResource()));
		} 
		return false;
	}

	@Override
	public void setActiveEditModel(GraphicalEditModel editModel) {	
		if (element == null) {
			return;
		}
		if (this.isModified()) {
			return;
		}
		if (element == null || !(element instanceof NamedElement)) {
			return;
		}
		org.eclipse.uml2.uml.Package namespace = ((NamedElement)element).getNearestPackage();
		if (namespace == null) {
			return;
		}
		this.editModel.setNote(ModelHelper.getKeyPackageName(namespace));
	}

	public static IDiagramEditor openEditor(IFile file) {
		// The cancel and OK flags and the plugin's new-instance flag are cleared first, so values
		// left by an earlier open are not seen while this file loads.
		LoadDiagramsDialog.setCancelClicked(false);
		LoadDiagramsDialog.setOkClicked(false);
		UMLPlugin.getDefault().setNewInstance(false);
		return EditorUtil.openEditor(file);
		
	}

	/**
	 * A diagram is no link between two models: it connects none, reconnects none and is dropped
	 * on no target, so the link checks of DiagramDelegate all refuse, and there is no link state
	 * to clear.
	 */
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		return false;
	}

	public boolean canReconnect(GraphicalEditModel source, GraphicalEditModel target) {
		return false;
	}

	public boolean canDrop(GraphicalEditModel dropTarget) {
		return false;
	}

	public void clear2() {
	}
	
	@Override
	public void loadElement(String nodeName) {
		// An already bound element is kept, so repeated calls never rebind; a null name leaves the
		// element unset.
		if (element != null || nodeName == null) {
			return;
		}

		// A hit here binds the element and skips both the grid change and the name lookup below.
		Element umlElement = (Element)UMLModelCore.getModelManager(modelProject).getExtendUmlResource().getEObject(LorsatorIDHelper.getUmlId(nodeName));
		if (umlElement != null) {
			this.setUmlElement(umlElement);
			return;
		}

		DiagramEditModel diagram = (DiagramEditModel)editModel;	
		diagram.setGridVisible(true);	
		try {
			umlElement =  UMLModelCore.getElementByName(modelProject, nodeName);					
			if (umlElement == null) {
				
				// An error reading "<dotted name> (<kind>) not found." is added only when the name
				// converts to a dotted type name; in either case the element stays unset.
				String typeName = PointsFactory.getUMLModelServicePoints().toDottedName(nodeName);
				if (typeName != null) {
					String elementName = PointsFactory.getUMLModelServicePoints().keyKind(nodeName);
					String newMessage = typeName + " (" + elementName + ") not found.";
					this.editModel.eResource().getErrors().add(new LoadingDiagramError(this.editModel, newMessage));
				}
				return;
			}
			this.setUmlElement(umlElement);
		} catch (Exception x) {
			x.printStackTrace();
		}
	
	}
}
