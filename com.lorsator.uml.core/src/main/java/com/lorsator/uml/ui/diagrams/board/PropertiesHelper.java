package com.lorsator.uml.ui.diagrams.board;

import com.lorsator.uml.diagram.BoardDefaults;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.Ruler;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalViewer;

/**
 * Copies board settings between a diagram edit model and a graphical viewer.
 */
public class PropertiesHelper {

	/**
	 * Applies a diagram's board settings to a graphical viewer.
	 * @param viewer the viewer to configure
	 * @param diagram the diagram holding the board
	 */
	public static void applyBoardToViewer(GraphicalViewer viewer, DiagramEditModel diagram)
	{
		// Without a board, the viewer keeps its current properties.
		Board board = diagram.getBoard();
		if (board == null)
		{
			return;
		}

		// add rulers
		Ruler vertRuler = board.getHorizontalRuler();
		DiagramRulerProvider vertRulerProvider = null;
		if (vertRuler != null) {
			vertRulerProvider = new DiagramRulerProvider(board, vertRuler);
		}
		// When the ruler is absent, null is stored, so that ruler gets no provider.
		viewer.setProperty("vertical ruler", vertRulerProvider);
		
		Ruler horRuler = board.getVerticalRuler();
		DiagramRulerProvider horRulerProvider = null;
		if (horRuler != null) {
			horRulerProvider = new DiagramRulerProvider(board, horRuler);
		}
		viewer.setProperty("horizontal ruler", horRulerProvider);

		viewer.setProperty("ruler$visibility", new Boolean(board.isRulerVisible()));
		viewer.setProperty("SnapToGeometry.isEnabled", new Boolean(board.isRulerSnap()));

		viewer.setProperty("SnapToGrid.isEnabled", new Boolean(board.isSnapToGrid()));
		viewer.setProperty("Board.SHOW_GRID", new Boolean(board.isGridShown()));

		Dimension gridSpacing = board.getSize();
		if (gridSpacing == null) {
			// Spacing defaults to 12 by 12. A zero width or height is also replaced by 12, axis by
			// axis. For example, (0, 20) becomes (12, 20).
			gridSpacing = new Dimension(12,12);
		}
		if (gridSpacing.width == 0) {
			gridSpacing.width = 12;
		}
		if (gridSpacing.height == 0) {
			gridSpacing.height = 12;
		}
		viewer.setProperty("SnapToGrid.GridSpacing", gridSpacing);
		
		Point gridOrigin = board.getOrigin();
		if (gridOrigin == null) {
			// A missing origin becomes (0, 0).
			gridOrigin = new Point ();
		}
		viewer.setProperty("SnapToGrid.GridOrigin", gridOrigin);

		// When the board's show-grid flag is set, the background becomes the foreground colour
		// if the two differ, and ColorManager.defaultGridColor's colour if they match. Otherwise the background
		// is kept.
		diagram.setBackgroundRGB(board.isGridShown() ? 
					(BoardEditor.hasCustomGridColor(diagram) ? diagram.getForegroundRGB() : ColorManager.defaultGridColor.getRGB()) :
					diagram.getBackgroundRGB());
		
		// reset selection
		diagram.resetSelection();
	}

	/**
	 * Updates a diagram according to a graphical viewer.
	 * @param viewer the viewer to read settings from
	 * @param diagram the diagram whose board is updated
	 */
	public static void updateBoardFromViewer(GraphicalViewer viewer, DiagramEditModel diagram)
	{
		// A board is created from defaults and attached first, so the viewer settings always have
		// somewhere to go.
		Board board = diagram.getBoard();
		if (board == null)
		{
			board = BoardDefaults.createBoard ();
			diagram.setBoard (board);
		}
		
		Boolean showRulers = (Boolean) viewer.getProperty("ruler$visibility");
		// A missing viewer property is stored as false, as are the flags below.
		board.setShowRulers( showRulers != null && showRulers.booleanValue ());
	
		Boolean snapToGrid = (Boolean) viewer.getProperty("SnapToGrid.isEnabled");
		board.setSnapToGrid( snapToGrid != null && snapToGrid.booleanValue ());
	
		Boolean showGrid = (Boolean) viewer.getProperty("Board.SHOW_GRID");
		board.setShowGrid(showGrid != null && showGrid.booleanValue ());

		Boolean snapToGeometry = (Boolean) viewer.getProperty("SnapToGeometry.isEnabled");
		board.setRulerSnap( snapToGeometry != null && snapToGeometry.booleanValue ());
	
		Point gridOrigin = (Point) viewer.getProperty("SnapToGrid.GridOrigin");
		if (gridOrigin == null) {
			gridOrigin = new Point ();
		}
		board.setOrigin(gridOrigin);
	
		Dimension gridSpacing = (Dimension) viewer.getProperty("SnapToGrid.GridSpacing");
		if (gridSpacing == null) {
			// Uses the same 12 by 12 default as applyBoardToViewer. A zero component read from the
			// viewer is stored unchanged here.
			gridSpacing = new Dimension (12, 12);
		}
		board.setSize(gridSpacing);
	}
}
