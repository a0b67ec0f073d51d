/*
 * Drives the editing of a stereotype shown in a profile diagram and keeps its attribute child
 * models in step with the stereotype's owned attributes. validateModel opens a stereotype dialog.
 * On OK it either creates a new stereotype in the diagram's profile and then disposes, or runs the
 * dialog's edit command on the diagram's command stack. dispose finishes with syncAttributes,
 * which creates child edit models for attributes that have none.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.ui.diagrams.CommandStackHelper;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.lorsator.uml.uml2.model.DecorationHelper;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.profile.StereotypeDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;

public class StereotypeEditAction extends AbstractProfileDelegateModel implements ProfileStereotypeDelegateBase {
	public StereotypeEditAction(ProfileStereotypeEditModel editModel, String title, IProject project, IDomainFactory domainFactory ) {
		super(editModel, title, project, domainFactory);
	}
	public StereotypeEditAction(ProfileStereotypeEditModel editModel, Stereotype st, IProject project, IDomainFactory domainFactory ) {
		super(editModel, st, project, domainFactory);
	}
	
	@Override
	public void dispose() {
		super.dispose();
		
		syncAttributes();
	}

	/**
	 * The editModel parameter is the diagram, while this.editModel is the stereotype's own model,
	 * whose title and icon seed the dialog. Cancelling returns false with no change, and so does
	 * an edit that yields no command.
	 */
	@Override
	public boolean validateModel(GraphicalEditModel editModel, boolean isNew) {
		StereotypeDialog dialog = new StereotypeDialog(UMLPlugin.getShell(), (ProfileDiagramEditModel) editModel, (ProfileStereotypeEditModel) this.editModel, isNew);
		dialog.setName(this.editModel.getTitle());
		dialog.setIcon(DecorationHelper.getEditModelIconPath((ProfileStereotypeEditModel)this.editModel));

		if (dialog.open() != Dialog.OK)
			return false;

		if (isNew) {
			Element st = (Element) UMLProfileModelHelper.createStereotype((Profile) ((DiagramEditModel) editModel).getRepresentedElement(), dialog.getName11(), dialog.getIcon());
			setUmlElement(st);

			// Disposing right after the new stereotype is set as the UML element runs
			// syncAttributes, which builds child models for its attributes.
			dispose();
		} else {
			Command command = dialog.getCommand();

			if (command == null)
				return false;

			CommandStackHelper.execute(editModel, command);
		}

		return true;
	}


	/**
	 * Requires the context to be a Stereotype. Existing attribute children are keyed by title, so
	 * when titles are duplicated only the last such child is considered.
	 */
	private void syncAttributes() {
		Map map = new HashMap();
		for(Iterator iter = editModel.getChildren().iterator(); iter.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) iter.next();
			if (!(element instanceof ProfileStereotypeAttributeEditModel))
				continue;

			map.put(element.getTitle(), element);
		}
		
		List propertyNames = UMLProfileModelHelper.getOwnedAttributeNames(((Stereotype) getContext()));
		for (Iterator iter = map.keySet().iterator(); iter.hasNext();) {
			String name = (String) iter.next();
			// Removing each matched name leaves propertyNames holding only attributes that have no
			// child yet, and a child whose title matches no attribute is sent onActivate instead.
			// For example, children a and b against attributes b and c call onActivate on a and
			// leave c.
			if (!propertyNames.remove(name)) {
				((GraphicalEditModel) map.get(name)).onActivate();
			}
		}
		
		if (propertyNames.isEmpty()) return;
		
		IEditModelFactory emFactory = getDomainFactory().getEditModelFactory();
		
		Map propertyMap = UMLProfileModelHelper.getOwnedAttributeMap((Stereotype) getContext());
		// Each remaining attribute gets a new attribute edit model with a direct-edit delegate
		// bound to that property and a cleared cache, and it is added to the stereotype model's
		// children.
		for (Iterator iter = propertyNames.iterator(); iter.hasNext();) {
			String name = (String) iter.next();
			ProfileStereotypeAttributeEditModel attributeModel = emFactory.createProfileStereotypeAttributeEditModel();
			attributeModel.attachDelegate(new StereotypeAttributeDirectEdit(attributeModel, (Property) propertyMap.get(name), editModel.getProject(), getDomainFactory()), editModel);
			attributeModel.invalidateCache();
			editModel.addChild(attributeModel);
		}
	}
}
