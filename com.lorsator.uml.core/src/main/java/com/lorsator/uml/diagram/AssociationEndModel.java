/*
 * Holds the diagram state of one association end: aggregation kind, navigability, multiplicity,
 * ordering, scope, changeability and visibility flags, plus up to three label children
 * (multiplicity, name, ordering) that display some of these values. Setters store the value, fire
 * an EMF SET notification under a fixed feature id, and most then call refreshSource so the parent
 * element redraws its label. Several setters create or remove label children depending on the
 * value and on the container's snap-to-grid, auto-layout or ruler settings, so a label's presence
 * follows both. The reflective eGet, eSet, eIsSet and eUnset switches map numeric feature ids onto
 * these accessors and onto inherited ones, and the inverse add/remove methods keep container,
 * children, referencing and linked-model references consistent on both sides.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IIconProvider;
import com.lorsator.uml.ui.editors.editmodel.AggregationType;
import com.lorsator.uml.ui.editors.editmodel.ConnectorLocator;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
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
 * The fields are public and read directly by the reflective switches below; writing them directly
 * skips the notification, label upkeep and refreshSource that the setters perform.
 */
public class AssociationEndModel extends WireEndEditModelBase implements UseCaseEndEditModel
{
	/**
	 * Feature 36; setAggregationKind never stores null here.
	 */
	public AggregationType	aggregationKind	= DEFAULT_AGGREGATION_KIND;
	/**
	 * Label children are null while not shown; they may be EMF proxies until a get method resolves
	 * them, while the basicGet methods return them raw.
	 */
	public LabelEditModel	multiplicityLabel	= null;
	public LabelEditModel	orderingLabel	= null;
	public LabelEditModel	nameLabel	= null;
	/**
	 * Null means no multiplicity; setMultiplicity can store null even when given a value.
	 */
	public Multiplicity multiplicity	= DEFAULT_MULTIPLICITY;
	/**
	 * Also returned by isAttached, so it gates label creation in setMultiplicity and setNameText.
	 */
	public boolean	navigable	= DEFAULT_NAVIGABLE;
	public int	changeability	= DEFAULT_CHANGEABILITY;
	/**
	 * Holds JDT access-flag bits (Flags.AccPublic and the like); setVisibility touches only the
	 * public, private and protected bits.
	 */
	public int	flags	= DEFAULT_FLAGS;
	/**
	 * Any nonzero value shows the "{order}" label while the end is inside an EMF container.
	 */
	public int orderingKind = DEFAULT_ORDERING_KIND;
	/**
	 * A value of 1 shows the same "{order}" label, because scope and ordering share orderingLabel.
	 */
	public int scopeKind = DEFAULT_SCOPE_KIND;
	
	/**
	 * A null argument stores NONE. Refreshing the source lets the parent redraw its label
	 * with the new kind.
	 */
	public void setAggregationKind(AggregationType newAggregationKind)
	{
		// The old value is captured first so the notification can carry both old and new values.
		AggregationType oldAggregationKind = aggregationKind;
		aggregationKind = newAggregationKind == null ? DEFAULT_AGGREGATION_KIND : newAggregationKind;
		// Feature id 36 matches the aggregationKind cases in eGet, eSet and eUnset.
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 36, oldAggregationKind, aggregationKind));
		refreshSource();
	}
	public AggregationType getAggregationKind()
	{
		return aggregationKind;
	}

	/**
	 * Alias that returns the same value as getAggregationKind.
	 */
	public AggregationType getAggregation()
	{
		return getAggregationKind();
	}
	public void setChangeability(int newChangeability)
	{
		int oldChangeability = changeability;
		changeability = newChangeability;
		// Feature id 40. There is no refreshSource call here, so the parent's label is not redrawn
		// on a changeability change.
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 40, oldChangeability, changeability));
	}
	public int getChangeability()
	{
		return changeability;
	}

	@Override
	public ConnectorLocator getLocator()
	{
		// The first qualifier child found by getQualifierAttribute decides the locator; with none,
		// the inherited locator is used.
		QualifierAttributeEditModel e = getQualifierAttribute();
		if (e != null)
			return new QualifierAttributeLocator(e);
		else
			return super.getLocator();
	}

	public void setFlags(int newFlags)
	{
		int oldFlags = flags;
		flags = newFlags;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 42, oldFlags, flags));
	}
	public int getFlags()
	{
		return flags;
	}
	/**
	 * Hides all three labels. updateLabel runs only for a label that was visible before, so labels
	 * that were already hidden cause no redraw. Example: a visible name label and a hidden
	 * ordering label give one updateLabel call.
	 */
	@Override
	public void connectEnd() 
	{
		if (multiplicityLabel != null)
		{
			boolean bHidden = multiplicityLabel.isHidden();
			multiplicityLabel.setHidden(true);
			if (!bHidden) multiplicityLabel.updateLabel();
		}
		
		if (nameLabel != null)
		{
			boolean bHidden = nameLabel.isHidden();
			nameLabel.setHidden(true);
			if (!bHidden) nameLabel.updateLabel();
		}
		
		if (orderingLabel != null)
		{
			boolean bHidden = orderingLabel.isHidden();
			orderingLabel.setHidden(true);
			if (!bHidden) orderingLabel.updateLabel();
		}
	}
	
	/**
	 * Trace: with snap-to-grid on and the end navigable or the diagram auto-laid-out, a null
	 * argument removes the label and a non-null one reuses or creates a label titled with its
	 * cardinality. Any other case removes the label and stores null, discarding the argument.
	 * Example: snap-to-grid on, navigable false, auto-layout off leaves multiplicity null.
	 * getContainer must return a DiagramEditModel, because the result is cast and then
	 * dereferenced.
	 */
	public void setMultiplicity(final Multiplicity newMultiplicity)
	{
		Multiplicity oldMultiplicity = multiplicity;
		DiagramEditModel model = (DiagramEditModel)getContainer();
		if (model.isSnapToGrid() && (isAttached() || model.isAutoLayout()))
		{
			if (newMultiplicity == null)
			{
				if (multiplicityLabel != null)
				{
					removeChild((GraphicalEditModel)multiplicityLabel);
					multiplicityLabel = null;
				}
			}
			else if (multiplicityLabel == null) 
				multiplicityLabel = createLabelEditModel();
			multiplicity = newMultiplicity;

			if (multiplicityLabel != null)
			{
				multiplicityLabel.setTitle(multiplicity.getCardinality());
			}
		}
		else
		{
			if (multiplicityLabel != null)
			{
				removeChild((GraphicalEditModel)multiplicityLabel);
				multiplicityLabel = null;
			}
			// The argument is discarded in this branch, whatever it was.
			multiplicity = null;
		}
		// The notification carries the stored value, which can differ from the argument.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 41, oldMultiplicity, multiplicity));
		refreshSource();
	}
	public Multiplicity getMultiplicity()
	{
		return multiplicity;
	}
	
	public void setMultiplicityLabel(LabelEditModel newMultiplicityLabel)
	{
		// Returning early on the same instance avoids removing and re-adding a label that is
		// already a child.
		if (newMultiplicityLabel == multiplicityLabel) return;

		// The old label leaves the children before the field changes, so the end never keeps a
		// stale label child.
		if (multiplicityLabel != null)
			removeChild((GraphicalEditModel)multiplicityLabel);

		LabelEditModel oldMultiplicityLabel = multiplicityLabel;
		multiplicityLabel = newMultiplicityLabel;
	
		if (multiplicityLabel != null)
		{
			addChild((GraphicalEditModel)multiplicityLabel);
		}
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldMultiplicityLabel, multiplicityLabel));
		refreshSource();
	}
	public LabelEditModel getMultiplicityLabel()
	{
		// Proxy resolution replaces the field with the resolved object; RESOLVE is sent only when
		// resolution returned a different object.
		if (multiplicityLabel != null && multiplicityLabel.eIsProxy())
		{
			LabelEditModel oldMultiplicityLabel = multiplicityLabel;
			multiplicityLabel = (LabelEditModel)
				eResolveProxy((InternalEObject)
					multiplicityLabel);
			if (multiplicityLabel != oldMultiplicityLabel && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, 33, oldMultiplicityLabel, multiplicityLabel));
		}
		return multiplicityLabel;
	}

	/**
	 * Always leaves a label holding the text. With an EMF container the label comes from
	 * createLabelEditModel. Without one it is made by the factory and added through addChild. No SET
	 * notification is sent.
	 */
	public void setMultiplicityText(String multiplicityText)
	{
		// Uses eContainer, the EMF container, unlike setMultiplicity, which consults getContainer
		// and the diagram settings.
		if (eContainer() != null)
		{
			if (multiplicityLabel == null) multiplicityLabel = createLabelEditModel();
		}

		if (multiplicityLabel != null)
		{
			multiplicityLabel.setTitle(multiplicityText);
		}
		else
		{
			// Reached when no label exists after the step above; this path adds the new label
			// through addChild instead of createLabelEditModel.
			multiplicityLabel = EditmodelFactory.INSTANCE.createLabel();
			addChild((GraphicalEditModel)multiplicityLabel);
			multiplicityLabel.setTitle(multiplicityText);
		}
		refreshSource();
	}

	@Override
	public void setTitle(String newTitle)
	{
		// The name label is rebuilt after the title changes, so it shows the visibility symbol
		// followed by the new title.
		super.setTitle(newTitle);
		updateNameLabel();
	}
	public void setNavigable(boolean newNavigable)
	{
		boolean oldNavigable = navigable;
		navigable = newNavigable;
		// Feature id 38; because isAttached returns this flag, later label-creating calls see the
		// new value.
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 38, oldNavigable, navigable));
		refreshSource();
	}
	public boolean isNavigable()
	{
		return navigable;
	}
	/**
	 * Navigability counts as attached, so setMultiplicity and setNameText create labels only
	 * for navigable ends.
	 */
	@Override
	public boolean isAttached()
	{
		return navigable;
	}
	/**
	 * Always true, whatever the end's state.
	 */
	public boolean isDisplayable()
	{
		return true;
	}

	/**
	 * Whether this end shows its navigability arrow; the end's delegate decides. Without a
	 * delegate the end counts as disabled.
	 */
	public boolean isEnabled()
	{
		// Any delegate present must be a ToggleableDelegateModel, or the cast throws a
		// ClassCastException.
		if (delegateModel != null)
			return ((ToggleableDelegateModel) delegateModel).isEnabled();
		return false;
	}

	/**
	 * Equal values return before any notification. Inside an EMF container, 0 removes the ordering
	 * label and any other value makes sure it exists titled "{order}"; outside a container only
	 * the value changes. Example: 0 to 2 in a container creates the label, stores 2 and notifies
	 * feature 39.
	 */
	public void setOrderingKind(int newOrderingKind)
	{
		if (orderingKind == newOrderingKind) return;

		if (eContainer() != null)
		{
			if (newOrderingKind == 0)
			{
				if (orderingLabel != null)
				{
					removeChild((GraphicalEditModel)orderingLabel);
					orderingLabel = null;
				}
			}
			else
			{
				if (orderingLabel == null) orderingLabel = createLabelEditModel();

				// The title is the same fixed text for every nonzero kind.
				orderingLabel.setTitle("{order}");
			}
		}

		int oldOrderingKind = orderingKind;
		orderingKind = newOrderingKind;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 39, oldOrderingKind, orderingKind));
		refreshSource();
	}
	public int getOrderingKind()
	{
		return orderingKind;
	}

	/**
	 * Unlike the other label setters, this adds or removes no child and skips refreshSource; it
	 * only swaps the field and notifies feature 35.
	 */
	public void setOrderingLabel(LabelEditModel newOrderingLabel)
	{
		LabelEditModel oldOrderingLabel = orderingLabel;
		orderingLabel = newOrderingLabel;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 35, oldOrderingLabel, orderingLabel));
	}
	public LabelEditModel getOrderingLabel()
	{
		if (orderingLabel != null && orderingLabel.eIsProxy())
		{
			LabelEditModel oldOrderingLabel = orderingLabel;
			orderingLabel = (LabelEditModel)
				eResolveProxy((InternalEObject)
					orderingLabel);
			if (orderingLabel != oldOrderingLabel && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, 35, oldOrderingLabel, orderingLabel));
		}
		return orderingLabel;
	}

	public QualifierAttributeEditModel getQualifierAttribute()
	{
		// Linear scan over the children; the first qualifier found is returned and null means
		// none.
		for (Iterator iter = getChildren().iterator(); iter.hasNext();)
		{
			Object element = iter.next();
			if (element instanceof QualifierAttributeEditModel)
			{
				return (QualifierAttributeEditModel)element;
			}
		}
		return null;
	}

	/**
	 * The old label is removed and the new one added before the field changes, then feature 34 is
	 * notified and the parent refreshed.
	 */
	public void setNameLabel(LabelEditModel newNameLabel)
	{
		if (newNameLabel == nameLabel) return;

		if (nameLabel != null)
			removeChild((GraphicalEditModel)nameLabel);

		// A null argument removes the current label without adding anything, which is how
		// resetLabels clears it.
		if (newNameLabel != null)
			addChild((GraphicalEditModel)newNameLabel);

		LabelEditModel oldNameLabel = nameLabel;
		nameLabel = newNameLabel;

		if (eNotificationRequired()) 
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldNameLabel, nameLabel));
		refreshSource();
	}
	public LabelEditModel getNameLabel()
	{
		// Same proxy resolution as getMultiplicityLabel, notifying RESOLVE under feature id 34.
		if (nameLabel != null && nameLabel.eIsProxy())
		{
			LabelEditModel oldNameLabel = nameLabel;
			nameLabel = (LabelEditModel)
				eResolveProxy((InternalEObject)
					nameLabel);
			if (nameLabel != oldNameLabel && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, 34, oldNameLabel, nameLabel));
		}
		return nameLabel;
	}

	/**
	 * Trace: when there is no diagram container or its ruler is visible, and the end has an EMF
	 * container, a missing label is created only for an attached end, a null text removes an
	 * existing label and other text retitles it, then the parent refreshes. With a diagram whose
	 * ruler is hidden, an existing label is removed and nothing is refreshed. Example: ruler
	 * hidden, label present, any text: the label is removed.
	 */
	public void setNameText(String nameLabelText)
	{
		DiagramEditModel model = (DiagramEditModel)getContainer();
		if (model == null || model.isRulerVisible()) 
		{
			// Without an EMF container nothing changes and refreshSource is skipped.
			if (eContainer() == null) return;
	
			if (nameLabel == null) 
			{
				// A non-navigable end gets no new name label here; only refreshSource runs.
				if (isAttached()) 
				{
					nameLabel = createLabelEditModel();
					nameLabel.setTitle(nameLabelText);
				}
			}
			else if (nameLabelText == null)
			{
				removeChild((GraphicalEditModel)nameLabel);
				nameLabel = null;
			}
			else
			{
				nameLabel.setTitle(nameLabelText);
			}
			refreshSource();
		}
		else
		{
			if (nameLabel != null) 
			{
				removeChild((GraphicalEditModel)nameLabel);
				nameLabel = null;
			}
		}
	}

	/**
	 * Equal values return without notifying. Inside an EMF container, exactly 1 makes sure the
	 * "{order}" label exists and any other value removes it. The label is shared with
	 * setOrderingKind, so either setter can remove a label the other created. Example: ordering
	 * kind 1 creates the label, then setScopeKind(2) removes it.
	 */
	public void setScopeKind(int newScopeKind)
	{
		if (scopeKind == newScopeKind) return;
		
		if (eContainer() != null)
		{
			if (newScopeKind == 1)
			{
				if (orderingLabel == null) orderingLabel = createLabelEditModel();

				orderingLabel.setTitle("{order}");
				
			}
			else if (orderingLabel != null) 
			{
				removeChild((GraphicalEditModel)orderingLabel);
				orderingLabel = null;
			}
		}
		int oldScopeKind = scopeKind;
		scopeKind = newScopeKind;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 37, oldScopeKind, scopeKind));
		refreshSource();
	}
	public int getScopeKind()
	{
		return scopeKind;
	}

	/**
	 * Returns an empty string when there is no delegate. Bits are tested protected, then public,
	 * then private, and the first match wins; with none of them set the provider's default symbol
	 * is returned. Example: flags holding only AccPrivate give the private symbol.
	 */
	public String getVisibilitySymbol()
	{
		if (delegateModel == null) return "";
		
		IIconProvider iconProvider = getDomainFactory().getIconProvider();
		if (Flags.isProtected(flags)) return iconProvider.getProtectedSymbol();
		if (Flags.isPublic(flags)) return iconProvider.getPublicSymbol();
		if (Flags.isPrivate(flags)) return iconProvider.getPrivateSymbol();
		
		return iconProvider.getDefaultSymbol();
	}
	public void setVisibility(String visibilityValue)
	{
		// All three visibility bits are cleared first, so at most one remains set afterwards.
		flags &= ~Flags.AccPublic;
		flags &= ~Flags.AccPrivate;
		flags &= ~Flags.AccProtected;
		
		// Matching is exact and case-sensitive. Any other string leaves no visibility bit, so
		// getVisibilitySymbol returns the default symbol. A null argument throws a
		// NullPointerException on equals. No notification or refreshSource is sent, and the name
		// label keeps its old prefix until updateNameLabel runs.
		if (visibilityValue.equals("private"))
		{
			flags |= Flags.AccPrivate;
		}
		else if (visibilityValue.equals("protected"))
		{
			flags |= Flags.AccProtected;
		}
		else if (visibilityValue.equals("public"))
		{
			flags |= Flags.AccPublic;
		}
	}


	/**
	 * These defaults initialize the fields above and are the reference values for eIsSet and
	 * eUnset.
	 */
	public static final AggregationType DEFAULT_AGGREGATION_KIND = AggregationType.NONE;
	public static final int DEFAULT_CHANGEABILITY = 0;
	public static final boolean DEFAULT_NAVIGABLE = false;
	public static final int DEFAULT_ORDERING_KIND = 0;
	public static final int DEFAULT_SCOPE_KIND = 0;
	public static final Multiplicity DEFAULT_MULTIPLICITY = null;
	public static final int DEFAULT_FLAGS = 0;
	
	
	/**
	 * These return the fields without proxy resolution; eGet uses them when resolve is false.
	 */
	public LabelEditModel basicGetMultiplicityLabel()
	{
		return multiplicityLabel;
	}
	public LabelEditModel basicGetOrderingLabel()
	{
		return orderingLabel;
	}
	public LabelEditModel basicGetNameLabel()
	{
		return nameLabel;
	}
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		// A container reached through feature 0 (the parent) is told to drop this object from its
		// feature 1 (children), the opposite side of the pair.
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Negative ids encode a container without an opposite reference, following EMF's
		// EOPPOSITE_FEATURE_BASE convention.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}
	// Feature ids 0-32 are inherited, 33-42 belong to this association end.
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// Primitive values are boxed, and the resolve flag chooses between proxy-resolving getters
		// and the raw fields.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
				return getLocation();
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
				return isLocked2() ? Boolean.TRUE : Boolean.FALSE;
			case 33:
				if (resolve) return getMultiplicityLabel();
				return basicGetMultiplicityLabel();
			case 34:
				if (resolve) return getNameLabel();
				return basicGetNameLabel();
			case 35:
				if (resolve) return getOrderingLabel();
				return basicGetOrderingLabel();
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
		// Ids outside the static switch fall through to EMF dynamic features.
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					// The object is removed from any current container first, so it never has two
					// containers.
					if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Features 21 and 22 are opposites: before a new linked model is stored, this
					// end is removed from the old linked model's referencing list.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative ids mean a container without an opposite; the object still leaves its old
		// container first.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		// Only this side of each reference is cleared; the caller updates the other end.
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel((GraphicalEditModel)null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		// Values are compared with their defaults; where the default is null, any non-null value
		// counts as set.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return (
						getParent() != null);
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
				// Because "" != null is always true, a null name reports set, and a non-null name
				// reports set when it is non-empty.
				return name == null ? "" != null : !name.equals("");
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
				// -1 marks an unset identifier, matching eUnset case 12.
				return timestamp != -1l;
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
				return modelPackageName == null ? "" != null : !modelPackageName.equals("");
			case 28:
				return modelChanged;
			case 29:
				return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30:
				return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31:
				return anchorType != DEFAULT_ANCHOR;
			case 32:
				return modelChanged;
			case 33:
				return multiplicityLabel != null;
			case 34:
				return nameLabel != null;
			case 35:
				return orderingLabel != null;
			case 36:
				return aggregationKind != DEFAULT_AGGREGATION_KIND;
			case 37:
				return scopeKind != 0;
			case 38:
				return navigable;
			case 39:
				return orderingKind != 0;
			case 40:
				return changeability != 0;
			case 41:
				return DEFAULT_MULTIPLICITY == null ? multiplicity != null : !DEFAULT_MULTIPLICITY.equals(multiplicity);
			case 42:
				return flags != 0;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		// Each case goes through a setter, so label creation, removal and refreshSource side
		// effects apply to reflective writes as well.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
				// List features replace their whole contents by clearing and then adding the given
				// collection.
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case 2:
				getLabels().clear();
				getLabels().addAll((Collection)newValue);
				return;
			case 3:
				getLinks().clear();
				getLinks().addAll((Collection)newValue);
				return;
			case 4:
				setSnapGuide((Guide)newValue);
				return;
			case 5:
				setGuide((Guide)newValue);
				return;
			case 6:
				setTitle((String)newValue);
				return;
			case 7:
				setForeground((RGB)newValue);
				return;
			case 8:
				setBackgroundRGB((RGB)newValue);
				return;
			case 9:
				setLocation((Point)newValue);
				return;
			case 10:
				setPreferredSize((Dimension)newValue);
				return;
			case 11:
				setFontInfo((FontInfo)newValue);
				return;
			case 12:
				setIdentifier(((Long)newValue).longValue());
				return;
			case 13:
				setVisible(((Boolean)newValue).booleanValue());
				return;
			case 14:
				getIntOption((String)newValue);
				return;
			case 15:
				setComment((String)newValue);
				return;
			case 16:
				setExtraProperties((Properties)newValue);
				return;
			case 17:
				setProperties((Properties)newValue);
				return;
			case 18:
				setState((EditModelState)newValue);
				return;
			case 19:
				setStyle((ChainedComparator)newValue);
				return;
			case 20:
				setStatus((String)newValue);
				return;
			case 21:
				getDiagramElements().clear();
				getDiagramElements().addAll((Collection)newValue);
				return;
			case 22:
				setOwner((GraphicalEditModel)newValue);
				return;
			case 23:
				setLocked(((Boolean)newValue).booleanValue());
				return;
			case 24:
				setEObject((EObject)newValue);
				return;
			case 25:
				setDocumentation((String)newValue);
				return;
			case 26:
				setProject((IProject)newValue);
				return;
			case 27:
				setNote((String)newValue);
				return;
			case 28:
				setVisible2(((Boolean)newValue).booleanValue());
				return;
			case 29:
				setDomainFactory((IDomainFactory)newValue);
				return;
			case 30:
				replaceDelegate((IDelegateModel)newValue);
				return;
			case 31:
				setAnchorType((AnchorType)newValue);
				return;
			case 32:
				setVisible2(((Boolean)newValue).booleanValue());
				return;
			case 33:
				setMultiplicityLabel((LabelEditModel)newValue);
				return;
			case 34:
				setNameLabel((LabelEditModel)newValue);
				return;
			case 35:
				setOrderingLabel((LabelEditModel)newValue);
				return;
			case 36:
				setAggregationKind((AggregationType)newValue);
				return;
			case 37:
				// Integer and Boolean values are unboxed, so newValue must be non-null for these
				// cases.
				setScopeKind(((Integer)newValue).intValue());
				return;
			case 38:
				setNavigable(((Boolean)newValue).booleanValue());
				return;
			case 39:
				setOrderingKind(((Integer)newValue).intValue());
				return;
			case 40:
				setChangeability(((Integer)newValue).intValue());
				return;
			case 41:
				setMultiplicity((Multiplicity)newValue);
				return;
			case 42:
				setFlags(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		// Each feature is reset through its setter to the default used by eIsSet. For labels, null
		// removes the multiplicity and name label children, while the ordering label is only
		// dropped from the field.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setContainer((GraphicalEditModel)null);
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
				setSnapGuide((Guide)null);
				return;
			case 5:
				setGuide((Guide)null);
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
				setIdentifier(-1l);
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
				setOwner((GraphicalEditModel)null);
				return;
			case 23:
				setLocked(false);
				return;
			case 24:
				setEObject((EObject)null);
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
				setVisible2(false);
				return;
			case 33:
				setMultiplicityLabel((LabelEditModel)null);
				return;
			case 34:
				setNameLabel((LabelEditModel)null);
				return;
			case 35:
				setOrderingLabel((LabelEditModel)null);
				return;
			case 36:
				setAggregationKind(DEFAULT_AGGREGATION_KIND);
				return;
			case 37:
				setScopeKind(0);
				return;
			case 38:
				setNavigable(false);
				return;
			case 39:
				setOrderingKind(0);
				return;
			case 40:
				setChangeability(0);
				return;
			case 41:
				// A null multiplicity removes the multiplicity label on both branches of
				// setMultiplicity.
				setMultiplicity(DEFAULT_MULTIPLICITY);
				return;
			case 42:
				setFlags(0);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public EClass eStaticClass()
	{
		// The EClass returned here defines the feature numbering the switches above rely on.
		return EditmodelPackage.eINSTANCE.getUseCaseEndEditModel();
	}

	/**
	 * The container is set before the delegate is told of it. addMember receives the label fields
	 * even when they are null.
	 */
	@Override
	public void setContainer(GraphicalEditModel child)
	{
		super.setContainer(child);

		// The delegate receives the same container object passed to super.
		if (delegateModel != null) delegateModel.setGraphicalEditModel(child);
		// The cache is invalidated before the labels are registered with the new container.
		invalidateCache();

		addMember(multiplicityLabel);
		addMember(nameLabel);
		addMember(orderingLabel);
	}

	/**
	 * The parent is treated as the source model. With no parent this does nothing.
	 */
	public void refreshSource()
	{
		GraphicalEditModel source = getParent();
		if (source != null) source.updateLabel();
	}

	@Override
	public void setPoints(final PointList points)
	{
		// Only visible labels are laid out along the new points; hidden ones keep their last
		// positions.
		if (multiplicityLabel != null && !multiplicityLabel.isHidden())
		{
			LabelAnchorType.layoutLabel(multiplicityLabel, points);
		}

		if (nameLabel != null && !nameLabel.isHidden())
		{
			LabelAnchorType.layoutLabel(nameLabel, points);
		}

		if (orderingLabel != null && !orderingLabel.isHidden())
		{
			LabelAnchorType.layoutLabel(orderingLabel, points);
		}
	}

	public void resetLabels()
	{
		// Navigability is cleared first, so later label-creating calls treat the end as detached.
		// Each setter calls refreshSource, so the parent refreshes three times. The ordering label
		// is left in place.
		setNavigable(false);
		setNameLabel(null);
		setMultiplicityLabel(null);
	}

	@Override
	public String toString()
	{
		// For a proxy only the inherited text is returned, without this end's fields.
		if (eIsProxy()) return super.toString();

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
	/**
	 * Runs only for a non-empty title; the text is the visibility symbol followed by the title.
	 * Example: title "items" with AccPrivate set gives the private symbol then "items". An empty
	 * or null title leaves any existing name label unchanged.
	 */
	public void updateNameLabel()
	{
		if (getTitle() != null && !getTitle().equals(""))
			setNameText(getVisibilitySymbol() + getTitle());
	}
	
}
