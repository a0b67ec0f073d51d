/*
 * Adds a menu entry whose action walks the current selection and gives each UML transition without
 * an effect a new opaque behavior as its effect, refreshing each changed part.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.StateTransitionEditModel;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Menu entry that gives every selected state transition without an effect a new opaque behavior
 * as its effect.
 */
public class AddBehaviorEffectAction extends BasicContextMenuProvider.ProtectedAccessMenuContributors {

	/**
	 * Source of the selected edit parts, read each time the action runs.
	 */
	public SelectionDependentContextMenuProvider menuProvider;

	public AddBehaviorEffectAction(SelectionDependentContextMenuProvider menuProvider, String label, ImageDescriptor icon) {
		// The superclass is an inner class of the menu provider.
		menuProvider.super();
		this.menuProvider = menuProvider;
		setAction(new Action(label, icon) {
			public void run() {
				// The selection is read when the action runs, not when the entry is built.
				addEffects();
			}
		});
	}

	/**
	 * Transitions that already have an effect, or parts without a UML transition, are left as they
	 * are.
	 */
	public void addEffects() {
		// Keeps the selected parts matching StateTransitionEditModel; the cast below relies on
		// each kept part's model being one.
		List parts = SelectionDependentContextMenuProvider.filterByClasses(menuProvider.getSelectedEditParts2(),
				new Class[] { StateTransitionEditModel.class });
		for (int i = 0; i < parts.size(); i++) {
			EditPart part = (EditPart) parts.get(i);
			Object element = ((StateTransitionEditModel) part.getModel()).getRepresentedElement();
			if (element instanceof Transition && ((Transition) element).getEffect() == null) {
				((Transition) element).createEffect(null, UMLPackage.Literals.OPAQUE_BEHAVIOR);
				// Refreshes only the parts that changed, so the new effect shows on them.
				part.refresh();
			}
		}
	}
}
