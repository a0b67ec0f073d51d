/*
 * Delegate for a send-signal action node. On creation it asks for a signal name, then builds a
 * SendSignalAction with a target input pin and a new Signal nested in the activity, and adds the
 * node to its container. close reopens the dialog for renaming and copies the name to both the
 * action and its signal. loadModel finds an existing action, and flush destroys the action with
 * its signal. The inherited changed flag records whether a UML element exists to update, and it
 * gates the UML writes in isCompatible and close.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalOutEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InputPin;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.SendSignalAction;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.UMLFactory;

public class SignalSendCommand extends ActivityFlowEditPart implements TransitionDelegateModel {

	/**
	 * Used by loadModel to look up the existing action by this model's item name.
	 */
	private SignalOutEditModel signalModel;

	public SignalSendCommand( SignalOutEditModel model, String modelName, IProject project, IDomainFactory domainFactory ) {
		super( model, modelName, project, domainFactory );
		signalModel = model;	
		// The name-based constructor creates a fresh SendSignalAction that isCompatible later adds
		// to a container; the element-based constructor leaves savedElement to the superclass.
		savedElement = UMLFactory.eINSTANCE.createSendSignalAction();
	}
	
	public SignalSendCommand( SignalOutEditModel model, SendSignalAction modelAction, IProject project, IDomainFactory domainFactory ) {
		super( model, modelAction, project, domainFactory );
		signalModel = model;
	}

	@Override
	public boolean isCompatible( GraphicalEditModel diagramModel ) {
		Element element = getModelElement( diagramModel );
		// changed is true only when the diagram model resolves to a UML element; otherwise a
		// confirmed dialog updates only the edit model's name.
		changed			= element != null;
		
		IWorkbench workbench 			= UMLPlugin.getDefault().getWorkbench();
		String dialogName				= UMLResources.getString( 751 );
		String dialogHeader				= UMLResources.getString( 752 );
		String signalNameLabel			= UMLResources.getString( 756 );
		StateItemEditModel stateName	= getStateItemEditModel();
		
		SinglePropertyDialog signalNameDialog = new SinglePropertyDialog(
																		workbench.getActiveWorkbenchWindow().getShell(),
																		dialogName,
																		dialogHeader,
																		signalNameLabel,
																		!stateName.isVisible2() );
		signalNameDialog.setDiagram( diagramModel );
		signalNameDialog.setEditModel( stateName );
		// An open result of 0 is taken as confirmation; any other result returns false and creates
		// nothing.
		if( signalNameDialog.open() == 0 ) {
			stateName.setItemName( signalNameDialog.getFieldValue() );
			stateName.clearCache();
			
			if( changed ) {
				((SendSignalAction) savedElement).setName( stateName.getItemName() );

				// The target pin's upper bound is a LiteralInteger with value 1.
				InputPin signalTarget = UMLFactory.eINSTANCE.createInputPin();
				LiteralInteger upperBound = UMLFactory.eINSTANCE.createLiteralInteger();
				upperBound.setValue( 1 );
				signalTarget.setUpperBound( upperBound );
				((SendSignalAction) savedElement).setTarget( signalTarget );
				
				// The activity comes from the delegate of the first child of the diagram model's
				// container, which must be a SchemaEditModel whose UML element is an Activity. The
				// new signal is nested there and shares the action's name.
				SchemaEditModel schema	= (SchemaEditModel) diagramModel.getContainer().getChildren().get( 0 );
				Activity actions		= (Activity) schema.getDelegate().getUmlElement();
				Signal createdSignal 	= UMLFactory.eINSTANCE.createSignal();
				createdSignal.setName( stateName.getItemName() );
				actions.getNestedClassifiers().add( createdSignal );
				
				((SendSignalAction) savedElement).setSignal( createdSignal );
				// The node is added to its container only after its name, target and signal are
				// set.
				addNodeToContainer( element );
				setUmlElement( savedElement );
			}
			
			return true;
		}
		
		return false;
	}
	
	@Override
	public void close() {
		IWorkbench workbench 			= UMLPlugin.getDefault().getWorkbench();
		String dialogName				= UMLResources.getString( 410 );
		String dialogHeader				= UMLResources.getString( 409 );
		String signalNameLabel			= UMLResources.getString( 725 );
		StateItemEditModel stateName	= getStateItemEditModel();;
		
		SinglePropertyDialog signalNameDialog = new SinglePropertyDialog(
																		workbench.getActiveWorkbenchWindow().getShell(),
																		dialogName,
																		dialogHeader,
																		signalNameLabel,
																		!stateName.isVisible2() );
		// The dialog is prefilled with the current name and uses the state item's parent as its
		// diagram.
		signalNameDialog.setFieldValue( stateName.getItemName() );
		signalNameDialog.setDiagram( stateName.getParent() );
		signalNameDialog.setEditModel( stateName );
		
		if( signalNameDialog.open() == 0 ) {
			stateName.setItemName( signalNameDialog.getFieldValue() );
			stateName.clearCache();
			
			// When changed, the action and its signal get the same new name; the signal must
			// exist, having been set by isCompatible or already present on the loaded action.
			if( changed ) {
				((SendSignalAction) savedElement).setName( signalNameDialog.getFieldValue() );
				((SendSignalAction) savedElement).getSignal().setName( signalNameDialog.getFieldValue() );
			}
		}
	}

	@Override
	public void loadModel( IProgressMonitor monitor ) {
		// A context element takes precedence. Otherwise the action is looked up by item name under
		// the parent's element, and changed then reflects whether an action was found.
		if( getContext() != null ) {
			setSavedElement( (Element) getContext() );
		} else {
			setSavedElement( findNode( SendSignalAction.class, signalModel.getItemName(), getModelElement( signalModel.getParent() ) ) );
			setUmlElement( getUmlElement() );
		}
		// After loading, changed is true exactly when an action was found or supplied by the
		// context.
		changed = savedElement != null;
	}
	
	@Override
	public void flush() {
		// Does nothing without a saved element; otherwise the signal, if present, is destroyed
		// before the action that refers to it.
		if( savedElement != null ) {
			Signal sentSignal = ((SendSignalAction) savedElement).getSignal();
			if( sentSignal != null ) {
				sentSignal.destroy();
			}
			savedElement.destroy();
		}
	}
}
