/*
 * EMF object that keeps fifteen typed element lists, among them nodes, links, ports and templates,
 * inside one feature map. Each getter returns the view of that map for one feature. The map itself
 * is feature 7 and the lists are features 8 to 22. The reflective eGet, eSet, eUnset, eIsSet and
 * eInverseRemove switch on those IDs and hand every other ID to ElementBase. Because all lists
 * read from the single map, changing feature 7 changes every list at once.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

public class Activity2 extends ElementBase implements Invoke {
  /**
   * Created on first use by getFeatureMap. It stays null until then, and eIsSet(7) relies on that.
   */
  public FeatureMap features;

  @Override
  public EClass eStaticClass() {
    // Reports the CONTENT_HOLDER class literal as this object's static EClass.
    return ModelPackage.Literals.CONTENT_HOLDER;
  }

  public FeatureMap getFeatureMap() {
    if (features == null) {
      // 7 is the map's own feature ID, matching case 7 in the reflective switches below.
      features = new BasicFeatureMap(this, 7);
    }
    return features;
  }

  public EList<ModelElementMarker2> getNodes() {
    // FeatureMap.list returns a live view over the entries for one feature, so adding to this list
    // adds entries to the shared map. Every getter below follows this same pattern.
    return getFeatureMap().list(ModelPackage.Literals.NODES);
  }

  public EList<NamedElementProperties> getLinks() {
    return getFeatureMap().list(ModelPackage.Literals.LINKS);
  }

  public EList<TypedElementInfo> getPorts() {
    return getFeatureMap().list(ModelPackage.Literals.PORTS);
  }

  public EList<Attribute> getAssociations() {
    return getFeatureMap().list(ModelPackage.Literals.ASSOCIATIONS);
  }

  public EList<ElementListHolder> getDependencies() {
    return getFeatureMap().list(ModelPackage.Literals.DEPENDENCIES);
  }

  public EList<LabelPair> getInterfaces() {
    return getFeatureMap().list(ModelPackage.Literals.INTERFACES);
  }

  public EList<QNameBinding> getRealizations() {
    return getFeatureMap().list(ModelPackage.Literals.REALIZATIONS);
  }

  public EList<EditPartMarker> getGeneralizations() {
    return getFeatureMap().list(ModelPackage.Literals.GENERALIZATIONS);
  }

  public EList<GroupedElements> getOperations2() {
    return getFeatureMap().list(ModelPackage.Literals.OPERATIONS);
  }

  public EList<ElementHolder> getAttributes2() {
    return getFeatureMap().list(ModelPackage.Literals.ATTRIBUTES);
  }

  public EList<ModelAccessors> getConstraints() {
    return getFeatureMap().list(ModelPackage.Literals.CONSTRAINTS);
  }

  public EList<Constraint2> getPackages() {
    return getFeatureMap().list(ModelPackage.Literals.PACKAGES);
  }

  public EList<ModelElementContainer> getComments() {
    return getFeatureMap().list(ModelPackage.Literals.COMMENTS);
  }

  public EList<ModelReferences> getInstances() {
    return getFeatureMap().list(ModelPackage.Literals.INSTANCES);
  }

  public EList<ElementHolder2> getTemplates() {
    return getFeatureMap().list(ModelPackage.Literals.TEMPLATES);
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    // Each list feature removes the opposite end through its own view, which also removes it from
    // the shared map; case 7 removes straight from the map.
    switch (featureID) {
      case 7:
        return ((InternalEList) getFeatureMap()).basicRemove(otherEnd, msgs);
      case 8:
        return ((InternalEList) getNodes()).basicRemove(otherEnd, msgs);
      case 9:
        return ((InternalEList) getLinks()).basicRemove(otherEnd, msgs);
      case 10:
        return ((InternalEList) getPorts()).basicRemove(otherEnd, msgs);
      case 11:
        return ((InternalEList) getAssociations()).basicRemove(otherEnd, msgs);
      case 12:
        return ((InternalEList) getDependencies()).basicRemove(otherEnd, msgs);
      case 13:
        return ((InternalEList) getInterfaces()).basicRemove(otherEnd, msgs);
      case 14:
        return ((InternalEList) getRealizations()).basicRemove(otherEnd, msgs);
      case 15:
        return ((InternalEList) getGeneralizations()).basicRemove(otherEnd, msgs);
      case 16:
        return ((InternalEList) getOperations2()).basicRemove(otherEnd, msgs);
      case 17:
        return ((InternalEList) getAttributes2()).basicRemove(otherEnd, msgs);
      case 18:
        return ((InternalEList) getConstraints()).basicRemove(otherEnd, msgs);
      case 19:
        return ((InternalEList) getPackages()).basicRemove(otherEnd, msgs);
      case 20:
        return ((InternalEList) getComments()).basicRemove(otherEnd, msgs);
      case 21:
        return ((InternalEList) getInstances()).basicRemove(otherEnd, msgs);
      case 22:
        return ((InternalEList) getTemplates()).basicRemove(otherEnd, msgs);
    }
    // IDs below 7, or any other ID, belong to the superclass.
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case 7:
        // With coreType the raw FeatureMap is returned; otherwise the wrapper from
        // FeatureMap.Internal is exposed.
        if (coreType) return getFeatureMap();
        return ((FeatureMap.Internal) getFeatureMap()).getWrapper();
      case 8:
        return getNodes();
      case 9:
        return getLinks();
      case 10:
        return getPorts();
      case 11:
        return getAssociations();
      case 12:
        return getDependencies();
      case 13:
        return getInterfaces();
      case 14:
        return getRealizations();
      case 15:
        return getGeneralizations();
      case 16:
        return getOperations2();
      case 17:
        return getAttributes2();
      case 18:
        return getConstraints();
      case 19:
        return getPackages();
      case 20:
        return getComments();
      case 21:
        return getInstances();
      case 22:
        return getTemplates();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue) {
    // Each list feature is replaced by clearing it and then adding all items from newValue.
    // newValue must be a Collection, or the cast throws ClassCastException. An empty collection
    // just leaves the list empty.
    switch (featureID) {
      case 7:
        ((FeatureMap.Internal) getFeatureMap()).set(newValue);
        return;
      case 8:
        getNodes().clear();
        getNodes().addAll((Collection) newValue);
        return;
      case 9:
        getLinks().clear();
        getLinks().addAll((Collection) newValue);
        return;
      case 10:
        getPorts().clear();
        getPorts().addAll((Collection) newValue);
        return;
      case 11:
        getAssociations().clear();
        getAssociations().addAll((Collection) newValue);
        return;
      case 12:
        getDependencies().clear();
        getDependencies().addAll((Collection) newValue);
        return;
      case 13:
        getInterfaces().clear();
        getInterfaces().addAll((Collection) newValue);
        return;
      case 14:
        getRealizations().clear();
        getRealizations().addAll((Collection) newValue);
        return;
      case 15:
        getGeneralizations().clear();
        getGeneralizations().addAll((Collection) newValue);
        return;
      case 16:
        getOperations2().clear();
        getOperations2().addAll((Collection) newValue);
        return;
      case 17:
        getAttributes2().clear();
        getAttributes2().addAll((Collection) newValue);
        return;
      case 18:
        getConstraints().clear();
        getConstraints().addAll((Collection) newValue);
        return;
      case 19:
        getPackages().clear();
        getPackages().addAll((Collection) newValue);
        return;
      case 20:
        getComments().clear();
        getComments().addAll((Collection) newValue);
        return;
      case 21:
        getInstances().clear();
        getInstances().addAll((Collection) newValue);
        return;
      case 22:
        getTemplates().clear();
        getTemplates().addAll((Collection) newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID) {
    // Unsetting clears the list. Clearing feature 7 clears the map and so empties every list
    // feature too.
    switch (featureID) {
      case 7:
        getFeatureMap().clear();
        return;
      case 8:
        getNodes().clear();
        return;
      case 9:
        getLinks().clear();
        return;
      case 10:
        getPorts().clear();
        return;
      case 11:
        getAssociations().clear();
        return;
      case 12:
        getDependencies().clear();
        return;
      case 13:
        getInterfaces().clear();
        return;
      case 14:
        getRealizations().clear();
        return;
      case 15:
        getGeneralizations().clear();
        return;
      case 16:
        getOperations2().clear();
        return;
      case 17:
        getAttributes2().clear();
        return;
      case 18:
        getConstraints().clear();
        return;
      case 19:
        getPackages().clear();
        return;
      case 20:
        getComments().clear();
        return;
      case 21:
        getInstances().clear();
        return;
      case 22:
        getTemplates().clear();
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 7:
        // Tests the field directly, so asking about feature 7 never creates the map.
        return features != null && !features.isEmpty();
      case 8:
        // Unlike case 7, these calls go through getFeatureMap and create an empty map if none
        // exists yet.
        return !getNodes().isEmpty();
      case 9:
        return !getLinks().isEmpty();
      case 10:
        return !getPorts().isEmpty();
      case 11:
        return !getAssociations().isEmpty();
      case 12:
        return !getDependencies().isEmpty();
      case 13:
        return !getInterfaces().isEmpty();
      case 14:
        return !getRealizations().isEmpty();
      case 15:
        return !getGeneralizations().isEmpty();
      case 16:
        return !getOperations2().isEmpty();
      case 17:
        return !getAttributes2().isEmpty();
      case 18:
        return !getConstraints().isEmpty();
      case 19:
        return !getPackages().isEmpty();
      case 20:
        return !getComments().isEmpty();
      case 21:
        return !getInstances().isEmpty();
      case 22:
        return !getTemplates().isEmpty();
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString() {
    // Proxies print only the inherited text. Otherwise the map's own string form is appended, or
    // "null" if it was never created.
    if (eIsProxy()) return super.toString();
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (activity: ");
    result.append(features);
    result.append(')');
    return result.toString();
  }
}
