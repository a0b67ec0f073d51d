/*
 * Undoable command that applies a batch of board and title-label settings to a diagram model, and
 * restores them on undo. Callers supply the new values through the setters before the command
 * runs. execute first snapshots the current status text, title label, board settings and a color.
 * It then sets the status, the label and the board in that order, pushing the board to the viewer.
 * undo writes the snapshot back, and redo simply runs execute again, which takes a fresh snapshot
 * each time.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.diagrams.board.BoardEditor;
import com.lorsator.uml.ui.diagrams.board.PropertiesHelper;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.RulerUnit;
import com.lorsator.uml.user.color.ColorManager;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.swt.graphics.RGB;

public class BoardPropertiesCommand extends LorsatorAbstractCommand {

    private DiagramEditModel diagramModel;
    private GraphicalViewer viewer;

    /**
     * Fields prefixed old are filled by captureState and read by undo, while fields prefixed new
     * are filled by the setters and read by execute.
     */
    private String oldLabelText, newLabelText;
    private LabelObjectEditModel newLabel, oldLabel;
    private int oldZoom;

    private String newText;
    private String oldText;
    private boolean oldGridVisible;
    private boolean oldRulersVisible;
    private boolean oldSnapRuler;
    private boolean oldSnapGrid;

    private Point oldOrigin;
    private Dimension oldSize;

    private int newZoom;
    private Point newOrigin;
    private Dimension newSize;

    private boolean newGridVisible;
    private boolean oldFlagZ;
    private boolean newUseDefaultColor;
    private RGB oldBackgroundRGB;

    private RulerUnit oldRuler;
    private RulerUnit newRuler;

    private boolean clearLabel;
    private boolean newFlagY;
    private boolean newSnapGrid;
    private boolean newSnapRuler;

    public BoardPropertiesCommand(DiagramEditModel diagramModel,
	    GraphicalViewer viewer) {
	super(UMLResources.getString(728));
	this.viewer = viewer;
	this.diagramModel = diagramModel;
    }

    public void setNewLabel(LabelObjectEditModel newLabel) {
	this.newLabel = newLabel;
    }

    public void setNewText(String text) {
	this.newText = text;
    }

    public void setNewOrigin(Point point) {
	this.newOrigin = point;
    }

    public void setNewSize(Dimension size) {
	this.newSize = size;
    }

    public void setNewLabelText(String value) {
	this.newLabelText = value;
    }

    public void setNewRuler(RulerUnit ruler) {
	this.newRuler = ruler;
    }

    public void setNewGridVisible(boolean value) {
	this.newGridVisible = value;
    }

    public void setClearLabel(boolean value) {
	this.clearLabel = value;
    }

    public void setSnapGrid(boolean value) {
	this.newSnapGrid = value;
    }

    public void setNewSnapRuler(boolean value) {
	this.newSnapRuler = value;
    }

    public void setNewFlagY(boolean newFlagY) {
	this.newFlagY = newFlagY;
    }

    public void setNewZoom(int newZoom) {
	this.newZoom = newZoom;
    }

    @Override
    public void execute() {
	// captureState must run before any setter call on the model, or the snapshot would hold the
	// new values. newLabelText must already be set, because applyLabel calls equals on it and a
	// null value throws NullPointerException.
	captureState();
	diagramModel.setStatus(newText);
	applyLabel();
	applyState();
    }

    @Override
    public void redo() {
	// Because execute captures state again, a redo after undo snapshots the restored values, and a
	// later undo returns to exactly those.
	execute();
    }

    @Override
    public void undo() {
	diagramModel.setStatus(oldText);
	// With no label captured, the model's current title label, if any, is only reactivated rather
	// than replaced.
	if (oldLabel == null) {
	    LabelObjectEditModel oldLabel = diagramModel.getTitleLabel();
	    if (oldLabel != null) {
		oldLabel.onActivate();
	    }
	} else {
	    diagramModel.setTitleLabel(oldLabel);
	    diagramModel.setAuthor(oldLabelText);
	}
	Board board = diagramModel.getBoard();
	board.setSnapToGrid(oldGridVisible);
	board.setShowGrid(oldRulersVisible);
	board.setOrigin(oldOrigin);
	board.setSize(oldSize);
	board.setShowRulers(oldSnapGrid);
	board.setRulerSnap(oldSnapRuler);
	board.setRulerUnit(oldRuler);
	board.setSnapEnabled(oldFlagZ);
	board.setZoom(oldZoom);
	// The board is pushed to the viewer before the color is restored, in the same order that
	// applyState uses.
	PropertiesHelper.applyBoardToViewer(viewer, diagramModel);
	diagramModel.setBackgroundRGB(oldBackgroundRGB);
    }

    /**
     * Public so the snapshot can be taken on its own. oldLabelText is only updated when a title
     * label exists, so otherwise it keeps its value from an earlier run.
     */
    public void captureState() {
	oldText = diagramModel.getStatus();
	oldLabel = diagramModel.getTitleLabel();
	if (oldLabel != null) {
	    oldLabelText = oldLabel.getTitle();
	}
	Board board = diagramModel.getBoard();
	oldGridVisible = board.isSnapToGrid();
	oldRulersVisible = board.isGridShown();
	oldSnapGrid = board.isRulerVisible();
	oldSnapRuler = board.isRulerSnap();
	oldOrigin = board.getOrigin();
	oldSize = board.getSize();
	oldRuler = board.getRulerUnit();
	oldFlagZ = board.isSnapEnabled();
	oldZoom = board.getZoom();
	oldBackgroundRGB = diagramModel.getForegroundRGB();
    }

    /**
     * Writes each pending board value and refreshes the viewer. It then chooses the color handed
     * to setBackgroundRGB and clears the selection.
     */
    private void applyState() {
	Board board = diagramModel.getBoard();
	board.setSnapToGrid(newGridVisible);
	board.setShowGrid(newUseDefaultColor);
	board.setOrigin(newOrigin);
	board.setSize(newSize);
	board.setShowRulers(newSnapGrid);
	board.setRulerSnap(newSnapRuler);
	board.setRulerUnit(newRuler);
	board.setSnapEnabled(newFlagY);
	board.setZoom(newZoom);
	PropertiesHelper.applyBoardToViewer(viewer, diagramModel);

	// With the default flag set, the foreground color is used when BoardEditor reports a custom
	// grid color, and pale blue from ColorManager otherwise. With the flag clear, the current
	// background color is written back unchanged.
	RGB newGridColor;
	if (newUseDefaultColor) {
	    if (BoardEditor.hasCustomGridColor(diagramModel)) {
		newGridColor = diagramModel.getForegroundRGB();
	    } else {
		newGridColor = ColorManager.paleBlue.getRGB();
	    }
	} else {
	    newGridColor = diagramModel.getBackgroundRGB();
	}
	diagramModel.setBackgroundRGB(newGridColor);
	diagramModel.resetSelection();
    }

    /**
     * Three cases apply. When clearing, the title label is removed and any non-empty text is
     * stored through setAuthor. Without clearing, empty text removes the label. Otherwise the text
     * is set on newLabel, which must then be non-null, and that label is installed.
     */
    private void applyLabel() {
	if (clearLabel) {
	    diagramModel.setTitleLabel(null);
	    if (!newLabelText.equals("")) {
		diagramModel.setAuthor(newLabelText);
	    }
	} else if (newLabelText.equals("")) {
	    diagramModel.setTitleLabel(null);
	} else {
	    newLabel.setTitle(newLabelText);
	    diagramModel.setTitleLabel(newLabel);
	}
    }

    /**
     * applyState reads this flag twice: for grid visibility and to choose the color.
     */
    public void setNewUseDefaultColor(boolean useDefaultGridColor) {
	this.newUseDefaultColor = useDefaultGridColor;
    }

}
