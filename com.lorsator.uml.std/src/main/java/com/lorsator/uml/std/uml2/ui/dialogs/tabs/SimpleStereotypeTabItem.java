/*
 * Shows a stereotype tab with a label and an editable combo of stereotype values. create records
 * the read-only flag, takes a classifier builder from the data holder and builds the widgets.
 * After that, every text change in the combo runs enableTabs, and the notifier hears of the change
 * only when enableTabs returns true. read copies the container's stereotype into the combo. save
 * writes the combo text back to the container and also to the builder when one was found. create
 * must run before read, save or dispose, because they all use the combo.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.IconRegistry;
import com.lorsator.uml.support.DataHolderUtils;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.swt.SWTHelper;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class SimpleStereotypeTabItem extends DialogBase.StereotypeTabItem {

	private Combo stereotypeCombo;
	private IClassifierBuilder builder;
	private String tabLabel = Messages.getString(122);

	public SimpleStereotypeTabItem(DialogBase container) {
		super(container);
	}

	public String getId() {
		return tabLabel;
	}

	public TabItem create(ModelDataHolder dataHolder, TabFolder tabfolder, final ExtensionTabItemNotifier notifier, boolean bIsReadOnly) {
		setReadOnly(bIsReadOnly);
		// The cast throws ClassCastException if the holder's builder is some other type. A null
		// builder is allowed and is checked in save.
		builder = (IClassifierBuilder) DataHolderUtils.getModelBuilder(dataHolder);

		Composite composite = new Composite(tabfolder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gridData);

		TabItem aTabItem = new TabItem(tabfolder, SWT.NONE);
		aTabItem.setText(tabLabel);
		aTabItem.setControl(composite);

		aTabItem.setImage(SystemResourcesManager.getImage(IconRegistry.propertiesIcon));

		// stereotype label
		Label stereotypeLabel = new Label(composite, SWT.NONE);
		stereotypeLabel.setText(UMLResources.getString(653));
		stereotypeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// stereotype combo
		stereotypeCombo = new Combo(composite, SWT.NONE);
		stereotypeCombo.setItems(getStereotypeValues());
		stereotypeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String selection = stereotypeCombo.getText();  
				// The inherited enableTabs decides from the typed text whether the change counts.
				// If it returns false, no notification is sent.
				boolean enabled = enableTabs(selection);				
				if (enabled) {
					notifier.hasChanged(SimpleStereotypeTabItem.this);
				}
			}
		});
		GridData comboGH = new GridData(GridData.FILL_HORIZONTAL);
		stereotypeCombo.setLayoutData(comboGH);

		// enable fields
		enableFields();

		return aTabItem;
	}

	@Override
	public void dispose() {
		// The combo is disposed before the parent's dispose runs.
		stereotypeCombo.dispose();
		super.dispose();
	}

	public void read() {
		String stereotype = getContainerSterotype();
		SWTHelper.setComboText(stereotypeCombo, stereotype);
	}

	public void save() {
		// The container is updated first, then the builder gets the same text; an empty text is
		// passed on unchanged.
		setContainerStereotype(stereotypeCombo.getText());
		if (builder != null) {
			builder.addStereotype(stereotypeCombo.getText());
		}
	}

	private void enableFields() {
		stereotypeCombo.setEnabled(!isReadOnly());
	}
}
