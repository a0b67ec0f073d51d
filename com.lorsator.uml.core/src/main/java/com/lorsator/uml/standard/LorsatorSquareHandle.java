package com.lorsator.uml.standard;

import org.eclipse.draw2d.Locator;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.SquareHandle;
import org.eclipse.swt.graphics.Cursor;

/**
 * Abstract base for square selection handles. The constructors only forward to SquareHandle, so
 * subclasses must supply what SquareHandle leaves abstract, such as the drag tracker.
 */
public abstract class LorsatorSquareHandle 
extends SquareHandle
{
  ////////////////////////////////////////////////////////////////////////////
  	//
  	//	Constructor
  	//
  	////////////////////////////////////////////////////////////////////////////
  	
    /**
     * Constructor for LorsatorSquareHandle.
     */
    public LorsatorSquareHandle()
    {
        super();
    }

    /**
     * Constructor for LorsatorSquareHandle.
     * @param owner GraphicalEditPart
     * @param loc Locator
     */
    public LorsatorSquareHandle(GraphicalEditPart owner, Locator loc)
    {
        super(owner, loc);
    }

    /**
     * Constructor for LorsatorSquareHandle.
     * @param owner GraphicalEditPart
     * @param loc Locator
     * @param c Cursor
     */
    public LorsatorSquareHandle(GraphicalEditPart owner, Locator loc, Cursor c)
    {
        super(owner, loc, c);
    }
}
