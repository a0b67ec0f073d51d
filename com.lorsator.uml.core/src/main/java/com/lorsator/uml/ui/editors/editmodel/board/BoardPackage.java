package com.lorsator.uml.ui.editors.editmodel.board;

import com.lorsator.uml.diagram.BoardPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * INSTANCE runs BoardPackageImpl.init() when this interface is first initialised. The ids below
 * must match the order in which the package registers its classes and features.
 */
public interface BoardPackage extends EPackage {
	/**
	 * The singleton instance of the package.
	 */
	BoardPackage INSTANCE = BoardPackageImpl.init();

	/**
	 * The package name.
	 */
	String eNAME = "board";

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "board";

	/**
	 * The package filename.
	 */
	String FILE_NAME = "board.xml";

	/**
	 * The meta object id for the '{@link com.lorsator.uml.ui.editors.editmodel.board.Board <em>Board</em>}' class.
	 */
	int BOARD = 3;

	/**
	 * The number of structural features of the '<em>Board</em>' class.
	 */
	int BOARD_FEATURE_COUNT = 11;

	/**
	 * Board feature ids cover 0 to 10 with no gaps or repeats, so BOARD_FEATURE_COUNT is 11. A new
	 * feature must take id 11 and raise the count.
	 */
	int BOARD_SHOW_GRID = 4;

	int BOARD_SNAP_TO_GRID = 8;

	int BOARD_ORIGIN = 6;

	int BOARD_SIZE = 5;

	int BOARD_HORIZONTAL_RULER = 0;

	int BOARD_RULER_UNIT = 2;

	int BOARD_RULERS_VISIBLE = 7;

	int BOARD_RULER_SNAP = 3;

	int BOARD_VERTICAL_RULER = 1;

	/**
	 * The meta object id for the '{@link com.lorsator.uml.ui.editors.editmodel.board.Guide <em>Guide</em>}' class.
	 */
	int GUIDE = 2;

	/**
	 * The meta object id for the '{@link com.lorsator.uml.ui.editors.editmodel.board.GuideEntry <em>Guide Entry</em>}' class.
	 */
	int GUIDE_ENTRY = 1;

	/**
	 * The number of structural features of the '<em>Guide Entry</em>' class.
	 */
	int GUIDE_ENTRY_FEATURE_COUNT = 2;

	/**
	 * Guide entry ids are position 0 and graphical 1, which gives a count of 2.
	 */
	int GUIDE_ENTRY__GRAPHICAL = 1;

	int GUIDE_ENTRY__POSITION = 0;

	/**
	 * The number of structural features of the '<em>Guide</em>' class.
	 */
	int GUIDE_FEATURE_COUNT = 3;

	/**
	 * Guide ids are entries 0, spacing 1 and locked 2, which gives a count of 3.
	 */
	int GUIDE_ENTRIES = 0;

	int GUIDE_LOCKED = 2;

	int GUIDE_SPACING = 1;

	/**
	 * The meta object id for the '{@link com.lorsator.uml.ui.editors.editmodel.board.Ruler <em>Ruler</em>}' class.
	 */
	int RULER = 0;

	/**
	 * The number of structural features of the '<em>Ruler</em>' class.
	 */
	int RULER_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.lorsator.uml.ui.editors.editmodel.board.RulerUnit <em>Ruler Unit</em>}' enum.
	 */
	int RULER_UNIT_ENUM = 4;

	/**
	 * RULER_GUIDES is the only Ruler feature, so RULER_FEATURE_COUNT is 1.
	 */
	int RULER_GUIDES = 0;

	int BOARD_SNAP_ENABLED = 9;

	int BOARD_ZOOM = 10;

	/**
	 * Returns the meta object for class '{@link com.lorsator.uml.ui.editors.editmodel.board.Board <em>Board</em>}'.
	 * @return the meta object for class '<em>Board</em>'.
	 */
	EClass getBoardClass();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 */
	BoardFactory getBoardFactory();

	EAttribute getBoardShowGrid();

	EAttribute getBoardSnapToGrid();

	EAttribute getBoardOrigin();

	EAttribute getBoardSize();

	EReference getBoardHorizontalRuler();

	EAttribute getBoardRulerUnit();

	EAttribute getBoardRulersVisible();

	EAttribute getBoardRulerSnap();

	EReference getBoardVerticalRuler();

	/**
	 * Returns the meta object for class '{@link com.lorsator.uml.ui.editors.editmodel.board.Guide <em>Guide</em>}'.
	 * @return the meta object for class '<em>Guide</em>'.
	 */
	EClass getGuideClass();

	/**
	 * Returns the meta object for class '{@link com.lorsator.uml.ui.editors.editmodel.board.GuideEntry <em>Guide Entry</em>}'.
	 * @return the meta object for class '<em>Guide Entry</em>'.
	 */
	EClass getGuideEntryClass();

	EAttribute getGuideEntryPosition();

	EReference getGuideEntryGraphical();

	EReference getGuideEntries();

	EAttribute getGuideLocked();

	EAttribute getGuideSpacing();

	/**
	 * Returns the meta object for class '{@link com.lorsator.uml.ui.editors.editmodel.board.Ruler <em>Ruler</em>}'.
	 * @return the meta object for class '<em>Ruler</em>'.
	 */
	EClass getRulerClass();

	/**
	 * Returns the meta object for enum '{@link com.lorsator.uml.ui.editors.editmodel.board.RulerUnit <em>Ruler Unit</em>}'.
	 * @return the meta object for enum '<em>Ruler Unit</em>'.
	 */
	EEnum getRulerUnitEnum();

	EReference getRulerGuides();

	EAttribute getBoardSnapEnabled();

	EAttribute getBoardZoom();

}
