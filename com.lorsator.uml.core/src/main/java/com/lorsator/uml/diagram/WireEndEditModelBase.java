/*
 * EMF edit model for one end of a wire, adding an anchor type as feature 31 and a boolean visible
 * flag as feature 32 to the inherited features 0 to 30. The anchor type is kept in step with the
 * containing WireEditModelImpl: the setter forwards to it, and the getter prefers the container's
 * parsed value unless that value is AUTOMATIC_LITERAL. For chop-box ends getCenter2 derives the
 * end point from the wire's two nodes and stores it, and position changes make the parent update
 * its wires. The reflective eGet, eSet, eIsSet and eUnset switch on the same feature numbers and
 * pass unknown features to the dynamic handlers.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ConnectorLocator;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelAnchorType;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;
import com.lorsator.uml.ui.editors.editmodel.impl.WireEditModelImpl;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.geometry.RectangleHelper;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

public abstract class WireEndEditModelBase extends SchemaEditModelImpl implements WireEndEditModel {

	/**
	 * Initialised from DEFAULT_ANCHOR, which as a static constant is set before any instance field
	 * even though it is declared below.
	 */
	public AnchorType anchorType = DEFAULT_ANCHOR;
	/**
	 * Backs feature 32 and selects which label part new labels anchor to.
	 */
	public boolean visible = DEFAULT_ATTACH;
	public static final AnchorType DEFAULT_ANCHOR = AnchorType.CHOP_BOX_LITERAL;
	public static final boolean DEFAULT_ATTACH = false;

	/**
	 * Creates a label through the domain factory, anchors it to FIRST_PART when the visible flag
	 * is set and to LAST_PART otherwise, and adds it as a child before returning it.
	 */
	public LabelEditModel createLabelEditModel() {
		LabelEditModel labelEModel = this.getDomainFactory().getEditModelFactory().createLabelEditModel();
		boolean flag = this.isVisible5();
		LabelAnchorType labelAnchorType = flag ? LabelAnchorType.FIRST_PART : LabelAnchorType.LAST_PART;
		labelEModel.setAnchorType(labelAnchorType);
		this.addChild(labelEModel);
		return labelEModel;
	}
	
	/**
	 * Uses the same flag-to-anchor mapping as createLabelEditModel so both stay in step. A null
	 * label is ignored.
	 */
	public void applyLabelAnchor(LabelEditModel labelEModel) {
		if (null != labelEModel) {
			boolean flag = this.isVisible5();
			LabelAnchorType labelAnchorType = flag ? LabelAnchorType.FIRST_PART : LabelAnchorType.LAST_PART;
			labelEModel.setAnchorType(labelAnchorType);
		}	
	}

	public void setAnchorType(AnchorType newAnchorType) {
		// The container, when present, is updated before the local field, and the cast requires it
		// to be a WireEditModelImpl.
		if (eContainer() != null) {
			((WireEditModelImpl) eContainer()).setAnchorType(newAnchorType);
		}	
		AnchorType oldAnchorType = anchorType;
		// A null argument stores DEFAULT_ANCHOR.
		anchorType = newAnchorType == null ? DEFAULT_ANCHOR : newAnchorType;
		if (eNotificationRequired()) {
			// Feature number 31 matches the anchor case in eGet, eIsSet, eSet and eUnset.
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldAnchorType, anchorType));
		}	
	}

	public AnchorType getAnchorType() {
		if (eContainer() != null) {
			WireEditModelImpl eobject = (WireEditModelImpl) eContainer();
			// The container's parsed anchor overrides the local one unless it is
			// AUTOMATIC_LITERAL; in that case the local value, for example CHOP_BOX_LITERAL, is
			// pushed into the container and returned.
			AnchorType anchortype = eobject.parseProperties();
			if (anchortype != AnchorType.AUTOMATIC_LITERAL) {
				return anchortype;
			}
			eobject.setAnchorType(anchorType);
		}
		return anchorType;
	}
	
	public void setVisible4(boolean newAttached) {
		boolean oldAttached = visible;
		visible = newAttached;
		if (eNotificationRequired()) {
			// Feature number 32 is the visible flag's case in the reflective switches.
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldAttached, visible));
		}
	}

	public boolean isVisible5() {
		return visible;
	}

	public boolean isAttached() {
		// Returns false whatever the visible flag holds.
		return false;
	}

	public ConnectorLocator getLocator() {
		return new ConnectorLocator() {

			public Point locate(Point point, IFigure fig, int width) {
				// The point is returned unchanged; the figure and width are ignored.
				return point;
			}
		};
	}

	public void connectEnd() {
		// don't do anything here..
	}

	/**
	 * @return The position of this connector.
	 */
	@Override
	public Point getCenter2() {
		// Only a chop-box end whose wire has both a source and a target is computed here; all
		// other cases fall through to the inherited center.
		if (this.getAnchorType() == AnchorType.CHOP_BOX_LITERAL) {
			// getParent must yield a WireEditModel here, or the cast throws.
			WireEditModel nextItem = (WireEditModel) getParent();
			if (nextItem != null) {
				final GraphicalEditModel source = nextItem.getSource();
				final GraphicalEditModel target = nextItem.getTarget();
				if (source != null && target != null) {
					final WireEndEditModel sourceEnd = nextItem.getSourceEnd();
					final WireEndEditModel targetEnd = nextItem.getTargetEnd();
					Point point = null;
					// The point comes from RectangleHelper.getIntersect with this end's node
					// rectangle and the other node's center, made relative to the rectangle's
					// top-left; an intersection at (110, 40) on a rectangle at (10, 20) gives
					// (100, 20).
					if (this == sourceEnd) {
						Rectangle srcRect = source.getClientArea();
						point = RectangleHelper.getIntersect(srcRect, target.getClientArea().getCenter()).getTranslated(srcRect.getTopLeft().negate());
					} else {
						if (this == targetEnd) {
							Rectangle tgtRect = target.getClientArea();
							point = RectangleHelper.getIntersect(tgtRect, source.getClientArea().getCenter()).getTranslated(tgtRect.getTopLeft().negate());
						} 
					}
					// If this end is neither the wire's source end nor its target end, point stays
					// null, and null is both stored and returned.
					this.setLocationValue(point);
					return point;
				}
			}
		}
		return super.getCenter2();
	}

	public WireEndEditModel getOppositeEnd() {
		// Returns null without a parent wire; otherwise returns whichever end of the wire is not
		// this one.
		final WireEditModel wire = (WireEditModel) getParent();
		if (wire == null) {
			return null;
		}	
		return (wire.getSourceEnd() == this) ? wire.getTargetEnd() : wire.getSourceEnd();
	}

	public void setPoints(PointList newPointList) {
		// doesnt do anything		
	}

	public void setAnchorRatio(float xf, float yf) {
		Point point = getCenter2();
		// Scales the current center, so a center of (40, 20) with xf 0.5 and yf 1.5 becomes (20,
		// 30).
		setPosition(new Point(Math.round(point.x * xf), Math.round(point.y * yf)));
	}

	public void setOffset(int x, int y) {
		setPosition(new Point(x, y));
	}

	@Override
	public void setPosition(Point point) {
		// After the inherited move, the parent, if there is one, is asked to update its wires.
		super.setPosition(point);
		GraphicalEditModel parent = getParent();
		if (parent != null) {
			parent.updateWires();
		}
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// Feature 0 is the parent link, so leaving that container removes this end from the
		// container's feature 1 on GraphicalEditModel; other non-negative container features go to
		// the dynamic handler.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 0:
				return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative container feature ID is turned into the container's side through EMF's
		// EOPPOSITE_FEATURE_BASE offset.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature feature, boolean resolve) {
		// Feature numbers 0 to 32 map to accessors; for 4, 5, 22 and 24 the resolve flag chooses
		// the resolved value over the raw one, booleans are boxed, and any other feature goes to
		// eDynamicGet.
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			return getParent();
		case 1:
			return getChildren();
		case 2:
			return getLabels();
		case 3:
			return getLinks();
		case 4:
			if (resolve) return getSnapGuide();
			return getRawVerticalGuide();
		case 5:
			if (resolve) return getGuide();
			return getRawHorizontalGuide();
		case 6:
			return getTitle();
		case 7:
			return getBackgroundRGB();
		case 8:
			return getForegroundRGB();
		case 9:
			return getCenter2();
		case 10:
			return getPreferredSize();
		case 11:
			return getFontInfo();
		case 12:
			// The identifier is boxed as a Long, matching the Long unboxing in eSet case 12.
			return new Long(getIdentifier());
		case 13:
			return isVisible() ? Boolean.TRUE : Boolean.FALSE;
		case 14:
			return getDisplayName();
		case 15:
			return getComment();
		case 16:
			return getAttributes();
		case 17:
			return getExtraProperties();
		case 18:
			return getState();
		case 19:
			return getStyle();
		case 20:
			return getStatus();
		case 21:
			return getDiagramElements();
		case 22:
			if (resolve) return getOwnerDiagram();
			return getRawLinkedModel();
		case 23:
			return isLocked() ? Boolean.TRUE : Boolean.FALSE;
		case 24:
			if (resolve) return getEObject();
			return getRawModelElement();
		case 25:
			return getDocumentation();
		case 26:
			return getProject();
		case 27:
			return getNote();
		case 28:
			return isLocked2() ? Boolean.TRUE : Boolean.FALSE;
		case 29:
			return getDomainFactory();
		case 30:
			return getDelegate();
		case 31:
			return getAnchorType();
		case 32:
			return isVisible5() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(feature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// The parent link is exclusive: the end is removed from any current container
				// before the new one is set.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
			case 22:
				// The previous linked model drops its back-reference through its feature 21 before
				// the new model is stored.
				if (linkedModel != null)
					msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
				return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID sets the container the same way as case 0, after leaving any
		// current one.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Mirrors eInverseAdd for features 0, 1, 21 and 22 and also removes labels for feature 2;
		// a negative ID clears the container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return eBasicSetContainer(null, 0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
			case 22:
				return basicSetLinkedModel((GraphicalEditModel) null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature feature) {
		// A feature counts as set when it differs from its default or, for lists, is non-empty;
		// the identifier is unset at -1, and the anchor and visible flag are compared to
		// DEFAULT_ANCHOR and DEFAULT_ATTACH.
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			return getParent() != null;
		case 1:
			return children != null && !children.isEmpty();
		case 2:
			return outputs != null && !outputs.isEmpty();
		case 3:
			return inputs != null && !inputs.isEmpty();
		case 4:
			return verticalGuide != null;
		case 5:
			return horizontalGuide != null;
		case 6:
			return "" == null ? name != null : !"".equals(name);
		case 7:
			return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
		case 8:
			return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
		case 9:
			return defaultLocation == null ? location != null : !defaultLocation.equals(location);
		case 10:
			return defaultSize == null ? size != null : !defaultSize.equals(size);
		case 11:
			return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
		case 12:
			return timestamp != -1L;
		case 13:
			return viewFrozen;
		case 14:
			return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
		case 15:
			return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
		case 16:
			return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
		case 17:
			return defaultLinks == null ? links != null : !defaultLinks.equals(links);
		case 18:
			return state != defaultState;
		case 19:
			return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
		case 20:
			return defaultDescription == null ? description != null : !defaultDescription.equals(description);		
		case 21:
			return referencingModels != null && !referencingModels.isEmpty();
		case 22:
			return linkedModel != null;
		case 23:
			return autoLocated;
		case 24:
			return modelElement != null;
		case 25:
			return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
		case 26:
			return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
		case 27:
			return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
		case 28:
			return modelChanged;
		case 29:
			return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
		case 30:
			return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
		case 31:
			// Reports false after eUnset, which stores DEFAULT_ANCHOR.
			return anchorType != DEFAULT_ANCHOR;
		case 32:
			return visible != DEFAULT_ATTACH;
		}
		return eDynamicIsSet(feature);
	}

	@Override
	public void eSet(EStructuralFeature feature, Object newValue) {
		// List features are replaced by clearing and then adding the whole new collection; the
		// other cases cast newValue to the setter's type, so a value of another type throws
		// ClassCastException.
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			setContainer((GraphicalEditModel) newValue);
			return;
		case 1:
			getChildren().clear();
			getChildren().addAll((Collection) newValue);
			return;
		case 2:
			getLabels().clear();
			getLabels().addAll((Collection) newValue);
			return;
		case 3:
			getLinks().clear();
			getLinks().addAll((Collection) newValue);
			return;
		case 4:
			setSnapGuide((Guide) newValue);
			return;
		case 5:
			setGuide((Guide) newValue);
			return;
		case 6:
			setTitle((String) newValue);
			return;
		case 7:
			setForeground((RGB) newValue);
			return;
		case 8:
			setBackgroundRGB((RGB) newValue);
			return;
		case 9:
			setLocation((Point) newValue);
			return;
		case 10:
			setPreferredSize((Dimension) newValue);
			return;
		case 11:
			setFontInfo((FontInfo) newValue);
			return;
		case 12:
			// A null value throws NullPointerException when unboxed here, as it also does in cases
			// 23, 28 and 32.
			setIdentifier(((Long) newValue).longValue());
			return;
		case 13:
			setVisible((Boolean) newValue);
			return;
		case 14:
			getIntOption((String) newValue);
			return;
		case 15:
			setComment((String) newValue);
			return;
		case 16:
			setExtraProperties((Properties) newValue);
			return;
		case 17:
			setProperties((Properties) newValue);
			return;
		case 18:
			setState((EditModelState) newValue);
			return;
		case 19:
			setStyle((ChainedComparator) newValue);
			return;
		case 20:
			setStatus((String) newValue);
			return;
		case 21:
			getDiagramElements().clear();
			getDiagramElements().addAll((Collection) newValue);
			return;
		case 22:
			setOwner((GraphicalEditModel) newValue);
			return;
		case 23:
			setLocked(((Boolean) newValue).booleanValue());
			return;
		case 24:
			setEObject((EObject) newValue);
			return;
		case 25:
			setDocumentation((String) newValue);
			return;
		case 26:
			setProject((IProject) newValue);
			return;
		case 27:
			setNote((String) newValue);
			return;
		case 28:
			setVisible2(((Boolean) newValue).booleanValue());
			return;
		case 29:
			setDomainFactory((IDomainFactory) newValue);
			return;
		case 30:
			replaceDelegate((IDelegateModel) newValue);
			return;
		case 31:
			// Goes through setAnchorType, so a null value becomes DEFAULT_ANCHOR and the container
			// is updated too.
			setAnchorType((AnchorType) newValue);
			return;
		case 32:
			setVisible4(((Boolean) newValue).booleanValue());
			return;
		}
		eDynamicSet(feature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature feature) {
		// Clears list features, nulls references and stores default values; cases 31 and 32
		// restore DEFAULT_ANCHOR and DEFAULT_ATTACH so that eIsSet then reports them as unset.
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			setContainer(null);
			return;
		case 1:
			getChildren().clear();
			return;
		case 2:
			getLabels().clear();
			return;
		case 3:
			getLinks().clear();
			return;
		case 4:
			setSnapGuide((Guide) null);
			return;
		case 5:
			setGuide((Guide) null);
			return;
		case 6:
			setTitle("");
			return;
		case 7:
			setForeground(defaultBackgroundRGB);
			return;
		case 8:
			setBackgroundRGB(defaultForegroundRGB);
			return;
		case 9:
			setLocation(defaultLocation);
			return;
		case 10:
			setPreferredSize(defaultSize);
			return;
		case 11:
			setFontInfo(defaultFontInfo);
			return;
		case 12:
			// -1 is the identifier value that eIsSet treats as unset.
			setIdentifier(-1L);
			return;
		case 13:
			setVisible(false);
			return;
		case 14:
			getIntOption(defaultDisplayName);
			return;
		case 15:
			setComment(defaultStereotype);
			return;
		case 16:
			setExtraProperties(defaultTaggedValues);
			return;
		case 17:
			setProperties(defaultLinks);
			return;
		case 18:
			setState(defaultState);
			return;
		case 19:
			setStyle(defaultSorter);
			return;
		case 20:
			setStatus(defaultDescription);
			return;
		case 21:
			getDiagramElements().clear();
			return;
		case 22:
			setOwner((GraphicalEditModel) null);
			return;
		case 23:
			setLocked(false);
			return;
		case 24:
			setEObject((EObject) null);
			return;
		case 25:
			setDocumentation(DEFAULT_ID);
			return;
		case 26:
			setProject(DEFAULT_PROJECT);
			return;
		case 27:
			setNote("");
			return;
		case 28:
			setVisible2(false);
			return;
		case 29:
			setDomainFactory(DEFAULT_DOMAIN_FACTORY);
			return;
		case 30:
			replaceDelegate(DEFAULT_DELEGATE_MODEL);
			return;
		case 31:
			setAnchorType(DEFAULT_ANCHOR);
			return;
		case 32:
			setVisible4(DEFAULT_ATTACH);
			return;
		}
		eDynamicUnset(feature);
	}

	@Override
	public String toString() {
		// A proxy shows only the inherited text; otherwise the anchor type and visible flag are
		// appended under the labels anchorKind and attachSource.
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (anchorKind: ");
		result.append(anchorType);
		result.append(", attachSource: ");
		result.append(visible);
		result.append(')');
		return result.toString();
	}
	
	@Override
	public EClass eStaticClass() {
		// The EClass against which the derived feature numbers in the switches above are resolved.
		return EditmodelPackage.eINSTANCE.getWireEndEditModel();
	}

}
