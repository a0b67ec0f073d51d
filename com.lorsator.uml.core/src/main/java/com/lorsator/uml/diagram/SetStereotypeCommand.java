/*
 * Command prepared through setTarget and setValue before use. canExecute requires a
 * SchemaEditModel target that has a represented element, because execute, undo and getElement all
 * cast to that type. execute snapshots the applied stereotypes, lets StereotypeHelper apply the
 * value string and refreshes the label. undo brings the current set back to that snapshot in two
 * passes.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Direct edit of a stereotype label: the edited text names the stereotypes of the UML element
 * shown by the target model. Stereotypes named in the text are applied, all others are taken off.
 * Undo restores the stereotypes applied before.
 */
public class SetStereotypeCommand extends LorsatorAbstractCommand {

	private GraphicalEditModel target;
	private String value;
	private List oldStereotypes;

	public SetStereotypeCommand() {
		super(UMLResources.getString(728));
	}

	public void setTarget(GraphicalEditModel target) {
		this.target = target;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public boolean canExecute() {
		return target instanceof SchemaEditModel && value != null && getElement() != null;
	}

	@Override
	public void execute() {
		Element element = getElement();
		// Copied into a new list, so later applications and removals cannot change the snapshot
		// that undo compares against.
		oldStereotypes = new ArrayList(element.getAppliedStereotypes());
		StereotypeHelper.applyStereotypesFromString(((SchemaEditModel) target).getProject(), element, value);
		target.updateLabel();
	}

	@Override
	public void redo() {
		// Repeats the whole of execute, so the snapshot is taken again; after an undo it equals
		// the state before the first execute.
		execute();
	}

	@Override
	public void undo() {
		Element element = getElement();
		// Iterates over a copy, so unapplying inside the loop cannot disturb the iteration.
		for (Iterator it = new ArrayList(element.getAppliedStereotypes()).iterator(); it.hasNext();) {
			Stereotype stereotype = (Stereotype) it.next();
			if (!oldStereotypes.contains(stereotype))
				element.unapplyStereotype(stereotype);
		}
		// Restores what execute removed; for example, old {A,B} and current {B,C}: the first pass
		// removes C, and this pass applies A and skips B because it is still applied.
		for (Iterator it = oldStereotypes.iterator(); it.hasNext();) {
			Stereotype stereotype = (Stereotype) it.next();
			if (!element.isStereotypeApplied(stereotype))
				element.applyStereotype(stereotype);
		}
		target.updateLabel();
	}

	private Element getElement() {
		return (Element) ((SchemaEditModel) target).getRepresentedElement();
	}
}
