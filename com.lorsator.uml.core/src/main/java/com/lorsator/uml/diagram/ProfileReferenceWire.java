/*
 * Delegate model for a profile reference wire that links a stereotype to a metaclass. canConnect
 * accepts a stereotype source and a metaclass target, and once both ends are known asks
 * UMLProfileModelHelper.extendsMetaclass about the stereotype and the target's title. canDrop
 * creates the extension element from whichever end is the stereotype, and validateModel lets the
 * user edit wire properties in a dialog.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.dialogs.WirePropertiesSelectionDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

public class ProfileReferenceWire extends AbstractProfileDelegateModel implements GraphicalElement, DelegatingModel {

	public ProfileReferenceWire(ProfileReferenceEditModel em, Element elt, IProject prj, IDomainFactory df) {
		super(em, elt, prj, df);
	}

	public ProfileReferenceWire(ProfileReferenceEditModel em, String name, IProject prj, IDomainFactory df) {
		super(em, name, prj, df);
	}

	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		WireEditModel wire = (WireEditModel) getEditModel();
		// A null end falls back to the wire's current end, so a check for moving one end still
		// sees the other.
		source = source == null ? wire.getSource() : source;
		target = target == null ? wire.getTarget() : target;

		boolean ok1 = source == null || source instanceof ProfileStereotypeEditModel;
		boolean ok2 = target == null || target instanceof ProfileMetaClassEditModel;

		if (ok1 && ok2) {
			// While either end is still missing, matching types alone allow the connection.
			if (source == null || target == null)
				return true;
			return UMLProfileModelHelper.extendsMetaclass(((Stereotype) ((SchemaEditModel) source).getRepresentedElement()), target.getTitle());
		}
		return false;
	}

	public boolean canReconnect(GraphicalEditModel source, GraphicalEditModel target) {
		// Reconnection is never refused, unlike connection.
		return true;
	}

	public void clear2() {

	}

	public boolean canDrop(GraphicalEditModel parent) {
		ProfileReferenceEditModel em = (ProfileReferenceEditModel) getEditModel();

		Stereotype stereotype = null;
		String name = null;
		// Either end may hold the stereotype; the other end's title names the metaclass, and a
		// wire with no stereotype end throws IllegalStateException.
		if (em.getSource() instanceof ProfileStereotypeEditModel) {
			stereotype = (Stereotype) ((ProfileStereotypeEditModel) em.getSource()).getRepresentedElement();
			name = em.getTarget().getTitle();
		} else if (em.getTarget() instanceof ProfileStereotypeEditModel) {
			stereotype = (Stereotype) ((ProfileStereotypeEditModel) em.getTarget()).getRepresentedElement();
			name = em.getSource().getTitle();
		} else
			throw new IllegalStateException();

		// The new extension becomes this wire's element before true is returned.
		setElement(UMLProfileModelHelper.createExtension(stereotype, name));
		return true;
	}

	@Override
	public boolean validateModel(GraphicalEditModel parent, boolean isNew) {
		WirePropertiesSelectionDialog dialog = new WirePropertiesSelectionDialog(UMLPlugin.getShell());
		WireEditModel wem = (WireEditModel) getEditModel();
		dialog.initFromModel(wem);
		// The dialog blocks until closed; only OK refreshes the wires and accepts, and any other
		// result rejects.
		int result = dialog.open();
		if (result == Window.OK) {
			wem.updateWires();
			return true;
		}
		return false;
	}
}
