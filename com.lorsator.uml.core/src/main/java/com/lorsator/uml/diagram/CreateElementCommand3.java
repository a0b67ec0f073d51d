/*
 * Creates a graphical edit model from a CreateRequest whose new object is a ToolBuilder and places
 * it under a target model as one undoable command. canExecute builds the model lazily and checks
 * it against the target's kind, and execute sizes and positions it, attaches schema data and calls
 * createContextMenu. That method either opens a drop-toolbar submenu for the model's flavor and
 * clears createdModel, or, when the model is connected to the target, adds it through
 * performExecute, by default queued on the SWT display thread. The executed flag set there gates
 * undo, which removes the child.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.AllModelElementsDiagramDropToolbar;
import com.lorsator.uml.ClassDiagramDropdownToolbar;
import com.lorsator.uml.ComponentDiagramDropToolbar;
import com.lorsator.uml.CompositeStructureDiagramDropToolbar;
import com.lorsator.uml.DeploymentDiagramDropToolbar;
import com.lorsator.uml.ObjectDiagramDropToolbar;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.dialogs.IPropertyPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.ChoicePointEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.DecisionEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.HistoryEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.PinEditModel;
import com.lorsator.uml.ui.editors.editmodel.PointEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.ElementToolBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ToolBuilder;
import com.pelteno.license.LicenseLimitation;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.swt.widgets.Display;

/**
 * A command to create an EditPart.
 */
public class CreateElementCommand3 extends AbstractDiagramCommand {

	/**
	 * The created model.
	 */
	public GraphicalEditModel createdModel;

	/**
	 * The target model.
	 */
	public GraphicalEditModel targetModel;

	// whether the created model is added asynchronously on the display thread
	public boolean runAsync = true;

	/**
	 * The creation request.
	 */
	private CreateRequest request;

	/**
	 * Flag used to indicate command state.
	 */
	private boolean executed;

	/**
	 * The insert index.
	 */
	public int insertIndex = -1;

	/**
	 * Constructs the command.
	 *
	 * @param request     the creation request
	 * @param targetModel the target model
	 */
	public CreateElementCommand3(CreateRequest request,
			GraphicalEditModel targetModel) {
		super(UMLResources.getString(42));
		this.request = request;
		this.targetModel = targetModel;
	}

	/**
	 * Stays null until canExecute or execute builds the model, and is null again after
	 * createContextMenu routes the drop to a submenu.
	 */
	public GraphicalEditModel getCreatedModel() {
		return createdModel;
	}

	/**
	 * Returns a label naming the type of the new object.
	 *
	 * @return the label
	 */
	public String getCommandLabel() {
		String name = request.getNewObject().getClass().getName();
		// Keeps the simple class name: a new object of class a.b.FooTool gives FooTool, and a name
		// without dots is kept whole because lastIndexOf returns -1.
		name = name.substring(name.lastIndexOf(".") + 1);
		return UMLResources.getString(43) + " " + name;
	}

	/**
	 * Sets the insert index.
	 *
	 * @param index the new insert index
	 */
	public void setInsertIndex(int index) {
		// A negative index, the default -1, appends through addChild; zero or more inserts at that
		// position in both performExecute and redo.
		insertIndex = index;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GraphicalEditModel getEditModel() {
		// Returns the same field as getCreatedModel, so it is null before the model is built and
		// after a submenu drop.
		return createdModel;
	}

	/**
	 * Sets the target model.
	 *
	 * @param targetModel the new target model
	 */
	public void setTargetModel(GraphicalEditModel targetModel) {
		this.targetModel = targetModel;
	}

	/**
	 * Gets the target model.
	 *
	 * @return the target model
	 */
	public GraphicalEditModel getTargetModel() {
		return targetModel;
	}

	/**
	 * Checks if is executed.
	 *
	 * @return true, if is executed
	 */
	public boolean isExecuted() {
		// Set only on the generic add path of createContextMenu, and set even when the add was
		// queued with asyncExec and has not run yet.
		return executed;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean canExecute2() {
		return true;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	@Override
	public boolean canExecute() {
		// Building the model here lets the type checks below inspect it, and execute later reuses
		// this instance instead of creating a second one.
		if (this.createdModel == null) {
			this.createdModel = this.createEditModel();
		}

		// A history element is accepted only when the target's parent is a structured
		// activity and the target has no history child yet, so each target keeps at most one. This
		// branch needs a non-null target.
		if (this.createdModel instanceof HistoryEditModel) {
			if (this.targetModel.getParent() instanceof StructuredActivityEditModel) {
				if (!isHistoryFree(this.targetModel)) {
					return false;
				} else {
					return true;
				}
			} else {
				return false;
			}

		}

		// Create Component or Create Node
		if ((this.targetModel instanceof NodeEditModel)
				&& ((this.createdModel instanceof ComponentEditModel) || (this.createdModel instanceof NodeEditModel))) {
			// A node target with any other created kind goes on to the next test, which accepts
			// only interfaces.
			return true;
		} else

		// Create Interface
		if ((this.targetModel instanceof PortEditModel) || (this.targetModel instanceof ArtifactEditModel)
				|| (this.targetModel instanceof NodeEditModel)) {
			// These targets return here without consulting the sub-commands, so a port or artifact
			// target accepts interfaces only, and a node target accepts components, nodes and
			// interfaces.
			return (this.createdModel instanceof InterfaceEditModel);
		} else

		// Create Pin
		if (targetModel instanceof ActivityEditModel) {
			// Activity targets accept only pins, and because this test comes before the partition
			// test, a partition dropped on an activity is refused here.
			return this.createdModel instanceof PinEditModel;

		} else

		// Create Partition
		if (this.createdModel instanceof PartitionEditModel) {
			// Partitions go into a compartment whose parent is an ActivityActivityEditModel,
			// or nest inside another partition; every other target is refused.
			if (targetModel instanceof CompartmentEditModel) {
				if (targetModel.getParent() instanceof ActivityActivityEditModel) {
					return true;
				} else {
					return false;
				}
			} else if (targetModel instanceof PartitionEditModel) {
				return true;
			} else {
				return false;
			}
		} else if (createdModel instanceof SchemaEditModel && targetModel!=null) {
	        // A schema on a locked diagram is refused; the target's container must be a
	        // DiagramEditModel for the cast. An unlocked one falls through to the sub-command
	        // checks.
	        if (LicenseLimitation.isDiagramLocked(KernelBridge.instance,
	                        (DiagramEditModel) targetModel.getContainer())) {
	        	return false;
	        }
		}
		// Create all the Rest
		if (commands != null) {
			// One sub-command that cannot execute refuses the whole creation; a null or empty list
			// lets the checks below decide.
			Iterator it = commands.iterator();

			while (it.hasNext()) {
				Command c = (Command) it.next();
				if (!c.canExecute()) {
					return false;
				}
			}
		}

		// Notes, comments and constraints are accepted on diagrams, packages, or frames inside a
		// collaboration diagram; any other target reaches the final return false.
		if (createdModel instanceof NotepadEditModel || createdModel instanceof CommentEditModel
				|| createdModel instanceof ConstraintEditModel) {
			if ((targetModel instanceof DiagramEditModel) || (targetModel instanceof PackageEditModel)
					|| ((targetModel instanceof FrameEditModel) && (((FrameEditModel) targetModel)
							.getContainer() instanceof CollaborationDiagramEditModel))) {
				return true;
			}
		} else if (createdModel instanceof ResourceLinkEditModel || createdModel instanceof LabelObjectEditModel) {

			// The getParent test lets an element whose parent is an ActivityActivityEditModel host
			// resource links and labels even when it is none of the listed kinds.
			if ((targetModel instanceof DiagramEditModel) || (targetModel instanceof PackageEditModel)
					|| (targetModel instanceof PartitionEditModel) || (targetModel instanceof ArtifactEditModel)
					|| (targetModel instanceof ComponentEditModel) || (targetModel instanceof NodeEditModel)
					|| (targetModel instanceof SystemEditModel)
					|| (targetModel.getParent() instanceof ActivityActivityEditModel)
					|| (targetModel instanceof FrameEditModel)) {
				return true;
			}
		} else {
			// Every other element kind is decided by the superclass.
			return super.canExecute();
		}
		// Reached only by notes, comments, constraints, resource links and labels whose target
		// matched none of the allowed kinds.
		return false;

	}

	public boolean isHistoryFree(GraphicalEditModel ts) {
		// Only direct children are scanned, so a history nested deeper does not count; a target
		// with no children is history-free.
		Iterator it = ts.getChildren().iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (obj instanceof HistoryEditModel) {
				return false;
			}
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.gef.commands.Command#canUndo()
	 */
	@Override
	public boolean canUndo() {
		// Undo is offered only after createContextMenu has taken the add path; a submenu drop
		// never sets the flag.
		return isExecuted();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	@Override
	public void execute() {
		// Normally already built by canExecute; this covers callers that execute without asking
		// first.
		if (createdModel == null) {
			createdModel = createEditModel();
		}

		if (createdModel instanceof PointEditModel && bounds != null) {
			// Point models always become 1x1, whatever size was dragged, so the size code below
			// gives them a preferred size of 1x1.
			bounds.setSize(1, 1);
		}

		// Runs before placement; for a schema model the target's container must itself be a
		// SchemaEditModel.
		updateSchema();

		// create the model based on the request
		if (bounds != null) {
			// Dragged bounds override the request's own location, and the request's location is
			// then copied to the model below.
			request.setLocation(bounds.getLocation());

			// A draw2d rectangle with zero width or height counts as empty, as with a plain click,
			// so only the location is applied and the preferred size is left unchanged.
			if (!bounds.isEmpty()) {
				request.setSize(bounds.getSize());
				createdModel.setPreferredSize(bounds.getSize());
			}
		}

		createdModel.setLocation(request.getLocation());

		// The state is marked CREATED before createContextMenu runs, including when the model is
		// then dropped in favor of a submenu.
		createdModel.setState(EditModelState.CREATED);

		// Whether the model is actually added to the target is decided inside createContextMenu.
		createContextMenu();

	}

	/**
	 * These element kinds run their builder's own command right after insertion, so the request's
	 * new object must then be an ElementToolBuilder. The container is set to the target only when
	 * the model has no parent yet.
	 */
	private void executeElementTool() {
		if (createdModel instanceof StartEditModel || createdModel instanceof EndEditModel
				|| createdModel instanceof MergeEditModel || createdModel instanceof DecisionEditModel
				|| createdModel instanceof ChoicePointEditModel || createdModel instanceof UseCaseActorEditModel
				|| createdModel instanceof CollaborationActorEditModel) {
			// Called from performExecute after the model was added and super.execute ran, so the
			// builder's command sees the model already placed.
			if (createdModel.getParent() == null) {
				createdModel.setContainer(targetModel);
			}
			((ElementToolBuilder) request.getNewObject()).createCommand(request, createdModel).execute();

		}

	}

	/**
	 * The first matching flavor opens its toolbar submenu and clears createdModel, so nothing is
	 * added, executed stays false and canUndo is false. The title-based flavors are tested before
	 * the status-based ones, and null status and title make every flavor false, leaving only the
	 * generic add path.
	 */
	public void createContextMenu() {

		String instanceFlavorName = createdModel.getStatus();
		String mainFlavor = createdModel.getTitle();

		// This status flavor and the title flavors compare ignoring case, while the remaining
		// status flavors must match case exactly: a status of "part" is not treated as Part.
		boolean stereotypedComponentTaggedValue = (instanceFlavorName != null
				&& instanceFlavorName.equalsIgnoreCase("StereotypedComponent")) ? true : false;

		boolean isSessionBean = (mainFlavor != null && (mainFlavor.equalsIgnoreCase("SessionBeanTagged")));
		boolean isMDB = (mainFlavor != null && (mainFlavor.equalsIgnoreCase("MDBTagged")));
		boolean isBMP = (mainFlavor != null && (mainFlavor.equalsIgnoreCase("BMPTagged")));

		boolean isEntity = (mainFlavor != null && (mainFlavor.equalsIgnoreCase("EntityTagged")));
		boolean isPart = (instanceFlavorName != null && (instanceFlavorName.equals("Part")));
		boolean isRole = (instanceFlavorName != null && (instanceFlavorName.equals("Role")));
		boolean isObjectInstance = (instanceFlavorName != null && (instanceFlavorName.equals("Object Instance")));

		boolean isCreateStereotypedClassInstance = (instanceFlavorName != null
				&& (instanceFlavorName.equals("Create Stereotyped Class Instance")));
		boolean isStereotypedClassInstance = (instanceFlavorName != null
				&& (instanceFlavorName.equals("Stereotyped Class Instance")));
		boolean isCreateStereotypedComponentInstance = (instanceFlavorName != null
				&& (instanceFlavorName.equals("Create Stereotyped Component Instance")));
		boolean isCreateStereotypedNodeInstance = (instanceFlavorName != null
				&& (instanceFlavorName.equals("Create Stereotyped Node Instance")));

		boolean isClassInstance = (instanceFlavorName != null && (instanceFlavorName.equals("Class Instance")));
		boolean isSignalInstance = (instanceFlavorName != null && (instanceFlavorName.equals("Signal Instance")));
		boolean isEnumerationInstance = (instanceFlavorName != null
				&& (instanceFlavorName.equals("Enumeration Instance")));
		boolean isDataTypeInstance = (instanceFlavorName != null && (instanceFlavorName.equals("Data Type Instance")));
		boolean isNodeInstance = (instanceFlavorName != null && (instanceFlavorName.equals("Node Instance")));

		boolean isStereotypedNodeInstance = (instanceFlavorName != null
				&& (instanceFlavorName.equals("Stereotyped Node Instance")));
		boolean isArtifactInstance = (instanceFlavorName != null && (instanceFlavorName.equals("Artifact Instance")));
		boolean isStereotypedArtifactInstance = (instanceFlavorName != null
				&& (instanceFlavorName.equals("Stereotyped Artifact Instance")));

		boolean isDeploymentSpecificationInstance = (instanceFlavorName != null
				&& (instanceFlavorName.equals("Deployment Specification Instance")));
		boolean isDeviceInstance = (instanceFlavorName != null && (instanceFlavorName.equals("Device Instance")));
		boolean isExecEnvInstance = (instanceFlavorName != null
				&& (instanceFlavorName.equals("Execution Environment Instance")));

		boolean isCreateStereotypedArtifactInstance = (instanceFlavorName != null
				&& (instanceFlavorName.equals("Create Stereotyped Artifact Instance")));
		boolean isComponentInstance = (instanceFlavorName != null && (instanceFlavorName.equals("Component Instance")));
		boolean isStereotypedComponentInstance = (instanceFlavorName != null
				&& (instanceFlavorName.equals("Stereotyped Component Instance")));
		boolean isUseCaseInstance = (instanceFlavorName != null && (instanceFlavorName.equals("Use Case Instance")));
		boolean isActorInstance = (instanceFlavorName != null && (instanceFlavorName.equals("Actor Instance")));

		boolean isDeploymentStereotypedNode = (instanceFlavorName != null
				&& instanceFlavorName.equals("Deployment Stereotyped Node"));
		boolean isCollaborationUse = (instanceFlavorName != null && (instanceFlavorName.equals("Collaboration use")));
		boolean isPort = (instanceFlavorName != null && (instanceFlavorName.equals("Port")));
		boolean isJPAEntityTagged = (mainFlavor != null && (mainFlavor.equalsIgnoreCase("JPAEntityTagged")));
		boolean isJPAEntityOrMappedSuperClass = (mainFlavor != null
				&& (mainFlavor.equalsIgnoreCase("JPAEntity") || mainFlavor.equalsIgnoreCase("MappedSuperClass")));

		// Built on every call, even when no EJB or JPA submenu is opened.
		ClassDiagramDropdownToolbar cddtb = new ClassDiagramDropdownToolbar();

		if (isSessionBean) {
			cddtb.createEjbSubMenu(1);
			createdModel = null;
		} else if (isMDB) {
			cddtb.createEjbSubMenu(4);
			createdModel = null;
		} else if (isBMP) {
			cddtb.createEjbSubMenu(3);
			createdModel = null;
		} else if (isEntity) {
			cddtb.createEjbSubMenu(2);
			createdModel = null;
		} else if (isJPAEntityTagged) {
			cddtb.createJPAEntitySubMenu();
			createdModel = null;
		} else if (stereotypedComponentTaggedValue) {
			// The target is expected to be a diagram here; only ComponentDiagram and
			// AllModelElementsDiagramEditModelImpl targets get a drop toolbar.
			DiagramEditModel diagram = (DiagramEditModel) getTargetModel();
			if (diagram instanceof ComponentDiagram) {
				ComponentDiagramDropToolbar cdtb = new ComponentDiagramDropToolbar(targetModel);
				cdtb.createSubMenu(instanceFlavorName);
				createdModel = null;
			} else if (diagram instanceof AllModelElementsDiagramEditModelImpl) {
				AllModelElementsDiagramDropToolbar amedtb = new AllModelElementsDiagramDropToolbar(targetModel);
				amedtb.createSubMenu(instanceFlavorName);
				createdModel = null;
			}

		} else if (isPart) {
			// Composite structure flavors (Part, Role, Collaboration use, Port) each open their
			// own submenu for the target.
			new CompositeStructureDiagramDropToolbar().createPartNodeSubMenu(targetModel);
			createdModel = null;
		} else if (isRole) {
			new CompositeStructureDiagramDropToolbar().createRoletNodeSubMenu(targetModel);
			createdModel = null;
		} else if (isCollaborationUse) {
			new CompositeStructureDiagramDropToolbar().createCollaborationUseSubMenu(targetModel);
			createdModel = null;
		} else if (isPort) {
			new CompositeStructureDiagramDropToolbar().createPortSubMenu(targetModel);
			createdModel = null;
		} else

		if (isObjectInstance) {
			// Each object-diagram instance flavor opens a matching submenu; the three "Create
			// Stereotyped" component, node and artifact variants are opened without the target.
			new ObjectDiagramDropToolbar().createInstanceSubMenu(targetModel);
			createdModel = null;
		} else if (isCreateStereotypedClassInstance) {
			new ObjectDiagramDropToolbar().createInstanceStereotypedClassSubMenu(targetModel);
			createdModel = null;
		} else if (isCreateStereotypedComponentInstance) {
			new ObjectDiagramDropToolbar().createInstanceSterotypedComponentSubMenu();
			createdModel = null;
		} else if (isCreateStereotypedNodeInstance) {
			new ObjectDiagramDropToolbar().createInstanceSterotypedNodeSubMenu();
			createdModel = null;
		} else if (isCreateStereotypedArtifactInstance) {
			new ObjectDiagramDropToolbar().createInstanceSterotypedArtifactSubMenu();
			createdModel = null;
		} else if (isClassInstance) {
			new ObjectDiagramDropToolbar().createInstanceClassSubMenu(targetModel);
			createdModel = null;
		} else if (isStereotypedClassInstance) {
			new ObjectDiagramDropToolbar().createInstanceSteterotypedClassSubMenu(targetModel);
			createdModel = null;
		} else if (isSignalInstance) {
			new ObjectDiagramDropToolbar().createInstanceSignalSubMenu(targetModel);
			createdModel = null;
		} else if (isEnumerationInstance) {
			new ObjectDiagramDropToolbar().createInstanceEnumSubMenu(targetModel);
			createdModel = null;
		} else if (isDataTypeInstance) {
			new ObjectDiagramDropToolbar().createInstanceDataTypeSubMenu(targetModel);
			createdModel = null;
		} else if (isNodeInstance) {
			new ObjectDiagramDropToolbar().createInstanceNodeSubMenu(targetModel);
			createdModel = null;
		} else if (isStereotypedNodeInstance) {
			new ObjectDiagramDropToolbar().createInstanceStereotypedNodeSubMenu(targetModel);
			createdModel = null;
		} else if (isArtifactInstance) {
			new ObjectDiagramDropToolbar().createInstanceArtifactSubMenu(targetModel);
			createdModel = null;
		} else if (isStereotypedArtifactInstance) {
			new ObjectDiagramDropToolbar().createInstanceStereotypedArtifactSubMenu(targetModel);
			createdModel = null;
		} else if (isDeploymentSpecificationInstance) {
			new ObjectDiagramDropToolbar().createInstanceDeploymentSpecificationSubMenu(targetModel);
			createdModel = null;
		} else if (isDeviceInstance) {
			new ObjectDiagramDropToolbar().createInstanceDeviceSubMenu(targetModel);
			createdModel = null;
		} else if (isExecEnvInstance) {
			new ObjectDiagramDropToolbar().createInstanceExecEnvSubMenu(targetModel);
			createdModel = null;
		} else if (isComponentInstance) {
			new ObjectDiagramDropToolbar().createInstanceComponentSubMenu(targetModel);
			createdModel = null;
		} else if (isStereotypedComponentInstance) {
			new ObjectDiagramDropToolbar().createInstanceStereotypedComponentSubMenu(targetModel);
			createdModel = null;
		} else if (isUseCaseInstance) {
			new ObjectDiagramDropToolbar().createInstanceUseCaseSubMenu(targetModel);
			createdModel = null;
		} else if (isActorInstance) {
			new ObjectDiagramDropToolbar().createInstanceActorSubMenu(targetModel);
			createdModel = null;
		} else if (isDeploymentStereotypedNode) {
			// This submenu is placed at the current cursor position on the default display, not at
			// the drop location.
			new DeploymentDiagramDropToolbar()
					.createInstanceSterotypedNodeSubMenu(Display.getDefault().getCursorLocation());
			createdModel = null;

		} else if (createdModel.isConnectedTo(targetModel)) {
			if (runAsync) {
				// asyncExec queues the add on the SWT UI thread, so executed is set and the JPA
				// dialog may open before the model is a child of the target.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						performExecute();
					}
				});
			} else {
				performExecute();
			}

			executed = true;

			// Only classifiers whose title equals JPAEntity or MappedSuperClass, ignoring case,
			// get the properties dialog.
			if (createdModel instanceof ClassifierEditModel && isJPAEntityOrMappedSuperClass) {
				showJpaPropertiesDialog((ClassifierEditModel) createdModel);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	@Override
	public void redo() {
		// Redo skips performExecute, so it neither checks for an existing child nor runs
		// super.execute or the element tool again.
		if (bounds != null) {
			request.setLocation(bounds.getLocation());
			request.setSize(bounds.getSize());
		}

		// add the created model to the target model
		if (insertIndex < 0) {
			// Re-adds at the same insertIndex used on the first execution, or at the end if it is
			// negative.
			targetModel.addChild(createdModel);
		} else {
			targetModel.insertChild(createdModel, insertIndex);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	@Override
	public void undo() {
		// The created model is removed before the superclass undo runs.
		targetModel.removeChild(createdModel);
		super.undo();
	}

	/**
	 * Create the edit model object based on the request.
	 *
	 * @return the new edit model
	 */
	public GraphicalEditModel createEditModel() {
		// The request's new object must be a ToolBuilder, or the cast throws ClassCastException;
		// the builder creates the model for the current target.
		return ((ToolBuilder) request.getNewObject()).createModel(targetModel);
	}

	/**
	 * Attaches the domain factory and project of the target's schema when the created model is a schema edit model.
	 */
	public void updateSchema() {
		if (createdModel instanceof SchemaEditModel) {
			SchemaEditModel resultSchema = (SchemaEditModel) createdModel;
			// The target's container must be a SchemaEditModel; its domain factory and project are
			// handed to the new schema through attachDelegateModel.
			SchemaEditModel previewSchema = (SchemaEditModel) targetModel
					.getContainer();
			attachDelegateModel(resultSchema, previewSchema.getDomainFactory(),
					previewSchema.getProject());
		}
	}

	/**
	 * Perform execute.
	 */
	public void performExecute() {
		// The contains check keeps the model from being added twice if it is already a child of
		// the target.
		if (!targetModel.getChildren().contains(createdModel)) {
			// add the created model to the target model
			if (insertIndex < 0) {
				targetModel.addChild(createdModel);
			} else {
				targetModel.insertChild(createdModel, insertIndex);
			}
		}

		// Runs after the add so the superclass and then the element tool see the model in place.
		super.execute();
		executeElementTool();
	}

	/**
	 * Show jpa properties dialog.
	 *
	 * @param classifier the classifier
	 */
	public void showJpaPropertiesDialog(ClassifierEditModel classifier) {
		String name = classifier.getTitle();
		// This test is case-sensitive while the caller's check ignores case, so a title of
		// "jpaentity" passes the caller but opens no dialog here.
		if (name.startsWith("JPAEntity") || name.startsWith("MappedSuperClass")) {
			boolean showJpaProperties = true;

			if (showJpaProperties) {
				IModelElementPropertiesDialog multiTabElementPropertiesDialog;
				multiTabElementPropertiesDialog = PointsFactory.getClassDiagramPoints().createPropertiesDialog(
						UMLPlugin.getShell(), classifier);
				((IPropertyPropertiesDialog) multiTabElementPropertiesDialog)
						.setEditable(showJpaProperties);
				int result2 = multiTabElementPropertiesDialog.getIndex();

				// Only an index of 0 from the dialog sets the compartment label, and then only
				// when the target is not a class diagram.
				if (result2 == 0) {
					if (!(getTargetModel() instanceof ClassDiagramEditModel)) {
						classifier.setCompartmentLabel(UMLResources.getString(1374));
					}
				}
			}
		}
	}

	/**
	 * Changes request.
	 *
	 * @param req the new request
	 */
	public void setRequest(CreateRequest req) {
		// createEditModel and getCommandLabel read the request later, so replacing it changes the
		// model built if none exists yet.
		this.request = req;
	}

	/**
	 * Gets request.
	 *
	 * @return the request
	 */
	public CreateRequest getRequest() {
		return request;
	}

}
