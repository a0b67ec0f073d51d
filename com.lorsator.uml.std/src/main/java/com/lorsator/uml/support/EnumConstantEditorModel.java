/*
 * Holds the enum constants that share one constructor signature and lets a table edit their names
 * and arguments without touching the AST. Rows are the declarations in items. getColumnNode maps a
 * cell's column to the name node or to one argument node. An edit is stored in replacements under
 * that node, so getValue shows the edited text until the cell is set back to the original.
 * Listeners are told after each edit so they can rebuild the constant's text from getReplacement.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.jdt.javaeditor.JavaExpressionCellEditor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Table;

/**
 * Editor model of the enum constants made with one constructor (the signature of this
 * descriptor). Its items are the constants' declarations. In the table, column 0 is the constant
 * name and column n its argument n-1; the column properties are those of PropertyTableModifier.
 * An edit is kept as the replacement text of the edited node and told to the listeners; the
 * declarations themselves are not changed.
 */
public class EnumConstantEditorModel extends MethodSignature
{
    /**
     * The declarations in entry order; getEnumType reads the enclosing type from the first one
     * only.
     */
    private List items = new ArrayList();
    /**
     * Maps an edited AST node to its new text; AST nodes compare by identity, so equal-looking
     * arguments of different constants are kept apart.
     */
    private Map replacements = new HashMap();
    /**
     * Listeners are called in the order they were added; one added twice is called twice.
     */
    private List listeners = new ArrayList();

    /**
     * Takes, in the given order, the declarations of the entries (EnumConstantEntry) whose
     * constructor signature is this one.
     */
    public EnumConstantEditorModel(String signature, Collection entries)
    {
        super(signature);
        for (Iterator it = entries.iterator(); it.hasNext();)
        {
            EnumConstantEntry entry = (EnumConstantEntry) it.next();
            // A null signature matches no entry, leaving the model empty.
            if (signature != null && signature.equals(entry.getSignature()))
            {
                items.add(entry.getDeclaration());
            }
        }
    }

    public List getItems()
    {
        return items;
    }

    public void addListener(EnumLiteralListener listener)
    {
        listeners.add(listener);
    }

    /**
     * One editor per column of the table: a text editor for the name and Java expression editors,
     * completing in the enum type when it resolves, for the arguments.
     */
    public CellEditor[] createCellEditors(Table table)
    {
        // The editor count follows the table's columns at call time, not the arguments of any
        // constant, so a constant with fewer arguments still gets editors for columns it lacks;
        // replaceValue ignores edits there.
        CellEditor[] editors = new CellEditor[table.getColumnCount()];
        // May be null, and is passed on to the expression editors as it is.
        IType enumType = getEnumType();
        for (int i = 0; i < editors.length; i++)
        {
            if (i == 0)
            {
                editors[i] = new TextCellEditor(table);
            }
            else
            {
                JavaExpressionCellEditor editor = new JavaExpressionCellEditor(table);
                editor.setType(enumType);
                editors[i] = editor;
            }
        }
        return editors;
    }

    /**
     * The replacement text of the node, or the node itself when it was not edited.
     */
    public Object getReplacement(ASTNode node)
    {
        if (replacements.containsKey(node))
        {
            return replacements.get(node);
        }
        return node;
    }

    /**
     * The text shown in the property's column; empty for a column the constant has no argument
     * for.
     */
    public Object getValue(EnumConstantDeclaration declaration, String property)
    {
        ASTNode node = getColumnNode(declaration, property);
        if (node == null)
        {
            return "";
        }
        return getReplacement(node).toString();
    }

    /**
     * Records the value as the replacement of the property's node; a value equal to the node's own
     * text drops the replacement. Columns without a node are not changed.
     */
    public void replaceValue(EnumConstantDeclaration declaration, String property, Object value)
    {
        ASTNode node = getColumnNode(declaration, property);
        if (node == null || value == null)
        {
            return;
        }
        // Setting a cell back to the node's own text removes the entry, so getReplacement again
        // returns the node itself instead of an equal string.
        if (value.toString().equals(node.toString()))
        {
            replacements.remove(node);
        }
        else
        {
            replacements.put(node, value.toString());
        }
        // Listeners are told after every accepted value, even one equal to the replacement already
        // stored.
        for (Iterator it = listeners.iterator(); it.hasNext();)
        {
            ((EnumLiteralListener) it.next()).updateLiteral(declaration);
        }
    }

    private ASTNode getColumnNode(EnumConstantDeclaration declaration, String property)
    {
        // indexOf gives -1 for a property not in columnNames, which falls through to null.
        // Example: column 2 is the second argument, index 1; for a constant with a single argument
        // 1 < 1 fails and the cell shows as empty.
        int column = Arrays.asList(PropertyTableModifier.columnNames).indexOf(property);
        if (column == 0)
        {
            return declaration.getName();
        }
        if (column > 0 && column - 1 < declaration.arguments().size())
        {
            return (ASTNode) declaration.arguments().get(column - 1);
        }
        return null;
    }

    /**
     * The enum type declaring the constants, or null when there are none or bindings are not
     * resolved.
     */
    private IType getEnumType()
    {
        if (items.isEmpty())
        {
            return null;
        }
        ASTNode parent = ((EnumConstantDeclaration) items.get(0)).getParent();
        // The instanceof guard returns null for any parent that is not a type declaration.
        if (!(parent instanceof AbstractTypeDeclaration))
        {
            return null;
        }
        // resolveBinding returns null when the AST was parsed without bindings.
        ITypeBinding binding = ((AbstractTypeDeclaration) parent).resolveBinding();
        if (binding == null)
        {
            return null;
        }
        IJavaElement element = binding.getJavaElement();
        return (element instanceof IType) ? (IType) element : null;
    }
}
