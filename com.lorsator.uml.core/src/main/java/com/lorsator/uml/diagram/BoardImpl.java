/*
 * Holds a diagram board's editable settings as an EMF object: two contained rulers plus grid, snap
 * and display options. Every setter except setZoom stores its value and, when listeners are
 * attached, sends a SET notification with the feature id, old value and new value. The reflective
 * eGet, eSet, eIsSet and eUnset map the same ids onto these fields and setters, so generic EMF
 * code and the typed accessors share one state. Changing a ruler also updates that ruler's
 * container link through inverse add and remove calls. All notifications collected along the way
 * are dispatched together.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.BoardPackage;
import com.lorsator.uml.ui.editors.editmodel.board.Ruler;
import com.lorsator.uml.ui.editors.editmodel.board.RulerUnit;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Drawing surface of a diagram. Its features, in the order BoardPackageImpl gives them: 0 the left
 * (vertical) ruler and 1 the top (horizontal) ruler, both owned by the board; 2 rulers visible; 3
 * snap to geometry; 4 grid enabled, which is snapping to the grid; 5 grid spacing; 6 grid origin;
 * 7 ruler unit; 8 grid shown; 9 connections feedback; 10 grid line style. The zoom is kept with
 * the board but is not saved.
 */
public class BoardImpl extends AbstractActiveEObject implements Board {

	public Ruler leftRuler = null;

	public Ruler topRuler = null;

	public static final boolean RULERS_VISIBILITY_EDEFAULT = true;

	public boolean rulersVisibility = RULERS_VISIBILITY_EDEFAULT;

	public static final boolean SNAP_TO_GEOMETRY_EDEFAULT = false;

	public boolean snapToGeometry = SNAP_TO_GEOMETRY_EDEFAULT;

	public static final boolean GRID_ENABLED_EDEFAULT = false;

	public boolean gridEnabled = GRID_ENABLED_EDEFAULT;

	public static final Dimension GRID_SPACING_EDEFAULT = null;

	public Dimension gridSpacing = GRID_SPACING_EDEFAULT;

	public static final Point GRID_ORIGIN_EDEFAULT = null;

	public Point gridOrigin = GRID_ORIGIN_EDEFAULT;

	/**
	 * The ruler unit attribute has no default literal, so it starts at the first RulerUnit.
	 */
	public static final RulerUnit RULER_UNIT_EDEFAULT = RulerUnit.INCH;

	public RulerUnit rulerUnit = RULER_UNIT_EDEFAULT;

	public static final boolean GRID_SHOW_EDEFAULT = false;

	public boolean gridShow = GRID_SHOW_EDEFAULT;

	public static final boolean CONNECTIONS_FEEDBACK_EDEFAULT = true;

	public boolean connectionsFeedback = CONNECTIONS_FEEDBACK_EDEFAULT;

	public static final int GRID_LINE_STYLE_EDEFAULT = 0;

	public int gridLineStyle = GRID_LINE_STYLE_EDEFAULT;

	/**
	 * The grid line style that the board dialog sets and BoardGridLayer paints with, solid until
	 * then. Not a feature of the board class, so it is neither notified nor saved.
	 */
	public int zoom = Graphics.LINE_SOLID;

	@Override
	public EClass eStaticClass() {
		// The feature ids written in the switches and notifications below are resolved against
		// this class, so its feature order must keep matching those numbers.
		return BoardPackage.INSTANCE.getBoardClass();
	}

	public Ruler getVerticalRuler() {
		return leftRuler;
	}

	/**
	 * The board owns its rulers: a new ruler leaves its old container, the old ruler leaves the
	 * board.
	 */
	public void setVerticalRuler(Ruler newRuler) {
		// Setting the same ruler again changes no containment and only sends a SET notification
		// whose old and new values are that same ruler.
		if (newRuler != leftRuler) {
			NotificationChain msgs = null;
			// The negative id EOPPOSITE_FEATURE_BASE - 0 tells the old ruler that its link to this
			// board through feature 0 is being cut.
			if (leftRuler != null)
				msgs = ((InternalEObject) leftRuler).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			// The same negative id records this board, through feature 0, as the new ruler's
			// container.
			if (newRuler != null)
				msgs = ((InternalEObject) newRuler).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			// The field changes last. Every notification collected from the ruler calls and from
			// basicSetLeftRuler is dispatched once, after the state is consistent.
			msgs = basicSetLeftRuler(newRuler, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newRuler, newRuler));
	}

	/**
	 * Sets the field without calling back into the ruler, so eInverseRemove can also use it. The
	 * notification is appended to msgs, or becomes the chain when msgs is null, and the caller
	 * must dispatch it.
	 */
	public NotificationChain basicSetLeftRuler(Ruler newRuler, NotificationChain msgs) {
		Ruler oldRuler = leftRuler;
		leftRuler = newRuler;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldRuler, newRuler);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public Ruler getHorizontalRuler() {
		return topRuler;
	}

	public void setHorizontalRuler(Ruler newRuler) {
		// Same steps as setVerticalRuler, using feature 1 and the top ruler field.
		if (newRuler != topRuler) {
			NotificationChain msgs = null;
			if (topRuler != null)
				msgs = ((InternalEObject) topRuler).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newRuler != null)
				msgs = ((InternalEObject) newRuler).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetTopRuler(newRuler, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newRuler, newRuler));
	}

	public NotificationChain basicSetTopRuler(Ruler newRuler, NotificationChain msgs) {
		Ruler oldRuler = topRuler;
		topRuler = newRuler;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldRuler, newRuler);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public boolean isShowRulers() {
		return rulersVisibility;
	}

	/**
	 * Reads the same field as isShowRulers, so both report feature 2.
	 */
	public boolean isRulerVisible() {
		return rulersVisibility;
	}

	public void setShowRulers(boolean show) {
		boolean old = rulersVisibility;
		rulersVisibility = show;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, old, rulersVisibility));
	}

	public boolean isRulerSnap() {
		return snapToGeometry;
	}

	public void setRulerSnap(boolean snap) {
		boolean old = snapToGeometry;
		snapToGeometry = snap;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, old, snapToGeometry));
	}

	/**
	 * Enabled snapping here means snapping to geometry, feature 3. It is separate from the grid
	 * snap of setSnapToGrid, feature 4.
	 */
	public boolean isSnapEnabled() {
		return isRulerSnap();
	}

	public void setSnapEnabled(boolean snap) {
		setRulerSnap(snap);
	}

	public boolean isSnapToGrid() {
		return gridEnabled;
	}

	public void setSnapToGrid(boolean snap) {
		boolean old = gridEnabled;
		gridEnabled = snap;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, old, gridEnabled));
	}

	/**
	 * The size is the grid spacing, feature 5. Its default is null, and eIsSet reports it unset
	 * only while it is null.
	 */
	public Dimension getSize() {
		return gridSpacing;
	}

	public void setSize(Dimension size) {
		Dimension old = gridSpacing;
		gridSpacing = size;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, old, gridSpacing));
	}

	public Point getOrigin() {
		return gridOrigin;
	}

	public void setOrigin(Point origin) {
		Point old = gridOrigin;
		gridOrigin = origin;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, old, gridOrigin));
	}

	public RulerUnit getRulerUnit() {
		return rulerUnit;
	}

	/**
	 * A null unit stands for the default one.
	 */
	public void setRulerUnit(RulerUnit unit) {
		RulerUnit old = rulerUnit;
		// Example: with the unit at INCH, setRulerUnit(null) stores INCH again and, if listeners
		// exist, notifies a SET from INCH to INCH. Through this setter the field never becomes
		// null.
		rulerUnit = unit == null ? RULER_UNIT_EDEFAULT : unit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, old, rulerUnit));
	}

	public void setShowGrid(boolean show) {
		boolean old = gridShow;
		gridShow = show;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, old, gridShow));
	}

	/**
	 * None of the reflective switches below reads or writes zoom, so only these two accessors
	 * reach it.
	 */
	public int getZoom() {
		return zoom;
	}

	public boolean isGridShown() {
		return gridShow;
	}

	public boolean isConnectionFeedbackEnabled() {
		return connectionsFeedback;
	}

	public void setConnectionFeedbackEnabled(boolean enabled) {
		boolean old = connectionsFeedback;
		connectionsFeedback = enabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, old, connectionsFeedback));
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative id means a contained ruler is being removed, so the field is cleared
		// without calling back into that ruler. A negative id means the board itself is leaving
		// its container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return basicSetLeftRuler(null, msgs);
				case 1 :
					return basicSetTopRuler(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Boolean fields are boxed and gridLineStyle becomes an Integer. Any id outside 0 to 10
		// falls through to dynamic features.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return leftRuler;
			case 1 :
				return topRuler;
			case 2 :
				return rulersVisibility ? Boolean.TRUE : Boolean.FALSE;
			case 3 :
				return snapToGeometry ? Boolean.TRUE : Boolean.FALSE;
			case 4 :
				return gridEnabled ? Boolean.TRUE : Boolean.FALSE;
			case 5 :
				return gridSpacing;
			case 6 :
				return gridOrigin;
			case 7 :
				return rulerUnit;
			case 8 :
				return gridShow ? Boolean.TRUE : Boolean.FALSE;
			case 9 :
				return connectionsFeedback ? Boolean.TRUE : Boolean.FALSE;
			case 10 :
				return Integer.valueOf(gridLineStyle);
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return leftRuler != null;
			case 1 :
				return topRuler != null;
			case 2 :
				return rulersVisibility != RULERS_VISIBILITY_EDEFAULT;
			case 3 :
				return snapToGeometry != SNAP_TO_GEOMETRY_EDEFAULT;
			case 4 :
				return gridEnabled != GRID_ENABLED_EDEFAULT;
			case 5 :
				// Both defaults are null, so spacing or origin counts as set as soon as it holds
				// any object, even a zero Dimension or Point.
				return GRID_SPACING_EDEFAULT == null ? gridSpacing != null : !GRID_SPACING_EDEFAULT.equals(gridSpacing);
			case 6 :
				return GRID_ORIGIN_EDEFAULT == null ? gridOrigin != null : !GRID_ORIGIN_EDEFAULT.equals(gridOrigin);
			case 7 :
				// Because setRulerUnit turns null into INCH, a board left at INCH reports its unit
				// as unset and only another unit counts as set.
				return rulerUnit != RULER_UNIT_EDEFAULT;
			case 8 :
				return gridShow != GRID_SHOW_EDEFAULT;
			case 9 :
				return connectionsFeedback != CONNECTIONS_FEEDBACK_EDEFAULT;
			case 10 :
				return gridLineStyle != GRID_LINE_STYLE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Boolean and Integer values are unboxed, so a null value for ids 2 to 4 and 8 to 10
		// throws NullPointerException. Null is accepted for the rulers, spacing, origin and unit.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setVerticalRuler((Ruler) newValue);
				return;
			case 1 :
				setHorizontalRuler((Ruler) newValue);
				return;
			case 2 :
				setShowRulers(((Boolean) newValue).booleanValue());
				return;
			case 3 :
				setRulerSnap(((Boolean) newValue).booleanValue());
				return;
			case 4 :
				setSnapToGrid(((Boolean) newValue).booleanValue());
				return;
			case 5 :
				setSize((Dimension) newValue);
				return;
			case 6 :
				setOrigin((Point) newValue);
				return;
			case 7 :
				setRulerUnit((RulerUnit) newValue);
				return;
			case 8 :
				setShowGrid(((Boolean) newValue).booleanValue());
				return;
			// Matches setConnectionFeedbackEnabled, including its notification with id 9.
			case 9 : {
				boolean old = connectionsFeedback;
				connectionsFeedback = ((Boolean) newValue).booleanValue();
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.SET, 9, old, connectionsFeedback));
				return;
			}
			// No typed accessor in this class touches gridLineStyle. This case is the only place
			// here that changes it, and eGet is the only place that reads it.
			case 10 : {
				int old = gridLineStyle;
				gridLineStyle = ((Integer) newValue).intValue();
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.SET, 10, old, gridLineStyle));
				return;
			}
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each case restores the default through a setter or eSet, so unsetting notifies listeners
		// like any other change. Unsetting a ruler also cuts that ruler's container link.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setVerticalRuler(null);
				return;
			case 1 :
				setHorizontalRuler(null);
				return;
			case 2 :
				setShowRulers(RULERS_VISIBILITY_EDEFAULT);
				return;
			case 3 :
				setRulerSnap(SNAP_TO_GEOMETRY_EDEFAULT);
				return;
			case 4 :
				setSnapToGrid(GRID_ENABLED_EDEFAULT);
				return;
			case 5 :
				setSize(GRID_SPACING_EDEFAULT);
				return;
			case 6 :
				setOrigin(GRID_ORIGIN_EDEFAULT);
				return;
			case 7 :
				setRulerUnit(RULER_UNIT_EDEFAULT);
				return;
			case 8 :
				setShowGrid(GRID_SHOW_EDEFAULT);
				return;
			case 9 :
				eSet(eFeature, Boolean.valueOf(CONNECTIONS_FEEDBACK_EDEFAULT));
				return;
			case 10 :
				eSet(eFeature, Integer.valueOf(GRID_LINE_STYLE_EDEFAULT));
				return;
		}
		eDynamicUnset(eFeature);
	}
}
