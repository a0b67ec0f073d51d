package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class StatementWireEditPart extends ResettableLabelEditPart {

	static class StatementLabelLocator extends WireLabelLocator2 {

		public StatementLabelLocator(AbstractNodeEditPart relatedPart, int height) {
			super(relatedPart, height);
		}

		/**
		 * Offset positioning is not supported by this locator and always throws.
		 */
		@Override
		public Point computeOffsetPosition(Point referencePoint, Point wirePoint, Rectangle labelRect) {
			throw new IllegalStateException();
		}

		@Override
		public Point computeSidePosition(final WireEditModel wireModel, Point referencePoint, Point wirePoint, Rectangle labelRect) {
			// The shift is 80% of the label height, truncated: height 20 gives 16. Draw2d's
			// translate moves referencePoint itself right by distance and up by the shift, then
			// returns it.
			int								shift = (int)(labelRect.height * 0.8);
			return referencePoint.translate(distance, -shift);
		}

	}
	
	public StatementWireEditPart() {
		layoutLocator = new StatementLabelLocator(this, 20);
	}

	/**
	 * The owning wire is this model's parent; the cast fails for any other type.
	 */
	@Override
	public void runLabelAction() {
		// notify the owning wire that its model changed
		((WireEditModel)getGraphicalModel().getParent()).fireModelChanged();
	}

}
