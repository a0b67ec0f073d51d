/*
 * Implements EMF reflective access for a composite structure diagram edit model. eGet, eSet,
 * eUnset and eIsSet each map a derived feature ID from 0 through 44 onto typed accessors or
 * inherited fields, and pass any other ID to the matching eDynamic method. eInverseAdd,
 * eInverseRemove and eBasicRemoveFromContainer keep both sides of bidirectional references in
 * step, and chain every resulting notification through the NotificationChain they return.
 * eStaticClass ties the object to its EClass in EditmodelPackage, which gives the feature IDs
 * their meaning. getDefaultOptions and getDiagramType supply diagram-specific values.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsFactory;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

public class CompositeStructureDiagramEditModelImpl extends AbstractDiagramEditModel implements CompositeStructureDiagramEditModel
{

	/**
	 * Delegates to the shared OptionsFactory.INSTANCE and asks for the composite-structure variant
	 * of DiagramOptions rather than a generic one.
	 */
	public DiagramOptions getDefaultOptions() {
		return OptionsFactory.INSTANCE.createCompositeStructureDiagramOptions();
	}
	
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		// A non-negative container feature ID means this object is held through one of its own
		// features. ID 0 is the parent side, so the container is asked to remove it from its
		// feature 1, counted in GraphicalEditModel's numbering.
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 0 :
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default :
					// Other non-negative container IDs belong to features outside the static
					// switch and are left to EMF's dynamic handling.
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID encodes the container's own feature as -1-ID, so an ID of -3 makes the
		// container remove this object from its feature 2. No inverse class is passed because the
		// number is already in the container's terms.
		return eContainer.eInverseRemove(this, -1-eContainerFeatureID, null, msgs);
	}

	@Override
	public EClass eStaticClass()
	{
		// Every derived feature ID used in the switches below is relative to the EClass returned
		// here.
		return EditmodelPackage.eINSTANCE.getCompositeStructureDiagramEditModel();
	}

	
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// The feature is mapped to its ID in this object's EClass. IDs 0 to 44 are answered here,
		// and anything else falls through to eDynamicGet at the end.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return getParent();
			case 1 :
				return getChildren();
			case 2 :
				return getLabels();
			case 3 :
				return getLinks();
			case 4 :
				// When resolve is false the raw accessor is used instead of the resolving getter.
				// Cases 5, 22, 24 and 31 split the same way.
				return resolve ? getSnapGuide() : getRawVerticalGuide();
			case 5 :
				return resolve ? getGuide() : getRawHorizontalGuide();
			case 6 :
				return getTitle();
			case 7 :
				return getBackgroundRGB();
			case 8 :
				return getForegroundRGB();
			case 9 :
				return getCenter2();
			case 10 :
				return getPreferredSize();
			case 11 :
				return getFontInfo();
			case 12 :
				// Primitive-valued features are boxed because eGet returns Object. For example, an
				// identifier of 7 comes back as a Long of 7, and boolean features return the
				// shared Boolean constants.
				return new Long(getIdentifier());
			case 13 :
				return isVisible() ? Boolean.TRUE : Boolean.FALSE;
			case 14 :
				return getDisplayName();
			case 15 :
				return getComment();
			case 16 :
				return getAttributes();
			case 17 :
				return getExtraProperties();
			case 18 :
				return getState();
			case 19 :
				return getStyle();
			case 20 :
				return getStatus();
			case 21 :
				return getDiagramElements();
			case 22 :
				return resolve ? getOwnerDiagram() : getRawLinkedModel();
			case 23 :
				return isLocked() ? Boolean.TRUE : Boolean.FALSE;
			case 24 :
				return resolve ? getEObject() : getRawModelElement();
			case 25 :
				return getDocumentation();
			case 26 :
				return getProject();
			case 27 :
				return getNote();
			case 28 :
				return isLocked2() ? Boolean.TRUE : Boolean.FALSE;
			case 29 :
				return getDomainFactory();
			case 30 :
				return getDelegate();
			case 31 :
				return resolve ? getTitleLabel() : peekLabelEditModel();
			case 32 :
				return getOptions();
			case 33 :
				return getBoard();
			case 34 :
				return getLabel();
			case 35 :
				return isModified3() ? Boolean.TRUE : Boolean.FALSE;
			case 36 :
				return new Integer(getX());
			case 37 :
				return new Double(getZoom());
			case 38 :
				return new Integer(getWidth());
			case 39 :
				return new Integer(getHeight());
			case 40 :
				return new Integer(getY());
			case 41 :
				return getNote2();
			case 42 :
				return getProperties2();
			case 43 :
				return getHiddenElements();
			case 44 :
				return new Integer(getGridWidth());
		}
		
		// Feature IDs outside 0 to 44 are served by EMF's dynamic feature storage.
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			// Only IDs 0, 1, 21 and 22 get special handling on add. Every other non-negative ID
			// goes to eDynamicInverseAdd.
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass))
			{
				case 0 :
					// An object has a single container, so it is detached from the current one
					// first. The removal notifications are merged into msgs before the new
					// container is set under feature 0.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1 :
					// basicAdd inserts without calling back to the other end. That end started
					// this add, so a callback would repeat it.
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21 :
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22 :
					// Before linking to a new model, the old linked model is told to drop this
					// object from its feature 21, in GraphicalEditModel numbering, so it keeps no
					// stale back reference.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, inverseFeatureClass, msgs);
			}
		}
		// A negative featureID means this object is being placed in a container through the
		// container's own feature. The same detach-then-set order applies.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			// Removal handles more features than addition. List features lose the element via
			// basicRemove, and the linked model, options and board references are cleared to null
			// through their basicSet methods.
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass))
			{
				case 0 :
					// Passing null as the container under feature 0 detaches this object from its
					// parent.
					return eBasicSetContainer(null, 0, msgs);
				case 1 :
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2 :
					return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 21 :
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22 :
					return basicSetLinkedModel(null, msgs);
				case 32 :
					return basicSetOptions(null, msgs);
				case 33 :
					return basicSetBoard(null, msgs);
				case 42:
					return ((InternalEList)getProperties2()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, inverseFeatureClass, msgs);
			}
		}
		// For a negative ID the container is cleared, whichever container feature held the object.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		// Each case casts newValue to the feature's type, so a value of another type throws
		// ClassCastException. A null passed where a case calls booleanValue, intValue, longValue
		// or doubleValue throws NullPointerException. Unlisted IDs go to eDynamicSet.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1 :
				// Many-valued features are replaced wholesale: the list is cleared first and then
				// filled from the collection. An element present both before and after is removed
				// and added again, and a null collection leaves the list empty before addAll
				// throws.
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case 2 :
				getLabels().clear();
				getLabels().addAll((Collection)newValue);
				return;
			case 3 :
				getLinks().clear();
				getLinks().addAll((Collection)newValue);
				return;
			case 4 :
				setSnapGuide((Guide)newValue);
				return;
			case 5 :
				setGuide((Guide)newValue);
				return;
			case 6 :
				setTitle((String)newValue);
				return;
			case 7 :
				setForeground((RGB)newValue);
				return;
			case 8 :
				setBackgroundRGB((RGB)newValue);
				return;			
			case 9 :
				setLocation((Point)newValue);
				return;
			case 10 :
				setPreferredSize((Dimension)newValue);
				return;
			case 11 :
				setFontInfo((FontInfo)newValue);
				return;
			case 12 :
				setIdentifier(((Long)newValue).longValue());
				return;
			case 13 :
				setVisible(((Boolean)newValue).booleanValue());
				return;
			case 14 :
				setDisplayName((String)newValue);
				return;
			case 15 :
				setComment((String)newValue);
				return;
			case 16 :
				setExtraProperties((Properties)newValue);
				return;
			case 17 :
				setProperties((Properties)newValue);
				return;
			case 18 :
				setState((EditModelState)newValue);
				return;
			case 19 :
				setStyle((ChainedComparator)newValue);
				return;
			case 20 :
				setStatus((String)newValue);
				return;
			case 21 :
				getDiagramElements().clear();
				getDiagramElements().addAll((Collection)newValue);
				return;
			case 22 :
				setOwner((GraphicalEditModel)newValue);
				return;
			case 23 :
				setLocked(((Boolean)newValue).booleanValue());
				return;
			case 24 :
				setEObject((EObject)newValue);
				return;
			case 25 :
				setDocumentation((String)newValue);
				return;
			case 26 :
				setProject((IProject)newValue);
				return;
			case 27 :
				setNote((String)newValue);
				return;
			case 28 :
				setVisible2(((Boolean)newValue).booleanValue());
				return;
			case 29 :
				setDomainFactory((IDomainFactory)newValue);
				return;
			case 30 :
				replaceDelegate((IDelegateModel)newValue);
				return;
			case 31 :
				setTitleLabel((LabelObjectEditModel)newValue);
				return;
			case 32 :
				setOptions((DiagramOptions)newValue);
				return;
			case 33 :
				setBoard((Board)newValue);
				return;
			case 34 :
				setNote2((String)newValue);
				return;
			case 35 :
				setModified(((Boolean)newValue).booleanValue());
				return;
			case 36 :
				setX(((Integer)newValue).intValue());
				return;
			case 37 :
				setZoom(((Double)newValue).doubleValue());
				return;
			case 38 :
				setWidth((Integer)newValue);
				return;
			case 39 :
				setHeight(((Integer)newValue).intValue());
				return;
			case 40 :
				setY(((Integer)newValue).intValue());
				return;
			case 41 :
				setTitle3((String)newValue);
				return;
			case 42 :
				getProperties2().clear();
				getProperties2().addAll((Collection)newValue);
				return;
			case 43 :
				setHiddenElements((HashSet)newValue);
				return;
			case 44 :
				setDepth(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}
	

	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		// Unsetting writes each feature's default value. Lists are emptied, references set to
		// null, and scalars get fixed literals or default constants, for example zoom 1.0, depth 2
		// and identifier -1L.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setContainer(null);
				return;
			case 1 :
				getChildren().clear();
				return;
			case 2 :
				getLabels().clear();
				return;
			case 3 :
				getLinks().clear();
				return;
			case 4 :
				setSnapGuide((Guide)null);
				return;
			case 5 :
				setGuide((Guide)null);
				return;
			case 6 :
				setTitle("");
				return;
			case 7 :
				setForeground(defaultBackgroundRGB);
				return;
			case 8 :
				setBackgroundRGB(defaultForegroundRGB);
				return;
			case 9 :
				setLocation(defaultLocation);
				return;
			case 10 :
				setPreferredSize(defaultSize);
				return;
			case 11 :
				setFontInfo(defaultFontInfo);
				return;
			case 12 :
				setIdentifier(-1L);
				return;
			case 13 :
				setVisible(false);
				return;
			case 14 :
				setDisplayName(defaultDisplayName);
				return;
			case 15 :
				setComment(defaultStereotype);
				return;
			case 16 :
				setExtraProperties(defaultTaggedValues);
				return;
			case 17 :
				setProperties(defaultLinks);
				return;
			case 18 :
				setState(defaultState);
				return;
			case 19 :
				setStyle(defaultSorter);
				return;
			case 20 :
				setStatus(defaultDescription);
				return;
			case 21 :
				getDiagramElements().clear();
				return;
			case 22 :
				setOwner((GraphicalEditModel)null);
				return;
			case 23 :
				setLocked(false);
				return;
			case 24 :
				setEObject((EObject)null);
				return;
			case 25 :
				setDocumentation(DEFAULT_ID);
				return;
			case 26 :
				setProject(DEFAULT_PROJECT);
				return;
			case 27 :
				setNote("");
				return;
			case 28 :
				setVisible2(false);
				return;
			case 29 :
				setDomainFactory(DEFAULT_DOMAIN_FACTORY);
				return;
			case 30 :
				replaceDelegate(DEFAULT_DELEGATE_MODEL);
				return;
			case 31 :
				setTitleLabel((LabelObjectEditModel)null);
				return;
			case 32 :
				setOptions((DiagramOptions)null);
				return;
			case 33 :
				setBoard((Board)null);
				return;
			case 34 :
				setNote2(DEFAULT_METADATA);
				return;
			case 35 :
				setModified(false);
				return;
			case 36 :
				setX(0);
				return;
			case 37 :
				setZoom(1.0);
				return;
			case 38 :
				setWidth(0);
				return;
			case 39 :
				setHeight(0);
				return;
			case 40 :
				setY(0);
				return;
			case 41 :
				setTitle3(DEFAULT_KEY);
				return;
			case 42 :
				getProperties2().clear();
				return;
			case 43 :
				setHiddenElements(DEFAULT_MODEL_WIRES);
				return;
			case 44 :
				setDepth(2);
				return;
		}
		eDynamicUnset(eFeature);
	}
	
	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		// A feature counts as set when its stored field differs from its default. Lists must be
		// non-null and non-empty, plain references non-null, and primitives must differ from a
		// fixed literal. Other values use a null-safe equals against their default constant, or
		// compare against null when that default is null.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return getParent() != null;
			case 1 :
				return children != null && !children.isEmpty();
			case 2 :
				return outputs != null && !outputs.isEmpty();
			case 3 :
				return inputs != null && !inputs.isEmpty();
			case 4 :
				return verticalGuide != null;
			case 5 :
				return horizontalGuide != null;
			case 6 :
				// The empty-string literal is never null, so the test reduces to whether name
				// differs from the empty string, and a null name also counts as set.
				return "" == null ? name != null : !"".equals(name);
			case 7 :
				return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
			case 8 :
				return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
			case 9 :
				return defaultLocation == null ? location != null : !defaultLocation.equals(location);
			case 10 :
				return defaultSize == null ? size != null : !defaultSize.equals(size);
			case 11 :
				return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
			case 12 :
				// -1L is the only value reported as unset here; any other timestamp, including 0,
				// counts as set.
				return timestamp != -1L;
			case 13 :
				return viewFrozen;
			case 14 :
				return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
			case 15 :
				return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
			case 16 :
				return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
			case 17 :
				return defaultLinks == null ? links != null : !defaultLinks.equals(links);
			case 18 :
				// State is compared by identity, so only the default instance itself counts as
				// unset, not an equal copy.
				return state != defaultState;
			case 19 :
				return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
			case 20 :
				return defaultDescription == null ? description != null : !defaultDescription.equals(description);
			case 21 :
				return referencingModels != null && !referencingModels.isEmpty();
			case 22 :
				return linkedModel != null;
			case 23 :
				return autoLocated;
			case 24 :
				return modelElement != null;
			case 25 :
				return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
			case 26 :
				return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27 :
				return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
			case 28 :
				return modelChanged;
			case 29 :
				return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30 :
				return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31 :
				return labelEditModel != null;
			case 32 :
				return options != null;
			case 33 :
				return board != null;
			case 34 :
				return DEFAULT_METADATA == null ? metadata != null : !DEFAULT_METADATA.equals(metadata);
			case 35 :
				return initialized;
			case 36 :
				return showWireOptions != 0;
			case 37 :
				// For example, a zoom of 1.5 reports set and exactly 1.0 does not, since the
				// comparison is exact floating-point equality.
				return zoom != 1.0;
			case 38 :
				return scrolledX != 0;
			case 39 :
				return scrolledY != 0;
			case 40 :
				return tag != 0;
			case 41 :
				return DEFAULT_KEY == null ? key != null : !DEFAULT_KEY.equals(key);
			case 42 :
				return attributes2 != null && !attributes2.isEmpty();
			case 43 :
				return DEFAULT_MODEL_WIRES == null ? modelWires != null : !DEFAULT_MODEL_WIRES.equals(modelWires);
			case 44 :
				// Depth counts as set for any value other than 2, including 0.
				return depth != 2;
		}
		return eDynamicIsSet(eFeature);
	}

	public String getDiagramType() {
		// Returns the same one-letter type code for every instance, regardless of the model's
		// contents.
		return "m"; //$NON-NLS-1$
	}

}
