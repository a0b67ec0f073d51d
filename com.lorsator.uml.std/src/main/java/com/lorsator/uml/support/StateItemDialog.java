/*
 * Edits the name of a state-item diagram element, such as an action or partition, through a name
 * tab. It adds a stereotype tab when the owning diagram represents a UML element. Each name change
 * scans the diagram's element tree for another element of the same model class with that name,
 * then updates the error text and OK button. For a new element, initFromModel proposes a generated
 * name from the element given to the second constructor. On OK, the name, stereotype comment and
 * applied stereotypes are written back, and the model cache is cleared before the base class
 * finishes.
 */
package com.lorsator.uml.support;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.lorsator.uml.std.uml2.ui.dialogs.tabs.SinglePropertyTabItem;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.lorsator.uml.util.Node;

import java.util.Collection;
import java.util.Iterator;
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
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Namespace;

public class StateItemDialog extends DialogBase {

    private GraphicalEditModel diagramModel;
    private StateItemEditModel stateItemModel;
    private boolean isNew;
    private MultipleStereotypeTabItem stereotypeTab;

    private SinglePropertyTabItem nameTab;

    private String title;
    private String message;
    private String shellTitle;
    private DataHolder dataHolder;
    private boolean readOnly;
    private List<Node> nodes;
    private boolean nameExists;
    /**
     * Name at construction; it lets an existing element keep its own name without being flagged as
     * a duplicate.
     */
    private Object originalName;

    /**
     * The duplicate scan runs before the button update, so the update sees a fresh nameExists.
     */
    private final ModifyListener modifyListener = new ModifyListener() {
        public void modifyText(ModifyEvent arg0) {
            checkNameExists();
            updateOkButton();
        }
    };

    private boolean hasStereotypes;

	private String nameLabel;

	/**
	 * Namespace used to generate a default name for a new partition or action; only the second
	 * constructor sets it, so with the first it stays null.
	 */
	private Element element;

    public StateItemDialog(Shell shell, StateItemEditModel stateItemModel,
                                  boolean newObject, GraphicalEditModel diagramModel,
                                  String name, String title,
                                  String message, String nameLabel) {
        super(shell, stateItemModel.getProject());
        this.diagramModel = diagramModel;
        this.stateItemModel = stateItemModel;

        // For a compartment, the check looks at its parent schema's represented element rather
        // than its own.
        if (diagramModel instanceof CompartmentEditModel) {
            hasStereotypes = ((SchemaEditModel) ((CompartmentEditModel) diagramModel).getParent()).getRepresentedElement() != null;
        } else {
            hasStereotypes = ((SchemaEditModel) diagramModel).getRepresentedElement() != null;
        }
        originalName = stateItemModel.getItemName();
        this.isNew = newObject;

        setShellStyle(getShellStyle() | SWT.RESIZE);

        if (hasStereotypes) {
            stereotypeTab = new MultipleStereotypeTabItem(this);
            addTab(stereotypeTab);
        }
        nameTab = new SinglePropertyTabItem(this);
        addTab(nameTab);

        this.title = title;
        this.message = message;
        this.nameLabel = nameLabel;
        this.shellTitle = this.title;
    }

    /**
     * Same setup as the other constructor, plus the element that initFromModel needs to name a new
     * partition or action.
     */
    public StateItemDialog(Shell shell, StateItemEditModel stateItemModel,
            boolean newObject, GraphicalEditModel diagramModel,
            String name, String title,
            String message, String nameLabel, Element element) {
			super(shell, stateItemModel.getProject());
			this.diagramModel = diagramModel;
			this.stateItemModel = stateItemModel;
			
			if (diagramModel instanceof CompartmentEditModel) {
			hasStereotypes = ((SchemaEditModel) ((CompartmentEditModel) diagramModel).getParent()).getRepresentedElement() != null;
			} else {
			hasStereotypes = ((SchemaEditModel) diagramModel).getRepresentedElement() != null;
			}
			originalName = stateItemModel.getItemName();
			this.isNew = newObject;
			
			setShellStyle(getShellStyle() | SWT.RESIZE);
			
			if (hasStereotypes) {
			stereotypeTab = new MultipleStereotypeTabItem(this);
			addTab(stereotypeTab);
			}
			nameTab = new SinglePropertyTabItem(this);
			addTab(nameTab);
			
			this.title = title;
			this.message = message;
			this.nameLabel = nameLabel;
			this.shellTitle = this.title;
			this.element = element;
		}

    @Override
    public void initFromModel(SchemaEditModel editModel) {
        super.initFromModel(editModel);
        // Existing items show their current name, while new ones get a generated name, and only
        // for partition and activity models, with the element cast to Namespace.
        if (!isNew) {
            StateItemEditModel cedEditModel = (StateItemEditModel) editModel;
            nameTab.setName(cedEditModel.getItemName());
        } else {
        if (editModel instanceof PartitionEditModel) {
        	nameTab.setName(getNextDiagramElementName((Namespace) element, "Partition"));
        } else if (editModel instanceof ActivityEditModel) {
			nameTab.setName(getNextDiagramElementName((Namespace) element, "Action"));
		}
        }
    }

    @Override
    public Control createDialogArea(Composite parent) {

        setTitle(title);
        setMessage(message);
        getShell().setText(shellTitle);

        final TabFolder folder = new TabFolder(parent, SWT.NONE);
        folder.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
                                          | GridData.HORIZONTAL_ALIGN_FILL
                                          | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));

        dataHolder = new DataHolder();

        nameTab.setNameLabel(nameLabel);
        nameTab.setModifyListner(modifyListener);
        // The label and listener are set before create so the tab is built with them.
        nameTab.create(getModelHolder(), folder, getNotifier(), readOnly);

        if (hasStereotypes) {
            stereotypeTab.create(getModelHolder(), folder, getNotifier(), readOnly);
        }

        setDataHolder(dataHolder);

        return (Composite) super.createReadOnlyTabArea(parent, folder, hasStereotypes);
    }

    @Override
    public void onContentsCreated() {
        updateOkButton();
    }

    @Override
    public void okPressed() {
        String name = nameTab.getName();
        stateItemModel.setItemName(name);

        if (hasStereotypes) {
            String containerStereotype = stereotypeTab.getContainerSterotype();
            stateItemModel.setComment(containerStereotype);
            this.setNodes(stereotypeTab.getAppliedStereotypes());
        }

        // The cache is cleared after the new name and comment have been set.
        stateItemModel.clearCache();

        super.okPressed();
    }

    private void setNodes(List<Node> nodes) {
        this.nodes = nodes;
    }

    @Override
    public List getAdditionalTabs() {
        // Null until OK has been pressed with the stereotype tab present.
        return nodes;
    }

    @Override
    public ModelDataHolder getModelHolder() {
        // A new adapter is built on each call, so each tab gets its own instance.
        return new ModelElementAdapter((IClassifierBuilder)modelBuilder, getEditModel(), properties);
    }

    @Override
    public String getDescription() {
        return message;
    }

    @Override
    public String getWindowTitle() {
        return shellTitle;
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
     * Updates the error message and the OK button from the current name.
     */
    private void updateOkButton() {
        Button okButton = this.getButton(IDialogConstants.OK_ID);
        if ((okButton != null)&&(!readOnly)) {
            boolean validated = true;
            String message = null;
            // The tab is told about a duplicate before the messages are chosen.
            nameTab.setElementExist(nameExists);
            if (nameExists) {
                validated = false;
                message = UMLResources.getString("DiagramNewWizardPage.error.TypeNameExists");
            }
            // Checked last, so an empty name shows the enter-name error even when a duplicate was
            // found.
            if (nameTab.getName().equals("")) {
                validated = false;
                message = UMLResources.getString("DiagramNewWizardPage.error.EnterTypeName");
            }

            setErrorMessage(message);
            okButton.setEnabled(!readOnly && validated && !nameTab.getName().equals(""));
        }
    }

	private void checkNameExists() {
		// Assumes the root's first child's first child is the compartment that holds the diagram's
		// elements; any other structure fails the casts.
		CompartmentEditModel cem = (CompartmentEditModel) ((GraphicalEditModel) diagramModel
				.getRoot().getChildren().get(0)).getChildren().get(0);
		// Reset before every scan, because the recursive scan only ever sets it to true.
		nameExists = false;
		scanForDuplicateNames(cem);
	}

	/**
	 * Walks a model's children depth-first, going into partitions and into the first compartment
	 * of structured activities unless the child is an instance of the edited item's class. For
	 * example, while editing an action first named "A1" next to an action "A2", typing "A2" sets
	 * nameExists. Typing "A1" does not, even though the scan finds the edited item itself.
	 */
	private void scanForDuplicateNames(GraphicalEditModel model) {
		Collection candponentModels = model.getChildren();
		Iterator it = candponentModels.iterator();
		while (it.hasNext()) {
			Object gemObject = it.next();
			
			// if we found a partition process children
			if (gemObject instanceof PartitionEditModel) {
				// When the partition is itself of the edited item's class, it is compared by name
				// below instead of being entered.
				if (!stateItemModel.getClass().isInstance(gemObject)) {
					PartitionEditModel gem = (PartitionEditModel) gemObject;
					scanForDuplicateNames(gem);
				}
			}
			
			// if we found a structured activity process its first compartment
			if (gemObject instanceof StructuredActivityEditModel) {
				if (!stateItemModel.getClass().isInstance(gemObject)) {
					StructuredActivityEditModel gem = (StructuredActivityEditModel) gemObject;
					// Only the first compartment of a structured activity is scanned.
					CompartmentEditModel cgem = (CompartmentEditModel) gem.getChildren().get(0);
					scanForDuplicateNames(cgem);
				}
			}
			
			if (gemObject instanceof StateItemEditModel ) {
				StateItemEditModel testesimodel = (StateItemEditModel) gemObject;
				// isInstance limits the comparison to elements whose class is the edited model's
				// class or a subclass of it.
				if (stateItemModel.getClass().isInstance(testesimodel)) {
					if (testesimodel.getItemName().equals(nameTab.getName())) {
						if (!nameTab.getName().equals(originalName)) {
							nameExists = true;
							// The break ends only this level's loop; callers higher in the
							// recursion keep scanning, but nameExists stays true.
							break;
						}
					}
				}
			}
		}
	}

    public String getDescriptionText() {
        return null;
    }
}
