/*
 * Holds one package edit model with two flags copied from its package preference: packageVisible
 * from the short package name format and stereotypeVisible from the highlighted setting. The
 * constructor loads them, creating the preference if it is missing; callers change the public
 * flags, savePreferences writes them back, and releaseModel detaches the model.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPackagePreference;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;

public class PackageViewSelectionInfo {

	public PackageEditModel editModel;

	public boolean packageVisible;

	public boolean stereotypeVisible;

	public PackageViewSelectionInfo(PackageEditModel editModel) {
		this.editModel = editModel;
		// Loading here also guarantees the model has a preference, which savePreferences reads
		// without a null check.
		loadPreferences();
	}

	/**
	 * Clears the model's owner and selection, then reports a size change.
	 */
	public void releaseModel() {
		editModel.setOwner((GraphicalEditModel) null);
		editModel.resetSelection();
		editModel.notifySizeChanged();
	}

	public void loadPreferences() {
		ClassDiagramPackagePreference pref = getOrCreatePreference();
		packageVisible = pref.getShortPackageNameFormat();
		stereotypeVisible = pref.isHighlighted();
	}

	public void savePreferences() {
		ClassDiagramPackagePreference pref = editModel.getPreference();
		pref.setShortPackageNameFormat(packageVisible);
		pref.setHighlighted(stereotypeVisible);
		// The model ends up expanded exactly when packageVisible is true.
		editModel.setExpanded(packageVisible);
	}

	/**
	 * Creates a missing preference, initialised from the diagram's preference. A missing diagram
	 * preference is created with defaults. Outside a class diagram the new preference is stored
	 * without applyPreference.
	 */
	private ClassDiagramPackagePreference getOrCreatePreference() {
		ClassDiagramPackagePreference preference = editModel.getPreference();
		// Only a missing preference is built; an existing one is returned as is, so its values are
		// kept rather than taken from the diagram.
		if (preference == null) {
			preference = editModel.getDomainFactory().getEditModelFactory().createClassDiagramPackagePreference();
			if (editModel.getContainer() instanceof ClassDiagramEditModel) {
				ClassDiagramEditModel diagram = (ClassDiagramEditModel) editModel.getContainer();
				if(diagram!=null){
					ClassDiagramPreference diagramPreference = diagram.getDiagramPreference();
					if (diagramPreference == null) {
						diagramPreference = editModel.getDomainFactory().getEditModelFactory().createClassDiagramPreference();
						diagramPreference.resetDefaults();
						diagram.setDiagramPreference(diagramPreference);
					}
					preference.applyPreference(diagramPreference, editModel);
				}		
			}
			editModel.setPreference(preference);
		}
		return preference;
	}
}
