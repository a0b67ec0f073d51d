/*
 * Tab holding one multi-line text area for an alternate flow inside a dialog. The caller sets the
 * modify listener, and optionally an initial value and the list of other flow holders, before
 * create, which reads them to fill the text and number the tab. Each edit of the text is passed on
 * to that listener, while read and save do nothing and getCurrentState returns null.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItem;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class AlternateFlowTabItem extends AbstractExtensionTabItem implements ExtensionTabItem, TrackableState {

	private StyledText textHolder;
	private List alternativeFlowHolders = new ArrayList();
	private ModifyListener modifyListener;
	private String initialValue;
	/**
	 * The public label also serves as this tab's ID through getId.
	 */
	public String tabLabel = Messages.getString(119);
	private DialogBase container;

	public AlternateFlowTabItem(DialogBase container) {
		super();
		this.container = container;
	}

	public TabItem create(final ModelDataHolder holder, TabFolder tabFolder, final ExtensionTabItemNotifier notifier, boolean canEdit) {
		//Defines composite controls and layout from tabFolder.
		Composite tabComposite = new Composite(tabFolder, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		tabComposite.setLayout(gridLayout);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		tabComposite.setLayoutData(data);
		
		TabItem tabItem = new TabItem(tabFolder, SWT.NULL);
		String text = ""; //$NON-NLS-1$
		// The tab label gets a number only when other flow holders exist: with two of them the
		// suffix is " 3", with none it stays empty.
		if(alternativeFlowHolders.size() > 0) {
			text = " " + (alternativeFlowHolders.size() + 1); //$NON-NLS-1$
			//The number shown on screen is one more than the size of the list.
		}
		tabItem.setText(UMLResources.getString(1073) + text);		
		tabItem.setControl(tabComposite);
		textHolder = new StyledText(tabComposite, SWT.MULTI | SWT.BORDER);
		textHolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Only a value set before create is shown; setting it afterwards does not reach the text
		// area.
		if(initialValue != null){
			textHolder.setText(initialValue);
		}
		textHolder.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				if(alternativeFlowHolders.size() > 0) {
					StyledText textHolder2 = (StyledText) alternativeFlowHolders.get(alternativeFlowHolders.size() - 1);
				}
				// Every edit is forwarded to the listener from setModifyListener, which therefore
				// has to be set before the text first changes.
				modifyListener.modifyText(event);
			}
		});
		textHolder.setEnabled(!(canEdit));
		
		return tabItem;
	}

	public String getId() {
		return tabLabel;
	}

	public void read() {
	}

	public void save() {
	}

	public DataHolder getCurrentState() {
		return null;
	}

	public StyledText getTextHolder() {
		return textHolder;
	}

	/**
	 * The list is stored as given, not copied, and create reads its size for the label number.
	 */
	public void setAlternativeFlowHolders(List alternativeFlowHolders) {
		this.alternativeFlowHolders = alternativeFlowHolders;
	}
	
	public List getAlternativeFlowHolders() {
		return alternativeFlowHolders;
	}

	public void setModifyListener(ModifyListener aModifyListener) {
		modifyListener = aModifyListener;
	}

	public void setInitialValue(String aValue) {
		initialValue = aValue;
	}
	
	public String getInitialValue() {
		return initialValue; 
	}
}
