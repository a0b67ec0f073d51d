/*
 * Implements the class diagram edit model as an EMF object on top of AbstractDiagramEditModel. The
 * reflective methods eGet, eSet, eIsSet and eUnset route feature ids 0 to 55 to inherited
 * accessors and to the fields declared here. Feature 45 holds a ClassDiagramPreference, attached
 * and detached through eInverseAdd/eInverseRemove so that both objects agree on the link. Features
 * 46 to 55 are ints and booleans stored in this class or in inherited flags, and each setter sends
 * a SET notification with the old and new value. The stereotype operations keep no state, and a
 * few helpers query the options, the contents and the represented element.
 */
package com.lorsator.uml.ui.editors.editmodel.impl;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.diagram.AbstractDiagramEditModel;
import com.lorsator.uml.diagram.ChainedComparator;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsFactory;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.Stereotype;

/**
 * 	A class diagram.
 */
public class ClassDiagramEditModelImpl extends AbstractDiagramEditModel
		implements ClassDiagramEditModel {
	/**
	 * The diagram preference (feature 45), created on demand by {@link #applyPreference}.
	 */
	public ClassDiagramPreference preference = null;

	/**
	 * Default values of the index features (46 to 50).
	 */
	public static final int DEFAULT_WIDTH = 63;

	/**
	 * DEFAULT_WIDTH and the four constants after it all equal 63. The index fields below start
	 * from them, and eIsSet and eUnset compare against or store the same value.
	 */
	public static final int DEFAULT_HEIGHT = 63;

	public static final int DEFAULT_MARGIN = 63;

	public static final int DEFAULT_SPACING = 63;

	public static final int DEFAULT_PADDING = 63;

	public static final int DEFAULT_BORDER = 63;

	/**
	 * Gives the starting value of visible (feature 53) and the value eUnset restores, so eIsSet
	 * reports feature 53 as unset while visible equals it.
	 */
	public static final boolean SHOW_GRID = true;

	/**
	 * The five index fields back features 46 to 50 through the grid, margin, depth and spacing
	 * accessors further down. Each starts at 63, so eIsSet reports them unset until a setter
	 * stores another value.
	 */
	public int colorIndex = DEFAULT_WIDTH;

	public int lineIndex = DEFAULT_HEIGHT;

	public int fontIndex = DEFAULT_MARGIN;

	public int sizeIndex = DEFAULT_SPACING;

	public int styleIndex = DEFAULT_PADDING;

	/**
	 * Gives the starting value of maxWidth and the value eUnset restores for feature 51.
	 */
	public static final int DEFAULT_MAX_WIDTH = 144;

	/**
	 * Backs feature 51, which is read and written only through getPSMCodeGenerationPreferences and
	 * setPSMCodeGenerationPreferences.
	 */
	public int maxWidth = DEFAULT_MAX_WIDTH;

	public static final boolean DEFAULT_FLAG = false;

	/**
	 * Backs feature 52. eIsSet reports it set whenever it differs from DEFAULT_FLAG (false).
	 */
	public boolean stereotypesHidden = DEFAULT_FLAG;

	/**
	 * Backs feature 53, which is read through isSnapToGrid and written through setSnapToGrid.
	 */
	public boolean visible = SHOW_GRID;

	/**
	 * The options of a class diagram are class diagram options.
	 */
	@Override
	public ClassDiagramOptions getOptions() {
		// A null value passes through the cast. Options of any other DiagramOptions type make the
		// cast throw ClassCastException.
		return (ClassDiagramOptions) super.getOptions();
	}

	/**
	 * Returns the options, creating and storing class diagram options when none are set.
	 */
	public ClassDiagramOptions getClassDiagramOptions() {
		// The value may be null before any options are set, for example on a freshly created
		// diagram.
		ClassDiagramOptions result = getOptions();
		if (result == null) {
			result = OptionsFactoryUtil.createClassDiagramOptions();
			// The created options are stored, so a second call finds them and does not build
			// another instance.
			setOptions(result);
		}
		return result;
	}

	/**
	 * When the value changes, the old preference is detached and the new one attached. The inverse
	 * notifications and this object's SET notification go into one chain that is dispatched once
	 * at the end.
	 */
	public void setPreference(ClassDiagramPreference newPreference) {
		if (newPreference != preference) {
			NotificationChain msgs = null;
			if (preference != null)
				msgs = ((InternalEObject)preference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 45, null, msgs);
			if (newPreference != null)
				msgs = ((InternalEObject)newPreference).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 45, null, msgs);
			// The field is stored only after both inverse calls, so listeners of the chain see the
			// detach and attach before the SET on this object.
			msgs = basicSetPreference(newPreference, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 45, newPreference, newPreference));
	}

	/**
	 * Returns the field as it stands. It stays null until setPreference, eSet or
	 * setClassifierPreference stores a value.
	 */
	public ClassDiagramPreference getPreference() {
		return preference;
	}

	/**
	 * The diagram preference and the class diagram preference are the preference of this diagram.
	 */
	public ClassDiagramPreference getDiagramPreference() {
		// The getter and setter pairs for the diagram preference and the class diagram preference
		// all route to the single preference field and its setter.
		return getPreference();
	}

	public void setDiagramPreference(ClassDiagramPreference newPreference) {
		setPreference(newPreference);
	}

	public ClassDiagramPreference getClassDiagramPreference() {
		return getPreference();
	}

	public void setClassDiagramPreference(ClassDiagramPreference newPreference) {
		setPreference(newPreference);
	}

	/**
	 * Returns the same fixed literal for every instance. The result never depends on the state of
	 * the diagram.
	 */
	public String getDiagramType()
	{
		return	"a";
	}
	
    @Override
    public void setTitle(String text)
    {
    	// the title is left unchanged when it equals the delegate's location
    	IDelegateModel delegate = getDelegate();
    	if (delegate != null) {
    		String name = delegate.getElementName();
    		// Example: with a delegate whose element name is "Orders", setTitle("Orders") returns
    		// before super.setTitle, so no title is stored and no notification is sent. When a
    		// delegate has a non-null name, a null text makes text.equals throw
    		// NullPointerException; without a delegate the null goes to super.
    		if (name != null && text.equals(name)) {
				return;
			}
    	}
     	super.setTitle(text);
    }
   		
	/**
	 * Only swaps the field and records the notification; the preference's side of the link is left
	 * as it is. Callers handle that side: setPreference does it through the inverse calls, and
	 * eInverseRemove case 45 runs after the preference has already detached itself.
	 */
	public NotificationChain basicSetPreference(ClassDiagramPreference newPreference, NotificationChain msgs) {
		ClassDiagramPreference oldPreference = preference;
		preference = newPreference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 45, oldPreference, newPreference);
			// An ENotificationImpl is itself a NotificationChain, so with no chain yet the
			// notification becomes the chain that the caller dispatches.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Applies the diagram preference, created with defaults when missing, to the given model.
	 */
	public void setClassifierPreference(GraphicalEditModel model, ClassDiagramClassifierPreference currentPreference) {
		// The local variable shadows the field of the same name, so every use in this method goes
		// through getPreference and setPreference.
		ClassDiagramPreference preference = getPreference();
		if (preference == null) {
			// getDomainFactory must be non-null here, or the factory lookup throws
			// NullPointerException.
			preference = getDomainFactory().getEditModelFactory().createClassDiagramPreference();
			preference.resetDefaults();
			// Storing the new preference makes later calls reuse it instead of creating a second
			// one.
			setPreference(preference);
		}
		ClassDiagramClassifierPreference modelPreference = currentPreference;
		// currentPreference must be non-null. It receives the diagram preference and the model,
		// and it does the actual applying.
		modelPreference.applyPreference(preference, model);
	}
   
    public com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions getDefaultOptions()
	{
    	// Builds a new options object on every call and stores nothing, unlike
    	// getClassDiagramOptions, which keeps what it creates.
    	return	OptionsFactory.INSTANCE.createClassDiagramOptions();
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative id means the container holds this object through a feature of this class.
		// Id 0 is the parent, whose opposite on the container is feature 1 of GraphicalEditModel.
		// Any other non-negative id goes to the dynamic handler.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative id stands for a containment without an opposite. EOPPOSITE_FEATURE_BASE minus
		// that id gives back the container's own feature id.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// eDerivedStructuralFeatureID maps the feature to its id within this class. For features
		// 4, 5, 22, 24 and 31, a resolve value of false returns the raw value, and true goes
		// through the resolving getter. Ids outside 0 to 55 fall through to eDynamicGet.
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
				// Primitive features are boxed, because the reflective API returns Object. The
				// same holds for the other Boolean, Integer, Long and Double cases below.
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
				if (resolve) return getTitleLabel();
				return peekLabelEditModel();
			case 32:
				return getOptions();
			case 33:
				return getBoard();
			case 34:
				return getLabel();
			case 35:
				return isModified3() ? Boolean.TRUE : Boolean.FALSE;
			case 36:
				return new Integer(getX());
			case 37:
				return new Double(getZoom());
			case 38:
				return new Integer(getWidth());
			case 39:
				return new Integer(getHeight());
			case 40:
				return new Integer(getY());
			case 41:
				return getNote2();
			case 42:
				return getProperties2();
			case 43:
				return getHiddenElements();
			case 44:
				return new Integer(getGridWidth());
			case 45:
				return getPreference();
			case 46:
				return new Integer(getGridHeight());
			case 47:
				return new Integer(getMarginLeft());
			case 48:
				return new Integer(getMarginTop());
			case 49:
				return new Integer(getDepth());
			case 50:
				return new Integer(getSpacing());
			case 51:
				return new Integer(getPSMCodeGenerationPreferences());
			case 52:
				return isStereotypesHidden() ? Boolean.TRUE : Boolean.FALSE;
			case 53:
				return isSnapToGrid() ? Boolean.TRUE : Boolean.FALSE;
			case 54:
				return isAutoLayout() ? Boolean.TRUE : Boolean.FALSE;
			case 55:
				return isRulerVisible() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative featureID comes from a reference that has an opposite in this class. A
		// negative one means a container is taking this object without an opposite, which is
		// handled after the switch.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// A new container replaces the old one, and the old container is detached
					// first so that the object is never held by two containers at once.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Features 22 and 21 are each other's opposites. Before the new linked model
					// is stored, the old one removes this object from its feature 21, the list
					// that case 21 fills on the other end.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Detaching from the current container before setting the new one keeps the
		// single-container rule for opposite-less containments as well.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Called after the other end has already changed, so each case clears only this object's
		// side. Single-valued features 22, 32, 33 and 45 are set to null, and list features drop
		// otherEnd.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel(null, msgs);
				case 32:
					return basicSetOptions(null, msgs);
				case 33:
					return basicSetBoard(null, msgs);
				case 42:
					return ((InternalEList)getProperties2()).basicRemove(otherEnd, msgs);
				case 45:
					return basicSetPreference(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Each case reports set when the stored value differs from the value eUnset would restore.
		// For features 6 and 27 the default literal is never null, so a null title or note counts
		// as set.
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
				// -1 is the identifier that eUnset stores for feature 12, so an untouched
				// identifier is reported unset.
				return timestamp != -1;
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
				return labelEditModel != null;
			case 32:
				return options != null;
			case 33:
				return board != null;
			case 34:
				return DEFAULT_METADATA == null ? metadata != null : !DEFAULT_METADATA.equals(metadata);
			case 35:
				return initialized;
			case 36:
				// Features 36 to 40 default to 0, and feature 37 defaults to a zoom of 1.0. These
				// match the values eUnset writes.
				return showWireOptions != 0;
			case 37:
				return zoom != 1.0;
			case 38:
				return scrolledX != 0;
			case 39:
				return scrolledY != 0;
			case 40:
				return tag != 0;
			case 41:
				return DEFAULT_KEY == null ? key != null : !DEFAULT_KEY.equals(key);
			case 42:
				return attributes2 != null && !attributes2.isEmpty();
			case 43:
				return DEFAULT_MODEL_WIRES == null ? modelWires != null : !DEFAULT_MODEL_WIRES.equals(modelWires);
			case 44:
				// Feature 44 is unset while depth is 2, the value eUnset passes to setGridWidth.
				return depth != 2;
			case 45:
				return preference != null;
			case 46:
				// Features 46 to 50 compare the index fields with constants that are all 63. Every
				// case therefore treats 63 as the default, which matches the literal 63 used by
				// eUnset.
				return fontIndex != DEFAULT_WIDTH;
			case 47:
				return colorIndex != DEFAULT_HEIGHT;
			case 48:
				return lineIndex != DEFAULT_MARGIN;
			case 49:
				return sizeIndex != DEFAULT_SPACING;
			case 50:
				return styleIndex != DEFAULT_PADDING;
			case 51:
				return maxWidth != DEFAULT_MAX_WIDTH;
			case 52:
				return stereotypesHidden != DEFAULT_FLAG;
			case 53:
				return visible != SHOW_GRID;				
			case 54:
				// Features 54 and 55 are reported set only when their flags are false, because
				// eUnset restores both flags to true.
				return !enabled;
			case 55:
				return !persistable;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Primitive features are unboxed, so a null newValue for one of them throws
		// NullPointerException. List features are replaced by clear followed by addAll on the live
		// list, so each of those list operations notifies on its own.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
				getChildren().clear();
				// The raw Collection is added without a type check here. Whether elements of the
				// wrong type are rejected is left to the list.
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
				setLabel((String)newValue);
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
				// Feature 30 is written through replaceDelegate, not through a plain setter.
				replaceDelegate((IDelegateModel)newValue);
				return;
			case 31:
				setTitleLabel((LabelObjectEditModel)newValue);
				return;
			case 32:
				setOptions((DiagramOptions)newValue);
				return;
			case 33:
				setBoard((Board)newValue);
				return;
			case 34:
				setNote2((String)newValue);
				return;
			case 35:
				setModified(((Boolean)newValue).booleanValue());
				return;
			case 36:
				setX(((Integer)newValue).intValue());
				return;
			case 37:
				setZoom(((Double)newValue).doubleValue());
				return;
			case 38:
				setWidth((Integer)newValue);
				return;
			case 39:
				setHeight(((Integer)newValue).intValue());
				return;
			case 40:
				setY(((Integer)newValue).intValue());
				return;
			case 41:
				setTitle3((String)newValue);
				return;
			case 42:
				getProperties2().clear();
				getProperties2().addAll((Collection)newValue);
				return;
			case 43:
				setHiddenElements((HashSet)newValue);
				return;
			case 44:
				setGridWidth(((Integer)newValue).intValue());
				return;
			case 45:
				setPreference((ClassDiagramPreference)newValue);
				return;
			case 46:
				setGridHeight(((Integer)newValue).intValue());
				return;
			case 47:
				setMarginLeft(((Integer)newValue).intValue());
				return;
			case 48:
				setMarginTop(((Integer)newValue).intValue());
				return;
			case 49:
				setDepth(((Integer)newValue).intValue());
				return;
			case 50:
				setSpacing(((Integer)newValue).intValue());
				return;
			case 51:
				setPSMCodeGenerationPreferences((Integer)newValue);
				return;
			case 52:
				setStereotypesHidden(((Boolean)newValue).booleanValue());
				return;
			case 53:
				setSnapToGrid((Boolean)newValue);
				return;				
			case 54:
				setAutoLayout(((Boolean)newValue).booleanValue());
				return;
			case 55:
				setRulerVisible(((Boolean)newValue).booleanValue());
				return;
		}
		// Feature ids not handled here, for example ones added dynamically, go to the dynamic
		// setter.
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each case writes back the value that the matching eIsSet case treats as the default, so
		// after eUnset the feature reads as unset.
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
				// The empty string is the default that eIsSet case 6 compares the title with.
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
				// -1L restores the identifier that eIsSet case 12 treats as unset.
				setIdentifier(-1L);
				return;
			case 13:
				setVisible(false);
				return;
			case 14:
				setLabel(defaultDisplayName);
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
				setTitleLabel((LabelObjectEditModel)null);
				return;
			case 32:
				setOptions((DiagramOptions)null);
				return;
			case 33:
				setBoard((Board)null);
				return;
			case 34:
				setNote2(DEFAULT_METADATA);
				return;
			case 35:
				setModified(false);
				return;
			case 36:
				setX(0);
				return;
			case 37:
				setZoom(1.0);
				return;
			case 38:
				setWidth(0);
				return;
			case 39:
				setHeight(0);
				return;
			case 40:
				setY(0);
				return;
			case 41:
				setTitle3(DEFAULT_KEY);
				return;
			case 42:
				getProperties2().clear();
				return;
			case 43:
				setHiddenElements(DEFAULT_MODEL_WIRES);
				return;
			case 44:
				// 2 is the depth that eIsSet case 44 treats as the default.
				setGridWidth(2);
				return;
			case 45:
				setPreference((ClassDiagramPreference)null);
				return;
			case 46:
				// The literal 63 for features 46 to 50 equals the DEFAULT constants that eIsSet
				// compares against.
				setGridHeight(63);
				return;
			case 47:
				setMarginLeft(63);
				return;
			case 48:
				setMarginTop(63);
				return;
			case 49:
				setDepth(63);
				return;
			case 50:
				setSpacing(63);
				return;
			case 51:
				setPSMCodeGenerationPreferences(DEFAULT_MAX_WIDTH);
				return;
			case 52:
				setStereotypesHidden(DEFAULT_FLAG);
				return;
			case 53:
				setSnapToGrid(SHOW_GRID);
				return;			
			case 54:
				// Features 54 and 55 are restored to true, the state that eIsSet reports as unset.
				setAutoLayout(true);
				return;
			case 55:
				setRulerVisible(true);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public EClass eStaticClass() {
		// Supplies the EClass whose feature ids, 0 to 55, are the numbers used in all the switches
		// above.
		return EditmodelPackage.eINSTANCE.getClassDiagramEditModel();
	}

	/**
	 * Sets the foreground RGB.
	 * @param foregroundRGB The foreground RGB to set
	 */
	@Override
	public void setForeground(RGB foregroundRGB) {
		super.setForeground(foregroundRGB);
	}

	@Override
	public void setGridHeight(int newFontIndex)
	{
		// Feature 46 is stored in fontIndex. The pattern is to keep the old value, store the new
		// one, then notify with both. The notification is sent even when the value did not change.
		int	fontIndex = this.fontIndex;
		this.fontIndex = newFontIndex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 46, fontIndex, this.fontIndex));
	}
   
    @Override
    public int getGridHeight()
	{
    	return	fontIndex;
	}
    
    @Override
    public void setMarginLeft(int newColorIndex)
	{
		// Feature 47 is stored in colorIndex, with the same keep-old, store, notify steps as the
		// grid height setter.
		int	colorIndex = this.colorIndex;
		this.colorIndex = newColorIndex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 47, colorIndex, this.colorIndex));
	}
   
    @Override
    public int getMarginLeft()
	{
    	return	colorIndex;
	}
    
    @Override
    public void setMarginTop(int newLineIndex)
	{
		// Feature 48 is stored in lineIndex, and a notification is sent even for an equal value.
		int	lineIndex = this.lineIndex;
		this.lineIndex = newLineIndex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 48, lineIndex, this.lineIndex));
	}
   
    @Override
    public int getMarginTop()
	{
    	return	lineIndex;
	}
    
    @Override
    public void setDepth(int newSizeIndex)
	{
		// Feature 49 is stored in sizeIndex, using the same notification pattern.
		int	sizeIndex = this.sizeIndex;
		this.sizeIndex = newSizeIndex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 49, sizeIndex, this.sizeIndex));
	}
   
    @Override
    public int getDepth()
	{
    	return	sizeIndex;
	}
    
    @Override
    public void setSpacing(int newStyleIndex)
	{
		// Feature 50 is stored in styleIndex, using the same notification pattern.
		int	styleIndex = this.styleIndex;
		this.styleIndex = newStyleIndex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 50, styleIndex, this.styleIndex));
	}
   
    @Override
    public int getSpacing()
	{
    	return	styleIndex;
	}
    
	/**
	 * Backs feature 51, the PSM code generation preferences bits.
	 */
	public void setPSMCodeGenerationPreferences(int newMaxWidth) 
	{
		// The old value is captured before the store, so the notification carries both the old and
		// the new value of feature 51.
		int	maxWidthValue = maxWidth;
		maxWidth = newMaxWidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 51, maxWidthValue, maxWidth));
	}

	public int getPSMCodeGenerationPreferences() 
	{
		return maxWidth;
	}
	
	// Stereotype operations do nothing on this edit model.

	public void replaceStereotypes(List<Stereotype> oldStereotypes,
			List<Stereotype> newStereotypes) {
	}

	public void setStereotypeProperty(Stereotype s, Object elementProp,
			Object value) {
	}

	public void addStereotype(Stereotype stereotype) {
	}

	/**
	 * Returns null for every stereotype and property, so callers must handle a null value.
	 */
	public Object getStereotypeValue(Stereotype s, String elementProp) {
		return null;
	}

	/**
	 * Returns null, not an empty list, whatever the value of shown.
	 */
	public List<Stereotype> getStereotypesByFlag(boolean shown) {
		return null;
	}

	/**
	 * Returns null, so iterating the result without a null check throws NullPointerException.
	 */
	public List<Stereotype> getStereotypes() 
	{
		return null;
	}

	public void setStereotypeValue(Stereotype s, String elementProp,
			Object value)
	{}

	public void removeStereotype(Stereotype s)
	{}

	  /**
	   * Returns whether stereotypes are hidden.
	   */
	  public boolean isStereotypesHidden() {
		    return stereotypesHidden;
		  }

	  /**
	   * Sets whether stereotypes are hidden.
	   * @param newStereotypesHidden the new value
	   */
	  public void setStereotypesHidden(boolean newStereotypesHidden) {
	    // The old value is kept so that the feature 52 notification carries both states.
	    boolean oldHiddenStereotypes = stereotypesHidden;
	    stereotypesHidden = newStereotypesHidden;
	    if (eNotificationRequired())
		      eNotify(new ENotificationImpl(this, Notification.SET, 52, oldHiddenStereotypes, stereotypesHidden));
	  }

	 @Override
	 public boolean isSnapToGrid()
	 {
		 // The snap-to-grid state is the visible field, which is the storage of feature 53.
		 return	visible;
	 }
	    
	 @Override
	 public void setSnapToGrid(boolean newShowGrid)
	 {
		 // Swapping the value before notifying lets listeners read the new state from the object
		 // while handling feature 53.
		 boolean	showGrid = this.visible;
		 this.visible = newShowGrid;
		 if (eNotificationRequired())
			 eNotify(new ENotificationImpl(this, Notification.SET, 53, showGrid, this.visible));
	 }
	  @Override
	  public void setAutoLayout(boolean newAutoLayout)
	  {
	    // Feature 54 is kept in the inherited enabled flag. eIsSet reports it set when the flag is
	    // false.
	    boolean	autoLayout = enabled;
		enabled = newAutoLayout;
		if (eNotificationRequired())
		  eNotify(new ENotificationImpl(this, Notification.SET, 54, autoLayout, enabled));
	  }

	  @Override
	  public void setRulerVisible(boolean newRulerVisible)
	  {
	    // Feature 55 is kept in the inherited persistable flag. eUnset restores it to true.
	    boolean rulerVisible = persistable;
	    persistable = newRulerVisible;
	    if (eNotificationRequired())
	      eNotify(new ENotificationImpl(this, Notification.SET, 55, rulerVisible, persistable));
	  }

	/**
	 * Counts the class edit models in the diagram, nested ones included.
	 */
	public int countClasses() {
		// eAllContents walks the whole containment tree below this diagram, but not the diagram
		// itself. Example: two class models at the top level plus one class model nested inside
		// another child give 3.
		int count = 0;
		for (Iterator it = eAllContents(); it.hasNext();) {
			if (it.next() instanceof ClassEditModel)
				count++;
		}
		return count;
	}

	/**
	 * The wire options are a bitmask of the wire kinds shown; with no bit set every connection is
	 * hidden.
	 */
	public boolean isConnectionsHidden() {
		// getClassDiagramOptions creates and stores options when none exist, so this query can
		// change the diagram. Example: wire options 0 give true, and 5 gives false.
		return getClassDiagramOptions().getWireOptions() == 0;
	}

	/**
	 * The model manager of the project refreshes the diagram, whose parts then read the wires of
	 * the model again.
	 */
	public void refreshWires() {
		// Passes this diagram to the static update in UMLModelCore. Nothing is refreshed locally.
		UMLModelCore.updateDiagramModel(this);
	}

	/**
	 * The default diagrams stand on packages named "." or "/name", which map to no Java package
	 * (see synchronizeDefaultClassDiagram).
	 */
	public boolean isVirtual() {
		// A represented element that is not a UML Package, null included, makes the diagram
		// non-virtual.
		Object element = getRepresentedElement();
		if (!(element instanceof org.eclipse.uml2.uml.Package)) {
			return false;
		}
		String name = ((org.eclipse.uml2.uml.Package) element).getName();
		// Example: a package named "." or "/core" gives true, while "core" or a null name gives
		// false.
		return name != null && (name.equals(".") || name.startsWith("/"));
	}

	/**
	 * A diagram whose options do not prompt for content is loaded without messages.
	 */
	public boolean isQuiet() {
		// Uses getOptions directly, so options must already be set; with none, the call throws
		// NullPointerException. getClassDiagramOptions would create them instead.
		return !getOptions().isPromptForContent();
	}
 }
