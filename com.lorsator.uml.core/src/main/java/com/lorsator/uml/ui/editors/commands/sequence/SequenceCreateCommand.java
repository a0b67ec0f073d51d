/*
 * Creates elements on a sequence diagram and, for recursive and statement activations, also builds
 * the wire that connects each one. canExecute first builds the model through the request's
 * ToolBuilder, which sets the kind flags, and then checks the model against its target. execute
 * either hands this command to a dropdown toolbar (for instances and REF frames) or runs the
 * inherited creation, and performExecute nests, positions and wires the new model. targetModel
 * moves during performExecute, while previousModel keeps what redo needs, and undo reverses the
 * work through the activation helper, the return-arrow command and the wire state.
 */
package com.lorsator.uml.ui.editors.commands.sequence;

import com.lorsator.uml.SequenceDiagramDropdownToolbar;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.diagram.CreateElementCommand3;
import com.lorsator.uml.diagram.ReturnArrowToggleCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationHelper;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameHelper;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.RecursiveActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SubActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireBendpoint;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.InstanceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ToolBuilder;
import com.pelteno.diagrams.RouterType;
import com.pelteno.uml2.model.UMLModelHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.uml2.uml.Message;

public class SequenceCreateCommand extends CreateElementCommand3 {

	private String						unspecifiedLabel	= UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.Unspecified");
	private String						newClassLabel			= UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.newClass");
	private String						newActorLabel			= UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.newActor");
	private String						selectExistingLabel		= UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.SelectExistingElement");

	public ConnectionAnchor		sourceAnchor;
	public ConnectionAnchor		targetAnchor;
	public Map anchorMap = new HashMap();

	/**
	 * The message wire and its two ends are created lazily in createSelfMessage or
	 * createStatementMessage, unless they are supplied beforehand, and are reused on redo.
	 */
	public WireEditModel				selfWire;
	public WireEndEditModel			selfWireStart;
	public WireEndEditModel			selfWireEnd;

	private ActivationHelper		activationHelper;
	private FrameHelper					frameHelper;
	/**
	 * Set only for recursive-first creation; performExecute adds it to the lifeline item and makes
	 * it the target.
	 */
	private GraphicalEditModel	newActivation;
	/**
	 * Target restored on redo. execute sets it to the original target, nestSubActivation sets it
	 * to the parent activation, and a recursive-first undo sets it to the enclosing activation's
	 * parent.
	 */
	private GraphicalEditModel	previousModel;
	/**
	 * Parent activation heights from before nestSubActivation grew them, keyed by parent; cleared
	 * when the message wire cannot attach.
	 */
	private Map savedHeights = new HashMap();
	/**
	 * Return-arrow toggle run for a found self message; undo reverts and disposes it.
	 */
	private ReturnArrowToggleCommand	selfMessageCommand;

	/**
	 * Set from the created model's class in createEditModel. isRecursiveFirst means a recursive
	 * activation dropped straight onto a lifeline item, which first needs an enclosing activation.
	 */
	private boolean							isFrameCreation		= false;
	private boolean							isRecursiveFirst	= false;
	private boolean							isRecursive				= false;
	private boolean							isStatement				= false;

	/**
	 * Only the edit-part constructor sets this; execute dereferences it for instance and frame
	 * creation.
	 */
	private GraphicalEditPart part;

	private String							label;
	private boolean							nestedOnly;
	private ToolBuilder					toolBuilder;
	private FrameCompartmentEditModel	fragment;

	public SequenceCreateCommand(CreateRequest request, GraphicalEditModel parent) {
		super(request, parent);
	}// ctor

	public SequenceCreateCommand(CreateRequest request, GraphicalEditPart part) {
		super(request, (GraphicalEditModel) part.getModel());
		this.part = part;
	}// ctor

	public SequenceCreateCommand(CreateRequest request, GraphicalEditModel parent, boolean runAsync) {
		super(request, parent);
		this.runAsync = runAsync;
	}// ctor

	public void setSelfWire(WireEditModel selfWire) {
		this.selfWire = selfWire;
	}// setSelfWire

	/**
	 * @see com.lorsator.uml.standard.LorsatorAbstractCommand#canExecute()
	 */
	public boolean canExecute() {
		// The model is built here, before the type checks, so they can inspect it; building it
		// also sets the flags that execute and undo read.
		if (createdModel == null)
			createdModel = createEditModel();
		// a frame target is only accepted when it is a Z frame
		if (targetModel instanceof FrameEditModel && !((FrameEditModel) targetModel).getFrameType().equals(FrameType.Z))
			return false;
		// check for z frames
		if (createdModel instanceof SequenceItemEditModel && targetModel.getContainer().getChildren().size() != 0
				&& targetModel.getContainer().getChildren().get(0) instanceof FrameEditModel
				&& ((FrameEditModel) targetModel.getContainer().getChildren().get(0)).getFrameType().equals(FrameType.Z))
				if (targetModel instanceof FrameCompartmentEditModel || targetModel instanceof FrameEditModel)
					return true;
				else
					return false;
		// check for activations
		if (createdModel instanceof SubActivationEditModel)
			if (createdModel instanceof RecursiveActivationEditModel && targetModel instanceof SequenceItemEditModel)
				return true;
			else if (!(targetModel instanceof AbstractActivationEditModel))
				return false;
		// frames, notes, comments and constraints only go into compartments, frames or the diagram
		if (createdModel instanceof FrameEditModel || createdModel instanceof NotepadEditModel
				|| createdModel instanceof CommentEditModel || createdModel instanceof ConstraintEditModel)
			if (targetModel.getContainer().getChildren().size() != 0
					&& targetModel.getContainer().getChildren().get(0) instanceof FrameEditModel
					&& ((FrameEditModel) targetModel.getContainer().getChildren().get(0)).getFrameType().equals(FrameType.Z))
					if (targetModel instanceof FrameCompartmentEditModel || targetModel instanceof FrameEditModel)
						return true;
					else
						return false;
			else if (targetModel instanceof FrameCompartmentEditModel || targetModel instanceof FrameEditModel
					|| targetModel instanceof DiagramEditModel)
				return true;
			else
				return false;
		// Cases not decided above fall to the inherited check. For example, a plain sub-activation
		// into an activation reaches here, whereas a recursive activation on a lifeline item
		// already returned true. When the diagram's first child is a Z frame, items, frames,
		// notes, comments and constraints were limited above to frames or compartments.
		return super.canExecute();
	}// canExecute

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		// Saved before performExecute can re-point targetModel, so redo starts from the same
		// target.
		previousModel = targetModel;
		// A new helper over the diagram on each execute; undo calls restore on it for every
		// non-frame creation.
		activationHelper = ActivationHelper.create((SequenceDiagramEditModel) targetModel.getContainer(), true);
					
		// An instance from an instance builder is not added in this branch; the command goes to a
		// dropdown toolbar with an "Instance" submenu on the part's viewer.
		if (createdModel instanceof InstanceEditModel && toolBuilder instanceof InstanceEditModelBuilder) {
			EditDomain editDomain = part.getViewer().getEditDomain();
			GraphicalViewer viewer = (GraphicalViewer)part.getViewer();
			final SequenceDiagramDropdownToolbar popupMenu = new SequenceDiagramDropdownToolbar(this);
			popupMenu.setEditingDomain((ToolBarEditDomain)editDomain);
			popupMenu.setGraphicalViewer(viewer);
			popupMenu.createSubMenu("Instance");
		} else if (createdModel instanceof FrameEditModel) {
			// bounds, when set, replaces the request location and, if non-empty, also sets the
			// request size and the frame's preferred size.
			if(bounds != null) {
				getRequest().setLocation(bounds.getLocation());
				if(!bounds.isEmpty()) {
					getRequest().setSize(bounds.getSize());
					createdModel.setPreferredSize(bounds.getSize()); 
				}
			}
			createdModel.setLocation(getRequest().getLocation());
			// A frame that covers no lifeline is dropped without running any creation.
			if (UMLModelHelper.selectCoveredLifelines((GraphicalEditModel) part.getModel(), (FrameEditModel) createdModel).isEmpty())
				return;
			// An interaction-use frame (status REF) goes through a dropdown submenu instead of
			// being created at once.
			if( createdModel.getStatus() != null && createdModel.getStatus().equals("REF") ) {
				EditDomain editDomain = part.getViewer().getEditDomain();
				GraphicalViewer viewer = (GraphicalViewer)part.getViewer();
				final SequenceDiagramDropdownToolbar popupMenu = new SequenceDiagramDropdownToolbar(this);
				popupMenu.setEditingDomain((ToolBarEditDomain)editDomain);
				popupMenu.setGraphicalViewer(viewer);
				popupMenu.createSubMenu("InterractionUse");
			} else
				super.execute();
		}
		else
			super.execute();
	}// execute
	
	/**
	 * Appends the label to an existing status as "status :label", so status REF with label X
	 * becomes "REF :X", and then runs the inherited creation.
	 */
	public void executeLabelled(String label) {
		if (createdModel.getStatus() != null)
			createdModel.setStatus(createdModel.getStatus() + " :" + label);
		else createdModel.setStatus(label);
		super.execute();
	}

	/**
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	public void redo() {
		// Puts back the target saved earlier, because performExecute left targetModel on the
		// nested activation's parent or on the enclosing activation.
		targetModel = previousModel;
		execute();
	}// redo

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		// Reverts the return arrow and marks the wire as found again, so createSelfMessage toggles
		// it once more on redo.
		if (selfMessageCommand != null) {
			selfMessageCommand.undo();
			selfMessageCommand.dispose();
			selfMessageCommand = null;
			((SelfSequenceMessageEditModel) selfWire).setFound(true);
		}
		// Unlinks the recursive activation from its parent in both directions and detaches the
		// self wire from its source, target and both ends.
		if (isRecursive) {
			RecursiveActivationEditModel model = (RecursiveActivationEditModel) createdModel;
			AbstractActivationEditModel parent = model.getParentActivation2();
			if (parent != null)
				parent.getChildActivations().remove(model);
			model.setParentActivation((AbstractActivationEditModel)null);
			selfWire.showEnds();
			selfWire.hideEnds();
			selfWire.setSource(null);
			selfWire.setTargetFor(null);
			selfWire.setSourceEnd(null);
			selfWire.setTargetEnd(null);
		}
		// The enclosing activation is kept, so redo reuses it instead of building another one.
		// previousModel is pointed at its parent for redo.
		if (isRecursiveFirst) {			
			previousModel = newActivation.getParent();			
			newActivation.onActivate();
		}		
		// A frame creation restores the frame helper's bounds when that helper exists; every other
		// creation reverts the activation layout.
		if(isFrameCreation && frameHelper != null)
			frameHelper.restoreBounds();
		else if(!isFrameCreation)
			activationHelper.restore();
		// The inherited undo runs last, after the helper state has been restored.
		super.undo();
	}// undo

	/**
	 * @see com.lorsator.uml.diagram.CreateElementCommand3#createEditModel()
	 */
	@Override
	public GraphicalEditModel createEditModel() {
		// The request's new object must be a ToolBuilder, and the builder picks the model class
		// for the current target.
		toolBuilder = (ToolBuilder) getRequest().getNewObject();
		GraphicalEditModel model = toolBuilder.createModel(targetModel);
		isRecursive = model instanceof RecursiveActivationEditModel;
		// A recursive activation on a lifeline item sets both flags; the same activation on an
		// activation sets only isRecursive.
		isRecursiveFirst = isRecursive && targetModel instanceof SequenceItemEditModel;
		isStatement = model instanceof StatementActivationEditModel;
		isFrameCreation = model instanceof FrameEditModel;
		return model;
	}// createEditModel

	/**
	 * @see com.lorsator.uml.diagram.CreateElementCommand3#performExecute()
	 */
	@Override
	public void performExecute() {
		// A recursive activation dropped on a lifeline item first gets an enclosing activation,
		// which becomes the target so the recursive one nests inside it.
		if (isRecursiveFirst) {
			Object constraint = null;
			// Built only on the first run, at the item's horizontal middle and at y 70 or lower. A
			// drop at y 40 on a 100-wide item gives (50, 70). bounds is then zeroed, so the nested
			// activation sits 10 below the top of the new one.
			if (newActivation == null) {
				ActivationEditModel recursiveFirst = targetModel.getDomainFactory().getEditModelFactory().createActivationEditModel();
				recursiveFirst.invalidateCache();
				Point location = bounds.getLocation();
				location.x = targetModel.getPreferredSize().width / 2;
				location.y = Math.max(70, (location.y));
				recursiveFirst.setLocation(location);
				newActivation = recursiveFirst;
				bounds.setLocation(0, 0);
			}
			// On redo, the kept activation is added again instead of being rebuilt.
			targetModel.addChild(newActivation);
			targetModel = newActivation;
		}
		// Nested activations hang off the current target. Lifeline items keep their x and snap to
		// y 25. Frames set insertIndex to the number of non-Y frames already in the target.
		if (isRecursive || isStatement)
			nestSubActivation();
		else
			if (createdModel instanceof SequenceItemEditModel) {
				SequenceItemEditModel model = (SequenceItemEditModel) createdModel;
				Point location = new Point(model.getCenter2().x, 25);
				model.moveTo(location.x, location.y);
			} else if(createdModel instanceof FrameEditModel) 
				insertIndex = executeElementTool();
		
  		// The wire creation below relies on previousModel and targetModel as nestSubActivation
  		// left them.
  		super.performExecute();
		if (isRecursive)
			createSelfMessage();
		if (isStatement)
			createStatementMessage();
		// Frames skip the activation relayout.
		if (!isFrameCreation)
			activationHelper.layoutActivations();
	}// performExecute

	// counts the child frames that are not Y frames
	private int executeElementTool() {
  	int numFrames = 0;
  	for(Object child : targetModel.getChildren()) { 
  		GraphicalEditModel item = (GraphicalEditModel) child;
  		if(item instanceof FrameEditModel) 
  			if(!((FrameEditModel)item).getFrameType().equals(FrameType.Y))
  				numFrames++;  		
  	}
		return numFrames;
	}
	
	/**
	 * Counts non-Y frames plus sequence items among the target's children. Two lifelines, one Z
	 * frame and one Y frame give 3.
	 */
	private int countFramesAndItems() {
  	int numFrames = 0;
  	for(Object child : targetModel.getChildren()) { 
  		GraphicalEditModel item = (GraphicalEditModel) child;
  		if(item instanceof FrameEditModel) 
  			if(!((FrameEditModel)item).getFrameType().equals(FrameType.Y))
  				numFrames++;  		
  		if(item instanceof SequenceItemEditModel)
  			numFrames++;
  	}
		return numFrames;
	}

	/**
	 * Links child and parent both ways. It then moves targetModel to the parent's parent and
	 * keeps the parent in previousModel.
	 */
	private void nestSubActivation() {
		SubActivationEditModel child = (SubActivationEditModel) createdModel;
		AbstractActivationEditModel parent = (AbstractActivationEditModel) targetModel;
		parent.getChildActivations().add(child);
		child.setParentActivation(parent);

		// The offset is taken relative to the parent's center: x is half the child's width and y
		// is the drop y plus 10. A 16-wide child dropped at y 20 gets (8, 30). Position2 keeps
		// this relative offset.
		Point location = bounds.getLocation();
		location.x = (createdModel.getPreferredSize().width / 2);
		location.y += 10;
		child.setLocation((targetModel.getCenter2()).translate(location));
		child.setPosition2(location);
		previousModel = targetModel;
		targetModel = targetModel.getParent();

		// If the child would reach below the parent, the parent and its ancestors grow. For a
		// parent of height 40, offset y 30 and child height 20, newHeight is 50 > 40, so ancestors
		// extend to the parent's y + 50 and 40 is saved.
		Dimension size = parent.getPreferredSize();
		int newHeight = location.y + child.getPreferredSize().height;
		if (size.height < newHeight) {
			int nextY = parent.getLocation2().y + newHeight;
			activationHelper.extendAncestors(parent, nextY);
			savedHeights.put(parent, new Integer(size.height));
			size.height = newHeight;
			parent.setPreferredSize(size);
		}
	}// nestSubActivation

	/**
	 * Builds the self message from the parent activation back to the new recursive activation,
	 * with two fixed bendpoints and manual routing. Returns false after rolling back the nesting
	 * if the wire does not attach to the parent.
	 */
	private boolean createSelfMessage() {
		IEditModelFactory factory = previousModel.getDomainFactory().getEditModelFactory();
		if (selfWire == null)
			selfWire = factory.createSelfSequenceMessageEditModel();
		if (selfWireStart == null)
			selfWireStart = factory.createWireEnd(selfWire);
		if (selfWireEnd == null)
			selfWireEnd = factory.createWireEnd(selfWire);
		selfWire.setSource(previousModel);
		selfWire.setSourceEnd(selfWireStart);
		selfWireStart.setLocation(bounds.getLocation());
		// The end is offset horizontally by the recursive activation's width.
		selfWireEnd.setOffset(createdModel.getPreferredSize().width, 0);
		Vector bendpoints = new Vector();
		WireBendpoint bendpoint1 = factory.createWireBendpoint();
		bendpoint1.setSizes(new Dimension(58, 0), new Dimension(51, -9));
		bendpoints.add(bendpoint1);
		WireBendpoint bendpoint2 = factory.createWireBendpoint();
		bendpoint2.setSizes(new Dimension(58, 9), new Dimension(50, 0));
		bendpoints.add(bendpoint2);
		selfWire.setBendpoints((Collection) bendpoints);
		selfWire.setRouterType(RouterType.MANUAL_LITERAL);
		selfWire.setTargetFor(createdModel);
		selfWire.setTargetEnd(selfWireEnd);

		// Rollback detaches the wire and unlinks the child from its parent. It then removes the
		// child, reverts the activation layout and forgets the saved heights.
		if (!(selfWire.isAttachedTo(previousModel))) {
			selfWire.setSource(null);
			selfWire.setTargetFor(null);
			selfWire.setSourceEnd(null);
			selfWire.setTargetEnd(null);
			RecursiveActivationEditModel model = (RecursiveActivationEditModel) createdModel;
			model.getParentActivation2().getChildActivations().remove(model);
			model.setParentActivation((AbstractActivationEditModel) null);
			targetModel.removeChild(createdModel);
			if (isRecursiveFirst)
				newActivation.onActivate();
			activationHelper.restore();
			savedHeights.clear();
			return false;
		} else {
			((SelfSequenceMessageEditModel)selfWire).setSignature(((SelfSequenceMessageEditModel)selfWire).getMessageName());
			if(fragment == null)
				fragment = UMLModelHelper.getAssociatedFragment(createdModel.getLocation2(), targetModel.getContainer());
			((SequenceMessageEditModel)selfWire).setCompartment(fragment);
			// targetModel, by now the parent activation's parent, is cast to a lifeline item and
			// used as both sender and receiver of the UML message.
			Message message = UMLModelHelper.createUMLMessage((SequenceMessageEditModel)selfWire, (SequenceItemEditModel)targetModel, (SequenceItemEditModel)targetModel, null, (AbstractActivationEditModel)createdModel, fragment);
			selfWire.getDelegate().setUmlElement(message);
			// A found message also gets a return arrow through a command kept for undo.
			if (((SelfSequenceMessageEditModel)selfWire).isFound()) {
				selfMessageCommand = new ReturnArrowToggleCommand((SelfSequenceMessageEditModel)selfWire, true, false);
				selfMessageCommand.execute();
			}
			selfWire.connect();
			selfWire.disconnect();
			selfWire.setVisible3(true);
			return true;
		}
	}// createSelfMessage

	/**
	 * Same shape as createSelfMessage, but the wire starts and ends on the created activation
	 * itself, with end offsets (0,0) and (0,1) and no bendpoints. On failure it only removes the
	 * child, restores the layout and clears the saved heights.
	 */
	private boolean createStatementMessage() {
		IEditModelFactory factory = previousModel.getDomainFactory().getEditModelFactory();
		if (selfWire == null)
			selfWire = factory.createStatementWireEditModel();
		if (selfWireStart == null)
			selfWireStart = factory.createWireEnd(selfWire);
		if (selfWireEnd == null)
			selfWireEnd = factory.createWireEnd(selfWire);
		selfWire.setSource(createdModel);
		selfWire.setSourceEnd(selfWireStart);
		selfWireStart.setOffset(0, 0);
		selfWireEnd.setOffset(0, 1);
		selfWire.setRouterType(RouterType.MANUAL_LITERAL);
		selfWire.setTargetFor(createdModel);
		selfWire.setTargetEnd(selfWireEnd);

		if (!(selfWire.isAttachedTo(previousModel))) {
			selfWire.setSource(null);
			selfWire.setTargetFor(null);
			selfWire.setSourceEnd(null);
			selfWire.setTargetEnd(null);
			targetModel.removeChild(createdModel);
			activationHelper.restore();
			savedHeights.clear();
			return false;
		} else {
			selfWire.connect();
			selfWire.disconnect();
			selfWire.setVisible3(true);
			return true;
		}
	}// createStatementMessage

	public void setElementLabel(String label) {
		this.label = label;
	}

	public void setNestedOnly(boolean nestedOnly) {
		this.nestedOnly = nestedOnly;
	}
	
	/**
	 * A compartment given here is used for the self message instead of one looked up from the
	 * location.
	 */
	public void setFragment(FrameCompartmentEditModel fragment) {
		this.fragment = fragment;
	}

}// SequenceCreateCommand
