/*
 * Declares accessors for a typed element's type reference, BpelYesNo kind, label, text, names and
 * qualified name, plus a mark query and a state reset.
 */
package com.lorsator.uml.diagram;

import javax.xml.namespace.QName;

public interface Label2 extends TypedElementInfo {
	
	void setTypeRef(OwnedElementsProvider classifiedProvider);

	OwnedElementsProvider getTypeRef();

	void setKind(BpelYesNo kind);

	BpelYesNo getKind();

	void clearState();

	boolean isMarked();

    
    String getLabel();

    void setLabel(String label);

	String getName6();

	void setName2(String name2);

	QName getQualifiedName();

	void setQualifiedName(QName type);

	String getText();

	void setText(String text);
}
