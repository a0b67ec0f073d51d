/*
 * Sequence item contract that can swap its delegate, carries an index and an SWT icon, and refers
 * to an EMF element and an owner object. DEFAULT_WIDTH and DEFAULT_HEIGHT give a 19 by 19 default
 * size.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.delegation.IDelegateModel;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;

public interface ExtendedEditModel extends SequenceItemEditModel {
	public static final int DEFAULT_WIDTH = 19;
	public static final int DEFAULT_HEIGHT = 19;
	
	public void replaceDelegate(IDelegateModel newDelegate);
	public int getIndex();
	public void setIndex(int index);
	public void setIcon(Image icon);
	public Image getIcon();
	public void setElement(EObject element);
	public EObject getElement();
	public void setOwner(EObject owner);
	public EObject getOwner();
}
