/*
 * Builds edit models for a collaboration diagram: instances whose delegate is bound to the UML
 * classifier found for a Java type name, and messages that connect two items. Both builders read
 * the project from the inherited diagramEditModel, which the constructor hands to DelegateContext,
 * and instances also take its domain factory.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.delegation.IDelegateModelFactory;
import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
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

/**
 * Renames an instance; any other edit model type throws ClassCastException.
 */
public void applyEdit(GraphicalEditModel e, String name)
{
	((CollaborationInstanceEditModel)e).setInstanceName(name);
}

/**
 * Builds and shows a message between two items. The ends are attached before connect. The delegate
 * is bound and its model loaded before the signature and the sequence number (typeName) are
 * applied, then the message is made visible and refreshed.
 */
public void createMessage(CollaborationItemEditModel source,CollaborationItemEditModel target, String name, String operationName,
		String typeName, IDelegateModelFactory delegateFactory)
{
	CollaborationMessageEditModel message = EditmodelFactory.eINSTANCE.createCollaborationMessage();
	        
	// The message stays in the CREATING state while its ends are set and it connects.
	message.setState(EditModelState.CREATING);
	message.setSource(source);
	message.setSourceEnd(EditmodelFactory.eINSTANCE.createCollaborationEnd());

	message.setTargetFor(target);
	message.setTargetEnd(EditmodelFactory.eINSTANCE.createCollaborationEnd());
	
	message.connect();
	// The delegate gets the message name and the diagram's project; loadModel runs with the
	// plugin's null progress monitor, so no progress is reported.
	message.attachDelegate(delegateFactory.createSchemaDelegate(message, name, diagramEditModel.getProject()), null);
	message.getDelegate().loadModel(UMLPlugin.NullProgressMonitor);
	
	message.setSignature(operationName);
	message.setSequenceNumber(typeName);
	
	message.setVisible(true);
	message.refresh4();	
}

/**
 * selectedItem is resolved as a Java type in the diagram's project and then mapped to its UML
 * classifier. The instance gets elementName as its instance name only after its delegate is set.
 */
public GraphicalEditModel createGraphicalModel(String selectedItem,String elementName)
{
	CollaborationInstanceEditModel node = EditmodelFactory.eINSTANCE.createCollaborationInstance();

	IProject project = diagramEditModel.getProject();
	Classifier classifier = UMLModelCore.findClassifierByType(project, UMLModelHelper
			.findType(project, selectedItem));
	
	node.setDelegate(new UML2DelegateCollaborationInstance(node, classifier, project, diagramEditModel.getDomainFactory()));
        
	node.setInstanceName(elementName);
	return node;
}

public GraphicalEditModel createGraphicalModel(String selectedItem, String elementName, Map classDiagramDrop)
{
	return null;
}

}

//
// End of File
//
