/*
 * Supplies table text for enum constant declarations: column 0 shows the constant's name, and
 * column n shows its argument at index n-1, each passed through the renderer's getReplacement and
 * then toString. No column has an image. Any other element, or a column past the last argument,
 * gives an empty string.
 */
package com.lorsator.uml.support;

import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class EnumConstantLabelProvider extends LabelProvider implements ITableLabelProvider
{
    public EnumConstantEditorModel renderer;

    public EnumConstantLabelProvider(EnumConstantEditorModel renderer)
    {
        this.renderer = renderer;
    }

    public Image getColumnImage(Object element, int columnIndex)
    {
        return null;
    }

    public String getColumnText(Object element, int columnIndex)
    {
        if (element instanceof EnumConstantDeclaration)
        {
            EnumConstantDeclaration ecd = (EnumConstantDeclaration) element;

            if (columnIndex == 0)
            {
                SimpleName name = ecd.getName();
                return renderer.getReplacement(name).toString();
            }
            else
            {
                // remaining columns show the constant's arguments
                columnIndex--;
                // For example, `RED(255, 0)` in column 2 shows argument index 1.
                if (columnIndex < ecd.arguments().size())
                {
                    Expression parameter = (Expression) ecd.arguments().get(columnIndex);
                    return renderer.getReplacement(parameter).toString();
                }
            }
        }
        return "";
    }
}
