/*
 * Mutable holder pairing a condition with start and end positions. After construction only the
 * start can be changed, through setStart or the public field.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.ICondition;

public class ConditionEntry {
    
    public ICondition condition;
    public int start;
    public int end;
    /**
     * Stays 0 unless the public field is assigned directly.
     */
    public int index;
    
    // the index argument is accepted but not stored
    public ConditionEntry(ICondition condition, int index, int start, int end){
	this.condition = condition;
	this.start = start;
	this.end = end;
    }
    
    public ICondition getCondition(){
	return condition;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }
    
    public void setStart(int start) {
        this.start = start;
    }

}
