package com.lorsator.uml.support;

import com.lorsator.uml.delegation.IDelegateModelFactory;
import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateCollaborationInstance;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;

public class CollaborationEditModelFactory extends DelegateContext
{
public CollaborationEditModelFactory(CollaborationDiagramEditModel genericClazz)
{
	super(genericClazz);
}

public void applyEdit(GraphicalEditModel e, String name)
{
	((CollaborationInstanceEditModel)e).setInstanceName(name);
}

/**
 * Builds and shows a message between two items. The anchors are attached before connectSource and
 * connectTarget. The delegate is bound before updateFromDelegate. The operation and type names are
 * applied after that update, then the message is made visible and refreshed.
 */
public void createMessage(CollaborationItemEditModel source,CollaborationItemEditModel target, String name, String operationName,
		String typeName, IDelegateModelFactory delegateFactory)
{
	CollaborationMessageEditModel message = EditmodelFactory.eINSTANCE.createCollaborationMessage();
	        
	message.setCreating(true);
	message.setSource(source);
	message.setSourceAnchor(EditmodelFactory.eINSTANCE.createConnectionAnchor());

	message.setTarget(target);
	message.setTargetAnchor(EditmodelFactory.eINSTANCE.createConnectionAnchor());
	
	message.connectSource();
	message.connectTarget();
	message.bindDelegate(delegateFactory.createSchemaDelegate(message, name, diagramEditModel.getProject()), null);
	message.updateFromDelegate();
	
	message.setOperationName(operationName);
	message.setTypeName(typeName);
	
	message.setVisible(true);
	message.refresh();	
}

/**
 * Resolves selectedItem to a classifier in the diagram's project. It is wrapped in a new
 * collaboration instance node named elementName.
 */
public GraphicalEditModel createGraphicalModel(String selectedItem,String elementName)
{
	CollaborationInstanceEditModel node = EditmodelFactory.eINSTANCE.createCollaborationInstance();

	IProject project = diagramEditModel.getProject();
	Classifier classifier = UMLModelCore.findClassifier(project, UMLModelHelper
			.resolveName(project, selectedItem));
	
	node.setDelegate(new UML2DelegateCollaborationInstance(node, classifier, project, diagramEditModel.getDiagramElement()));
        
	node.setInstanceName(elementName);
	return node;
}

/**
 * Always returns null, so this factory builds nothing from a map-based drop.
 */
public GraphicalEditModel createGraphicalModel(String selectedItem, String elementName, Map classDiagramDrop)
{
	return null;
}

}

//
// End of File
//
