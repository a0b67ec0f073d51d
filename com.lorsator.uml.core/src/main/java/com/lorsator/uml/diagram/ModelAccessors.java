/*
 * Extends ElementModel with one getter/setter pair per property, covering styling, geometry,
 * connection ends, ownership, naming, metadata and title. The title is the only plain String;
 * every other property is typed by its own model interface.
 */
package com.lorsator.uml.diagram;

public interface ModelAccessors extends ElementModel 
{
	public ModelElementMarker2 getStyleSheet();

	public void setStyleSheet(ModelElementMarker2 value);

	public NamedElementProperties getFont();

	public void setFont(NamedElementProperties value);

	public TypedElementInfo getColor();

	public void setColor(TypedElementInfo value);

	public Attribute getBorder();

	public void setBorder(Attribute value);

	public ElementListHolder getLayout();

	public void setLayout(ElementListHolder value);

	public LabelPair getAnchor();

	public void setAnchor(LabelPair value);

	public QNameBinding getRouter();

	public void setRouter(QNameBinding value);

	public EditPartMarker getBounds();

	public void setBounds(EditPartMarker value);

	public GroupedElements getTarget();

	public void setTarget(GroupedElements value);

	public ElementHolder getSource();

	public void setSource(ElementHolder value);

	/**
	 * The parent model has this same interface type, so a chain of parents can be followed through
	 * getParentModel.
	 */
	public ModelAccessors getParentModel();

	public void setParentModel(ModelAccessors value);

	public ContentHolder getOwner();

	public void setOwner(ContentHolder value);

	public ModelElementContainer getNameProvider();

	public void setNameProvider(ModelElementContainer value);

	public ModelReferences getMetadata();

	public void setMetadata(ModelReferences value);

	public String getTitle();

	public void setTitle(String value);

	public ElementHolder2 getPalette();

	public void setPalette(ElementHolder2 value);

}
