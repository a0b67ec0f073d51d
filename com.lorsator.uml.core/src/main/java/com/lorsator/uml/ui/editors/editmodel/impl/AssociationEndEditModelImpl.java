/*
 * Holds the diagram-side state of one association end (aggregation, scope, ordering, navigability,
 * changeability, visibility flags and multiplicity), plus up to three child label models, for
 * multiplicity, name and ordering, that show that state on the wire. Most setters store the value
 * and fire an EMF SET notification with this end's feature id. Several also create, retitle or
 * remove the matching label through createLabelEditModel and removeChild, then ask the parent to
 * refresh its label. The reflective eGet, eSet, eIsSet and eUnset switches route numeric feature
 * ids to those same accessors, so generic EMF edits take the same label-managing paths. Labels are
 * re-anchored when the container changes, laid out along the wire points, and hidden together by
 * connectEnd.
 */
package com.lorsator.uml.ui.editors.editmodel.impl;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IIconProvider;
import com.lorsator.uml.diagram.ChainedComparator;
import com.lorsator.uml.diagram.QualifierAttributeLocator;
import com.lorsator.uml.diagram.ToggleableDelegateModel;
import com.lorsator.uml.diagram.WireEndEditModelBase;
import com.lorsator.uml.ui.editors.editmodel.AggregationType;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConnectorLocator;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelAnchorType;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.uml2.Multiplicity;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.Flags;
import org.eclipse.swt.graphics.RGB;

/**
 * An implementation of the model object '<em><b>Association End</b></em>'.
 */
public class AssociationEndEditModelImpl extends
		WireEndEditModelBase implements AssociationEndEditModel, UseCaseEndEditModel {
	/**
	 * The default value of the '{@link #getAggregationKind() <em>Aggregation Kind</em>}'
	 * attribute.
	 * 
	 * @see #getAggregationKind()
	 */
	public static final AggregationType DEFAULT_AGGREGATION_KIND = AggregationType.NONE;

	/**
	 * The cached value of the '{@link #getAggregationKind() <em>Aggregation Kind</em>}'
	 * attribute.
	 * 
	 * @see #getAggregationKind()
	 */
	public AggregationType aggregationKind = DEFAULT_AGGREGATION_KIND;

	/**
	 * The default value of the '{@link #getChangeability() <em>Changeability</em>}'
	 * attribute.
	 * 
	 * @see #getChangeability()
	 */
	public static final int DEFAULT_CHANGEABILITY = 0;

	/**
	 * The default value of the '{@link #isAttached() <em>Navigable</em>}' attribute.
	 * 
	 * @see #isAttached()
	 */
	public static final boolean DEFAULT_NAVIGABLE = false;

	/**
	 * The default value of the '{@link #getScopeKind() <em>Scope Kind</em>}' attribute.
	 * 
	 * @see #getScopeKind()
	 */
	public static final int DEFAULT_SCOPE_KIND = 0;

	/**
	 * The default value of the '{@link #getOrderingKind() <em>Ordering Kind</em>}'
	 * attribute.
	 * 
	 * @see #getOrderingKind()
	 */
	public static final int DEFAULT_ORDERING_KIND = 0;

	/**
	 * The default value of the '{@link #getMultiplicity() <em>Multiplicity</em>}' attribute.
	 * 
	 * @see #getMultiplicity()
	 */
	public static final Multiplicity DEFAULT_MULTIPLICITY = null;

	/**
	 * The default value of the '{@link #getFlags() <em>Flags</em>}' attribute.
	 * 
	 * @see #getFlags()
	 */
	public static final int DEFAULT_FLAGS = 0;

	/**
	 * The cached value of the '{@link #getMultiplicityLabel() <em>Multiplicity Label</em>}
	 * ' reference.
	 * 
	 * @see #getMultiplicityLabel()
	 */
	public LabelEditModel multiplicityLabel = null;

	/**
	 * The cached value of the '{@link #getOrderingLabel() <em>Ordering Label</em>}'
	 * reference.
	 * 
	 * @see #getOrderingLabel()
	 */
	public LabelEditModel orderingLabel = null;

	/**
	 * The cached value of the '{@link #getNameLabel() <em>Name Label</em>}' reference.
	 * 
	 * @see #getNameLabel()
	 */
	public LabelEditModel nameLabel = null;

	/**
	 * The cached value of the '{@link #getMultiplicity() <em>Multiplicity</em>}' attribute.
	 * 
	 * @see #getMultiplicity()
	 */
	public Multiplicity multiplicity = DEFAULT_MULTIPLICITY;

	/**
	 * The cached value of the '{@link #isAttached() <em>Navigable</em>}' attribute.
	 * 
	 * @see #isAttached()
	 */
	public boolean navigable = DEFAULT_NAVIGABLE;

	/**
	 * The cached value of the '{@link #getChangeability() <em>Changeability</em>}'
	 * attribute.
	 * 
	 * @see #getChangeability()
	 */
	public int changeability = DEFAULT_CHANGEABILITY;

	/**
	 * The cached value of the '{@link #getFlags() <em>Flags</em>}' attribute.
	 * 
	 * @see #getFlags()
	 */
	public int flags = DEFAULT_FLAGS;

	/**
	 * The cached value of the '{@link #getScopeKind() <em>Scope Kind</em>}' attribute.
	 * 
	 * @see #getScopeKind()
	 */
	public int scopeKind = DEFAULT_SCOPE_KIND;

	/**
	 * The cached value of the '{@link #getOrderingKind() <em>Ordering Kind</em>}'
	 * attribute.
	 * 
	 * @see #getOrderingKind()
	 */
	public int orderingKind = DEFAULT_ORDERING_KIND;

	public void setAggregationKind(AggregationType newAggregationKind) {
		AggregationType oldAggregationKind = aggregationKind;
		// A null argument stores DEFAULT_AGGREGATION_KIND (NONE), so this setter never leaves the
		// field null, and the notification reports NONE as the new value.
		aggregationKind = newAggregationKind == null ? DEFAULT_AGGREGATION_KIND
				: newAggregationKind;
		// The notification object is built only when adapters are listening, which keeps
		// unobserved ends cheap to change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					36,
					oldAggregationKind, aggregationKind));
		// Aggregation, multiplicity, navigability, ordering and scope changes end by refreshing
		// the parent's label; changeability and flags do not.
		refreshModelLabel();
	}

	public AggregationType getAggregationKind() {
		return aggregationKind;
	}

	/**
	 * Alias for getAggregationKind, so both names always return the same field.
	 */
	public AggregationType getAggregation() {
		return getAggregationKind();
	}

	/**
	 * Reads the same navigable field that the isAttached override below returns; the label setters
	 * use isAttached for their decisions.
	 */
	public boolean isNavigable() {
		return navigable;
	}

	/**
	 * Any int is stored unchecked and no label depends on it, so only listeners see the change.
	 */
	public void setChangeability(int newChangeability) {
		int oldChangeability = changeability;
		changeability = newChangeability;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					40,
					oldChangeability, changeability));
	}

	public int getChangeability() {
		return changeability;
	}

	/**
	 * get the connector locator for a position on the connector
	 * @return the locator
	 */
	@Override
	public ConnectorLocator getLocator() {
		// getQualifierAttribute scans the children list on every call. When a qualifier child
		// exists, the connector position is computed relative to it; otherwise the inherited
		// locator is used.
		QualifierAttributeEditModel qualifier = getQualifierAttribute();
		return qualifier != null ? new QualifierAttributeLocator(qualifier)
				: super.getLocator();
	}

	/**
	 * Replaces every bit at once, including the visibility bits that setVisibility edits and
	 * getVisibilitySymbol tests.
	 */
	public void setFlags(int newFlags) {
		int oldFlags = flags;
		flags = newFlags;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					42, oldFlags, flags));
	}

	public int getFlags() {
		return flags;
	}

	/**
	 * hide all labels, updating those that were shown before
	 */
	@Override
	public void connectEnd() {
		// Each label's hidden state is read before it is hidden, so updateLabel runs only for
		// labels that were visible and actually changed. For example, with the name shown and the
		// multiplicity already hidden, only the name label gets updateLabel.
		if (multiplicityLabel != null) {
			boolean hidden = multiplicityLabel.isHidden();
			multiplicityLabel.setHidden(true);
			if (!hidden) {
				multiplicityLabel.updateLabel();
			}
		}
		if (nameLabel != null) {
			boolean hidden = nameLabel.isHidden();
			nameLabel.setHidden(true);
			if (!hidden) {
				nameLabel.updateLabel();
			}
		}
		if (orderingLabel != null) {
			boolean hidden = orderingLabel.isHidden();
			orderingLabel.setHidden(true);
			if (!hidden) {
				orderingLabel.updateLabel();
			}
		}
	}

	public void setMultiplicity(Multiplicity newMultiplicity) {
		DiagramEditModel diagram = (DiagramEditModel) getContainer();
		// Because && binds tighter than ||, this branch runs when snap-to-grid is off, or when the
		// end is not navigable and auto layout is off. For example, with snap on, a non-navigable
		// end and auto layout off, the label is removed, null is stored and the method returns
		// before any notification or refresh.
		if (diagram != null && (!diagram.isSnapToGrid() || 
				!isAttached() && !diagram.isAutoLayout())) {
			if (multiplicityLabel != null) {
				removeChild((GraphicalEditModel) multiplicityLabel);
				multiplicityLabel = null;
			}
			multiplicity = null;
			return;
		}
		// With no EMF container the new value is not stored at all.
		if (eContainer() == null) 
			return;
		// An equal value with an existing label is a no-op, so neither a notification nor a parent
		// refresh fires; Multiplicity.equals decides what counts as equal.
		if (multiplicityLabel != null && multiplicity != null && 
				multiplicity.equals(newMultiplicity)) 
			return; 
		// A null value drops an existing label from the children. When no label exists yet, the
		// else branch makes one through createLabelEditModel.
		if (newMultiplicity == null && multiplicityLabel != null) { // delete multiplicity
			removeChild((GraphicalEditModel) multiplicityLabel); 
			multiplicityLabel = null;
		} else if (multiplicityLabel == null) { // create multiplicity
			multiplicityLabel = createLabelEditModel();		
		}
		Multiplicity oldMultiplicity = multiplicity;
		multiplicity = newMultiplicity; // set the new multiplicity
		// The label text is the multiplicity's cardinality string. It is skipped for null, so a
		// label is never given a title from a null value.
		if (multiplicityLabel != null && multiplicity != null) {
			multiplicityLabel.setTitle(multiplicity.getCardinality());
		}
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					41,
					oldMultiplicity, multiplicity));
		refreshModelLabel();	
	}

	public Multiplicity getMultiplicity() {
		return multiplicity;
	}

	/**
	 * Passing the label already held returns early with no notification. Otherwise the old label
	 * leaves the children before the new one joins, so the children list never holds both. The
	 * multiplicity value itself is not touched.
	 */
	public void setMultiplicityLabel(LabelEditModel newMultiplicityLabel) {
		if (newMultiplicityLabel == multiplicityLabel)
			return;
		if (multiplicityLabel != null) {
			removeChild((GraphicalEditModel) multiplicityLabel);
		}
		LabelEditModel oldMultiplicityLabel = multiplicityLabel;
		multiplicityLabel = newMultiplicityLabel;
		if (multiplicityLabel != null) {
			addChild((GraphicalEditModel) multiplicityLabel);
		}
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					33,
					oldMultiplicityLabel, multiplicityLabel));
		refreshModelLabel();
	}

	public LabelEditModel getMultiplicityLabel() {
		// Standard EMF lazy resolution: an unresolved proxy is swapped for the resolved object,
		// and a RESOLVE notification is sent only when resolution returned a different object.
		if (multiplicityLabel != null && multiplicityLabel.eIsProxy()) {
			LabelEditModel oldMultiplicityLabel = multiplicityLabel;
			multiplicityLabel = (LabelEditModel) eResolveProxy((InternalEObject) multiplicityLabel);
			if (multiplicityLabel != oldMultiplicityLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(
							this,
							Notification.RESOLVE,
							33,
							oldMultiplicityLabel, multiplicityLabel));
			}
		}
		return multiplicityLabel;
	}

	/**
	 * set the multiplicity text
	 * @param text the text
	 */
	public void setMultiplicityText(String text) {
		// The label is created only when this end has a container. The title is set directly,
		// without changing the multiplicity field or sending a notification, so listeners see only
		// the parent's refreshed label.
		if (eContainer() != null && multiplicityLabel == null) {
			multiplicityLabel = createLabelEditModel();		
		}
		multiplicityLabel.setTitle(text);
		refreshModelLabel();
	}

	@Override
	public void setTitle(String newTitle) {
		// The inherited title update runs first so that refreshNameText reads the new title when
		// it rebuilds the name label text.
		super.setTitle(newTitle);
		refreshNameText();
	}

	/**
	 * Only stores, notifies and refreshes the parent. No label is added or removed here, so the
	 * name and ordering labels, which check isAttached, follow the new value only on their next
	 * setter call.
	 */
	public void setNavigable(boolean newNavigable) {
		boolean oldNavigable = navigable;
		navigable = newNavigable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					38, oldNavigable,
					navigable));
		refreshModelLabel();	
	}

	@Override
	public boolean isAttached() {
		// Navigability is what the label logic calls attachment; setMultiplicity, setOrderingKind
		// and setNameText branch on it.
		return navigable;
	}

	public boolean isEnabled() {
		// Assumes any delegate is a ToggleableDelegateModel and reports its enabled state. An end
		// without a delegate counts as disabled.
		if (delegateModel != null) {
			return ((ToggleableDelegateModel) delegateModel).isEnabled();
		}
		return false;
	}

	public void setOrderingKind(int newOrderingKind) {
		// Without a container nothing is stored or notified, unlike setScopeKind, which still
		// stores its value.
		if (eContainer() == null) 
			return;
		// With no label, one titled {order} is created only for a navigable end and a non-zero
		// kind. With a non-navigable end or kind 0, the kind is still stored with no label.
		if (orderingLabel == null) { 
			if (isAttached() && newOrderingKind != 0) {
				orderingLabel = createLabelEditModel();		
				orderingLabel.setTitle("{order}");
			} 
		} else { 
			// The early return for an unchanged kind applies only when a label exists. With no
			// label, an unchanged kind still notifies and refreshes.
			if (orderingKind == newOrderingKind)
				return;
			// Kind 0 or a non-navigable end removes the label; any other kind keeps it titled
			// {order}. For example, on a navigable end, kind 0 to 2 creates the label and kind 2
			// to 0 removes it.
			if (newOrderingKind == 0
					|| !isAttached()) {
				removeChild((GraphicalEditModel) orderingLabel);
				orderingLabel = null;
			} else {
				orderingLabel.setTitle("{order}");
			}
		}
		int oldOrderingKind = orderingKind;
		orderingKind = newOrderingKind;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					39, oldOrderingKind,
					orderingKind));
		refreshModelLabel();
	}

	public int getOrderingKind() {
		return orderingKind;
	}

	public void setOrderingLabel(LabelEditModel newOrderingLabel) {
		// Unlike setMultiplicityLabel and setNameLabel, this only swaps the reference and
		// notifies. It neither adds nor removes children and does not refresh the parent.
		LabelEditModel oldOrderingLabel = orderingLabel;
		orderingLabel = newOrderingLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					35,
					oldOrderingLabel, orderingLabel));
	}

	public LabelEditModel getOrderingLabel() {
		if (orderingLabel != null && orderingLabel.eIsProxy()) {
			LabelEditModel oldOrderingLabel = orderingLabel;
			orderingLabel = (LabelEditModel) eResolveProxy((InternalEObject) orderingLabel);
			if (orderingLabel != oldOrderingLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							35,
							oldOrderingLabel, orderingLabel));
			}
		}
		return orderingLabel;
	}

	/**
	 * get the qualifier attribute
	 * @return the qualifer attribute
	 */
	public QualifierAttributeEditModel getQualifierAttribute() {
		// Returns the first QualifierAttributeEditModel in children order, or null when there is
		// none.
		for (Iterator iter = getChildren().iterator(); iter.hasNext();) {
			Object o = iter.next();
			if (o instanceof QualifierAttributeEditModel) {
				return (QualifierAttributeEditModel) o;
			}
		}
		return null;
	}

	public void setNameLabel(LabelEditModel newNameLabel) {
		// The same label returns early. Otherwise the old label leaves the children before the new
		// one is added, and only then is the field switched and the change notified.
		if (newNameLabel == nameLabel)
			return;
		if (nameLabel != null) {
			removeChild((GraphicalEditModel) nameLabel);
		}
		if (newNameLabel != null) {
			addChild((GraphicalEditModel) newNameLabel);
		}
		LabelEditModel oldNameLabel = nameLabel;
		nameLabel = newNameLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					34, oldNameLabel,
					nameLabel));
		refreshModelLabel();
	}

	public LabelEditModel getNameLabel() {
		if (nameLabel != null && nameLabel.eIsProxy()) {
			LabelEditModel oldNameLabel = nameLabel;
			nameLabel = (LabelEditModel) eResolveProxy((InternalEObject) nameLabel);
			if (nameLabel != oldNameLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							34,
							oldNameLabel, nameLabel));
			}
		}
		return nameLabel;
	}

	public void setNameText(String text) {
		DiagramEditModel diagram = (DiagramEditModel) getContainer();
		// Name labels are managed only when there is no diagram container or its ruler is visible.
		// Otherwise any existing name label is removed without a notification or parent refresh.
		if (diagram == null || diagram.isRulerVisible()) {
			// An end without a container or without a delegate keeps its name label unchanged.
			if (eContainer() == null) 
				return;
			if (delegateModel == null) 
				return;

			// A missing label is created only for a navigable end, so a non-navigable end never
			// gains a name label here.
			if (nameLabel == null) { // create the name label
				if (isAttached()) {
					nameLabel = createLabelEditModel();		
					nameLabel.setTitle(text);
				}
			}
			else {
				// An unchanged title returns before the parent refresh. A null text or a
				// non-navigable end removes the label. For example, a titled but non-navigable end
				// loses its name label on the next refreshNameText.
				if (text != null && isAttached()) {
					// is the label upto date
					if (nameLabel.getTitle().equals(text)) { 
						return;
					}
					nameLabel.setTitle(text);
				} else {
					removeChild((GraphicalEditModel) nameLabel);
					nameLabel = null;
				}
			}
			refreshModelLabel();
		} else {
			if (nameLabel != null) {
				removeChild((GraphicalEditModel) nameLabel);
				nameLabel = null;
			}
		}
	}

	public void setScopeKind(int newScopeKind) {
		// An unchanged kind returns before any label work or notification.
		if (scopeKind == newScopeKind)
			return;

		if (eContainer() != null) {
			// Kind 1 ensures an ordering label titled {order}, whether or not the end is
			// navigable; any other kind removes it. This shares orderingLabel with
			// setOrderingKind, so whichever of the two setters runs last decides whether the label
			// exists.
			if (newScopeKind == 1) { // add ordering {order}
				if (orderingLabel == null) { 
					orderingLabel = createLabelEditModel();		
				}
				orderingLabel.setTitle("{order}");
			} else {
				if (orderingLabel != null) { 
					removeChild((GraphicalEditModel) orderingLabel);
					orderingLabel = null;
				}
			}
		}
		int oldScopeKind = scopeKind;
		scopeKind = newScopeKind;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					37, oldScopeKind,
					scopeKind));
		refreshModelLabel();
	}

	/**
	 * @return the scopeKind
	 */
	public int getScopeKind() {
		return scopeKind;
	}

	public String getVisibilitySymbol() {
		// An end without a delegate shows no symbol.
		if (delegateModel == null) return "";

		IIconProvider iconProvider = getDomainFactory().getIconProvider();
		// The bits are tested protected, then public, then private, so the first match wins; with
		// none set, the default symbol is returned. For example, flags equal to Flags.AccPrivate
		// yield the private symbol.
		if (Flags.isProtected(flags))
			return iconProvider.getProtectedSymbol();
		if (Flags.isPublic(flags))
			return iconProvider.getPublicSymbol();
		if (Flags.isPrivate(flags))
			return iconProvider.getPrivateSymbol();

		return iconProvider.getDefaultSymbol();
	}

	public void setVisibility(String v) {
		// All three visibility bits are cleared before at most one is set, so other bits in flags
		// survive. An unrecognised string leaves no visibility bit, which getVisibilitySymbol
		// shows as the default symbol. v must be non-null. The field is written directly, so no
		// notification or refresh follows.
		flags &= ~Flags.AccPublic;
		flags &= ~Flags.AccPrivate;
		flags &= ~Flags.AccProtected;

		if (v.equals("private"))
			flags |= Flags.AccPrivate;
		else if (v.equals("protected"))
			flags |= Flags.AccProtected;
		else if (v.equals("public"))
			flags |= Flags.AccPublic;
	}

	/**
	 * The raw getters return the stored reference without proxy resolution; eGet uses them when
	 * its resolve flag is false.
	 */
	public LabelEditModel getRawMultiplicityLabel() {
		return multiplicityLabel;
	}

	public LabelEditModel getRawOrderingLabel() {
		return orderingLabel;
	}

	public LabelEditModel getRawNameLabel() {
		return nameLabel;
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(
			NotificationChain msgs) {
		// A non-negative container feature id is a feature of this class. Id 0 pairs this end with
		// feature 1 of the GraphicalEditModel container, which matches the children handling in
		// eInverseAdd, so the container drops this end from that list.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 0:
				return eContainer.eInverseRemove(this,
						1,
						GraphicalEditModel.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative id follows EMF's EOPPOSITE_FEATURE_BASE minus id convention for containers
		// that hold this end through a feature with no opposite.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}

	/**
	 * Feature ids 0-32 are inherited; 33 multiplicity label, 34 name label,
	 * 35 ordering label, 36 aggregation kind, 37 scope kind, 38 navigable,
	 * 39 ordering kind, 40 changeability, 41 multiplicity, 42 flags.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Primitive features are returned boxed. For ids 4, 5, 22, 24 and 33 to 35, the resolve
		// flag chooses between the resolving getter and the raw one. Ids not in the switch go to
		// eDynamicGet.
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
		case 33:
			if (resolve) return getMultiplicityLabel();
			return getRawMultiplicityLabel();
		case 34:
			if (resolve) return getNameLabel();
			return getRawNameLabel();
		case 35:
			if (resolve) return getOrderingLabel();
			return getRawOrderingLabel();
		case 36:
			return getAggregationKind();
		case 37:
			return new Integer(getScopeKind());
		case 38:
			return isAttached() ? Boolean.TRUE : Boolean.FALSE;
		case 39:
			return new Integer(getOrderingKind());
		case 40:
			return new Integer(getChangeability());
		case 41:
			return getMultiplicity();
		case 42:
			return new Integer(getFlags());
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Each case updates only this side; the caller has already changed the other end.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// An end that is already contained leaves its old container first, so it is never
				// held by two containers.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
			case 22:
				// The old linked model is told to drop this end from its feature 21 list before
				// the new one is stored, keeping the 21 and 22 pairing consistent on both objects.
				if (linkedModel != null)
					msgs = ((InternalEObject) linkedModel).eInverseRemove(this,
							21,
							GraphicalEditModel.class, msgs);
				return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		// Only basic updates happen here, with no further inverse calls, because the other end
		// started the removal and handles its own side.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return eBasicSetContainer(null,
						0, msgs);
			case 1:
				return ((InternalEList) getChildren()).basicRemove(otherEnd,
						msgs);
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
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set when it differs from its default. The lists count only when
		// non-empty, and the three labels only when non-null. Ids not in the switch go to
		// eDynamicIsSet.
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
			return timestamp != -1;
		case 13:
			return viewFrozen != false;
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
			return autoLocated != false;
		case 24:
			return modelElement != null;
		case 25:
			return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
		case 26:
			return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
		case 27:
			return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
		case 28:
			return modelChanged != false;
		case 29:
			return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
		case 30:
			return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
		case 31:
			return anchorType != DEFAULT_ANCHOR;
		case 32:
			return visible != false;
		case 33:
			return multiplicityLabel != null;
		case 34:
			return nameLabel != null;
		case 35:
			return orderingLabel != null;
		case 36:
			return aggregationKind != DEFAULT_AGGREGATION_KIND;
		case 37:
			return scopeKind != DEFAULT_SCOPE_KIND;
		case 38:
			return navigable != DEFAULT_NAVIGABLE;
		case 39:
			return orderingKind != DEFAULT_ORDERING_KIND;
		case 40:
			return changeability != DEFAULT_CHANGEABILITY;
		case 41:
			return DEFAULT_MULTIPLICITY == null ? multiplicity != null : !DEFAULT_MULTIPLICITY.equals(multiplicity);
		case 42:
			return flags != DEFAULT_FLAGS;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Values go through the public setters, so reflective edits trigger the same label
		// creation, removal and parent refreshes as direct calls. List features are cleared and
		// refilled, and boxed values are unboxed, so the value must have the type of its case.
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
			setIdentifier(((Long) newValue).longValue());
			return;
		case 13:
			setVisible(((Boolean) newValue).booleanValue());
			return;
		case 14:
			setDisplayName((String) newValue);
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
			setAnchorType((AnchorType) newValue);
			return;
		case 32:
			setVisible4(((Boolean) newValue).booleanValue());
			return;
		case 33:
			setMultiplicityLabel((LabelEditModel) newValue);
			return;
		case 34:
			setNameLabel((LabelEditModel) newValue);
			return;
		case 35:
			setOrderingLabel((LabelEditModel) newValue);
			return;
		case 36:
			setAggregationKind((AggregationType) newValue);
			return;
		case 37:
			setScopeKind(((Integer) newValue).intValue());
			return;
		case 38:
			setNavigable(((Boolean) newValue).booleanValue());
			return;
		case 39:
			setOrderingKind(((Integer) newValue).intValue());
			return;
		case 40:
			setChangeability(((Integer) newValue).intValue());
			return;
		case 41:
			setMultiplicity((Multiplicity) newValue);
			return;
		case 42:
			setFlags(((Integer) newValue).intValue());
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Features reset through the same setters. For example, unsetting a scope kind of 1 calls
		// setScopeKind(0), which removes the {order} label.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer((GraphicalEditModel) null);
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
			setIdentifier(-1L);
			return;
		case 13:
			setVisible(false);
			return;
		case 14:
			setDisplayName(defaultDisplayName);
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
			setVisible4(false);
			return;
		case 33:
			setMultiplicityLabel((LabelEditModel) null);
			return;
		case 34:
			setNameLabel((LabelEditModel) null);
			return;
		case 35:
			setOrderingLabel((LabelEditModel) null);
			return;
		case 36:
			setAggregationKind(DEFAULT_AGGREGATION_KIND);
			return;
		case 37:
			setScopeKind(DEFAULT_SCOPE_KIND);
			return;
		case 38:
			setNavigable(DEFAULT_NAVIGABLE);
			return;
		case 39:
			setOrderingKind(DEFAULT_ORDERING_KIND);
			return;
		case 40:
			setChangeability(DEFAULT_CHANGEABILITY);
			return;
		case 41:
			setMultiplicity(DEFAULT_MULTIPLICITY);
			return;
		case 42:
			setFlags(DEFAULT_FLAGS);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/** 
	 * pass the model to the superclass and re-anchor the labels
	 * @param container the model
	 */
	@Override
	public void setContainer(GraphicalEditModel container) {
		// The labels are re-anchored after the inherited container update, so the anchoring sees
		// the new container.
		super.setContainer(container);
		applyLabelAnchor(multiplicityLabel);
		applyLabelAnchor(nameLabel);
		applyLabelAnchor(orderingLabel);
	}

	/**
	 * update the label of the container model
	 */
	public void refreshModelLabel() {
		// Does nothing when there is no parent.
		GraphicalEditModel model = getParent();
		// Without a parent the refresh is silently skipped, so setters used on a detached end
		// still complete.
		if (model != null) {
			model.updateLabel();
		}
	}

	/** 
	 * layout the visible labels along the points
	 * @param points the points
	 */
	@Override
	public void setPoints(PointList points) {
		// Only labels that exist and are not hidden get a new position along the points.
		if (multiplicityLabel != null && !multiplicityLabel.isHidden()) {
			LabelAnchorType.layoutLabel(multiplicityLabel, points);
		}
		if (nameLabel != null && !nameLabel.isHidden()) {
			LabelAnchorType.layoutLabel(nameLabel, points);
		}
		if (orderingLabel != null && !orderingLabel.isHidden()) {
			LabelAnchorType.layoutLabel(orderingLabel, points);
		}
	}

	/** 
	 * clear all labels 
	 */
	public void clearLabels() {
		// Navigability is cleared first, so later setNameText and setOrderingKind calls do not
		// recreate those labels. The name and multiplicity setters then detach their children and
		// refresh the parent.
		setNavigable(false);
		setNameLabel(null);
		setMultiplicityLabel(null);
		setOrderingLabel(null);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form, since its attributes are not loaded. Otherwise
		// the scalar attributes are appended; the labels are left out.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (aggregationKind: ");
		result.append(aggregationKind);
		result.append(", scopeKind: ");
		result.append(scopeKind);
		result.append(", navigable: ");
		result.append(navigable);
                result.append(", orderingKind: ");
                result.append(orderingKind);
		result.append(", changeability: ");
		result.append(changeability);
		result.append(", multiplicity: ");
		result.append(multiplicity);
		result.append(", flags: ");
		result.append(flags);
		result.append(')');
		return result.toString();
	}

	@Override
	public EClass eStaticClass() {
		// Gives EMF reflection this object's metaclass, against which the feature ids in the
		// switches above are resolved.
		return EditmodelPackage.eINSTANCE.getAssociationEndEditModel();
	}

	/**
	 * refresh the name text
	 */
	public void refreshNameText() {
		// Runs for a navigable end, or for any end with a non-empty title. The visibility symbol
		// is prefixed to the title: flags with the private bit and the title items pass the
		// private symbol followed by items to setNameText, which then decides whether the label
		// exists.
		if (isAttached()
				|| (getTitle() != null && !getTitle().equals(""))) {
			setNameText(getVisibilitySymbol() + getTitle());
		}
	}
}
