/*
 * Undoable command that renames a UML Enumeration and replaces its literal names by position.
 * execute records the current name and literal names and then applies the new ones; undo applies
 * the recorded ones. Both paths go through applyLiterals and fire a model change. setName and
 * setLiteralNames must be called before execute, because it reads both fields, and a null literal
 * list fails inside applyLiterals.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.UMLPackage;

public class EnumerationEditCommand extends LorsatorAbstractCommand
{

	private EnumerationEditModel editModel;

	/**
	 * The name at index i goes to the literal at index i.
	 */
	private List literalNames;

	private String originalName;

	private String newName;

	private List originalLiteralNames = new ArrayList();

	public EnumerationEditCommand(EnumerationEditModel editModel)
	{
		super(UMLResources.getMessage(728));
		this.editModel = editModel;
	}

	public void setLiteralNames(List literalNames)
	{
		this.literalNames = literalNames;
	}

	public void setName(String name)
	{
		this.newName = name;
	}

	public void execute()
	{
		Enumeration element = (Enumeration) this.editModel.getUmlElement();
		originalName = element.getName();
		element.setName(newName);
		// Cleared so that a repeated execute records only the current literals and does not add to
		// an earlier snapshot.
		originalLiteralNames.clear();
		EnumerationLiteral literal;
		for (Iterator iterator = element.getOwnedLiterals().iterator(); iterator
				.hasNext();)
		{
			literal = (EnumerationLiteral) iterator.next();
			originalLiteralNames.add(literal.getName());
		}
		applyLiterals(element, literalNames);
		// Notify the edit model
		this.editModel.fireModelChanged();
	}

	public void undo()
	{
		Enumeration element = (Enumeration) this.editModel.getUmlElement();
		element.setName(originalName);
		applyLiterals(element, originalLiteralNames);
		// Notify the edit model
		this.editModel.fireModelChanged();
		this.editModel.refreshContents();
	}

	/**
	 * Renames existing literals by position, creates literals for surplus names, and destroys
	 * literals beyond the new count. Literals [A,B,C] with names [X,Y] become X and Y, and C is
	 * destroyed. Literals [A] with [X,Y,Z] rename A and create two. When undo restores a longer
	 * list, the extra literals are newly created elements, not the destroyed ones.
	 */
	private void applyLiterals(Enumeration enumeration, List newLiteralNames)
	{
		int newLiteralsCount = newLiteralNames.size();
		EList ownedLiterals = enumeration.getOwnedLiterals();
		for (int iLiteralIndex = 0; iLiteralIndex < newLiteralsCount; iLiteralIndex++)
		{
			EnumerationLiteral literal = null;
			if (iLiteralIndex < ownedLiterals.size())
			{
				literal = (EnumerationLiteral) ownedLiterals.get(iLiteralIndex);
			} else
			{
				// The literal is created with the metaclass name as a placeholder and renamed
				// right after the branch.
				literal = enumeration.createOwnedLiteral(
						UMLPackage.eINSTANCE.getEnumerationLiteral().getName());
			}
			literal.setName((String) newLiteralNames.get(iLiteralIndex));
		}
		// Walking down from the last index means that, if destroying removes the literal from
		// ownedLiterals, the indices still to be visited do not shift.
		for (int i = ownedLiterals.size() - 1; i >= newLiteralsCount; i--)
		{
			UMLProfileModelHelper.destroyElement((EnumerationLiteral) ownedLiterals
					.get(i));
		}
	}
}
