/*
 * Ties a collaboration-use edit model to a UML2 CollaborationUse. isCompatible is the creation
 * step: for a class context it picks a free name, writes it into the edit model and creates the
 * element inside the class. That step has side effects and must run before getUmlElement returns
 * anything but null. close then opens the properties dialog for the new element, and flush
 * destroys the context element.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationUseEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.CollaborationUse;
import org.eclipse.uml2.uml.Element;

/**
 * Creates a CollaborationUse owned by a UML class. isCompatible names the collaboration use and
 * creates it inside the class, and close runs the properties dialog.
 */
public class CollaborationUseDelegate extends UML2DelegateModel implements CollaborationUseModel {

	private CollaborationUseEditModel useModel;

	/**
	 * Null until isCompatible succeeds; each successful call replaces it with a newly created use.
	 */
	private CollaborationUse collaborationUse;

	public CollaborationUseDelegate(CollaborationUseEditModel editModel, String name, IProject project,
			IDomainFactory domainFactory) {
		super(editModel, name, project, domainFactory);
		this.useModel = editModel;
	}

	/**
	 * Only a ClassEditModel context takes a collaboration use. The new one is named after the
	 * toolbar label with a number that makes it unique among the collaboration uses of the class,
	 * e.g. "Use" and "Use2" present give "Use3".
	 */
	@Override
	public boolean isCompatible(GraphicalEditModel context) {
		// Any other context is refused before anything is created.
		if (!(context instanceof ClassEditModel)) {
			return false;
		}
		org.eclipse.uml2.uml.Class umlClass = (org.eclipse.uml2.uml.Class)((ClassEditModel)context).getRepresentedElement();
		String name = nextUniqueName(umlClass, UMLResources.getString("CompositeStructureDiagram.toolBar.collaborationUse.model.name"));
		useModel.setItemName(name);
		useModel.setTitle(name);
		// Creating the use through the class makes the class its owner, and calling isCompatible
		// again creates a further one.
		collaborationUse = umlClass.createCollaborationUse(name);
		setUmlElement(collaborationUse);
		return true;
	}

	/**
	 * Opens the properties dialog of the collaboration use, with the owning class model as context.
	 */
	@Override
	public void close() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		// The dialog gets the edit model cast to ItemEditModel and the model's parent as context,
		// with the four text arguments left empty.
		IModelElementPropertiesDialog dialog = PointsFactory.getUMLCompositeStructureDiagramPoints().createPropertiesDialog(
				workbench.getActiveWorkbenchWindow().getShell(),
				(ItemEditModel) editModel,
				false,
				getEditModel().getParent(),
				"",
				"",
				"",
				"");
		dialog.setEditModel(getEditModel());
		// Index 0 is the dialog's OK code.
		if (dialog.getIndex() == 0) {
			// The model's cache is cleared only on OK, so cancelling leaves it as it was.
			getEditModel().clearCache();
		}
	}

	/**
	 * Returns label when no collaboration use of the class starts with it. Otherwise it returns label
	 * plus one more than the highest numeric suffix, and a bare label counts as 0.
	 */
	private String nextUniqueName(org.eclipse.uml2.uml.Class umlClass, String label) {
		// n = -1 means no name starting with label was seen; a bare label raises it to 0 and a
		// numeric suffix to its value. A non-numeric suffix, as in "User" for the label "Use", is
		// ignored. So "Use" alone gives "Use1", and "Use" with "Use5" gives "Use6".
		int n = -1;
		for (Iterator iterator = umlClass.getCollaborationUses().iterator(); iterator.hasNext();) {
			String name = ((CollaborationUse)iterator.next()).getName();
			if (name != null && name.startsWith(label)) {
				String num = name.substring(label.length());
				if (num.length() == 0) {
					n = Math.max(n, 0);
				} else {
					try {
						n = Math.max(n, Integer.parseInt(num));
					} catch (NumberFormatException ex) {
					}
				}
			}
		}
		return n == -1 ? label : label + (++n);
	}

	/**
	 * Destroys the context element, if there is one, removing it from its owner.
	 */
	@Override
	public void flush() {
		// The context is cast to Element, so when present it must be a UML element.
		if (getContext() != null) {
			((Element)getContext()).destroy();
		}
	}

	@Override
	public Element getUmlElement() {
		return collaborationUse;
	}
}
