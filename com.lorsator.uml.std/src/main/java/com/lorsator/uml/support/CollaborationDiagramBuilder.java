package com.lorsator.uml.support;

import com.lorsator.uml.delegation.IDelegateModelFactory;
import com.lorsator.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateCollaborationActor;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateCollaborationInstance;
import com.pelteno.jre.statement.IMethodCall;
import com.pelteno.utils.UniqueList;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Classifier;

/**
 * Builds a Collaboration Diagram
 */
public class CollaborationDiagramBuilder extends ReopenEditorCommand {

	/**
	 * The Collaboration Actor EditModel
	 */
	private CollaborationActorEditModel actorModel;

	/**
	 * The Collaboration Link factory
	 */
	private CollaborationEditModelFactory linkFactory;
	
	/**
	 * The Collaboration Instance EditModel
	 */
	private CollaborationInstanceEditModel instanceModel;

	/**
	 * @param editModel
	 * @param classifier the classifier (class reference)
	 * @param name the diagram name
	 * @param editState the DiagramEditCallback delegate 
	 * @param linkFactory the factory creating the collaboration messages
	 */
	public CollaborationDiagramBuilder(CollaborationDiagramEditModel editModel,
			Classifier classifier, String name, DiagramEditCallback editState, 
			CollaborationEditModelFactory linkFactory) {
		
		// The link factory is passed up and also kept here with its own type, because createLinks
		// calls createMessage on it.
		super(editModel, classifier, name, editState, linkFactory);
		this.linkFactory = linkFactory;
		
		setLabel(Messages.getString(417));
	}
	
	public void initialize() {
		//does nothing
	}

	@Override
	public void runWithProgress(IProgressMonitor monitor) {
		// Order matters: populateModels sets actorModel and instanceModel, which createLinks uses
		// as the message ends.
		populateModels(monitor);
		createLinks(monitor);
	}

	/**
	 * populate Collaboration EditModels
	 */
	private void populateModels(IProgressMonitor monitor) {
		// get root Collaboration EditModel container
		EList contained = editModel.getChildren();

		// create actor
		actorModel = EditmodelFactory.INSTANCE.createCollaborationActor();
		UML2DelegateCollaborationActor actorLinker = 
			new UML2DelegateCollaborationActor(actorModel, (String) null, editModel.getProject(), editModel.getDomainFactory());
		actorModel.setDelegate(actorLinker);
		actorModel.setItemName(Messages.getString(573));
		contained.add(actorModel);

		// create instance (this)
		instanceModel = EditmodelFactory.INSTANCE.createCollaborationInstance();
		UML2DelegateCollaborationInstance instanceLinker = new UML2DelegateCollaborationInstance(instanceModel, classifier,
				editModel.getProject(), editModel.getDomainFactory());
		instanceModel.setDelegate(instanceLinker);
		instanceModel.setItemName("this");
		contained.add(instanceModel);
		// The "this" instance is put in the literal map before editState.execute runs, so the map
		// already holds it during that run.
		editState.getLiteralMap().put(instanceModel.getItemName(), instanceModel);

		// let the edit state run over its work
		monitor.beginTask(Messages.getString(570), editState.getState());
		editState.execute(monitor);

		// collect the instances found (except this instance) and add them to the diagram
		int tick = 1;
		// Five units in all: 1 here, 3 after the end map is scanned (tick is 1 + 2), and 1 before
		// updateDiagram.
		monitor.beginTask(Messages.getString(571), 5);
		monitor.worked(tick);
		UniqueList collaborationInstances = new UniqueList();
		Iterator endList = editState.getEndMap().values().iterator();
		while (endList.hasNext()) {
			GraphicalEditModel aModel = (GraphicalEditModel) endList.next();
			// The "this" instance was already added to the diagram above.
			if (aModel.equals(instanceModel))
				continue;
			collaborationInstances.add(aModel);
		}
		tick += 2;
		monitor.worked(tick);
		for (Iterator rst = collaborationInstances.iterator(); rst.hasNext();) {
			GraphicalEditModel theInst = (GraphicalEditModel) rst.next();
			contained.add(theInst);
		}

		monitor.worked(1);
		editModel.refresh2();
	}

	/**
	 * Create Collaboration Message(s) between diagram items
	 */
	private void createLinks(IProgressMonitor monitor) {

		// get the delegate model factory
		IDelegateModelFactory modelFactory = editModel.getDomainFactory().getDelegateModelFactory();

		// create starting point
		linkFactory.createMessage(actorModel, instanceModel, null, name, "1", modelFactory);

		// count grows for every traced call, operations included, so a message number keeps its
		// call's position and numbers can skip. If the second call is an operation, the messages
		// read 1.1, 1.3.
		int count = 1;
		Iterator parameters = editState.getAttributes().iterator();
		while (parameters.hasNext()) {
			IMethodCall param = (IMethodCall) parameters.next();
			if (!editState.getOperations().contains(param)) {
				// The end map must hold a CollaborationInstanceEditModel for each such call, or
				// this cast fails.
				CollaborationInstanceEditModel end = (CollaborationInstanceEditModel) editState.getEndMap().get(param);
				linkFactory.createMessage(instanceModel, end, (String) editState.getTypeMap().get(param), param
						.getDisplayName(), "1." + count, modelFactory);
			}
			count++;
		}
	}

}
