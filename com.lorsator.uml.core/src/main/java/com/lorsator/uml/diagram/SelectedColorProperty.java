/*
 * Target feedback that recolours the host foreground with the secondary selection colour and
 * reports the host's current foreground as its feedback colour.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;

import org.eclipse.swt.graphics.Color;

public class SelectedColorProperty extends TargetFeedbackPolicy {
	
	@Override
	public void applyFeedback(){
	    setHostForeground(UMLPreferences.getSecondarySelectedColor());
	}
			
	@Override
	public void drawFeedback(Color foregroundColor){
		setHostForeground(foregroundColor);
	}
	
	@Override
	public Color createFeedbackColor(){
		return getHostForeground();
	}

}
