/*
 * Properties tab for an artifact, with a single name field. create fills the field with the next
 * free name of the form "Artifact" plus a number, found among the artifacts of the namespace that
 * owns the parent module's UML element, and then replaces it with any name the dialog's edit model
 * already holds. Each edit is written to the holder's tagged values under "profile.object.name"
 * and reported to the notifier. beforeCompletion copies the field into the edit model, and
 * canPerformCompletion returns an error status while the trimmed name is empty.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.support.AbstractStereotypeDialog;
import com.lorsator.uml.support.IconRegistry;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.swt.SWTHelper;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ModuleEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.uml2.uml.Artifact;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Package;

/**
 * Implementation of the properties tab for an Artifact object.
 *
 */
public class ArtifactTabItem extends AbstractExtensionTabItem {
	private String tabLabel = Messages.getString(122);
	private Text nameText;
	private GraphicalEditModel context;
	private AbstractStereotypeDialog container;
	/**
	 * Highest numeric suffix seen so far, -1 for none; it is shared by getNextArtifactName and
	 * recupMax and never reset, so a later call starts from earlier results.
	 */
	private int lastIndex = -1;
	
	/**
	 * Creates the tab item.
	 * @param containerDialog 
	 * @param context 
	 */
	public ArtifactTabItem(AbstractStereotypeDialog containerDialog, GraphicalEditModel context) {
		super();
		this.container = containerDialog;
		this.context = context;
	}
	
	public String getId() {
		return tabLabel;
	}
	
	/**
	 * Needs create to have run first, since it reads nameText; the edit model must be an
	 * ArtifactEditModel.
	 */
	public void beforeCompletion(){
		((ArtifactEditModel) container.getEditModel()).setItemName(nameText.getText());
	}

	public TabItem create(final ModelDataHolder holder, TabFolder tabFolder, final ExtensionTabItemNotifier notifier, boolean canEdit) {
		this.setReadOnly(canEdit);
		Composite tabComposite = new Composite(tabFolder, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 50;
		gridLayout.marginWidth = 5;
		tabComposite.setLayout(gridLayout);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		tabComposite.setLayoutData(data);
		
		TabItem tabItem = new TabItem(tabFolder, SWT.NULL);
		tabItem.setText(this.tabLabel);		
		tabItem.setControl(tabComposite);
		tabItem.setImage(SystemResourcesManager.getImage(IconRegistry.propertiesIcon));
				
		Label nameLabel = new Label(tabComposite, SWT.NONE);
		nameLabel.setText(UMLResources.getString(848));
		nameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText = new Text(tabComposite, SWT.BORDER | SWT.SINGLE);
		GridData gData = new GridData(GridData.FILL_HORIZONTAL);
		gData.widthHint = 200;
		nameText.setLayoutData(gData);
		nameText.setEditable(!this.isReadOnly());
		// The context's parent is cast to ModuleEditModel, and the namespace of its module's UML
		// element is the one scanned for names already in use.
		nameText.setText(this.getNextArtifactName(((NamedElement) ((ModuleEditModel)this.context.getParent()).getModule().getUmlElement()).getNamespace(), "Artifact")); //$NON-NLS-1$
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				holder.getTaggedValues().put("profile.object.name", nameText.getText()); //$NON-NLS-1$
				notifier.hasChanged(ArtifactTabItem.this);
			}
		});
		nameText.setFocus();
		
		// Runs after the default name is set, so a name already stored on the edit model takes its
		// place.
		initFields();
		
		return tabItem;
	}
	
	public void dispose() {
		nameText.dispose();
		super.dispose();
	}	
	
	public void read() {	
		
	}
	
	public void save() {
	}
	
	public void checkPerformCompletion() {
		// A name of only spaces counts as empty and yields the error status.
		if (this.nameText.getText().trim().equals("")) { //$NON-NLS-1$
				this.setErrorStatus(UMLResources.getString(967));
		} else {
			super.checkPerformCompletion();
		}
	}
	
	private void initFields() {
		String artifactName = ((ArtifactEditModel) container.getEditModel()).getItemName();
	
		if (artifactName != null) {
			SWTHelper.setTextControlText(nameText, artifactName);
		}
	}
	
	public String getNextArtifactName(Namespace umlClass, String PRE_NAME) {
		Package pack = null;

		// Only a Package namespace is scanned; for anything else the result depends only on
		// lastIndex.
		if (umlClass instanceof Package) {
			pack = (Package) umlClass;
		}
		if (pack != null) {
			Iterator iter = pack.getPackagedElements().iterator(); 
			while (iter.hasNext()) {
				Element element = (Element) iter.next();
				if (element instanceof Artifact) {
					lastIndex = recupMax(element,PRE_NAME);
				}
				// The descent checks every child at a level but then goes on only below the last
				// child, since element is left on that child when the for loop ends.
				while (!element.getOwnedElements().isEmpty()) {
					Iterator iter2;
					for (iter2 = element.getOwnedElements().iterator(); iter2.hasNext();) {
						element = (Element) iter2.next();
						if (element instanceof Artifact) {
							lastIndex = recupMax(element,PRE_NAME);
						}
					}
				}
			}

		}
		// With no artifact found the result is "Artifact1"; with "Artifact" and "Artifact3"
		// present lastIndex is 3 and the result is "Artifact4".
		if (lastIndex == -1) {
			return PRE_NAME + 1;
		} else {
			return PRE_NAME + (++lastIndex);
		}
	}
	
	
	/**
	 * Raises lastIndex from one element's name and returns it: "Artifact" alone counts as 0 and
	 * "Artifact7" as 7, while a null name, another prefix, or a suffix such as "X" that
	 * Integer.parseInt rejects leaves it unchanged. The element is cast to NamedElement.
	 */
	public int recupMax(Element element, String PRE_NAME) {
		String templateName = ((NamedElement) element).getName();
		if (templateName != null) {
			if (templateName.startsWith(PRE_NAME)) {
				String suffixe = templateName.substring(PRE_NAME.length());
				if (suffixe.length() == 0) {
					lastIndex = Math.max(lastIndex, 0);
				} else {
					try {
						lastIndex = Math.max(lastIndex, Integer.parseInt(suffixe));
					} catch (Exception e) {
					}
				}
			}
		} 
		return lastIndex;
	}
	
	
}
