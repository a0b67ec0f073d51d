package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Pin;

/**
 * Places a pin onto the element of a new owner.
 * 
 */
public class PinPlacementCommand extends AbstractActivityItemEditModel {

	/**
	 * Rebuilds the pin by name on the new owner's element. A null result goes to onPinPlaced;
	 * otherwise the new pin becomes the saved element.
	 */
	public void setOwner(SchemaEditModel newOwner) {
		Element targetState = newOwner.getDelegate().getUmlElement();
		Pin sourcePin = (Pin) getDelegate().getUmlElement();

        Pin newPin = ((PinDomainEditor)getDelegate()).createPin(sourcePin.getName(), targetState);
        if (null == newPin) {
        	onPinPlaced(targetState, sourcePin);
        } else {
        	((PinDomainEditor)getDelegate()).setSavedElement(newPin);
        }
	}
	
	
	/**
	 * Hook-method called when the new owner's element yields no pin for the source pin's name.
	 * Does nothing in this implementation.
	 * 
	 * @param parentElement the element that is the parent of the pins.
	 * @param sourcePin the pin being placed.
	 */
	public void onPinPlaced(Element parentElement, Pin sourcePin) {
	}

}
