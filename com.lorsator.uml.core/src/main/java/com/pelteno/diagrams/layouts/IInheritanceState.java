package com.pelteno.diagrams.layouts;

import java.util.HashSet;
import java.util.Stack;

/**
 * Each kind of edit model and the saved positions live in their own Stack. A Stack pops its most
 * recent push first.
 */
public interface IInheritanceState {
    //set of UML models
    public Stack getAddEditModels();
    public Stack getHidenGeneralizationEditModels();
    public Stack getHidenEditModels();

    public void setAddEditModels(Stack edit);
    public void setHidenEditModels(Stack edit);
    public void setHidenGeneralizationEditModels(Stack edit);
    
    public void pushAddEditModels(Object obj);
    public void pushHidenEditModels(Object obj);
    public void pushHidenGeneralizationEditModels(Object obj);
    
    //set of positions used when return to Default
    public void pushPosition(IPositionHolder pos);
    public Stack getPositions();
    public void setPositions(Stack pos);
    
    //original object selected UML model
    public void setSelected(Object obj);
    public HashSet  getSelectedEditModels();
    
}
