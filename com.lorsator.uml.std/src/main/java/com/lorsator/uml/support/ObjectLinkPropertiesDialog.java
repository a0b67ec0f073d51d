/*
 * Shows an object link's properties in a tabbed dialog and writes the edited label back. The
 * constructor registers the tabs, adding a stereotype tab only when the schema container has a
 * comment, and loads the title texts. createDialogArea builds the registered tabs in one TabFolder
 * and must run before okPressed reads them. On OK the label goes into the edit model, along with
 * the stereotype choices when that tab exists, and the model is refreshed before the dialog
 * closes. modifyListener, given to the object flow tab, revalidates the OK button through
 * onTextModified.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.ObjectFlowTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.WirePropertiesTabItem;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.util.Node;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;

public class ObjectLinkPropertiesDialog extends DialogBase {
	private GraphicalEditModel graphicalEditModel;
	private ObjectLinkEditModel objectLinkEditModel;
	private boolean readOnlyMode;

	private MultipleStereotypeTabItem stereotypeTab;
	private ObjectFlowTabItem objectFlowTab;
	private WirePropertiesTabItem wirePropertiesTab;
	private String title;
	private String description;
	private String dialogTitle;
	/**
	 * Created anew on every createDialogArea call and handed to setDataHolder once all tabs exist.
	 */
	private DataHolder dataHolder2;
	
	/**
	 * Read-only flag passed to every tab's create call and checked by updateOkButton; readOnlyMode
	 * receives the same constructor argument.
	 */
	private boolean readOnly;
	/**
	 * Applied stereotypes captured in okPressed. It stays null before OK is pressed or when there
	 * is no stereotype tab, and getAdditionalTabs returns it as is.
	 */
	private List<Node> nodes;
	private String label;
	private boolean hasContainerStereotype;

	public ObjectLinkPropertiesDialog(Shell parentShell, ObjectLinkEditModel objectLinkEditModel, boolean readOnly,
			GraphicalEditModel graphicalEditModel, String diagramKind) {
		super(parentShell, objectLinkEditModel.getProject());
		this.graphicalEditModel = graphicalEditModel;
		this.objectLinkEditModel = objectLinkEditModel;
		this.label = objectLinkEditModel.getTitle();
		// The cast requires a SchemaEditModel; any other GraphicalEditModel throws
		// ClassCastException. stereotypeTab stays null unless this flag is set, so every later
		// use of it is guarded by the same flag.
		hasContainerStereotype = ((SchemaEditModel) graphicalEditModel).getContainer().getComment() != null;
		this.readOnlyMode = readOnly;
		this.readOnly = readOnly;
		
		setShellStyle(getShellStyle() | SWT.RESIZE);
		// Tabs are registered in this order: the stereotype tab when the container has a comment,
		// then the object flow tab, then the wire properties tab.
		if (hasContainerStereotype) {
			stereotypeTab = new MultipleStereotypeTabItem(this);
			addTab(stereotypeTab);
		}
		objectFlowTab = new ObjectFlowTabItem(this);
		addTab(objectFlowTab);
		//add properties tabs
		wirePropertiesTab = new WirePropertiesTabItem();
		addTab(wirePropertiesTab);
		
		//set title
		title = UMLResources.getString("ObjectDiagram.properties.objectLink.label");
		description = UMLResources.getString("ObjectDiagram.properties.objectLink.description");
		dialogTitle = title;

	}

	@Override
	public void onContentsCreated() {
		objectFlowTab.setLabel(objectLinkEditModel.getTitle());
	}
	/**
	 * Creates the contents of the property tab folder.<br>
	 * 
	 * @param parent
	 *            Composite
	 * @return the Control that contains the property pane.
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		setTitle(title);
		setMessage(description);
		getShell().setText(dialogTitle);
		TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		GridData tabFolderGridData;
	
		tabFolderGridData = new GridData(GridData.FILL_BOTH);
		tabFolder.setLayoutData(tabFolderGridData);
	
		//dataHolder refers to the parent and all tabs of this properties page
		dataHolder2 = new DataHolder();
	
		// *** add property tabs ***/
		objectFlowTab.setModifyListener(modifyListener);
		// Each create call receives a fresh ModelElementAdapter, because getModelHolder builds a
		// new one per call. The tabs are created object flow first, then stereotype, then wire
		// properties.
		objectFlowTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);
		if (hasContainerStereotype) {
			stereotypeTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);
		}
		wirePropertiesTab.setContent(objectLinkEditModel);
		wirePropertiesTab.create(getModelHolder(), tabFolder, getNotifier(), readOnly);
		
		//dataHolder is updated with the current tab compared dataholder values
		setDataHolder(dataHolder2);
		
		// The result is cast to Composite, so createReadOnlyTabArea must return one; the
		// stereotype flag is passed along with the folder.
		return (Composite) super.createReadOnlyTabArea(parent,tabFolder,hasContainerStereotype);
	}
	@Override
	public void initFromModel(SchemaEditModel model) {
		super.initFromModel(model);
		objectFlowTab.setLabel(model.getTitle());
		label = model.getTitle();
	}

	@Override
	public void okPressed() {
		// The same object flow label becomes the link's label text, display name and title.
		objectLinkEditModel.setLabelText(objectFlowTab.getLabel());
		objectLinkEditModel.setDisplayName(objectFlowTab.getLabel());
		objectLinkEditModel.setTitle(objectFlowTab.getLabel());
		if (hasContainerStereotype) {
			// The container stereotype becomes the link comment, and the applied stereotypes are
			// kept for getAdditionalTabs.
			objectLinkEditModel.setComment(stereotypeTab.getContainerSterotype());
			setNodes(stereotypeTab.getAppliedStereotypes());
		}
		
		// The edit model is refreshed after every setter and before super.okPressed closes the
		// dialog.
		objectLinkEditModel.refresh4();
		super.okPressed();
	}
	
	private void setNodes(List<Node> additionalTabs) {
		this.nodes = additionalTabs;
	}
	@Override
	public List getAdditionalTabs() {
		return nodes;
	}
	@Override
	public ModelDataHolder getModelHolder() {
		return new ModelElementAdapter((IClassifierBuilder) modelBuilder, getEditModel(), 
				properties);
	}
	@Override
	public String getDescription() {
		return description;
	}
	@Override
	public String getWindowTitle() {
		return dialogTitle;
	}
	@Override
	public String[] getStereotypeValues() {
		return null;
	}
	@Override
	public int getFragmentType() {
		return 0;
	}
	@Override
	public int getDiagramType() {
		return 0;
	}
	@Override
	public String getDialogTitle() {
		return title;
	}
	/**
	 * Does nothing while the OK button has not been created yet or the dialog is read-only;
	 * otherwise it enables the button according to fValid.
	 */
	private void updateOkButton() {
		Button buttonOK = getButton(IDialogConstants.OK_ID);
		if (buttonOK != null) {
			if (readOnly) {
				return;
			}
			boolean fValid = true;
			boolean _elementExist = false;

			if (_elementExist) {
				objectFlowTab.setElementExist(true);
				UMLResources.getString("DiagramNewWizardPage.error.TypeNameExists");
				fValid = false;
			} else {
				objectFlowTab.setElementExist(false);
			}
			// An empty name keeps fValid true whenever objectLinkEditModel is non-null, since the
			// field is declared as ObjectLinkEditModel.
			if (objectFlowTab.getName().equals("")) {
				if (objectLinkEditModel instanceof ObjectLinkEditModel) {
					fValid = true;
				}
				else {
					UMLResources.getString("DiagramNewWizardPage.error.EnterTypeName");
					fValid = false;
				}	
			}
			// enable the button
			buttonOK.setEnabled(!readOnly && fValid);
		}
	}
	/**
	 * Returns the current tab error message.
	 *
	 * @return error message for current tab, may be <code>null</code>
	 */
	public String getErrorMessage() {
		return null;
	}
	private final ModifyListener modifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			onTextModified(ObjectLinkPropertiesDialog.this);
		}
	};
	/**
	 * Revalidates the dialog after a text change.
	 */
	public static void onTextModified(ObjectLinkPropertiesDialog dialog) {
		dialog.updateOkButton();
	}
}
