/*
 * Edit model for an attribute on a diagram. On top of its inherited features it keeps a
 * multiplicity and an int of flags, and it routes EMF reflective reads, writes, set-checks and
 * resets for feature IDs 0 to 33 to typed accessors; other IDs go to the dynamic fallbacks. It
 * also turns stereotypes into Java annotation text: addStereotype calls applyStereotypes, which
 * loads a property builder from the field's property annotation, sends each stereotype value
 * through applyStereotype, buildAnnotation and findAnnotation, and then runs one update operation.
 * The stereotype being added takes foreignValue as its value, so that field has to be set before
 * the call.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.annotations.PersistenceLorsatorAnnotation;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.PropertyNode;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeNode;
import com.lorsator.uml.util.Node;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.uml2.Multiplicity;
import com.pelteno.utils.Properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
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
import org.eclipse.jdt.core.IField;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

public class AttributeEditModelImpl extends AbstractMemberEditModelImpl
    implements AttributeEditModel {

  /**
   * Value that applyStereotypes uses for the stereotype passed to it, in place of the value read
   * from its property node. It is public, and setForeignValue writes it without any notification.
   */
  public Object foreignValue;
  /**
   * The default value of the multiplicity.
   */
  public static final Multiplicity DEFAULT_MULTIPLICITY = null;
  /**
   * The multiplicity of this attribute.
   */
  public Multiplicity multiplicity = AttributeEditModelImpl.DEFAULT_MULTIPLICITY;

  /**
   * flags starts equal to ALL_FLAGS, so eIsSet reports feature 33 as unset until
   * setDefaultStereotypeIndex stores a different value, and eUnset puts ALL_FLAGS back.
   */
  public static final int DEFAULT_FLAGS = 63;
  public static final int ALL_FLAGS = 63;
  public int flags = DEFAULT_FLAGS;

  /**
   * Sets the multiplicity and notifies listeners.
   */
  public void setMultiplicity(Multiplicity newMultiplicity) {
    // The old value is captured before the overwrite so listeners receive both values.
    Multiplicity oldMultiplicity = multiplicity;
    multiplicity = newMultiplicity;
    if (eNotificationRequired()) {
      // Feature ID 32 is the ID that eGet, eSet, eIsSet and eUnset use for multiplicity. A
      // notification goes out even when the new value equals the old one.
      eNotify(new ENotificationImpl(this, Notification.SET, 32, oldMultiplicity, multiplicity));
    }
  }

  /**
   * Gets the multiplicity.
   *
   * @return the multiplicity
   */
  public Multiplicity getMultiplicity() {
    return multiplicity;
  }

  public boolean isEnabled() {
    // The delegate model must be a ModelElementEditModel, or the cast throws ClassCastException;
    // the same holds for the two owning lookups below.
    return ((ModelElementEditModel) delegateModel).hasPrimitiveType();
  }

  /**
   * {@inheritDoc}
   */
  public Object getOwningElement() {
    // The answer comes from the delegate model, not from this object's EMF container.
    return ((ModelElementEditModel) delegateModel).getAttributeType();
  }

  /**
   * {@inheritDoc}
   */
  public ClassifierEditModel getOwningClassifier() {
    // The classifier is found through the delegate here, while applyStereotypes reaches it through
    // the parent compartment instead.
    return ((ModelElementEditModel) delegateModel).getClassifierModel();
  }

  /**
   * A non-negative container feature ID means this object sits in one of its own container
   * features. ID 0 is the parent link, so the object is taken out of feature 1 of the
   * GraphicalEditModel holding it, the same feature eInverseAdd case 1 fills.
   */
  @Override
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
    if (eContainerFeatureID >= 0) {
      switch (eContainerFeatureID) {
        case 0:
          return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
        default:
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    // A negative ID means the container holds this object through one of its own features that has
    // no opposite. EOPPOSITE_FEATURE_BASE minus the ID gives that feature's ID.
    return eContainer.eInverseRemove(this, InternalEObject.EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
  }

  /**
   * Feature IDs 0 to 33 map to typed getters, with primitives boxed (Long for 12; Boolean for 13,
   * 23 and 28; Integer for 31 and 33). For IDs 4, 5, 22 and 24, a false resolve returns the raw
   * value instead of going through the resolving getter. Other IDs fall through to eDynamicGet.
   */
  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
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
        return new Integer(getVisibility());
      case 32:
        return getMultiplicity();
      case 33:
        // Feature 33 returns getStereotypeCount, which is the flags field set by
        // setDefaultStereotypeIndex.
        return new Integer(getStereotypeCount());
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * Called from the other end of a two-way reference so that both ends stay consistent, with each
   * change added to the msgs chain.
   */
  @Override
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          // An object has only one container, so it is first removed from the old one and that
          // removal is chained into msgs before the new container is set.
          if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 0, msgs);
        case 1:
          return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
        case 21:
          return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
        case 22:
          // The previous linked model still lists this object under its feature 21, the
          // diagram-elements list case 21 maintains. It is removed there before the new link is
          // set, so it does not end up in two lists.
          if (linkedModel != null)
            msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
          return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative feature ID means a container feature without an opposite; the object still leaves
    // its old container first.
    if (eContainer != null) {
      msgs = eBasicRemoveFromContainer(msgs);
    }
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * Mirrors eInverseAdd: the container is cleared for ID 0, list features drop the element without
   * further inverse calls, and the linked model is set to null for ID 22.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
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

  /**
   * A feature counts as set when it differs from its default. Lists count as set when they are
   * non-empty, references when they are non-null, and booleans when they are true.
   */
  @Override
  public boolean eIsSet(EStructuralFeature eFeature) {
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
        // The default here is the empty string. A null name therefore gives !"".equals(null),
        // which is true, and counts as set.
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
        // -1 is the unset marker for this long; eUnset case 12 writes it back.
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
        return modifiers != 0;
      case 32:
        return DEFAULT_MULTIPLICITY == null ? multiplicity != null : !DEFAULT_MULTIPLICITY.equals(multiplicity);
      case 33:
        // flags equal to ALL_FLAGS (63) counts as unset; any other value, including 0, counts as
        // set.
        return flags != ALL_FLAGS;
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * newValue must have the type the cast for its ID expects (Long for 12, Integer for 31 and 33),
   * or a ClassCastException follows.
   */
  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setContainer((GraphicalEditModel) newValue);
        return;
      case 1:
        // Clearing before addAll replaces the contents rather than appending to them. A null
        // newValue throws only after the list has already been emptied.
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
        setVisibility(((Integer) newValue).intValue());
        return;
      case 32:
        setMultiplicity((Multiplicity) newValue);
        return;
      case 33:
        setDefaultStereotypeIndex(((Integer) newValue).intValue());
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Each feature is reset to the default that its setter accepts: lists are cleared, references
   * are set to null, strings to "" or their default constant, and numbers to their marker values.
   */
  @Override
  public void eUnset(EStructuralFeature eFeature) {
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
        // -1 is the value eIsSet case 12 treats as unset.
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
        setVisibility(0);
        return;
      case 32:
        // DEFAULT_MULTIPLICITY is null, so this clears the multiplicity and still sends a
        // notification with ID 32.
        setMultiplicity(DEFAULT_MULTIPLICITY);
        return;
      case 33:
        // Writing ALL_FLAGS through the setter makes eIsSet case 33 return false again.
        setDefaultStereotypeIndex(ALL_FLAGS);
        return;
    }
    eDynamicUnset(eFeature);
  }

  @Override
  public String toString() {
    // A proxy returns the plain superclass text, without the multiplicity.
    if (eIsProxy()) return super.toString();
    // For example, an unset multiplicity yields the superclass text followed by " (multiplicity:
    // null)".
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (multiplicity: ");
    result.append(multiplicity);
    result.append(')');
    return result.toString();
  }

  @Override
  public EClass eStaticClass() {
    // EMF uses this EClass to turn a feature into the derived IDs used by the switches above.
    return EditmodelPackage.eINSTANCE.getAttributeEditModel();
  }

  /**
   * Adds the stereotype and applies the stereotypes to the model.
   *
   * @param stereotypename the stereotype
   */
  @Override
  public void addStereotype(Stereotype stereotypename) {
    // The superclass call comes first, so whatever it records is already visible when
    // applyStereotypes reads getStereotypes().
    super.addStereotype(stereotypename);
    applyStereotypes(stereotypename);
  }

  /**
   * Applies the stereotypes of this attribute to the property builder of the owning classifier
   * and runs the resulting operation. The given stereotype takes the foreign value.
   */
  public void applyStereotypes(Stereotype stereotypename) {

    // The map is built from every stereotype currently on this attribute, not only the one being
    // added, and is handed to the builder below.
    Map properties = StereotypeCompositeHelper.buildPropertyMap(StereotypeCompositeHelper.toNodes(getStereotypes()));
    // The delegate's context is cast to a UML Element; these nodes supply the per-stereotype
    // values applied in the loop.
    List<Node> nodes = StereotypeCompositeHelper.getNodesForElementValues(getDelegate().getProject(), (Element) getDelegate().getContext());
    Object mElement = getModelElement();
    AtomicOperationCoordinator coordinator = new AtomicOperationCoordinator();
    // The assert runs only when assertions are enabled. Otherwise a model element that is not an
    // IField fails with ClassCastException at the cast further down.
    assert mElement instanceof IField : "Foreign type of " + modelElement + " should be a " + IField.class;
    // The parent must be a CompartmentEditModel whose parent is the owning classifier, or
    // ClassCastException follows.
    ClassifierEditModel entityEditModel = (ClassifierEditModel) ((CompartmentEditModel) getParent()).getContainer();
    // When no builder is created, nothing is applied and no update operation runs.
    IPropertyBuilder propertyBuilder = PointsFactory.getModelBuilderFactory().createPropertyBuilder(entityEditModel);
    if (propertyBuilder != null) {
      // The builder is loaded from the field's property annotation before any stereotype is
      // applied, then receives the full stereotype map.
      propertyBuilder.updateFromAnnotation(UMLModelCore.getPropertyAnnotation(entityEditModel.getProject(), (IField) mElement), entityEditModel, false);
      propertyBuilder.setStereotypes(properties);
      Stereotype stereotype;
      // Every node is cast to StereotypeNode. Only its first child is read as the value, nodes
      // without children are skipped, and a null child value falls back to the node's default.
      for (Node stereotypeNode : nodes) {
        stereotype = ((StereotypeNode) stereotypeNode).getStereotype();
        List children = ((StereotypeNode) stereotypeNode).getChildren();
        if (!children.isEmpty()) {
          PropertyNode returnedPropertyNode = (PropertyNode) children.get(0);
          Object value = returnedPropertyNode.getValue();
          if (value == null) {
            value = returnedPropertyNode.getDefaultValue();
          }
          // For the stereotype being added, the node's value is replaced by foreignValue, so a
          // null foreignValue is passed on as null.
          if (stereotype.equals(stereotypename)) {
            value = getForeignValue();
            applyStereotype(stereotypename, value, propertyBuilder);
          } else {
            applyStereotype(stereotype, value, propertyBuilder);
          }
        }
      }
      // All stereotypes are gathered into the one builder first, then written by a single update
      // operation that the coordinator runs with the plugin's null progress monitor.
      coordinator.addOperation(PointsFactory.getJavaCodeManager().createUpdateOperation(propertyBuilder));
      coordinator.execute(UMLPlugin.NullProgressMonitor);
    }
  }

  /**
   * Decides the annotation text for one stereotype and value, then adds it to the builder or
   * replaces the annotation with the same prefix in place. Stereotypes that match neither mapping
   * rule below leave the builder untouched.
   */
  public void applyStereotype(Stereotype stereotype, Object value, IPropertyBuilder propertyBuilder) {
    String propertyAnnotationName = null;
    String stereotypeAnnotation = null;
    String stereotypeQualifiedName = stereotype.getQualifiedName();
    final Map<String, String[]> stereotypePpropertyAnnotationMapping = PersistenceLorsatorAnnotation.getPropertyAnnotationMapping();
    // Two cases are skipped without touching the builder: the cascade-type stereotype when the
    // annotation has no association-end annotation, and the optional stereotype when there is an
    // association end whose multiplicity upper bound is -1.
    if (propertyBuilder.getAnnotation() instanceof IPropertyAnnotation) {
      IPropertyAnnotation iPropertyAnnotation = (IPropertyAnnotation) propertyBuilder.getAnnotation();
      if ((iPropertyAnnotation.getAssociationEndAnnotation() == null
          && stereotypeQualifiedName.equals("AndroMDA Profile Persistence::andromda_persistence_cascade_type"))
          || (iPropertyAnnotation.getAssociationEndAnnotation() != null && iPropertyAnnotation.getMultiplicity().getUpper() == -1
          && stereotypeQualifiedName.equals("AndroMDA Profile Persistence::andromda_persistence_optional"))) {
        return;
      }
    }
    // For valued stereotypes, the mapping key is the qualified name followed by the value's text
    // (name Q with value v gives key "Qv"). Its first entry serves as both the annotation name and
    // the full text. A null value or a missing key throws NullPointerException.
    if (Arrays.asList(PersistenceLorsatorAnnotation.VALUED_SERVICE_STEREOTYPES).contains(stereotypeQualifiedName)) {
      propertyAnnotationName =
          stereotypeAnnotation = stereotypePpropertyAnnotationMapping.get(stereotypeQualifiedName + value.toString())[0];
    }
    // Names whose mapping has more than one entry build their text with buildAnnotation, starting
    // from the existing annotation with that prefix if there is one, so new members are merged
    // into it. When both rules match, this result replaces the one from the block above.
    if (PersistenceLorsatorAnnotation.isPropertyAnnotationMapped(stereotypeQualifiedName)
        && stereotypePpropertyAnnotationMapping.get(stereotypeQualifiedName).length > 1) {
      propertyAnnotationName = stereotypePpropertyAnnotationMapping.get(stereotypeQualifiedName)[0];
      stereotypeAnnotation =
          buildAnnotation((findAnnotation(propertyAnnotationName, propertyBuilder) == null ? propertyAnnotationName : findAnnotation(propertyAnnotationName, propertyBuilder)), stereotypeQualifiedName, value, propertyBuilder);
    }
    // Without an existing annotation with that prefix the text is appended. Otherwise the old one
    // is swapped out at the same index, so the annotation order is kept.
    if (propertyAnnotationName != null && stereotypeAnnotation != null) {
      if (stereotypeAnnotation != null && findAnnotation(propertyAnnotationName, propertyBuilder) == null) {
        propertyBuilder.addAnnotation(stereotypeAnnotation);
      } else if (findAnnotation(propertyAnnotationName, propertyBuilder) != null) {
        String previousAnnotation = findAnnotation(propertyAnnotationName, propertyBuilder);
        // For example, [A, X(a=1), B] first becomes [A, X(a=1,b=2), X(a=1), B] after the insert at
        // index 1, and then [A, X(a=1,b=2), B] after the old entry is removed.
        propertyBuilder.getAnnotations().add(propertyBuilder.getAnnotations().indexOf(previousAnnotation), stereotypeAnnotation);
        propertyBuilder.getAnnotations().remove(previousAnnotation);
      }
    }
  }

  /**
   * The second parameter is used as the mapping key; applyStereotype passes the qualified name.
   * The mapping entry needs at least three elements: entry 1 is the member name and entry 2 the
   * value kind.
   */
  public String buildAnnotation(String propertyAnnotationName, String stereotypeAnnotationName, Object value, IPropertyBuilder propertyBuilder) {
    String stereotypePropertyName = null;
    String[] stereotypeMapping = PersistenceLorsatorAnnotation.getPropertyAnnotationMapping().get(stereotypeAnnotationName);
    StringBuilder result = new StringBuilder();
    // "bi" writes the value bare and "s" writes it in quotes. Any other kind is treated as a type
    // prefix, so value v becomes kind.v, and that kind string is also passed to the builder's
    // addAnnotation.
    if (stereotypeMapping[2].equals("bi")) {
      result.append(stereotypeMapping[1]).append("=").append(value);
    } else if (stereotypeMapping[2].equals("s")) {
      result.append(stereotypeMapping[1]).append("=\"").append(value).append("\"");
    } else {
      result.append(stereotypeMapping[1]).append("=").append(stereotypeMapping[2]).append(".").append(value);
      propertyBuilder.addAnnotation(stereotypeMapping[2]);
    }
    String annotationValueString;
    // A name without "(" gets the member in new parentheses; for example, name N and member m=1
    // give N(m=1).
    if (propertyAnnotationName.indexOf("(") == -1) {
      annotationValueString = propertyAnnotationName + "(" + result + ")";
    } else if (("," + propertyAnnotationName.substring(propertyAnnotationName.indexOf("(") + 1)).replace(")", ",").contains("," + result + ",")) {
      // The member is already present, so the annotation is kept as it is.
      annotationValueString = propertyAnnotationName;
    } else {
      // With the single closing parenthesis of a flat annotation, replace puts the new member just
      // before it. For example, N(p=1) plus q=2 becomes N(p=1,q=2); the check above had turned the
      // list into ",p=1," and found no ",q=2,".
      annotationValueString = propertyAnnotationName.replace(")", "," + result + ")");
    }
    return annotationValueString;
  }


  /**
   * Returns the first builder annotation whose text starts with annotationName, or null if none
   * does. The builder's annotations are expected to be Strings, as the cast shows.
   */
  public String findAnnotation(String annotationName, IPropertyBuilder propertyBuilder) {
    for (Iterator iterator = propertyBuilder.getAnnotations().iterator(); iterator.hasNext();) {
      String annotation = (String) iterator.next();
      if (annotation.startsWith(annotationName)) {
        return annotation;
      }
    }
    return null;
  }

  private boolean hasFlag(int flags, int option) {
    if ((flags & option) == option) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Sets the default stereotype index and notifies listeners.
   *
   * @param defaultStereotypeIndex the new index
   */
  @Override
  public void setDefaultStereotypeIndex(int defaultStereotypeIndex) {
    // The value is stored in flags, the same field getStereotypeCount returns and eIsSet case 33
    // compares with ALL_FLAGS, and listeners are notified with feature ID 33.
    int oldFlags = flags;
    flags = defaultStereotypeIndex;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET, 33, oldFlags, flags));
    }
  }

  /**
   * Gets the default stereotype index.
   *
   * @return the stereotype count
   */
  @Override
  public int getStereotypeCount() {
    // Returns the flags field directly; nothing is counted here.
    return flags;
  }

  /**
   * Gets the foreignValue.
   *
   * @return the foreignValue
   */
  public Object getForeignValue() {
    // Read by applyStereotypes for the stereotype being added.
    return foreignValue;
  }

  /**
   * Sets the foreignValue.
   *
   * @param foreignValue the foreignValue to set
   */
  public void setForeignValue(Object foreignValue) {
    // Unlike setMultiplicity, this sends no notification to listeners.
    this.foreignValue = foreignValue;
  }
}
