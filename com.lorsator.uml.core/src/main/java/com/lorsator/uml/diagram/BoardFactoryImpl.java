/*
 * Maps classifier IDs to concrete board classes: rulers, guide entries, guides and boards are
 * created as RulerEditModel, AlignmentGuideEntry, RulerGuideImpl and BoardImpl. Any other ID, in
 * create or in the string conversions, throws IllegalArgumentException naming the classifier.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.BoardFactory;
import com.lorsator.uml.ui.editors.editmodel.board.BoardPackage;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.board.GuideEntry;
import com.lorsator.uml.ui.editors.editmodel.board.Ruler;
import com.lorsator.uml.ui.editors.editmodel.board.RulerUnit;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * EMF factory of the board package. create(EClass) builds rulers, guide entries, guides and
 * boards by the classifier IDs BoardPackageImpl gives them (0 to 3); the ruler unit enum (ID 4)
 * is read and written by its literal name.
 */
public class BoardFactoryImpl extends EFactoryImpl implements BoardFactory {

	public BoardPackage getBoardPackage() {
		// The cast holds only while this factory is attached to the board package.
		return (BoardPackage) getEPackage();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case 0:
			return createRuler();
		case 1:
			return createGuideEntry();
		case 2:
			return createGuide();
		case 3:
			return createBoard();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
		case 4:
			// Lookup is by literal name; a string matching no name gives null and is rejected with
			// an exception instead of being returned.
			RulerUnit unit = RulerUnit.getByName(initialValue);
			if (unit == null)
				throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
			return unit;
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
		case 4:
			// Writes the literal's toString, which createFromString must be able to read back by
			// name; a null value stays null.
			return instanceValue == null ? null : instanceValue.toString();
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public Board createBoard() {
		return new BoardImpl();
	}

	public Guide createGuide() {
		return new RulerGuideImpl();
	}

	public GuideEntry createGuideEntry() {
		return new AlignmentGuideEntry();
	}

	public Ruler createRuler() {
		return new RulerEditModel();
	}
}
