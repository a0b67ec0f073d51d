/*
 * Lets JFace table cells edit enum constant declarations by forwarding reads and writes to the
 * editor model. getValue receives the declaration itself, while modify receives the TableItem and
 * takes the declaration from its data.
 */
package com.lorsator.uml.support;

import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

public class EnumConstantCellModifier implements ICellModifier
{
public EnumConstantCellModifier(EnumConstantEditorModel editor)
{
	this.editor = editor;
}

/**
 * Elements that are not declarations give null.
 */
public Object getValue(Object element, String property)
{
	if (element instanceof EnumConstantDeclaration)
	{
		EnumConstantDeclaration ecd = (EnumConstantDeclaration) element;

		return this.editor.getValue(ecd, property);
	}

	return null;
}

public boolean canModify(Object element, String property)
{
	// Every cell of every row is editable.
	return true;
}

public void modify(Object element, String property, Object value)
{
	TableItem item = (TableItem) element;

	EnumConstantDeclaration data = (EnumConstantDeclaration) item.getData();

	editor.replaceValue(data, property, value);
}

//
// Member Data
//

public EnumConstantEditorModel editor;
}

//
// End of File
//
