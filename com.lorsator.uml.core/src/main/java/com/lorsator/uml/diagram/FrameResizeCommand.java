/*
 * Undoable command that resizes and moves a frame edit model in a sequence diagram. A caller first
 * records the baseline through initFromPart or initFromModel, which both use captureState, then
 * gives the target through setBounds or setNewLocation and setNewSize, and only then runs execute.
 * For frames that are not interaction frames, execute moves the frame and saves the covered
 * lifelines and compartment sizes. It then resizes the frame, brings the CombinedFragment's
 * covered lifelines in line with those UMLModelHelper.selectCoveredLifelines finds under the new
 * bounds, and spreads the size change over the compartments. Undo puts back location, size,
 * covered lifelines and compartment sizes from those snapshots.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameHelper;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.pelteno.uml2.model.UMLModelHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.Lifeline;

public class FrameResizeCommand extends LorsatorAbstractCommand {

	private GraphicalEditModel editModel;

	private FrameHelper frameHelper;

	private Dimension oldSize;
	private Point oldLocation;

	private Dimension newSize;
	private Point newLocation;

	/**
	 * Copy of the CombinedFragment's covered lifelines taken in execute; stays null for
	 * interaction frames or frames with no represented element, and undo then leaves the covered
	 * list alone.
	 */
	private List oldCovereds;
	/**
	 * One copied preferred size per child, in child order, so undo can restore them by index.
	 */
	private List<Dimension> oldCompartmentSizes;

	@SuppressWarnings("rawtypes")
	public String getTargetDescription() {
		// Keeps the simple class name after the last dot, e.g. "a.b.FrameEditModel" becomes
		// "FrameEditModel"; a name with no dot gives lastIndexOf -1, so the whole name is kept.
		String s = editModel.getClass().getName();
		String s1 = s.substring(s.lastIndexOf(".") + 1);
		return UMLResources.getString(49) + " " + s1;
	}

	/**
	 * capture old size of model
	 */
	public void initFromPart(GraphicalEditPart editPart) {
		captureState((GraphicalEditModel) editPart.getModel());
	}

	/**
	 * capture old size of model
	 */
	public void initFromModel(GraphicalEditModel editModel) {
		captureState(editModel);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public String getLabel() {
		// Picks resource string 51 when the new size equals the old one and 50 otherwise; oldSize
		// must be set, since equals is called on it.
		if (oldSize.equals(newSize))
			return UMLResources.getString(51);
		else
			return UMLResources.getString(50);
	}

	/**
	 * Splits the rectangle so location and size can also be set on their own.
	 */
	public void setBounds(Rectangle r) {
		setNewLocation(r.getLocation());
		setNewSize(r.getSize());

	}

	public void setNewLocation(Point pt) {
		newLocation = pt;
	}

	/**
	 * Records the model and its current size and center as the baseline that execute compares
	 * against and undo restores; it must run before execute or getLabel.
	 */
	public void captureState(GraphicalEditModel gm) {
		editModel = gm;
		oldSize = gm.getPreferredSize();
		oldLocation = gm.getCenter2();
	}

	/** sets new size of model */
	public void setNewSize(Dimension newSize) {
		this.newSize = newSize;
	}

	@Override
	public void dispose() {
		super.dispose();
		newSize = null;
		newLocation = null;
		oldSize = null;
		oldLocation = null;
		editModel = null;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void execute() {
		int deltaH, deltaW;

		// An interaction frame only takes the new size; every other frame is also moved and has
		// its lifelines and compartments updated.
		if (!((FrameEditModel) editModel).getFrameType().equals(FrameType.INTERACTION)) {
			editModel.setLocation(newLocation);
			CombinedFragment cf = (CombinedFragment) (((FrameEditModel) editModel)
					.getRepresentedElement());
			if (cf != null)
				oldCovereds = new ArrayList(cf.getCovereds());
			oldCompartmentSizes = new ArrayList<Dimension>();
			// Each size is copied into a new Dimension, because the compartment resize below
			// changes the Dimension returned by getPreferredSize in place and would otherwise
			// alter the snapshot too.
			for (Object obj : editModel.getChildren())
				oldCompartmentSizes.add(new Dimension(((GraphicalEditModel) obj).getPreferredSize()));

			// A wider frame can only gain covered lifelines, and it takes the new size only when
			// it represents a CombinedFragment; an equal or narrower frame can only lose them.
			if (newSize.width > oldSize.width) {
				if (((FrameEditModel) editModel).getRepresentedElement() instanceof CombinedFragment) {
					editModel.setPreferredSize(newSize);
					List showLifelines = UMLModelHelper
							.selectCoveredLifelines(
									editModel.getParent(),
									(FrameEditModel) editModel);
					// Example: covereds {A, B} and the widened frame spans {A, B, C}; only C is
					// missing, so only C is appended and no lifeline is duplicated.
					if (!cf.getCovereds().containsAll(showLifelines)) {
						List newCoveredLifelines = new ArrayList();
						for (Iterator I = showLifelines.iterator(); I.hasNext();) {
							Lifeline l = (Lifeline) I.next();
							if (!cf.getCovereds().contains(l))
								newCoveredLifelines.add(l);
						}
						cf.getCovereds().addAll(newCoveredLifelines);
					}
				}
			} else {
				editModel.setPreferredSize(newSize);

				List showLifelines = UMLModelHelper.selectCoveredLifelines(
						editModel.getParent(), (FrameEditModel) editModel);

				// Example: covereds {A, B, C} and the narrowed frame spans {A, B}; C is collected
				// and removed, and A and B stay.
				if (!showLifelines.containsAll(cf.getCovereds())) {
					List oldCoveredLifelines = new ArrayList();
					for (Iterator I = cf.getCovereds().iterator(); I.hasNext();) {
						Lifeline l = (Lifeline) I.next();
						if (!showLifelines.contains(l))
							oldCoveredLifelines.add(l);
					}
					cf.getCovereds().removeAll(oldCoveredLifelines);

				}
			}

			List fcList = editModel.getChildren();
			// Example: old 200x100 and new 260x90 give deltaW 60 and deltaH -10.
			deltaW = newSize.width - oldSize.width;
			deltaH = newSize.height - oldSize.height;
			if (deltaW != 0 || deltaH != 0) {
				ArrayList flist = new ArrayList();
				for (Object obj : fcList) {
					FrameCompartmentEditModel fcm = (FrameCompartmentEditModel) obj;
					// Only compartments whose kind is not blank take part in the resize.
					if (!fcm.getKind().trim().equalsIgnoreCase(""))
						flist.add(fcm);
				}
				if (deltaW != 0) {
					// Every listed compartment widens or narrows by the same deltaW, so
					// compartments keep the frame's width.
					for (Iterator iter = flist.iterator(); iter.hasNext();) {
						FrameCompartmentEditModel item = (FrameCompartmentEditModel) iter
								.next();
						Dimension dim = item.getPreferredSize();
						dim.width += deltaW;
						item.setPreferredSize(dim);
					}
				}
				// Only the last listed compartment absorbs the height change; with deltaH -10 it
				// loses 10 pixels and the others keep their height.
				if (deltaH != 0) {
					FrameCompartmentEditModel item = (FrameCompartmentEditModel) flist
							.get(flist.size() - 1);
					Dimension dim = item.getPreferredSize();
					dim.height += deltaH;
					item.setPreferredSize(dim);
				}
			}
		} else {
			editModel.setPreferredSize(newSize);
		}

		// Runs once, after the frame and its compartments have their final sizes.
		editModel.refreshBounds();

	}

	@SuppressWarnings({ "rawtypes", "unused" })
	private boolean hasConsistentMessageFragments() {
		FrameEditModel frameEditModel = (FrameEditModel) editModel.getContainer().getChildren().get(0);
		ArrayList messageFragments = new ArrayList();
		for (Iterator elementsIterator = frameEditModel.getChildren().iterator(); elementsIterator.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) elementsIterator.next();
			if (!(element instanceof FrameEditModel)) {

				List<GraphicalEditModel> listElements = ((List) element
						.getChildren());
				for (Iterator activationsIterator = listElements.iterator(); activationsIterator
						.hasNext();) {
					ActivationEditModel activation = (ActivationEditModel) activationsIterator
							.next();
					List<WireEditModel> listWires = activation.getLabels();
					for (Iterator wiresIterator = listWires.iterator(); wiresIterator
							.hasNext();) {
						WireEditModel sm = (WireEditModel) wiresIterator.next();
						if (sm instanceof SequenceMessageEditModel) {
							SequenceMessageEditModel smem = (SequenceMessageEditModel) sm;
							FrameCompartmentEditModel fcom = UMLModelHelper.getAssociatedFragment(sm.getTarget().getLocation2(), editModel.getContainer());
							// A mismatch is either a different compartment or no compartment found
							// while the message still holds one.
							if (fcom != null && !fcom.equals(smem.getCompartment()) || fcom == null && smem.getCompartment() != null)
								return false;
						}
					}
				}
			}
		}
		return true;
	}

	@Override
	public void undo() {
		// Frame bounds come back first, then the covered lifelines, which are cleared before the
		// snapshot is re-added so the list matches it exactly.
		editModel.setLocation(oldLocation);
		editModel.setPreferredSize(oldSize);
		if (oldCovereds != null) {
			CombinedFragment cf = (CombinedFragment) (((FrameEditModel) editModel)
					.getRepresentedElement());
			cf.getCovereds().clear();
			cf.getCovereds().addAll(oldCovereds);
		}
		if (oldCompartmentSizes != null) {
			List children = editModel.getChildren();
			// Bounded by both sizes, so a change in the number of children since execute cannot
			// index past either list.
			for (int i = 0; i < oldCompartmentSizes.size() && i < children.size(); i++)
				((GraphicalEditModel) children.get(i)).setPreferredSize(oldCompartmentSizes.get(i));
		}
		editModel.clearCache();
	}

	@SuppressWarnings({ "rawtypes", "unused" })
	public int getContentHeight() {
		List children = ((AbstractActivationEditModel) editModel).getBendPoints();

		int height = 0;

		for (Iterator I = children.iterator(); I.hasNext();) {
			Point p = null;
			Dimension d = null;

			Object o = I.next();

			if (o instanceof AbstractActivationEditModel) {
				p = ((GraphicalEditModel) o).getLocation2();
				d = ((GraphicalEditModel) o).getPreferredSize();
			} else if (o instanceof InstanceEditModel) {
				ActivationEditModel ae = ((InstanceEditModel) o)
						.getActivations();
				p = ae.getLocation2();
				d = ae.getPreferredSize();
			}

			height = Math.max(height, p.y + d.height);
		}

		return height;
	}

}
