package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.board.Board;
import com.lorsator.uml.ui.editors.editmodel.board.BoardFactory;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * Creates diagram boards configured from the workbench preferences.
 */
public class BoardDefaults {

    /**
     * Builds a new board on every call. Grid and ruler settings are read from the preferences at
     * that moment.
     */
    public static Board createBoard() {
        Board board = BoardFactory.INSTANCE.createBoard();
        board.setSnapToGrid       ( UMLPreferences.isGridEnabled() );
        board.setShowGrid         ( UMLPreferences.isGridShow() ); 
        board.setOrigin           ( createGridOrigin() );   
        board.setSize             ( createGridSpacing() );
        // Each axis gets its own ruler instance.
        board.setHorizontalRuler  ( BoardFactory.INSTANCE.createRuler() );
        board.setRulerUnit        ( UMLPreferences.getRulerUnit() );
        board.setVerticalRuler    ( BoardFactory.INSTANCE.createRuler() );
        board.setShowRulers       ( UMLPreferences.isRulerVisibility() );
        board.setRulerSnap        ( UMLPreferences.isSnapEnabled() );        
        return board;
    }  
    
    /**
     * Create the row/col origin based on the information held in the
     * workbench preferences.
     */
    public static Point createGridOrigin() {        
        // Read on each call, so later preference changes apply to boards created after them.
        return new Point(UMLPreferences.getGridOriginX(), UMLPreferences.getGridOriginY());
    }
    
    /**
     * Create the row/col spacing based on the information held in the
     * workbench preferences.
     */
    public static Dimension createGridSpacing() {        
        return new Dimension(UMLPreferences.getGridSpacingWidth(),
                             UMLPreferences.getGridSpacingHeight());
    }
    
    
}
