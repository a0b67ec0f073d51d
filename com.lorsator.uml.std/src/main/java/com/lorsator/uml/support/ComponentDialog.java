/*
 * Tabbed dialog for creating or updating a UML component, with a component tab bound to a
 * ComponentEditModel and a stereotype tab offering the component stereotype list. The constructor
 * registers both tabs, and createDialogArea builds them in a TabFolder with model holders and a
 * fresh DataHolder. The update flag is stored as the dirty-check setting, and title and
 * description read that setting to choose their resource strings.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.ComponentTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.util.StereotypeConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;

public class ComponentDialog extends AbstractStereotypeDialog
{
	private ComponentTabItem componentTab;
	private MultipleStereotypeTabItem stereotypeTab;
	
	public ComponentDialog(Shell shell, IProject project, boolean update, ComponentEditModel model)
	{
		super(shell, project);
		
		// In update mode the dirty check is disabled; isDirtyCheckDisabled later picks the title
		// and description for that mode.
		setDirtyCheckDisabled(update);
		
		// Tabs are only registered here, and their widgets are built later in createDialogArea.
		componentTab = new ComponentTabItem(this, model);
		addTab(componentTab);
		
		stereotypeTab = new MultipleStereotypeTabItem(this);
		addTab(stereotypeTab);
	}
	
	@Override
	public Control createDialogArea(Composite parent) // NO_UCD
	{
		TabFolder folder = new TabFolder(parent, SWT.NONE);
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// A fresh DataHolder is created on each call. Both tabs must be created before
		// setDataHolder reads it.
		dataHolder = new DataHolder();
		componentTab.create(getModelHolder(), folder, getNotifier(), false);
		stereotypeTab.create(getModelHolder(), folder, getNotifier(), false);
		setDataHolder(dataHolder);
		
		return (Composite)super.createTabArea(parent, folder, true);
	}
	
	@Override
	public String getDescription()
	{
		// The description and the title read separate resource strings in update mode and share
		// one otherwise.
		return isDirtyCheckDisabled()
		? UMLResources.getString(792)
		: UMLResources.getString(803);
	}
	
	@Override
	public String getWindowTitle() // NO_UCD
	{
		return UMLResources.getString(884);
	}   
	@Override
	public String[] getStereotypeValues()
	{
	    return StereotypeConstants.COMPONENT_STEREOTYPES;
	}
	
	@Override
	public int getFragmentType() // NO_UCD
	{
		return 2;
	}
	
	@Override
	public int getDiagramType() // NO_UCD
	{
		return 256;
	}
	
	@Override
	public String getDialogTitle() // NO_UCD
	{
		return isDirtyCheckDisabled()
		? UMLResources.getString(802)
		: UMLResources.getString(803);
	}

	@Override
	public ModelDataHolder getModelHolder()
	{
		// Each call builds a new ModelElementAdapter over modelBuilder, the edit model and
		// properties, so each tab in createDialogArea gets its own adapter.
		return new ModelElementAdapter(modelBuilder, getEditModel(), properties);
	}
	
	public String getHelpId() // NO_UCD
	{
		// Returns null, so the dialog has no help context id.
		return null;
	}
}
