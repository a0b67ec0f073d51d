package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A representation of the model object '<em><b>Grouped Elements</b></em>'.
 */
public interface GroupedElements extends ElementModel {
    /**
     * Returns the value of the '<em><b>Content</b></em>'.
     * @return the value of the '<em>Content</em>'.
     */
    ElementListHolder2 getContent();

    /**
     * Sets the value of the '{@link com.lorsator.uml.diagram.GroupedElements#getContent <em>Content</em>}'.
     * @param value the new value of the '<em>Content</em>'.
     * @see #getContent()
     */
    void setContent(ElementListHolder2 value);

    /**
     * Returns the value of the '<em><b>Mixed2</b></em>' feature map.
     * @return the value of the '<em>Mixed2</em>' feature map.
     */
    FeatureMap getMixed2();

    /**
     * Returns the value of the '<em><b>Owned Comment</b></em>' list.
     * @return the value of the '<em>Owned Comment</em>' list.
     */
    EList<ModelElementMarker2> getOwnedComments();

    /**
     * Returns the value of the '<em><b>Owned Class</b></em>' list.
     * @return the value of the '<em>Owned Class</em>' list.
     */
    EList<NamedElementProperties> getOwnedClasses();

    /**
     * Returns the value of the '<em><b>Owned Interface</b></em>' list.
     * @return the value of the '<em>Owned Interface</em>' list.
     */
    EList<TypedElementInfo> getOwnedInterfaces();

    /**
     * Returns the value of the '<em><b>Owned Attribute</b></em>' list.
     * @return the value of the '<em>Owned Attribute</em>' list.
     */
    EList<Attribute> getOwnedAttributes();

    /**
     * Returns the value of the '<em><b>Owned Operation</b></em>' list.
     * @return the value of the '<em>Owned Operation</em>' list.
     */
    EList<ElementListHolder> getOwnedOperations();

    /**
     * Returns the value of the '<em><b>Owned Port</b></em>' list.
     * @return the value of the '<em>Owned Port</em>' list.
     */
    EList<LabelPair> getOwnedPorts();

    /**
     * Returns the value of the '<em><b>Owned Component</b></em>' list.
     * @return the value of the '<em>Owned Component</em>' list.
     */
    EList<QNameBinding> getOwnedComponents();

    /**
     * Returns the value of the '<em><b>Owned Package</b></em>' list.
     * @return the value of the '<em>Owned Package</em>' list.
     */
    EList<EditPartMarker> getOwnedPackages();

    /**
     * Returns the value of the '<em><b>Nested Group</b></em>' list.
     * @return the value of the '<em>Nested Group</em>' list.
     */
    EList<GroupedElements> getNestedGroups();

    /**
     * Returns the value of the '<em><b>Owned Enum</b></em>' list.
     * @return the value of the '<em>Owned Enum</em>' list.
     */
    EList<ElementHolder> getOwnedEnums();

    /**
     * Returns the value of the '<em><b>Owned Realization</b></em>' list.
     * @return the value of the '<em>Owned Realization</em>' list.
     */
    EList<ModelAccessors> getOwnedRealizations();

    /**
     * Returns the value of the '<em><b>Owned Type</b></em>' list.
     * @return the value of the '<em>Owned Type</em>' list.
     */
    EList<ContentHolder> getOwnedTypes();

    /**
     * Returns the value of the '<em><b>Owned Use</b></em>' list.
     * @return the value of the '<em>Owned Use</em>' list.
     */
    EList<ModelElementContainer> getOwnedUses();

    /**
     * Returns the value of the '<em><b>Owned Link</b></em>' list.
     * @return the value of the '<em>Owned Link</em>' list.
     */
    EList<ModelReferences> getOwnedLinks();

    /**
     * Returns the value of the '<em><b>Owned Signal</b></em>' list.
     * @return the value of the '<em>Owned Signal</em>' list.
     */
    EList<ElementHolder2> getOwnedSignals();

}
