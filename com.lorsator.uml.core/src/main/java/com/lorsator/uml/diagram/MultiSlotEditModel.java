/*
 * Extends FeatureMapHolder with fifteen numbered slots. Each slot is a getter and setter pair over
 * its own type, and no two slots share a type. An implementation holds one value per slot, and
 * each setter takes exactly the type its getter returns.
 */
package com.lorsator.uml.diagram;

public interface MultiSlotEditModel extends FeatureMapHolder
{
	ModelElementMarker2 getSlot1();
	void setSlot1(ModelElementMarker2 aValue);

	NamedElementProperties getSlot2();
	void setSlot2(NamedElementProperties aValue);

	TypedElementInfo getSlot3();
	void setSlot3(TypedElementInfo aValue);

	Attribute getSlot4();
	void setSlot4(Attribute aValue);

	ElementListHolder getSlot5();
	void setSlot5(ElementListHolder aValue);

	LabelPair getSlot6();
	void setSlot6(LabelPair aValue);

	QNameBinding getSlot7();
	void setSlot7(QNameBinding aValue);

	EditPartMarker getSlot8();
	void setSlot8(EditPartMarker aValue);

	GroupedElements getSlot9();
	void setSlot9(GroupedElements aValue);

	ElementHolder getSlot10();
	void setSlot10(ElementHolder aValue);

	ModelAccessors getSlot11();
	void setSlot11(ModelAccessors aValue);

	ContentHolder getSlot12();
	void setSlot12(ContentHolder aValue);

	ModelElementContainer getSlot13();
	void setSlot13(ModelElementContainer aValue);

	ModelReferences getSlot14();
	void setSlot14(ModelReferences aValue);

	ElementHolder2 getSlot15();
	void setSlot15(ElementHolder2 aValue);
}
