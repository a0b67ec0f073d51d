package com.lorsator.uml.ui.editors.editmodel.board;

import com.lorsator.uml.diagram.BoardFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * INSTANCE is created once, when this interface is first initialised, and every create* call goes
 * through it.
 */
public interface BoardFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	BoardFactory INSTANCE = new BoardFactoryImpl();

	/**
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 */
	BoardPackage getBoardPackage();

	/**
	 * Returns a new object of class '<em>Board</em>'.
	 * @return a new object of class '<em>Board</em>'.
	 */
	Board createBoard();

	/**
	 * Returns a new object of class '<em>Guide</em>'.
	 * @return a new object of class '<em>Guide</em>'.
	 */
	Guide createGuide();

	/**
	 * Returns a new object of class '<em>Guide Entry</em>'.
	 * @return a new object of class '<em>Guide Entry</em>'.
	 */
	GuideEntry createGuideEntry();

	/**
	 * Returns a new object of class '<em>Ruler</em>'.
	 * @return a new object of class '<em>Ruler</em>'.
	 */
	Ruler createRuler();

}
