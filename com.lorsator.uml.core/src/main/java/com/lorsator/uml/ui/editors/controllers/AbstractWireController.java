/*
 * Base controller for wire (connection) edit parts. buildContextMenu places an auto-layout action
 * after "group-tools", enabled only while the wire model is editable, before the parent adds its
 * own items; running it locks the model, recomputes its bounds and refreshes. updateEndpoints
 * recalculates where each wire end attaches and stores each position relative to the top-left
 * corner of the node it touches. getWireModel returns null when no edit part is set.
 * insertActionWithSeparator is a static helper that puts an action and a separator at the top of
 * any menu.
 */
package com.lorsator.uml.ui.editors.controllers;

import com.lorsator.uml.diagram.TranslationUtils;
import com.lorsator.uml.diagram.WireEditPart;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.pelteno.geometry.RectangleHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

public class AbstractWireController extends AbstractModelController implements IWireController {
	@Override
	public void buildContextMenu(IMenuManager menu) {
		IAction routingAction = createAutoLayoutAction();
		// The action built in this class is never null; the check only matters for subclasses that
		// override createAutoLayoutAction.
		if (routingAction != null) {
			routingAction.setEnabled(getWireModel().isEditable());
			menu.insertAfter("group-tools", routingAction);
		}
		super.buildContextMenu(menu);
	}

	/**
	 * Create an action to set the wire layout algorithm
	 * @return Action
	 */
	public Action createAutoLayoutAction() {
		Action layoutAction = new Action(UMLResources.getString(241), null) {
			public void run() {
				WireEditModel model = getWireModel();
				model.setLocked(true);
				model.refreshBounds();
				refresh();
			}
		};
		layoutAction.setToolTipText(UMLResources.getString(242));
		layoutAction.setId("item-wire-layout");
		layoutAction.setHoverImageDescriptor(SystemResourcesManager.routerIcon);
		return layoutAction;
	}

	public WireEditModel getWireModel()
	{
		if(getEditPart() == null)
			return null;
		else
			return (WireEditModel)getEditPart().getModel();
	}

	public WireEditPart getWireEditPart() {
		return (WireEditPart) getEditPart();
	}

	/** 
	 * Insert an action in menu followed by a separator.
	 * New action is inserted BEFORE all existing items.
	 */
	public static void insertActionWithSeparator(IMenuManager menu, IAction action, boolean addSeparator) {
		IContributionItem[] itemArray = menu.getItems();
		// Both inserts target the first item's id, so the menu reads action, separator, then the
		// former first item; an empty menu gets the two appended instead.
		if (itemArray.length > 0) {
			String idFirst = itemArray[0].getId();
			menu.insertBefore(idFirst, action);
			menu.insertBefore(idFirst, new Separator());
		} else {
			menu.add(action);
			menu.add(new Separator());
		}
	}

	public void updateEndpoints(){
		WireEditPart editPart= getWireEditPart();
		NodeEditPart srcEditPart= (NodeEditPart) editPart.getSource();
		NodeEditPart trgEditPart= (NodeEditPart) editPart.getTarget();
		WireEditModel wireModel= getWireModel();
		// When one end is itself a wire, only the end on a node moves: the opposite anchor's
		// reference point is clipped to the node rectangle by getIntersect and made node-relative.
		// When both ends are wires neither position changes.
		if (srcEditPart instanceof ConnectionEditPart || trgEditPart instanceof ConnectionEditPart) {
			if (!(srcEditPart instanceof ConnectionEditPart)){
				// getCopy keeps the later translation from moving the figure's own bounds.
				Rectangle srcRect= srcEditPart.getFigure().getBounds().getCopy();
				Point pp= editPart.getTargetConnectionAnchor().getReferencePoint();
				pp= RectangleHelper.getIntersect(srcRect,pp );
				pp.translate(srcRect.getLocation().negate());
				wireModel.getSourceEnd().setPosition(pp);
			} else if (!(trgEditPart instanceof ConnectionEditPart)){
				Rectangle trgRect= trgEditPart.getFigure().getBounds().getCopy();	
				Point pp= editPart.getSourceConnectionAnchor().getReferencePoint();
				pp= RectangleHelper.getIntersect(trgRect,pp );
				pp.translate(trgRect.getLocation().negate());
				wireModel.getTargetEnd().setPosition(pp);
			}
		} else {
			// Both ends on nodes: each rectangle is moved to its origin translated through
			// TranslationUtils, computeShortCutLink returns the two endpoints, and each is shifted
			// by its rectangle's location; a source at (100,50) with endpoint (160,50) stores
			// (60,0).
			IFigure sourceFigure= srcEditPart.getFigure();
			IFigure targetFigure= trgEditPart.getFigure();
			Rectangle source= sourceFigure.getBounds().getCopy();
			Rectangle target= targetFigure.getBounds().getCopy();
			Point newSrc= new Point();
			TranslationUtils.translateToAbsolute(sourceFigure, newSrc);
			TranslationUtils.translateIntoViewports(sourceFigure, newSrc);
			source.setLocation(newSrc);
			Point newTarget= new Point();
			TranslationUtils.translateToAbsolute(targetFigure, newTarget);
			TranslationUtils.translateIntoViewports(targetFigure, newTarget);
			target.setLocation(newTarget);
			Point[] ptLine= RectangleHelper.computeShortCutLink(source, target);
			Point ptSource=ptLine[0];
			Point ptTarget=ptLine[1];
			ptSource.translate(source.getLocation().negate());
			ptTarget.translate(target.getLocation().negate());
			WireEndEditModel asource= wireModel.getSourceEnd();
			WireEndEditModel atarget= wireModel.getTargetEnd();
			asource.setPosition(ptSource);	
			atarget.setPosition(ptTarget);
		}
	}
}
