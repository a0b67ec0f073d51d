package com.lorsator.uml.ui.diagrams.board;

import com.lorsator.uml.ui.diagrams.board.commands.CreateGuideCommand;
import com.lorsator.uml.ui.diagrams.board.commands.DeleteGuideCommand;
import com.lorsator.uml.ui.diagrams.board.commands.MoveGuideCommand;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.board.Ruler;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.rulers.RulerChangeListener;
import org.eclipse.gef.rulers.RulerProvider;

/**
 * A ruler provider backed by a board and one of its rulers.
 */

public class DiagramRulerProvider extends RulerProvider {

	private Board board;
	private Ruler ruler;
	
	/**
	 * PropertyChangeListener that fires change events as appropriate for responding to unit property
	 * changes.
	 */
	private PropertyChangeListener unitsChangeListener = new PropertyChangeListener() {
		// Any other board property is ignored. Listeners get the board's current unit rather than
		// the event's values.
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals("Ruler.units.changed")) {
				// listeners is the list inherited from RulerProvider. It is read on every event,
				// so listeners added later are notified too.
				for (int i = 0; i < listeners.size(); i++) {
					RulerChangeListener l = (RulerChangeListener) listeners.get(i);
					l.notifyUnitsChanged(board.getRulerUnit().getValue());
				}
			}
		}
	};

	/**
	 * PropertyChangeListener that fires change events as appropriate for responding to guide
	 * attachment and guide move property changes.
	 */
	private PropertyChangeListener guideMoveListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals("Ruler.children.changed")) {
				for (int i = 0; i < listeners.size(); i++) {
					RulerChangeListener l = (RulerChangeListener) listeners.get(i);
					// Passes the attached or detached part as the new value, and the guide as the
					// source.
					l.notifyPartAttachmentChanged(evt.getNewValue(), evt.getSource());
				}
			}
			else {
				// Every guide property other than attachment is reported as a move.
				for (int i = 0; i < listeners.size(); i++) {
					RulerChangeListener l = (RulerChangeListener) listeners.get(i);
					l.notifyGuideMoved(evt.getSource());
				}
			}
		}
	};

	/**
	 * PropertyChangeListener that fires change events as appropriate for responding to guide
	 * reparent property changes.
	 */
	private PropertyChangeListener guideReparentListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			// Membership is checked after the change, so an added guide gains the move listener
			// and a removed one loses it.
			if (evt.getPropertyName().equals("Ruler.children.changed")) {
				Guide guide = (Guide) evt.getNewValue();
				if (getGuides().contains(guide))
					guide.addPropertyListener(guideMoveListener);
				else
					guide.removePropertyListener(guideMoveListener);

				for (int i = 0; i < listeners.size(); i++) {
					RulerChangeListener l = (RulerChangeListener) listeners.get(i);
					l.notifyGuideReparented(guide);
				}
			}
		}
	};

	/**
	 * Creates a new DiagramRulerProvider providing ruler information for the given Board
	 * and Ruler.
	 *
	 * @param	readBoard	the board whose ruler unit is served
	 * @param	ruler		the ruler whose guides are served
	 */
	public DiagramRulerProvider(Board readBoard, Ruler ruler) {
		// Registers on the board, the ruler and each existing guide. Guides added later get their
		// listener through guideReparentListener. Nothing here removes these listeners.
		this.board = readBoard;
		this.board.addPropertyListener(unitsChangeListener);
		
		this.ruler = ruler;
		this.ruler.addPropertyListener(guideReparentListener);

		List guides = getGuides();
		for (int i = 0; i < guides.size(); i++)
			((Guide) guides.get(i)).addPropertyListener(guideMoveListener);
	}

	/**
	 * @see org.eclipse.gef.rulers.RulerProvider#getAttachedModelObjects(Object)
	 */
	public List getAttachedModelObjects(Object guide) {
		// Callers get a new list, so changing it leaves the guide's attachments untouched.
		return new ArrayList(((Guide) guide).getGuideSet());
	}

	/**
	 * @see org.eclipse.gef.rulers.RulerProvider#getCreateGuideCommand(int)
	 */
	public Command getCreateGuideCommand(int position) {
		return new CreateGuideCommand(ruler, position);
	}

	/**
	 * @see org.eclipse.gef.rulers.RulerProvider#getDeleteGuideCommand(Object)
	 */
	public Command getDeleteGuideCommand(Object guide) {
		return new DeleteGuideCommand((Guide) guide, ruler);
	}

	/**
	 * @see org.eclipse.gef.rulers.RulerProvider#getGuidePosition(Object)
	 */
	public int getGuidePosition(Object guide) {
		return ((Guide) guide).getSpacing();
	}

	/**
	 * @see org.eclipse.gef.rulers.RulerProvider#getGuidePositions()
	 */
	public int[] getGuidePositions() {
		List guides = getGuides();
		// Positions are in the same order as getGuides.
		int positions[] = new int[guides.size()];
		for (int i = 0; i < guides.size(); i++)
			positions[i] = ((Guide) guides.get(i)).getSpacing();
		return positions;
	}

	/**
	 * Returns a List of Guides.
	 *
	 * @return		the list of guides on this ruler
	 */
	public List getGuides() {
		return ruler.getGuides();
	}

	/**
	 * @see org.eclipse.gef.rulers.RulerProvider#getMoveGuideCommand(Object,
	 *      int)
	 */
	public Command getMoveGuideCommand(Object guide, int pDelta) {
		return new MoveGuideCommand((Guide) guide, pDelta);
	}

	/**
	 * @see org.eclipse.gef.rulers.RulerProvider#getRuler()
	 */
	public Object getRuler() {
		return ruler;
	}

	/**
	 * @see org.eclipse.gef.rulers.RulerProvider#getUnit()
	 */
	public int getUnit() {
		return board.getRulerUnit().getValue();
	}

}
