/*
 * Turns UML2 activity elements into diagram edit models with attached delegates for display inside
 * a compartment or partition of an activity diagram. createEditModel first makes sure the element
 * is present in the project's model by matching it there through the ID it has in its own
 * resource. When no match exists, it inserts the element under the project-model counterpart of
 * its owner. It then picks the edit model and delegate type from the element's UML2 metaclass,
 * names the edit model after the element and attaches the delegate to the owner edit model.
 * Drag-and-drop reparenting is not supported, and no work is done before loading.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.diagram.ActivityFinalNodeWrapper;
import com.lorsator.uml.diagram.ActivityInstanceEditAction;
import com.lorsator.uml.diagram.AcceptEventElement;
import com.lorsator.uml.diagram.CentralBufferNodeItem;
import com.lorsator.uml.diagram.DataStoreNodeController;
import com.lorsator.uml.diagram.DecisionNodeEditPart;
import com.lorsator.uml.diagram.FlowFinalNodeController;
import com.lorsator.uml.diagram.ForkNodeAction;
import com.lorsator.uml.diagram.JoinNodeElement;
import com.lorsator.uml.diagram.MergeNodeItem;
import com.lorsator.uml.diagram.OpaqueActionCreateCommand;
import com.lorsator.uml.diagram.PartitionCreateCommand;
import com.lorsator.uml.diagram.SignalElement;
import com.lorsator.uml.diagram.SignalSendCommand;
import com.lorsator.uml.diagram.StartItem;
import com.lorsator.uml.diagram.StructuredActivityNodeEditModel;
import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.commands.state.SetConcurrencyCommand;
import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.CentralBufferEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataStoreEditModel;
import com.lorsator.uml.ui.editors.editmodel.DecisionEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.FlowFinalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.JoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalInEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalOutEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.resources.UML2LorsatorResourceImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.AcceptEventAction;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityFinalNode;
import org.eclipse.uml2.uml.ActivityGroup;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityPartition;
import org.eclipse.uml2.uml.CentralBufferNode;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DataStoreNode;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.FlowFinalNode;
import org.eclipse.uml2.uml.ForkNode;
import org.eclipse.uml2.uml.InitialNode;
import org.eclipse.uml2.uml.JoinNode;
import org.eclipse.uml2.uml.MergeNode;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.OpaqueAction;
import org.eclipse.uml2.uml.SendSignalAction;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.StructuredActivityNode;
import org.eclipse.uml2.uml.resource.UMLResource;

public class UML2ModelViewFactoryForActivityDiagram implements IModelViewFactory {
	/**
	 * Supplies the edit model factory used in createEditModel and is passed to every delegate
	 * built there.
	 */
	private IDomainFactory domainFactory;
	
	public UML2ModelViewFactoryForActivityDiagram(IDomainFactory domainFactory) {
		this.domainFactory = domainFactory;
	}

	/**
	 * Returns null when the owner is neither a compartment nor a partition, and when the element
	 * matches no branch below. The object must be an Element held in a UML2LorsatorResourceImpl;
	 * otherwise the casts throw.
	 */
	public SchemaEditModel createEditModel(IProject project, Object object, GraphicalEditModel ownerEditModel) {
		// Any other owner returns null before any lookup, so nothing is inserted into the project
		// model on its behalf.
		if (!(ownerEditModel instanceof CompartmentEditModel) && !(ownerEditModel instanceof PartitionEditModel))
			return null;

		IEditModelFactory editModelFactory = this.domainFactory.getEditModelFactory();

		// The project-wide model resource is the lookup target; the object's own resource, cast to
		// UML2LorsatorResourceImpl, supplies the ID used to find the object's counterpart there.
		UMLResource resource = (UMLResource)UMLModelCore.getModelManager(project).getProjectModel().eResource();
		UML2LorsatorResourceImpl r = (UML2LorsatorResourceImpl)((Element)object).eResource();

		Element objectElement = (Element)object;
		Element element = null;
		// If the ID lookup throws, the object itself is used; because element is then non-null,
		// the insertion step below is skipped.
		try {
			element = (Element)(resource.getEObject(r.getID(objectElement)));
		} catch (Exception e) {
			element = objectElement;
		}
		if (element == null) {
			// not yet in the project model: add it under the counterpart of its owner
			Element elementContainer = objectElement.getOwner();
			// The owner is looked up by its own ID in the project model; if it has no counterpart
			// there, nothing is inserted, but the object is still converted below.
			Element containerInResource = (Element)resource.getEObject(r.getID(elementContainer));
			if (containerInResource != null) {
				// Activity nodes, classifiers and partitions each go into a different list
				// depending on the kind of container found; any other pairing is left unattached.
				if (objectElement instanceof ActivityNode) {
					if (containerInResource instanceof Activity) {
						((Activity)containerInResource).getNodes().add((ActivityNode)objectElement);
					} else if (containerInResource instanceof ActivityPartition) {
						// A partition nested in another may report no activity, so the loop climbs
						// through the enclosing owners, each cast to ActivityPartition, until one
						// reports its activity. An owner that is not a partition before that point
						// makes the cast throw.
						Activity activity = ((ActivityPartition)containerInResource).getInActivity();
						Element owner = containerInResource.getOwner();
						while (activity == null) {
							activity = ((ActivityPartition)owner).getInActivity();
							owner = owner.getOwner();
						}
						// The node is added to the activity's node list and also to the
						// partition's own node list, so it belongs to the activity while being
						// listed in the partition.
						activity.getNodes().add((ActivityNode)objectElement);
						((ActivityPartition)containerInResource).getNodes().add((ActivityNode)objectElement);
					} else if (containerInResource instanceof StructuredActivityNode) {							
						((StructuredActivityNode)containerInResource).getNodes().add((ActivityNode)objectElement);	
					}
				} else if (objectElement instanceof Classifier && containerInResource instanceof Activity) {
						((Activity)containerInResource).getNestedClassifiers().add((Classifier)objectElement);						
				} else if (objectElement instanceof ActivityPartition) {
					// A partition placed under an activity joins the activity's groups; one placed
					// under another partition becomes that partition's subpartition.
					if (containerInResource instanceof Activity) {
						((Activity)containerInResource).getGroups().add((ActivityGroup)objectElement);
					}
					if (containerInResource instanceof ActivityPartition) {
						((ActivityPartition)containerInResource).getSubpartitions().add((ActivityPartition)objectElement);
					}
				}				
			}
			// Whether or not an insertion happened, the dispatch below works on the object that
			// was passed in.
			element = objectElement;
		}

		// Branches are tested in order and the first match wins. Each one builds an edit model
		// through the domain's edit model factory, copies the element's name into it, wraps the
		// element in a delegate and attaches that delegate to the owner edit model before
		// returning.
		if (element instanceof OpaqueAction) {
			ActivityEditModel data = editModelFactory.createActivityEditModel();
			data.setItemName(((NamedElement)element).getName());
			OpaqueActionCreateCommand createCommand = new OpaqueActionCreateCommand(data, (NamedElement)element, project, domainFactory);
			data.attachDelegate(createCommand, ownerEditModel);
			return data;
		}
		else if (element instanceof StructuredActivityNode) {
			StructuredActivityEditModel data = editModelFactory.createStructuredActivityEditModel();
			data.setItemName(((NamedElement)element).getName());
			((StateEditModel)data).setLabel("");
			// Only the first of the element's keywords becomes the comment; with no keywords, the
			// comment stays as the factory created it.
			if (!element.getKeywords().isEmpty()) {
				data.setComment(element.getKeywords().get(0));
			}

			StructuredActivityNodeEditModel controller = new StructuredActivityNodeEditModel(data, (StructuredActivityNode)element, project, domainFactory);
			data.attachDelegate(controller, ownerEditModel);

			// The SetConcurrencyCommand is created and executed immediately, after the delegate is
			// attached, rather than being handed back to the caller.
			SetConcurrencyCommand cmd = new SetConcurrencyCommand(data, 1, false);
			cmd.execute();

			return data;
		}
		else if (element instanceof DataStoreNode) {
			DataStoreEditModel data = editModelFactory.createDataStoreEditModel();
			data.setItemName(((NamedElement)element).getName());
			// Like structured nodes, data store and central buffer nodes take their first keyword
			// as the comment; the remaining node kinds ignore keywords.
			if (!element.getKeywords().isEmpty()) {
				data.setComment(element.getKeywords().get(0));
			}

			DataStoreNodeController controller = new DataStoreNodeController(data, (DataStoreNode)element, project, domainFactory);
			data.attachDelegate(controller, ownerEditModel);

			return data;
		}
		else if (element instanceof CentralBufferNode) {
			CentralBufferEditModel data = editModelFactory.createCentralBufferEditModel();
			data.setItemName(((NamedElement)element).getName());
			if (!element.getKeywords().isEmpty()) {
				data.setComment(element.getKeywords().get(0));
			}

			CentralBufferNodeItem cont = new CentralBufferNodeItem(data, (CentralBufferNode)element, project, domainFactory);
			data.attachDelegate(cont, ownerEditModel);

			return data;
		}
		else if (element instanceof MergeNode) {
			MergeEditModel data = editModelFactory.createMergeEditModel();
			data.setItemName(((NamedElement)element).getName());

			MergeNodeItem cont = new MergeNodeItem(data, (MergeNode)element, project, domainFactory);
			data.attachDelegate(cont, ownerEditModel);

			return data;
		}
		else if (element instanceof DecisionNode) {
			DecisionEditModel data = editModelFactory.createDecisionEditModel();
			data.setItemName(((NamedElement)element).getName());
			
			DecisionNodeEditPart cont = new DecisionNodeEditPart(data, (DecisionNode)element, project, domainFactory);
			data.attachDelegate(cont, ownerEditModel);
			
			return data;
		}
		else if (element instanceof InitialNode) {
			StartEditModel data = editModelFactory.createStartEditModel();
			data.setItemName(((NamedElement)element).getName());

			StartItem cont = new StartItem(data, (InitialNode)element, project, domainFactory);
			data.attachDelegate(cont, ownerEditModel);

			return data;
		}
		else if (element instanceof ActivityFinalNode) {
			EndEditModel data = editModelFactory.createEndEditModel();
			data.setItemName(((NamedElement)element).getName());

			ActivityFinalNodeWrapper cont = new ActivityFinalNodeWrapper(data, (ActivityFinalNode)element, project, domainFactory);
			data.attachDelegate(cont, ownerEditModel);

			return data;
		}
		else if (element instanceof FlowFinalNode) {
			FlowFinalEditModel data = editModelFactory.createFlowFinalEditModel();
			data.setItemName(((NamedElement)element).getName());

			FlowFinalNodeController cont = new FlowFinalNodeController(data, (FlowFinalNode)element, project, domainFactory);
			data.attachDelegate(cont, ownerEditModel);

			return data;
		}
		else if (element instanceof ForkNode) {
			ForkEditModel data = editModelFactory.createForkEditModel();
			data.setItemName(((NamedElement)element).getName());

			ForkNodeAction cont = new ForkNodeAction(data, (ForkNode)element, project, domainFactory);
			data.attachDelegate(cont, ownerEditModel);

			return data;
		}
		else if (element instanceof JoinNode) {
			JoinEditModel data = editModelFactory.createJoinEditModel();
			data.setItemName(((NamedElement)element).getName());

			JoinNodeElement cont = new JoinNodeElement(data, (JoinNode)element, project, domainFactory);
			data.attachDelegate(cont, ownerEditModel);

			return data;
		}
		else if (element instanceof AcceptEventAction) {
			AcceptEventEditModel data = editModelFactory.createAcceptEventEditModel();
			data.setItemName(((NamedElement)element).getName());

			AcceptEventElement cont = new AcceptEventElement(data, (AcceptEventAction)element, project, domainFactory);
			data.attachDelegate(cont, ownerEditModel);

			return data;
		}
		else if (element instanceof SendSignalAction) {
			SignalOutEditModel data = editModelFactory.createSignalOutEditModel();
			data.setItemName(((NamedElement)element).getName());

			SignalSendCommand cont = new SignalSendCommand(data, (SendSignalAction)element, project, domainFactory);
			data.attachDelegate(cont, ownerEditModel);

			return data;
		}
		else if (element instanceof ActivityPartition) {
			PartitionEditModel data = editModelFactory.createPartitionEditModel();
			data.setItemName(((NamedElement)element).getName());

			PartitionCreateCommand cont = new PartitionCreateCommand(data, (ActivityPartition)element, project, domainFactory);
			data.attachDelegate(cont, ownerEditModel);

			return data;
		}
		else if (element instanceof Signal) {
			SignalInEditModel data = editModelFactory.createSignalInEditModel();
			data.setItemName(((NamedElement)element).getName());

			SignalElement cont = new SignalElement(data, (Signal)element, project, domainFactory);
			data.attachDelegate(cont, ownerEditModel);

			return data;
		}
		else if (element instanceof Classifier) {
			ActivityInstanceEditModel data = editModelFactory.createActivityInstanceEditModel();

			ActivityInstanceEditAction cont = new ActivityInstanceEditAction(data, (Classifier)element, project, domainFactory);
			data.attachDelegate(cont, ownerEditModel);

			return data;
		}
		// Elements of any other type yield null; an ActivityNode that matches no branch may still
		// have been inserted into the project model above.
		return null;
	}

	/**
	 * Always throws UnsupportedOperationException, so callers cannot obtain a drag-and-drop
	 * reparent action from this factory.
	 */
	public IDnDReparentAction createDnDReparentAction(IProject project, GraphicalEditModel targetModel, GraphicalEditModel pastedModel, String readableModelName, 
			Point location, Dimension size, GraphicalEditModel ownerModel) {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Does nothing, so loading an activity diagram through this factory requires no preparation
	 * step.
	 */
	public void initializeLoading(IProject project, DiagramEditModel diagram) {}
}
