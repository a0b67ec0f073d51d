/*
 * Base delegate for diagram wires that ties a WireEditModel to UML through UML2DelegateModel. It
 * allows connecting two different ends, and always allows reconnecting and dropping. close opens a
 * wire-properties dialog and refreshes wires when it is confirmed, and nextUniqueName proposes
 * names from namePrefix for new UML elements.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.dialogs.WirePropertiesSelectionDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;

public class WireDelegateModel extends UML2DelegateModel implements DiagramDelegate {

	/**
	 * Must be set before nextUniqueName is called, since that method calls startsWith on it.
	 */
	public String namePrefix;
	
	public WireDelegateModel(WireEditModel editModel, String name, IProject project, IDomainFactory domainFactory) {
		super(editModel, name, project, domainFactory);
	}

	public WireDelegateModel(WireEditModel editModel,
			Element umlElement, IProject project, IDomainFactory domainFactory) {
		super(editModel, umlElement, project, domainFactory);
	}

	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		WireEditModel cast = (WireEditModel)editModel;
		if(source == null)
			source = cast.getSource();
		if(target == null)
			target = cast.getTarget();
		if(source != target)
			return true;		
		return false;
	}

	public boolean canReconnect(GraphicalEditModel source, GraphicalEditModel target) {
		return true;
	}

	public void clear2() {
		// Do nothing
	}

	public boolean canDrop(GraphicalEditModel image) {
		return true;		
	}

	@Override
	public void close() {
		//wire delegate close dialog		
		WirePropertiesSelectionDialog wireSelection = new WirePropertiesSelectionDialog(UMLPlugin.getShell());
		WireEditModel wModel = (WireEditModel) getEditModel();
		wireSelection.initFromModel(wModel);

		int result = wireSelection.open();
		// Only do something if the result is OK
		if (result == 0) {
			wModel.updateWires();
		}
	}

	public String nextUniqueName(Class featureType, Element container) {
		int index = -1;
		// Scans every owned element, nested ones included, of featureType whose name starts with
		// namePrefix and keeps the largest numeric suffix; a bare prefix counts as 0 and suffixes
		// that do not parse are skipped.
		for (Iterator iter = container.allOwnedElements().iterator(); iter.hasNext();) {
			Element feature = (Element)iter.next();
			if (featureType.isInstance(feature)) {
				String name = ((NamedElement)feature).getName();
				if (name != null && name.startsWith(namePrefix)) {
					String suffix = name.substring(namePrefix.length());
					if (suffix.length() == 0) {
						index = Math.max(index, 0);
					} else {
						try {
							index = Math.max(index, Integer.parseInt(suffix));
						} catch (Exception e) {
						}
					}
				}
			}
		}
		// With prefix link and existing names link and link3, index is 3 and the result is link4;
		// with only link it is link1; with no match it is the bare prefix.
		return index == -1 ? namePrefix : namePrefix + (index + 1); 
	}

}
