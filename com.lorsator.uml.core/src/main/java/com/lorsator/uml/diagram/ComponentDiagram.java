/*
 * Backs a diagram edit model of kind "h" with EMF's reflective protocol. eGet, eSet, eIsSet and
 * eUnset turn a feature ID from 0 to 52 into a call on the matching accessor or field and pass any
 * other ID to the dynamic handlers. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep
 * bidirectional references such as the container, children and linked model in step on both ends.
 * The grid fields declared here back features 45 to 50; their setters, like those for 51 and 52,
 * store the value and raise a SET notification carrying the feature ID. Two helper methods index
 * the direct children by name.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ComponentActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsFactory;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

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

public class ComponentDiagram extends AbstractDiagramEditModel implements
		ComponentDiagramEditModel {

	/**
	 * Returns the same code as getKind.
	 */
	public String getDiagramType() {
		return "h";
	}

	/**
	 * Each grid field below starts at one of these constants, and eIsSet and eUnset use the same
	 * constant as its default, so changing a constant moves both the initial value and the point
	 * at which the feature counts as set; all six are 63.
	 */
	public static final int DEFAULT_SPACING_A = 63;

	public static final int DEFAULT_SPACING_B = 63;

	public static final int DEFAULT_SPACING_C = 63;

	public static final int DEFAULT_SPACING_D = 63;

	public static final int DEFAULT_SPACING_E = 63;

	public static final int DEFAULT_SPACING_F = 63;

	public static final boolean showGrid = false;

	/**
	 * Backs feature 46 through getMarginLeft and setMarginLeft; eUnset writes DEFAULT_SPACING_A
	 * back.
	 */
	public int gridSpacingV = DEFAULT_SPACING_A;

	/**
	 * Backs feature 47 through getMarginTop and setMarginTop.
	 */
	public int gridSpacingH = DEFAULT_SPACING_B;

	/**
	 * Backs feature 45 through getGridHeight and setGridHeight.
	 */
	public int gridOffsetX = DEFAULT_SPACING_C;

	/**
	 * Backs feature 48 through getDepth and setDepth.
	 */
	public int gridOffsetY = DEFAULT_SPACING_D;

	/**
	 * Backs feature 49 through getSpacing and setSpacing.
	 */
	public int gridSnap = DEFAULT_SPACING_E;

	/**
	 * Backs feature 50; eIsSet reports it set only while true.
	 */
	public boolean snapEnabled = false;

	public String getKind() {
		return "h";
	}

	/**
	 * Each call asks the factory singleton, so the result is whatever the factory builds for
	 * component diagrams, not this diagram's current options from getOptions.
	 */
	public DiagramOptions getDefaultOptions() {
		return OptionsFactory.INSTANCE.createComponentDiagramOptions();
	}

	/**
	 * Maps the name of each component actor among the direct children to
	 * its edit model.
	 */
	public Map getActorMap() {
		// Only direct children are scanned, so actors nested deeper are not included. Keys come
		// from getItemName: of two actors with the same name, only the later one in iteration
		// order remains, and a diagram without actors yields an empty map. Each call builds a new
		// map, so later edits to the children do not show up in a map already returned.
		Map ret = new HashMap();
		Iterator i = getChildren().iterator();
		while (i.hasNext()) {
			GraphicalEditModel model = (GraphicalEditModel) i.next();
			if (model instanceof ComponentActorEditModel) {
				ret.put(((ComponentActorEditModel) model).getItemName(), model);
			}
		}

		return ret;
	}

	/**
	 * Maps the name of each use case among the direct children to its edit
	 * model.
	 */
	@Override
	public Map getStyleMap() {
		// Same scan as getActorMap but for use cases: the later of two same-named use cases wins,
		// and each call returns a fresh snapshot.
		Map ret = new HashMap();
		Iterator i = getChildren().iterator();
		while (i.hasNext()) {
			GraphicalEditModel model = (GraphicalEditModel) i.next();
			if (model instanceof UseCaseEditModel) {
				ret.put(((UseCaseEditModel) model).getItemName(), model);
			}
		}

		return ret;
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(
			NotificationChain msgs) {
		// A non-negative ID is a feature of this object's own class. For feature 0, the container
		// is asked to drop this object from its feature 1 counted against GraphicalEditModel,
		// which in this class's numbering is the children list.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0 : 
					return eContainer.eInverseRemove(this,
							1,
							GraphicalEditModel.class, msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID follows the EMF encoding in which EOPPOSITE_FEATURE_BASE minus the ID
		// gives the container's feature that holds this object without an opposite, so the
		// container removes it from that feature.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Primitive and boolean features come back boxed, so reflective callers always get an
		// object; eSet expects the same wrapper types back.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 : 
				return getContainer();
			case 1 : 
				return getChildren();
			case 2 : 
				return getLabels();
			case 3 : 
				return getLinks();
			case 4 : 
				// For features 4, 5, 22, 24 and 31 the resolve flag picks between two accessors,
				// so a caller passing false never goes through the first getter.
				if (resolve) return getSnapGuide();
				return getRawVerticalGuide();
			case 5 : 
				if (resolve) return getGuide();
				return getRawHorizontalGuide();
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
				if (resolve) return getOwnerDiagram();
				return getRawLinkedModel();
			case 23 : 
				return isLocked() ? Boolean.TRUE : Boolean.FALSE;
			case 24 : 
				if (resolve) return getEObject();
				return getRawModelElement();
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
				if (resolve) return getTitleLabel();
				return peekLabelEditModel();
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
			case 45 : 
				return new Integer(getGridHeight());
			case 46 : 
				return new Integer(getMarginLeft());
			case 47 : 
				return new Integer(getMarginTop());
			case 48 : 
				return new Integer(getDepth());
			case 49 : 
				return new Integer(getSpacing());
			case 50 : 
				return isSnapToGrid() ? Boolean.TRUE : Boolean.FALSE;
			case 51 : 
				return isAutoLayout() ? Boolean.TRUE : Boolean.FALSE;
			case 52 : 
				return isRulerVisible() ? Boolean.TRUE : Boolean.FALSE;
		}
		// IDs with no case here fall through to EMF's dynamic lookup.
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(
			InternalEObject otherEnd, int featureID, 
			Class baseClass, NotificationChain msgs) {
		// Called from the other end of a bidirectional reference while it adds this object, so
		// only the local side is updated here.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 : 
					// Leaving the old container before taking the new one keeps the object in at
					// most one container; with no container yet, this step is skipped.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd,
							0,
							msgs);
				case 1 : 
					// basicAdd appends without calling back into the other end, which is already
					// adding this object.
					return ((InternalEList) getChildren()).basicAdd(otherEnd,
							msgs);
				case 21 : 
					return ((InternalEList) getDiagramElements()).basicAdd(
							otherEnd, msgs);
				case 22 : 
					// The previous linked model is told to remove this object from its feature 21
					// before the new one is stored, so the old partner no longer lists it; with no
					// previous model, nothing is removed.
					if (linkedModel != null)
						msgs = ((InternalEObject) linkedModel)
								.eInverseRemove(
										this,
										21,
								GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass,
							msgs);
			}
		}
		// A negative ID means the new container uses a reference without an opposite; the object
		// still leaves its current container first.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(
			InternalEObject otherEnd, int featureID, 
			Class baseClass, NotificationChain msgs) {
		// Mirror of eInverseAdd: it is invoked from the other end's removal, so lists use
		// basicRemove and single references are cleared with the basicSet methods, none of which
		// call back.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 : 
					return eBasicSetContainer(null,
							0,
							msgs);
				case 1 : 
					return ((InternalEList) getChildren()).basicRemove(otherEnd,
							msgs);
				case 2 : 
					return ((InternalEList) getLabels()).basicRemove(otherEnd,
							msgs);
				case 21 : 
					return ((InternalEList) getDiagramElements()).basicRemove(
							otherEnd, msgs);
				case 22 : 
					return basicSetLinkedModel((GraphicalEditModel) null, msgs);
				case 32 : 
					return basicSetOptions((DiagramOptions) null, msgs);
				case 33 : 
					return basicSetBoard((Board) null, msgs);
				case 42 : 
					return ((InternalEList) getProperties2()).basicRemove(
							otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID,
							baseClass, msgs);
			}
		}
		// Negative IDs clear the container the same way feature 0 does.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set when it differs from its default. Lists count when non-null and
		// non-empty, plain references when non-null, and defaulted values by the null-or-equals
		// test. For example, feature 37 is set while zoom is not 1.0, the value eUnset 37 passes
		// to setZoom.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 : 
				return getContainer() != null;
			case 1 : 
				return this.children != null && !this.children.isEmpty();
			case 2 : 
				return this.outputs != null && !this.outputs.isEmpty();
			case 3 : 
				return this.inputs != null && !this.inputs.isEmpty();
			case 4 : 
				return this.verticalGuide != null;
			case 5 : 
				return this.horizontalGuide != null;
			case 6 : 
				return "" == null ? 
						this.name != null 
						: !"".equals(this.name); 
			case 7 : 
				// When the default is null, any non-null value counts as set; otherwise the stored
				// value is compared with equals against the default, so a null stored value
				// against a non-null default also counts as set.
				return this.defaultBackgroundRGB == null ? 
						this.backgroundRGB != null
						: !this.defaultBackgroundRGB.equals(backgroundRGB);
			case 8 : 
				return this.defaultForegroundRGB == null ?
						 this.foregroundRGB != null  
						 : !this.defaultForegroundRGB.equals(foregroundRGB);
			case 9 : 
				return this.defaultLocation == null ? 
						this.location != null  
						: !this.defaultLocation.equals(location);
			case 10 : 
				return this.defaultSize == null ? 
						this.size != null  
						: !this.defaultSize.equals(size);
			case 11 : 
				return this.defaultFontInfo == null ? 
						this.fontInfo != null  
						: !this.defaultFontInfo.equals(fontInfo);
			case 12 : 
				return this.timestamp != -1;
			case 13 : 
				return viewFrozen;
			case 14 : 
				return this.defaultDisplayName == null ? 
						this.displayName != null  
						: !this.defaultDisplayName.equals(displayName);
			case 15 : 
				return this.defaultStereotype == null ?
						this.stereotype != null  
						: !this.defaultStereotype.equals(stereotype);
			case 16 : 
				return this.defaultTaggedValues == null ?
						 this.taggedValues != null 
						: !this.defaultTaggedValues.equals(taggedValues);
			case 17 : 
				return this.defaultLinks == null ?
						 this.links != null 
						: !this.defaultLinks.equals(links);
			case 18 : 
				return this.state != defaultState;
			case 19 : 
				return this.defaultSorter == null ? 
						this.viewSorter != null 
						: !this.defaultSorter.equals(viewSorter);
			case 20 : 
				return this.defaultDescription == null ? 
						this.description != null  
						: !this.defaultDescription.equals(description);
			case 21 : 
				return this.referencingModels != null
						 && !this.referencingModels.isEmpty();
			case 22 : 
				return this.linkedModel != null;
			case 23 : 
				return this.autoLocated;
			case 24 : 
				return this.modelElement != null;
			case 25 : 
				return DEFAULT_ID == null ? 
						this.modelId != null  
						: !DEFAULT_ID.equals(modelId);
			case 26 : 
				return DEFAULT_PROJECT == null ?
						 this.project != null 
						: !DEFAULT_PROJECT.equals(project);
			case 27 : 
				return "" == null ?
						 this.modelPackageName != null 
						: !"".equals(modelPackageName); 
			case 28 : 
				return this.modelChanged;
			case 29 : 
				return DEFAULT_DOMAIN_FACTORY == null ? 
						this.domainFactory != null 
						: !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30 : 
				return DEFAULT_DELEGATE_MODEL == null ?
								this.delegateModel != null  
								: !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31 : 
				return this.labelEditModel != null;
			case 32 : 
				return this.options != null;
			case 33 : 
				return this.board != null;
			case 34 : 
				return DEFAULT_METADATA == null ?
						this.metadata != null 
						: !DEFAULT_METADATA.equals(metadata);
			case 35 : 
				return this.initialized;
			case 36 : 
				return this.showWireOptions != 0;
			case 37 : 
				return this.zoom != 1.0D;
			case 38 : 
				return this.scrolledX != 0;
			case 39 : 
				return this.scrolledY != 0;
			case 40 : 
				return this.tag != 0;
			case 41 : 
				return DEFAULT_KEY == null ?
						 this.key != null  
						: !DEFAULT_KEY.equals(key);
			case 42 : 
				return this.attributes2 != null
						 && !this.attributes2.isEmpty();
			case 43 : 
				return DEFAULT_MODEL_WIRES == null ? 
						this.modelWires != null 
						: !DEFAULT_MODEL_WIRES.equals(modelWires);
			case 44 : 
				// The grid width is the depth; its default is 2, the same value eUnset case 44 writes back.
				return this.depth != 2;
			case 45 : 
				// Worked case: a fresh diagram has gridOffsetX at 63, so this is false.
				// setGridHeight(80) makes it true, and eUnset 45 writes DEFAULT_SPACING_C through
				// setGridHeight, making it false again.
				return this.gridOffsetX != DEFAULT_SPACING_C;
			case 46 : 
				return this.gridSpacingV != DEFAULT_SPACING_A;
			case 47 : 
				return this.gridSpacingH != DEFAULT_SPACING_B;
			case 48 : 
				return this.gridOffsetY != DEFAULT_SPACING_D;
			case 49 : 
				return this.gridSnap != DEFAULT_SPACING_E;
			case 50 : 
				// Flags 50 to 52 count as set only when they differ from their defaults: false for
				// feature 50 and true for the other two, matching what eUnset writes.
				return this.snapEnabled != false;
			case 51 : 
				return this.enabled != true;
			case 52 : 
				return this.persistable != true;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// newValue is cast straight to the feature's type and primitives are unboxed, so a caller
		// must pass Long for 12, Double for 37 and Integer or Boolean for the other primitive
		// features. A wrong wrapper throws ClassCastException, and null where a primitive is
		// unboxed throws NullPointerException.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 : 
				setContainer((GraphicalEditModel) newValue);
				return;
			case 1 : 
				// List features are cleared before addAll, so the given collection replaces the
				// contents rather than being merged into them; the same holds for features 2, 3,
				// 21 and 42.
				getChildren().clear();
				getChildren().addAll((Collection) newValue);
				return;
			case 2 : 
				getLabels().clear();
				getLabels().addAll((Collection) newValue);
				return;
			case 3 : 
				getLinks().clear();
				getLinks().addAll((Collection) newValue);
				return;
			case 4 : 
				setSnapGuide((Guide) newValue);
				return;
			case 5 : 
				setGuide((Guide) newValue);
				return;
			case 6 : 
				setTitle((String) newValue);
				return;
			case 7 : 
				setForeground((RGB) newValue);
				return;
			case 8 : 
				setBackgroundRGB((RGB) newValue);
				return;
			case 9 : 
				setLocation((Point) newValue);
				return;
			case 10 : 
				setPreferredSize((Dimension) newValue);
				return;
			case 11 : 
				setFontInfo((FontInfo) newValue);
				return;
			case 12 : 
				setIdentifier(((Long) newValue).longValue());
				return;
			case 13 : 
				setVisible(((Boolean) newValue).booleanValue());
				return;
			case 14 : 
				setDisplayName((String) newValue);
				return;
			case 15 : 
				setComment((String) newValue);
				return;
			case 16 : 
				setExtraProperties((Properties) newValue);
				return;
			case 17 : 
				setProperties((Properties) newValue);
				return;
			case 18 : 
				setState((EditModelState) newValue);
				return;
			case 19 : 
				setStyle((ChainedComparator) newValue);
				return;
			case 20 : 
				setStatus((String) newValue);
				return;
			case 21 : 
				getDiagramElements().clear();
				getDiagramElements().addAll((Collection) newValue);
				return;
			case 22 : 
				setOwner((GraphicalEditModel) newValue);
				return;
			case 23 : 
				setLocked(((Boolean) newValue).booleanValue());
				return;
			case 24 : 
				setEObject((EObject) newValue);
				return;
			case 25 : 
				setDocumentation((String) newValue);
				return;
			case 26 : 
				setProject((IProject) newValue);
				return;
			case 27 : 
				setNote((String) newValue);
				return;
			case 28 : 
				setVisible2(((Boolean) newValue).booleanValue());
				return;
			case 29 : 
				setDomainFactory((IDomainFactory) newValue);
				return;
			case 30 : 
				replaceDelegate((IDelegateModel) newValue);
				return;
			case 31 : 
				setTitleLabel((LabelObjectEditModel) newValue);
				return;
			case 32 : 
				setOptions((DiagramOptions) newValue);
				return;
			case 33 : 
				setBoard((Board) newValue);
				return;
			case 34 : 
				setNote2((String) newValue);
				return;
			case 35 : 
				setModified(((Boolean) newValue).booleanValue());
				return;
			case 36 : 
				setX(((Integer) newValue).intValue());
				return;
			case 37 : 
				setZoom(((Double) newValue).doubleValue());
				return;
			case 38 : 
				setWidth((Integer) newValue);
				return;
			case 39 : 
				setHeight(((Integer) newValue).intValue());
				return;
			case 40 : 
				setY(((Integer) newValue).intValue());
				return;
			case 41 : 
				setTitle3((String) newValue);
				return;
			case 42 : 
				getProperties2().clear();
				getProperties2().addAll((Collection) newValue);
				return;
			case 43 : 
				setHiddenElements((HashSet) newValue);
				return;
			case 44 : 
				setGridWidth(((Integer) newValue).intValue());
				return;
			case 45 : 
				setGridHeight(((Integer) newValue).intValue());
				return;
			case 46 : 
				setMarginLeft(((Integer) newValue).intValue());
				return;
			case 47 : 
				setMarginTop(((Integer) newValue).intValue());
				return;
			case 48 : 
				setDepth(((Integer) newValue).intValue());
				return;
			case 49 : 
				setSpacing(((Integer) newValue).intValue());
				return;
			case 50 : 
				setSnapToGrid((Boolean) newValue);
				return;
			case 51 : 
				setAutoLayout(((Boolean) newValue).booleanValue());
				return;
			case 52 : 
				setRulerVisible(((Boolean) newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Writes back each feature's default. List features are emptied rather than nulled, so
		// eIsSet then reports them unset through the non-empty test.
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
				setSnapGuide((Guide) null);
				return;
			case 5 : 
				setGuide((Guide) null);
				return;
			case 6 : 
				setTitle("");
				return;
			case 7 : 
				setForeground(this.defaultBackgroundRGB);
				return;
			case 8 : 
				setBackgroundRGB(this.defaultForegroundRGB);
				return;
			case 9 : 
				setLocation(this.defaultLocation);
				return;
			case 10 : 
				setPreferredSize(this.defaultSize);
				return;
			case 11 : 
				setFontInfo(this.defaultFontInfo);
				return;
			case 12 : 
				setIdentifier(-1);
				return;
			case 13 : 
				setVisible(false);
				return;
			case 14 : 
				setDisplayName(this.defaultDisplayName);
				return;
			case 15 : 
				setComment(this.defaultStereotype);
				return;
			case 16 : 
				setExtraProperties(this.defaultTaggedValues);
				return;
			case 17 : 
				setProperties(this.defaultLinks);
				return;
			case 18 : 
				setState(defaultState);
				return;
			case 19 : 
				setStyle(this.defaultSorter);
				return;
			case 20 : 
				setStatus(this.defaultDescription);
				return;
			case 21 : 
				getDiagramElements().clear();
				return;
			case 22 : 
				setOwner((GraphicalEditModel) null);
				return;
			case 23 : 
				setLocked(false);
				return;
			case 24 : 
				setEObject((EObject) null);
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
				setTitleLabel((LabelObjectEditModel) null);
				return;
			case 32 : 
				setOptions((DiagramOptions) null);
				return;
			case 33 : 
				setBoard((Board) null);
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
				setGridWidth(2);
				return;
			case 45 : 
				// Features 45 to 49 are reset to the same constants that eIsSet compares their
				// backing fields with, so each reads as unset afterwards.
				setGridHeight(DEFAULT_SPACING_C);
				return;
			case 46 : 
				setMarginLeft(DEFAULT_SPACING_A);
				return;
			case 47 : 
				setMarginTop(DEFAULT_SPACING_B);
				return;
			case 48 : 
				setDepth(DEFAULT_SPACING_D);
				return;
			case 49 : 
				setSpacing(DEFAULT_SPACING_E);
				return;
			case 50 : 
				setSnapToGrid(false);
				return;
			case 51 : 
				setAutoLayout(true);
				return;
			case 52 : 
				setRulerVisible(true);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public EClass eStaticClass() {
		// The package singleton supplies the class metadata against which the derived feature IDs
		// in the switches above are resolved.
		return EditmodelPackage.eINSTANCE.getComponentDiagramEditModel();
	}

	/**
	 * Stores into gridOffsetX, the field getGridHeight reads and eIsSet 45 tests. The old value is
	 * captured first so the notification can carry it. A notification goes out only when
	 * eNotificationRequired reports listeners, and there is no equality check, so setting 63 over
	 * 63 still notifies. Example: from the default, setGridHeight(80) sends SET for feature 45
	 * with old 63 and new 80.
	 */
	@Override
	public void setGridHeight(int newGridHeight) {
		int oldGridHeight = gridOffsetX;
		gridOffsetX = newGridHeight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					45, 
					oldGridHeight, gridOffsetX));
	}

	@Override
	public int getGridHeight() {
		return gridOffsetX;
	}

	/**
	 * Same pattern for gridSpacingV under feature 46.
	 */
	@Override
	public void setMarginLeft(int newMarginLeft) {
		int oldMarginLeft = gridSpacingV;
		gridSpacingV = newMarginLeft;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					46, 
					oldMarginLeft, gridSpacingV));
	}

	@Override
	public int getMarginLeft() {
		return gridSpacingV;
	}

	/**
	 * Same pattern for gridSpacingH under feature 47.
	 */
	@Override
	public void setMarginTop(int newMarginTop) {
		int oldMarginTop = gridSpacingH;
		gridSpacingH = newMarginTop;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					47, 
					oldMarginTop, gridSpacingH));
	}

	@Override
	public int getMarginTop() {
		return gridSpacingH;
	}

	/**
	 * Same pattern for gridOffsetY under feature 48.
	 */
	@Override
	public void setDepth(int newDepth) {
		int oldDepth = gridOffsetY;
		gridOffsetY = newDepth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					48, 
					oldDepth, gridOffsetY));
	}

	@Override
	public int getDepth() {
		return gridOffsetY;
	}

	/**
	 * Same pattern for gridSnap under feature 49.
	 */
	@Override
	public void setSpacing(int newSpacing) {
		int oldSpacing = gridSnap;
		gridSnap = newSpacing;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					49, 
					oldSpacing, gridSnap));
	}

	@Override
	public int getSpacing() {
		return gridSnap;
	}

	@Override
	public boolean isSnapToGrid() {
		return snapEnabled;
	}

	/**
	 * Same pattern for snapEnabled under feature 50, with boolean old and new values.
	 */
	@Override
	public void setSnapToGrid(boolean newSnapToGrid) {
		boolean oldSnapToGrid = snapEnabled;
		snapEnabled = newSnapToGrid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					50, 
					oldSnapToGrid, snapEnabled));
	}

	/**
	 * Stores into the inherited enabled field under feature 51; eIsSet 51 reports it set only
	 * while false.
	 */
	@Override
	public void setAutoLayout(boolean newAutoLayout) {
		boolean oldAutoLayout = enabled;
		enabled = newAutoLayout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					51, 
					oldAutoLayout, enabled));
	}

	/**
	 * Stores into the inherited persistable field under feature 52; eIsSet 52 reports it set only
	 * while false, and eUnset 52 writes true.
	 */
	@Override
	public void setRulerVisible(boolean newRulerVisible) {
		boolean oldRulerVisible = persistable;
		persistable = newRulerVisible;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					52, 
					oldRulerVisible, persistable));
	}

}
