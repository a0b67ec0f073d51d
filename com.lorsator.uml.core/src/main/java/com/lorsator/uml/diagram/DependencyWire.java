package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.dialogs.WirePropertiesSelectionDialog;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Dependency connector. close opens the wire properties dialog.
 */
public class DependencyWire extends WireDelegateModel implements OptionsSource {

	/**
	 * Instantiates a new dependency wire.
	 *
	 * @param editModel the edit model
	 * @param syntheticTransientId the synthetic transient id
	 * @param parentProject the parent project
	 * @param domainFactory the domain factory
	 */
	public DependencyWire(DependencyEditModel editModel,
			String syntheticTransientId, IProject parentProject,
			IDomainFactory domainFactory) {
		super(editModel, syntheticTransientId, parentProject, domainFactory);
		// Both constructors set project after the super call.
		project = parentProject;
	}

	/**
	 * Instantiates a new dependency wire.
	 *
	 * @param editModel the edit model
	 * @param dependency the dependency
	 * @param parentProject the parent project
	 * @param domainFactory the domain factory
	 */
	public DependencyWire(DependencyEditModel editModel,
			NamedElement dependency, IProject parentProject,
			IDomainFactory domainFactory) {
		super(editModel, dependency, parentProject, domainFactory);
		project = parentProject;
	}

	@Override
	public boolean canDrop(GraphicalEditModel newModel) {
		String source = null;
		String target = null;
			NamedElement targetElement = (NamedElement) ((SchemaEditModel) newModel).getRepresentedElement();
			NamedElement sourceElement = (NamedElement) (((SchemaEditModel)((WireEditModel) editModel).getSource()).getRepresentedElement());
			// Creates the UML dependency from the wire source's element to the dropped element
			// before validating. Both edit models must be SchemaEditModel. validate always returns
			// true, so this is true whenever the casts succeed.
			sourceElement.createDependency(targetElement);
		return validate(source, target);
	}

	/**
	 * Close.
	 */
	@Override
	public void close() {
		WirePropertiesSelectionDialog dialog = new WirePropertiesSelectionDialog(UMLPlugin.getShell());
		WireEditModel editModel = (WireEditModel) this.getEditModel();
		dialog.initFromModel(editModel);
		int response = dialog.open();
		if (response == Window.OK) {
			// Wires are updated only when the dialog is confirmed.
			editModel.updateWires();
		}

	}

	@Override
	public boolean canConnect(GraphicalEditModel source,
			GraphicalEditModel target) {
		WireEditModel wire = (WireEditModel) editModel;
		// A null end falls back to the wire's current source or target, so moving one end is
		// checked against the other.
		if (source == null) {
			source = wire.getSource();
		}
		if (target == null) {
			target = wire.getTarget();
		}
		// Check for same source and target
		if (source == target) {
			return false;
		}
		return true;
	}

	/**
	 * Validates the dependency ends.
	 *
	 * @param sourceClassName the source class name
	 * @param targetClassName the target class name
	 * @return always true
	 */
	private boolean validate(String sourceClassName, String targetClassName) {
		return true;
	}

}
