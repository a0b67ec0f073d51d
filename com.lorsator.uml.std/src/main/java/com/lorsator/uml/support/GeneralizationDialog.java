/*
 * Shows the properties dialog for a generalization or realization wire. The constructors store the
 * wire in the static currentWire field and build the tabs. A generalization tab is added only when
 * the wire starts at a component or port, and a wire-properties tab is always added. Both title
 * methods compare the wire's status with two realization labels and fall back to the
 * generalization title.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.GeneralizationTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.WirePropertiesTabItem;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.util.StereotypeConstants;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;

public class GeneralizationDialog extends AbstractStereotypeDialog {

	private GeneralizationTabItem generalizationTab;
	private WirePropertiesTabItem wireTab;
    /**
     * This field is static, so all instances share it. Each constructor overwrites it, and both
     * title methods read it, so titles follow the wire of the most recently constructed dialog.
     */
    public static WireEditModel currentWire;

	/**
	 * Each instance loads these labels once and compares them with the wire status. A status that
	 * matches neither label gives the generalization titles.
	 */
	private String interfaceRealizationLabel = UMLResources.getString("CompoDiag.toolBar.InterfaceRealization.label");
	private String componentRealizationLabel = UMLResources.getString("CompoDiag.toolBar.ComponentRealization.label"); 
	/* Constructors */

	public GeneralizationDialog(Shell parent, ComponentGeneralizationEditModel editModel, 
			boolean bDirtyCheckDisabled) {
		// The cast makes the call resolve to the WireEditModel constructor below instead of to
		// this one.
		this(parent, (WireEditModel)editModel, bDirtyCheckDisabled);
	}

	public GeneralizationDialog(Shell parent, WireEditModel editModel, 
			boolean bDirtyCheckDisabled) {
		super(parent, editModel.getProject());
        GeneralizationDialog.currentWire = editModel;
		
		setDirtyCheckDisabled(bDirtyCheckDisabled);
		initTabs(editModel);
	}
	
	public void initTabs(WireEditModel wem){
		super.setTitleImage(SystemResourcesManager
				.getImage(SystemResourcesManager.GENERALIZATION_IMAGE));
		GraphicalEditModel gem = wem.getSource();
		// Only a component or port source gets the generalization tab, which then comes before the
		// wire tab.
		if (gem instanceof ComponentEditModel || gem instanceof PortEditModel) {
			generalizationTab = new GeneralizationTabItem(this, null, null);
			addTab(generalizationTab);
		}
		wireTab = new WirePropertiesTabItem();
		addTab(wireTab);
		
		wireTab.setContent(wem);
	}
	
	@Override
	public String getDescription() {
		return UMLResources.getMessage(1266);
	}

	@Override
	public String getWindowTitle() {
		// A null status skips both comparisons. The else-if pairs with the inner if, so it is
		// tried only for a non-null status that is not the component-realization label.
		if(currentWire.getStatus() != null)
		if(currentWire.getStatus().equals(this.componentRealizationLabel))
			return UMLResources.getString("CompoDiag.toolBar.ComponentRealization.label");
		else if (currentWire.getStatus().equals(this.interfaceRealizationLabel))
			return UMLResources.getString("ClassDiagram.toolBar.realizationButton.label");
		
		return  UMLResources.getString("GenearlizationPropertiesDialog.window.title");
	}

	@Override
	public String[] getStereotypeValues() {
		return StereotypeConstants.EMPTY_STEREOTYPES_A;
	}

	@Override
	public int getFragmentType() {
		return 32;
	}

	@Override
	public int getDiagramType() {
		return 1;
	}
	
	@Override
	public String getDialogTitle() {
		
		// The selection is the same as in getWindowTitle, but it returns the implementation,
		// realization or generalization properties title.
		if(currentWire.getStatus() != null)
		if(currentWire.getStatus().equals(this.componentRealizationLabel))
			return UMLResources.getString("ImplementationProperties.title");
		else if (currentWire.getStatus().equals(this.interfaceRealizationLabel))
			return UMLResources.getString("RealizationProperties.title");
		
		return UMLResources.getString("GeneralizationProperties.title");
	}

	@Override
	public boolean completeEditing(IProgressMonitor monitor) {
		
		return super.completeEditing(monitor);
	}
	
	@Override
	public ModelDataHolder getModelHolder() {
		// A new adapter is built on every call.
		return new ModelElementAdapter(modelBuilder, getEditModel(), properties);
	}

	@Override
	public void onCreate() {
	}


	
	@Override
	public List getAdditionalTabs(){
		return null;
	}
	
	public String getHelpContext() {
		return null;
	}

}
