/*
 * Command that, when run, builds a fresh sequence diagram for the edited operation and then
 * creates its first activation. It first destroys any Interaction nested in the classifier under
 * the diagram title and creates a new one, specified by the edit model's operation. Inside an
 * interaction frame it then places an actor lifeline and a "this" lifeline for the classifier.
 * createSequenceDiagram must run before createActivationModel, which reads the actor and instance
 * models it sets. The builder receives the interaction and instance, and ActivationCreateAction
 * runs with the activation the builder returns.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.delegation.IDelegateSequenceItem;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateFrame;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateSequenceActor;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateSequenceInstance;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Command that builds a sequence diagram frame with an actor and an instance
 * of the classifier, then creates the first activation.
 */
public class SequenceDelegateAction extends ReopenEditorCommand
{

	/**
	 * Activation returned by the builder on the last run, handed to the executor.
	 */
	private AbstractActivationEditModel activationModel;
	private ActorEditModel actorModel;
	/**
	 * Created once in the constructor and reused on every run.
	 */
	private ActivationCreateAction delegateExecutor;
	private InstanceEditModel instanceModel;
	private AbstractSequenceDiagramBuilder context;

	/**
	 * Activation x is MARGIN minus 32, i.e. 43.
	 */
	private static final int MARGIN = 75;
	public static final int SPACING = 16;
	public static final int Y_OFFSET = 50;

	public SequenceDelegateAction(SequenceDiagramEditModel sequenceDiagramModel, Classifier classifier,
			String operationName, ActivationListener listener, AbstractSequenceDiagramBuilder context)
	{
		super(sequenceDiagramModel, classifier, operationName, listener, context);
		this.context = context;
		setLabel(Messages.getString(417));
		delegateExecutor = new ActivationCreateAction(sequenceDiagramModel, listener, context);
	}

	public void dispose()
	{
		super.dispose();
		actorModel = null;
		instanceModel = null;
	}

	public void runWithProgress(IProgressMonitor monitor)
	{
		// The diagram must exist first, since the activation step reads actorModel and
		// instanceModel.
		createSequenceDiagram();
		activationModel = createActivationModel();
		context.setInstanceEditModel(instanceModel);
		delegateExecutor.setActivationModel(activationModel);
		// The follow-up creation runs only when the executor reports it can execute.
		if (delegateExecutor.canExecute())
		{
			delegateExecutor.runWithProgress(monitor);
		}
	}

	public void undo()
	{
		super.undo();
		// The models are cleared after the superclass undo; the next run builds new ones.
		instanceModel = null;
		actorModel = null;
	}

	private AbstractActivationEditModel createActivationModel()
	{
		// The activation starts at (43, 90), below the actor placed at y 25.
		int activationX, activationY = 90;

		activationX = MARGIN - 32;

		AbstractActivationEditModel activationModel = EditmodelFactory.eINSTANCE.createActivation();
		activationModel.setLocation(new Point(activationX, activationY));

		// Add activation to the actor
		actorModel.addChild(activationModel);

		boolean isStatic = editState.isValid();
		// The builder's returned activation, not the local model, is what runWithProgress stores.
		return context.createActivation(activationModel, instanceModel, 0, null, name, isStatic, null);
	}

	private void createSequenceDiagram()
	{
		int normalInstanceX = 0;

		EList emfChildren = editModel.getChildren();

		String sequenceDiagramName = editModel.getTitle();

		// Delete existing diagram with same name
		org.eclipse.uml2.uml.Class cls = (org.eclipse.uml2.uml.Class) classifier;
		Interaction oldNested = (Interaction) cls.getNestedClassifier(sequenceDiagramName, false,
				UMLPackage.eINSTANCE.getInteraction(), false);
		// An Interaction already named like the diagram is destroyed, so recreating it leaves one
		// per title.
		if (oldNested != null)
		{
			oldNested.destroy();
		}

		// Create the interaction
		Interaction interaction = (Interaction) cls.createNestedClassifier(sequenceDiagramName, UMLPackage.eINSTANCE.getInteraction());
		interaction.createEAnnotation("UML");
		interaction.setSpecification((Operation) editModel.getRepresentedElement());

		// Create frame edit model
		FrameEditModel frame = EditmodelFactory.eINSTANCE.createFrame();
		frame.setFrameType(FrameType.INTERACTION);
		frame.setTitle(sequenceDiagramName);

		UML2DelegateFrame id = new UML2DelegateFrame(frame, interaction, editModel.getProject(), editModel.getDomainFactory());
		// Frame and delegate each hold the other.
		frame.setDelegate(id);
		((IDelegateSequenceItem) id).setSchemaEditModel(frame);
		emfChildren.add(frame);

		context.setInteraction(interaction);

		String actorsourceName = Messages.getString(573);

		// Nests an actor in the interaction under a message string, then gets or creates (last
		// argument true) a property of that name and type on the interaction's container for the
		// lifeline to represent.
		Actor emfActor1 = (Actor) interaction.createNestedClassifier(actorsourceName, UMLPackage.eINSTANCE.getActor());
		Lifeline emfAI1 = interaction.createLifeline(actorsourceName);
		Property base_prop = ((StructuredClassifier) interaction.eContainer()).getOwnedAttribute(actorsourceName, emfActor1,
				false, UMLPackage.eINSTANCE.getProperty(), true);
		base_prop.createEAnnotation("UML");
		emfAI1.setRepresents(base_prop);
		actorModel = EditmodelFactory.eINSTANCE.createActor();
		UML2DelegateSequenceActor id1 = new UML2DelegateSequenceActor(actorModel, emfAI1, editModel.getProject(),
				editModel.getDomainFactory());
		actorModel.setDelegate(id1);
		actorModel.setItemName(actorsourceName);
		actorModel.setLocation(new Point(normalInstanceX, 25));
		// The actor sits at x 0; moving x on by 175 puts the instance at x 175.
		normalInstanceX += 175;
		frame.addChild(actorModel);

		// Instance of the classifier
		instanceModel = EditmodelFactory.eINSTANCE.createInstance();
		// A property named after the classifier and typed by it is fetched or created on the
		// interaction's container for the "this" lifeline.
		Property base_prop1 = ((StructuredClassifier) interaction.eContainer()).getOwnedAttribute(classifier.getName(),
				classifier, false, UMLPackage.eINSTANCE.getProperty(), true);
		base_prop1.createEAnnotation("UML");
		Lifeline emfAI2 = interaction.createLifeline("this");
		emfAI2.setRepresents(base_prop1);
		UML2DelegateSequenceInstance id2 = new UML2DelegateSequenceInstance(instanceModel, emfAI2, editModel.getProject(),
				editModel.getDomainFactory());
		instanceModel.setDelegate(id2);
		instanceModel.setItemName("this");
		instanceModel.setLocation(new Point(normalInstanceX, 25));
		frame.addChild(instanceModel);
		// Registers the instance under "this" in the edit state's literal map.
		editState.getLiteralMap().put(instanceModel.getItemName(), instanceModel);

	}
}
