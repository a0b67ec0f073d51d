/*
 * Declares typed reference accessors for an element model, mostly a getter and setter for each
 * slot. Each slot has its own type, and the parent element is typed as this interface, so
 * instances can nest into chains. clearCache and isDirty are declared with no contract stated
 * here. Every accessor, cache and dirty rule lives in the implementing classes, so each slot's
 * behavior on null, unset or repeated values depends on them. The names of some getter and setter
 * pairs differ, such as getType2 with setType and getVisibility2 with setVisibility.
 */
package com.lorsator.uml.diagram;

public interface ModelReferences extends ElementModel {

	CorrelationSets getLabel();

	void setLabel(CorrelationSets correlationSets);

	NodeListOwner getOwner();

	void setOwner(NodeListOwner nodeListOwner);

	TypedContainerModel getGuard();

	void setGuard(TypedContainerModel typedContainerModel);

	NamedDiagramElement getBody();

	void setBody(NamedDiagramElement namedDiagramElement);

	DiagramContent getTrigger();

	void setTrigger(DiagramContent diagramContent);

	ModelElementMarker2 getEffect();

	void setEffect(ModelElementMarker2 modelElementMarker2);

	NamedElementProperties getTarget();

	void setTarget(NamedElementProperties namedElementProperties);

	TypedElementInfo getSource();

	void setSource(TypedElementInfo typedElementInfo);

	Attribute getNext();

	void setNext(Attribute attribute);

	ElementListHolder getPrevious();

	void setPrevious(ElementListHolder elementListHolder);

	LabelPair getGroup();

	void setGroup(LabelPair labelPair);

	QNameBinding getPartition();

	void setPartition(QNameBinding qNameBinding);

	EditPartMarker getType2();

	void setType(EditPartMarker editPartMarker);

	GroupedElements getMultiplicity();

	void setMultiplicity(GroupedElements groupedElements);

	ElementHolder getNamespace();

	void setNamespace(ElementHolder elementHolder);

	ModelAccessors getStereotype();

	void setStereotype(ModelAccessors modelAccessors);

	ContentHolder getNote();

	void setNote(ContentHolder contentHolder);

	ModelElementContainer getVisibility2();

	void setVisibility(ModelElementContainer modelElementContainer);

	/**
	 * The parent is another ModelReferences, so walking parents upward moves through the same
	 * interface.
	 */
	ModelReferences getParentElement();

	void setParentElement(ModelReferences value);

	BpelYesNo getLinks();

	void setLinks(BpelYesNo bpelYesNo);

	void clearCache();

	boolean isDirty();

	ElementHolder2 getLocation();

	void setLocation(ElementHolder2 elementHolder);

}
