/*
 * Edits the diagram view settings of several classifiers at once in a tabbed dialog. The public
 * constructor wraps each ClassifierEditModel in a ClassifierViewSelectionInfo and puts its five
 * TableContent objects into parallel collections, one entry per classifier and in the same order.
 * createDialogArea then builds a package tab, an optional owner tab and four check-box tree tabs
 * over those collections, with helper composites beside the trees. Each helper reads the shared
 * infos or contents to set its widgets, shows values that differ across classifiers with a gray
 * foreground, and writes user changes back into the same objects. Apply and OK then call
 * resetSelections, which saves each info's preferences and applies them.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.diagram.ChainedComparator;
import org.eclipse.jface.viewers.ViewerSorter;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTreeContentProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ModuleEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramPreference;
import com.lorsator.uml.ui.editors.factories.ModelImageProvider;
import com.lorsator.uml.ui.util.RadioGroup;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.utils.ArrayConstants;

import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;

public class ClassifierViewMultiSelectionDialog extends TitleAreaDialog {
	/**
	 * Holds each classifier's getAttributeTable content, added in the same order as
	 * selectionInfos; the tab built over it with resource string 99 reads and writes these
	 * objects.
	 */
	public Collection attributeContents = new ArrayList();
	/**
	 * Holds each classifier's getReferencingTable content; the last tab is built over it, and the
	 * stereotypes branches of Select All and Deselect All update it.
	 */
	public Collection stereotypeContents = new ArrayList();
	/**
	 * Holds each classifier's getNestedTable content; the inner classes branches of Select All and
	 * Deselect All update these entries.
	 */
	public Collection innerClassContents = new ArrayList();
	/**
	 * One ClassifierViewSelectionInfo per classifier given to the public constructor;
	 * resetSelections, PackageItem and MethodArgumentsItem all work on this same collection, and
	 * findDiagramModel looks only at its first entry.
	 */
	public Collection selectionInfos = new ArrayList();
	/**
	 * Holds each classifier's getLiteralTable content; the owner tab is created only when
	 * anySelected returns true for this collection.
	 */
	public Collection ownerContents = new ArrayList();
	/**
	 * Holds each classifier's getOperationTable content; the tab built over it also holds the
	 * MethodArgumentsItem group.
	 */
	public Collection methodContents = new ArrayList();
	// the table viewer in attributes pane of dialog
	private TableViewerItem attributesItem = null;

	private boolean modified;
	/** The 'Select All' button internal widget */
	public Button selectAllButton;
	/** The 'Deselect All' button internal widget */
	public Button deselectAllButton;
	private MouseListener mouseListener;
	private Control control;
	private TabFolder tabFolder;
	// the table viewer in methods pane of dialog
	private TableViewerItem methodsItem = null;
	// the table viewer in inner classes pane of dialog
	private TableViewerItem innerClassesItem = null;
	// the table viewer in stereotypes pane of dialog
	private TableViewerItem stereotypesItem = null;
	// internal indices for each tab of view dialog
	private static final int INDEX_NONE = 0;
	/**
	 * The Select All and Deselect All listeners compare these values with the adjusted tab
	 * position, while createDialogArea also passes them as the sortIndex of each SortByItem, where
	 * they choose a diagram preference rather than a tab.
	 */
	private static final int INDEX_ATTRIBUTES = 1;
	private static final int INDEX_METHODS = 2;
	private static final int INDEX_INNER_CLASSES = 3;
	/**
	 * INDEX_STEREOTYPES + 1, that is 5, is the tab count without the owner tab; the listeners take
	 * a higher count to mean the owner tab is present.
	 */
	private static final int INDEX_STEREOTYPES = 4;

	/**
	 * Every element of elementsList must be a ClassifierEditModel, or the cast throws; the n-th
	 * entry of each of the six collections then belongs to the same classifier. An empty list
	 * leaves all collections empty, and anySelected still returns true for them.
	 */
	public ClassifierViewMultiSelectionDialog(Shell parentShell, Collection elementsList) {
		this(parentShell);
		for (Object el : elementsList) {
			ClassifierEditModel classifierEditModel = (ClassifierEditModel) el;
			ClassifierViewSelectionInfo selectionInfo = new ClassifierViewSelectionInfo(
					classifierEditModel, true);
			selectionInfos.add(selectionInfo);
			attributeContents.add(selectionInfo.getAttributeTable());
			ownerContents.add(selectionInfo.getLiteralTable());
			methodContents.add(selectionInfo.getOperationTable());
			innerClassContents.add(selectionInfo.getNestedTable());
			stereotypeContents.add(selectionInfo.getReferencingTable());
		}
	}

	/**
	 * Adds SWT.RESIZE to the inherited shell style so the dialog can be resized; the public
	 * constructor calls this first and then fills the collections.
	 */
	private ClassifierViewMultiSelectionDialog(Shell parentShell) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * Looks only at getItems, not at which items are selected: returns true for a null or empty
	 * collection or when any TableContent has one or more items, and false only when every entry
	 * has none. Example: contents with 0 and 3 items give true; two entries with 0 items give
	 * false, and createDialogArea then leaves the owner tab out.
	 */
	public boolean anySelected(Collection contents) {
		if (null == contents || contents.isEmpty())
			return true;
		for (Iterator iter = contents.iterator(); iter.hasNext();)
			if (((ClassifierViewSelectionInfo.TableContent) iter.next()).getItems().length > 0)
				return true;
		return false;
	}

	/**
	 * Writes every selection back into its classifier's preference and applies it
	 */
	public void resetSelections() {
		ClassifierViewSelectionInfo selectionInfo;

		// Each info is saved before it is applied, so applyPreferences(true) works on the values
		// the dialog just stored; the Apply button and okPressed both use this loop.
		for (Iterator iter = selectionInfos.iterator(); iter.hasNext();) {
			selectionInfo = (ClassifierViewSelectionInfo) iter.next();
			selectionInfo.savePreferences();
			selectionInfo.applyPreferences(true);
		}
	}

	/**
	 * Id 10 is the apply button created in createButtonsForButtonBar (the same id and text as the
	 * apply button of PackageViewMultiSelectionDialog). It saves and applies every selection
	 * without closing the dialog. Select All and Deselect
	 * All go to super, which leaves the dialog open, and their own listeners do the work.
	 */
	public void buttonPressed(int buttonId) {
		switch (buttonId) {
			// the apply button
			case 10 :
				resetSelections();
				break;
			default :
				// OK and Cancel ids reach the JFace base class, which calls okPressed or
				// cancelPressed; okPressed is overridden below to save first.
				super.buttonPressed(buttonId);
				break;
		}
	}

	/**
	 * Select All, Deselect All and Apply are each created as the default button in turn, so the
	 * last one, Apply, is the shell default button that receives Enter.
	 */
	public void createButtonsForButtonBar(Composite parent) {
		// Select All for the current tab: every TableContent of that tab gets all of its items as
		// its selection, then every node of that tab's tree is checked, so the stored selection
		// and the check marks agree.
		SelectionListener selectListener = new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				ClassifierViewSelectionInfo selectionInfo;
				TabFolder tabFolder = getTabFolder(ClassifierViewMultiSelectionDialog.this);
				int index = tabFolder.getSelectionIndex();
				// Tabs are created in the order package, optional owner, attributes, methods,
				// inner classes, stereotypes, so with the owner tab there are six and each
				// position is one above its INDEX constant. Example: six tabs and the methods tab
				// at position 3 gives 2, INDEX_METHODS; the package tab gives -1, which matches no
				// branch.
				if (tabFolder.getItemCount() > INDEX_STEREOTYPES + 1)
					index--;

				System.out.println(index);

				// Tab position 0 is the package tab, which createDialogArea creates first and
				// which has no tree. When the owner tab follows it, positions are first shifted
				// back by one, so neither of these tabs does anything. Positions 1 to 4 are
				// handled below, and any higher position does nothing.
				if (index == INDEX_NONE
						|| index > INDEX_STEREOTYPES)
					return;

				// The selection is written to every classifier's table before the viewer is
				// touched; the viewer comes from attributesItem, which createSelectionTab sets
				// only for a tab titled exactly "&Attributes".
				if (index == INDEX_ATTRIBUTES) {
					for (Iterator iter = selectionInfos.iterator(); iter
							.hasNext();) {
						selectionInfo = (ClassifierViewSelectionInfo) iter
								.next();
						selectionInfo.getAttributeTable().setSelected(
								selectionInfo.getAttributeTable().getItems());
					}
					TableViewerItem
							.getTreeViewer(getAttributesItem(ClassifierViewMultiSelectionDialog.this))
							.setAllChecked(
									true);
				} else if (index == INDEX_METHODS) {
					for (Iterator iter = selectionInfos.iterator(); iter
							.hasNext();) {
						selectionInfo = (ClassifierViewSelectionInfo) iter
								.next();
						selectionInfo.getOperationTable().setSelected(
								selectionInfo.getOperationTable().getItems());
					}

					TableViewerItem
							.getTreeViewer(getMethodsItem(ClassifierViewMultiSelectionDialog.this))
							.setAllChecked(
									true);
				} else if (index == INDEX_INNER_CLASSES) {
					for (Iterator iter = selectionInfos.iterator(); iter
							.hasNext();) {
						selectionInfo = (ClassifierViewSelectionInfo) iter
								.next();
						selectionInfo.getNestedTable().setSelected(
								selectionInfo.getNestedTable().getItems());
					}
					TableViewerItem
							.getTreeViewer(getInnerClassesItem(ClassifierViewMultiSelectionDialog.this))
							.setAllChecked(
									true);
				} else if (index == INDEX_STEREOTYPES) {
					for (Iterator iter = selectionInfos.iterator(); iter
							.hasNext();) {
						selectionInfo = (ClassifierViewSelectionInfo) iter
								.next();
						selectionInfo.getReferencingTable().setSelected(
								selectionInfo.getReferencingTable().getItems());
					}
					TableViewerItem
							.getTreeViewer(getStereotypesItem(ClassifierViewMultiSelectionDialog.this))
							.setAllChecked(
									true);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		};

		// Deselect All uses the same tab-position adjustment as the select listener, but gives
		// each TableContent of the current tab an empty selection and unchecks every node of that
		// tab's tree.
		SelectionListener deselectListener = new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				ClassifierViewSelectionInfo selectionInfo;
				TabFolder tabFolder = getTabFolder(ClassifierViewMultiSelectionDialog.this);
				int index = tabFolder.getSelectionIndex();

				if (tabFolder.getItemCount() > INDEX_STEREOTYPES + 1)
					index--;

				System.out.println(index);

				if (index == INDEX_NONE
						|| index > INDEX_STEREOTYPES)
					return;

				if (index == INDEX_ATTRIBUTES) {
					for (Iterator iter = selectionInfos.iterator(); iter
							.hasNext();) {
						selectionInfo = (ClassifierViewSelectionInfo) iter
								.next();
						selectionInfo.getAttributeTable().getSelected();
						// new ArrayList().toArray() is an empty Object array, so no item of any
						// classifier stays selected.
						selectionInfo.getAttributeTable().setSelected(
								new ArrayList().toArray());
					}
					TableViewerItem
							.getTreeViewer(getAttributesItem(ClassifierViewMultiSelectionDialog.this))
							.setAllChecked(
									false);
				} else if (index == INDEX_METHODS) {
					for (Iterator iter = selectionInfos.iterator(); iter
							.hasNext();) {
						selectionInfo = (ClassifierViewSelectionInfo) iter
								.next();
						selectionInfo.getAttributeTable().getSelected();
						selectionInfo.getOperationTable().setSelected(
								new ArrayList().toArray());
					}
					TableViewerItem
							.getTreeViewer(getMethodsItem(ClassifierViewMultiSelectionDialog.this))
							.setAllChecked(
									false);
				} else if (index == INDEX_INNER_CLASSES) {
					for (Iterator iter = selectionInfos.iterator(); iter
							.hasNext();) {
						selectionInfo = (ClassifierViewSelectionInfo) iter
								.next();
						selectionInfo.getAttributeTable().getSelected();
						selectionInfo.getNestedTable().setSelected(
								new ArrayList().toArray());
					}
					TableViewerItem
							.getTreeViewer(getInnerClassesItem(ClassifierViewMultiSelectionDialog.this))
							.setAllChecked(
									false);
				} else if (index == INDEX_STEREOTYPES) {
					for (Iterator iter = selectionInfos.iterator(); iter
							.hasNext();) {
						selectionInfo = (ClassifierViewSelectionInfo) iter
								.next();
						selectionInfo.getAttributeTable().getSelected();
						selectionInfo.getReferencingTable().setSelected(
								new ArrayList().toArray());
					}
					TableViewerItem
							.getTreeViewer(getStereotypesItem(ClassifierViewMultiSelectionDialog.this))
							.setAllChecked(
									false);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		};

		/*
		 * Select all button
		 */
		setSelectAllButton(createButton(parent, IDialogConstants.SELECT_ALL_ID,
				UMLResources.getString(1441), true));
		// createButton already routes clicks to buttonPressed, which hands this id to super; the
		// select-all work is done in this extra listener.
		this.selectAllButton.addSelectionListener(selectListener);
		/*
		 * Deselect all button
		 */
		setDeselectAllButton(createButton(parent,
				IDialogConstants.DESELECT_ALL_ID,
				UMLResources.getString(1442), true));
		// Same pattern as Select All: the deselect work is done by this listener, not by
		// buttonPressed.
		this.deselectAllButton.addSelectionListener(deselectListener);
		/*
		 * Apply button
		 */
		createButton(parent, 10,
				UMLResources.getString(96), true);
		/*
		 * OK button
		 */
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
				false);
		/*
		 * Cancel button
		 */
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}

	/**
	 * Creates the tabs of the dialog area
	 * 
	 * @param parent
	 *            the parent composite to contain the dialog area
	 * @return the dialog area control
	 */
	public Control createDialogArea(Composite parent) {
		Composite dialogAreaComposite = (Composite) super
				.createDialogArea(parent);
		// The tab folder fills the area made by TitleAreaDialog; the order of the create calls
		// below fixes the tab positions that the Select All and Deselect All listeners decode.
		tabFolder = new TabFolder(dialogAreaComposite, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The package tab always comes first, at position 0, and has no tree.
		createPackageTab(tabFolder);

		// The owner tab is added unless every literal table has zero items; its sortIndex is
		// INDEX_STEREOTYPES - 1, that is 3, so its SortByItem falls back to the literal sorter
		// preference, and it uses the subset label and kind arrays.
		if (anySelected(ownerContents))
			createSelectionTab(tabFolder,
					UMLResources.getString(1332),
					INDEX_STEREOTYPES - 1, ownerContents, SystemResourcesManager
							.getImage(ModelImageProvider.compareFieldImage),
					ClassifierViewSelectionInfo.labelSubset,
					ClassifierViewSelectionInfo.kindNameSubset);

		// The third argument is a sortIndex for SortByItem, not a tab position: INDEX_NONE is 0
		// and selects the attribute sorter preference when the attribute contents disagree; the
		// next tabs pass 1, 2 and 4 in the same way.
		createSelectionTab(tabFolder, UMLResources.getString(99),
				INDEX_NONE, attributeContents, SystemResourcesManager
						.getImage(ModelImageProvider.compareMethodImage),
				ClassifierViewSelectionInfo.labels,
				ClassifierViewSelectionInfo.kindNames);

		// The returned composite is the right-hand column under the sort group, so the argument
		// options group is stacked there in this tab only.
		Composite item = createSelectionTab(tabFolder,
				UMLResources.getString(114), INDEX_ATTRIBUTES, methodContents,
				SystemResourcesManager.getImage(ModelImageProvider.compareFieldImage),
				ClassifierViewSelectionInfo.labels,
				ClassifierViewSelectionInfo.kindNames);

        GridData methodArgumentsGridData = new GridData(GridData.FILL_HORIZONTAL);
        new MethodArgumentsItem(
                item, methodArgumentsGridData, selectionInfos);

		// sortIndex 2 makes a mixed inner-class sort fall back to the diagram-name preference
		// value.
		createSelectionTab(tabFolder, UMLResources.getString(110),
				INDEX_METHODS, innerClassContents, SystemResourcesManager.getImage(SystemResourcesManager.classObjIcon),
				ClassifierViewSelectionInfo.labels,
				ClassifierViewSelectionInfo.kindNames);

		// sortIndex 4 matches no case in SortByItem.refresh; when this tab carries the
		// "&Stereotypes" title no sort group is built at all.
		createSelectionTab(tabFolder,
				UMLResources.getString(1440), INDEX_STEREOTYPES, stereotypeContents,
				SystemResourcesManager.getImage(ModelImageProvider.compareMethodImage),
				ClassifierViewSelectionInfo.labels,
				ClassifierViewSelectionInfo.kindNames);

		setTitle(UMLResources.getString(97));
		setMessage(UMLResources.getString(98));
		getShell().setText(UMLResources.getString(95));
		return dialogAreaComposite;
	}

	/**
	 * The ok button has been pressed, do resets etc
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	public void okPressed() {
		// save and apply all selected info
		resetSelections();

		// The base class records the OK return code and closes the dialog, so the settings are
		// saved and applied before the dialog closes.
		super.okPressed();
	}

	/**
	 * Takes the container of the first selection's edit model and casts it to
	 * ClassDiagramEditModel, returning null when there are no selections; PackageItem and
	 * SortByItem read the diagram preference from it for mixed values.
	 */
	private ClassDiagramEditModel findDiagramModel() {
		ClassDiagramEditModel model = null;
		Iterator it = selectionInfos.iterator();
		if (it.hasNext()) {
			model = (ClassDiagramEditModel) ((ClassifierViewSelectionInfo) it
					.next()).getEditModel().getContainer();
		}
		return model;
	}

	private void createPackageTab(TabFolder tabFolder) {
		// One-column layout that holds only the PackageItem, which fills the width; this tab gets
		// no image.
		Composite item = new Composite(tabFolder, SWT.NONE);
		item.setLayout(new GridLayout());

		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(UMLResources.getString(837));
		tabItem.setControl(item);

		GridData sortByItemGridData = new GridData(GridData.FILL_HORIZONTAL);
		new PackageItem(item,
				sortByItemGridData, selectionInfos);
	}

	/**
	 * Creates a tab showing the given contents in a tree, with a sort option
	 * group beside it (except for stereotypes).
	 */
	private Composite createSelectionTab(TabFolder tabFolder, String title,
			int index, Collection contents, Image image,
			String[] labels, String[] values) {

		// Lays out two columns: the tree on the left spans three rows, and the right holds a
		// vertical fill composite with a grid composite for the sort group. That inner grid
		// composite is returned so a caller can add controls under the sort group.
		GridData itemGridData;
		GridData sortByItemGridData;

		Composite item = new Composite(tabFolder, SWT.NONE);
		GridLayout columnGridLayout = new GridLayout();
		columnGridLayout.numColumns = 2;
		item.setLayout(columnGridLayout);// group it horiz

		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(title);
		tabItem.setControl(item);
		tabItem.setImage(image);

		itemGridData = new GridData(GridData.FILL_BOTH);
		itemGridData.verticalSpan = 3;

		// Titles come from the resource bundle, and a TableViewerItem is created and stored only
		// when the title equals one of these literals exactly; for any other title the tab gets no
		// tree and the matching field stays null, and the Select All and Deselect All listeners
		// read these fields.
		if (title.equals("&Attributes")) {
			attributesItem = new TableViewerItem(item, itemGridData, contents);
		} else if (title.equals("&Methods")) {
			methodsItem = new TableViewerItem(item, itemGridData, contents);
		} else if (title.equals("&Inner classes")) {
			innerClassesItem = new TableViewerItem(item, itemGridData, contents);
		} else if (title.equals("&Stereotypes")) {
			stereotypesItem = new TableViewerItem(item, itemGridData, contents);
		}

		Composite groupComp = new Composite(item, SWT.NONE);
		groupComp.setLayout(new FillLayout(SWT.VERTICAL));
		groupComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite composite = new Composite(groupComp, SWT.NONE);
		composite.setLayout(new GridLayout());

		sortByItemGridData = new GridData(GridData.FILL_HORIZONTAL);
		// A tab gets a sort group unless its title is "&Stereotypes"; the index argument becomes
		// that group's sortIndex.
		if ((!title.equals("&Stereotypes")))
			new SortByItem(composite,
					sortByItemGridData, index, contents, labels, values);

		sortByItemGridData = new GridData(GridData.FILL_HORIZONTAL);

		return composite;
	}

	/**
	 * Returns the selectAllButton.
	 * 
	 * @return Button
	 */
	public Button getSelectAllButton() {
		return selectAllButton;
	}

	/**
	 * Sets the selectAllButton.
	 * 
	 * @param selectAllButton
	 *            The selectAllButton to set
	 */
	public void setSelectAllButton(Button selectAllButton) {
		this.selectAllButton = selectAllButton;
	}

	/**
	 * Returns the deselectAllButton.
	 * 
	 * @return Button
	 */
	public Button getDeselectAllButton() {
		return deselectAllButton;
	}

	/**
	 * Sets the deselectAllButton.
	 * 
	 * @param deselectAllButton
	 *            The deselectAllButton to set
	 */
	public void setDeselectAllButton(Button deselectAllButton) {
		this.deselectAllButton = deselectAllButton;
	}

	/**
	 * Four check boxes that edit the argument display flags of every selection info at once.
	 * inButton maps to the DisplayArgumentType flag, outButton to DisplayArgumentName, inOutButton
	 * to DisplayArgumentKind and returnButton to DisplayReturnType, and reading and writing use
	 * the same pairing.
	 */
	class MethodArgumentsItem extends Composite {

		private Button inButton;

		private Button outButton;

		private Button inOutButton;

		private Button returnButton;

        /**
         * Holds the dialog's own selectionInfos collection, so flags written here are the ones
         * resetSelections later saves.
         */
        private Collection selections;

		public MethodArgumentsItem(Composite parent, GridData data,
				Collection selections) {
            super(parent, SWT.NONE);
		    this.selections = selections;
			setLayoutData(data);
			setLayout(new GridLayout());

			Group argumentsGroup = new Group(this, SWT.NONE);
			GridData itemGridData = new GridData(GridData.FILL_HORIZONTAL);
			itemGridData.verticalSpan = 3;
			argumentsGroup.setLayoutData(itemGridData);
			argumentsGroup.setText(UMLResources
					.getString(827));

			RowLayout layout = new RowLayout(SWT.VERTICAL);
			layout.marginLeft = 5;
			layout.marginRight = 5;
			layout.marginTop = 5;
			layout.marginBottom = 5;
			argumentsGroup.setLayout(layout);

			inButton = new Button(argumentsGroup, SWT.CHECK);
			inButton.setText(UMLResources
					.getString(111));

			outButton = new Button(argumentsGroup, SWT.CHECK);
			outButton.setText(UMLResources
					.getString(112));

			inOutButton = new Button(argumentsGroup, SWT.CHECK);
			inOutButton.setText(UMLResources
					.getString(312));

			returnButton = new Button(argumentsGroup, SWT.CHECK);
			returnButton.setText(UMLResources
					.getString(113));

			// The initial check states are read from the infos before any listener is attached.
			updateButtons();

            SelectionListener selectionListener = new SelectionListener()
            {
                public void widgetSelected(SelectionEvent e)
                {
                    handleSelection(MethodArgumentsItem.this, (Button) e.widget);
                }

                public void widgetDefaultSelected(SelectionEvent e)
                {
                    handleSelection(MethodArgumentsItem.this, (Button) e.widget);
                }
            };

            // One listener serves all four buttons; the clicked button is passed on so
            // applySelection can turn that button black.
            inButton.addSelectionListener(selectionListener);
            outButton.addSelectionListener(selectionListener);
            inOutButton.addSelectionListener(selectionListener);
            returnButton.addSelectionListener(selectionListener);
		}
	    
        
		public static void handleSelection(
                MethodArgumentsItem methodArgumentsItem, Button selectedButton) {
            methodArgumentsItem.applySelection(selectedButton);
        }


		public void setInSelected(boolean selected) {
			inButton.setSelection(selected);
		}

		public void setInOutSelected(boolean selected) {
			inOutButton.setSelection(selected);
		}

		public void setOutSelected(boolean selected) {
			outButton.setSelection(selected);
		}

		public void setReturnSelected(boolean selected) {
			returnButton.setSelection(selected);
		}

		/**
		 * For each flag the button is checked when any info has it set, and turned gray when the
		 * infos disagree. Example: three infos with argument type true, false, true give
		 * inSelected true and inUniform false, so inButton shows checked and gray. With no infos
		 * every button stays unchecked and keeps its default color.
		 */
		private void updateButtons() {
			boolean inSelected = false;
			boolean outSelected = false;
			boolean inOutSelected = false;
			boolean returnSelected = false;
			boolean inUniform = true;
			boolean outUniform = true;
			boolean inOutUniform = true;
			boolean returnUniform = true;
			boolean firstItem = true;
			ClassifierViewSelectionInfo selectionInfo;

			for (Iterator iter = selections.iterator(); iter.hasNext();) {
				selectionInfo = (ClassifierViewSelectionInfo) iter.next();
				// The first info sets the starting values; later infos are compared with the
				// running OR, which still catches any disagreement because the OR can only change
				// after a mismatch has already cleared the uniform flag.
				if (firstItem) {
					firstItem = false;

					inSelected = selectionInfo.isDisplayArgumentType();
					outSelected = selectionInfo.isDisplayArgumentName();
					inOutSelected = selectionInfo.isDisplayArgumentKind();
					returnSelected = selectionInfo.isDisplayReturnType();
				} else {
					inUniform = inUniform
							&& selectionInfo.isDisplayArgumentType() == inSelected;
					outUniform = outUniform
							&& selectionInfo.isDisplayArgumentName() == outSelected;
					inOutUniform = inOutUniform
							&& selectionInfo.isDisplayArgumentKind() == inOutSelected;
					returnUniform = returnUniform
							&& selectionInfo.isDisplayReturnType() == returnSelected;

					inSelected = inSelected
							|| selectionInfo.isDisplayArgumentType();
					outSelected = outSelected
							|| selectionInfo.isDisplayArgumentName();
					inOutSelected = inOutSelected
							|| selectionInfo.isDisplayArgumentKind();
					returnSelected = returnSelected
							|| selectionInfo.isDisplayReturnType();
				}
			}

			setInSelected(inSelected);
			setOutSelected(outSelected);
			setInOutSelected(inOutSelected);
			setReturnSelected(returnSelected);

			if (!inUniform)
				inButton.setForeground(ColorConstants.gray);
			if (!outUniform)
				outButton.setForeground(ColorConstants.gray);
			if (!inOutUniform)
				inOutButton.setForeground(ColorConstants.gray);
			if (!returnUniform)
				returnButton.setForeground(ColorConstants.gray);

		}

		/**
		 * Writes the current state of each button to every info, but only for buttons whose
		 * foreground equals ColorConstants.black, and then turns only the clicked button black. So
		 * a click on a gray button writes nothing for its own flag and just unlocks it, while any
		 * click also rewrites the flags of the other buttons that are already black.
		 */
		private void applySelection(Button selectedButton) {
			boolean inSelected = inButton.getSelection();
			boolean outSelected = outButton.getSelection();
			boolean inOutSelected = inOutButton.getSelection();
			boolean returnSelected = returnButton.getSelection();
			ClassifierViewSelectionInfo selectionInfo;

			for (Iterator iter = selections.iterator(); iter.hasNext();) {
				selectionInfo = (ClassifierViewSelectionInfo) iter.next();

				if (inButton.getForeground().equals(ColorConstants.black))
					selectionInfo.setDisplayArgumentType(inSelected);
				if (outButton.getForeground().equals(ColorConstants.black))
					selectionInfo.setDisplayArgumentName(outSelected);
				if (inOutButton.getForeground().equals(ColorConstants.black))
					selectionInfo.setDisplayArgumentKind(inOutSelected);
				if (returnButton.getForeground().equals(ColorConstants.black))
					selectionInfo.setDisplayReturnType(returnSelected);
			}

			selectedButton.setForeground(ColorConstants.black);
		}
	}

	/**
	 * Supplies the tree of a TableViewerItem from a map of each selected classifier's model
	 * element to its TableContent. A mapped classifier is a root whose children are its table
	 * items; a Collection or Object array input gives its own elements as roots; any other element
	 * has no children.
	 */
	class MyTreeContentProvider extends LorsatorTreeContentProvider {
		private HashMap contentsByClassifier = new HashMap();

		public MyTreeContentProvider(HashMap contentsByClassifier) {
			super();
			this.contentsByClassifier = contentsByClassifier;
		}

		public Object[] getChildren(Object element) {
			Object[] children = new Object[0];
			ClassifierViewSelectionInfo.TableContent tableContent;

			if (element instanceof Classifier) {
				if (contentsByClassifier
						.containsKey(element)) {
					Classifier classifier = (Classifier) element;
					tableContent = (ClassifierViewSelectionInfo.TableContent) contentsByClassifier
							.get(classifier);
					children = tableContent.getItems();
				}
			} else if (element instanceof Collection)
				children = ((Collection) element).toArray();
			else if (element instanceof Object[])
				children = (Object[]) element;

			return children;
		}

		public Object[] getElements(Object element) {
			return getChildren(element);
		}

		/**
		 * Mapped classifiers are roots and get null; an unmapped classifier or a Feature reports
		 * its namespace; a DynamicEObjectImpl reports its first non-null dynamic feature value,
		 * cast to Namespace. Any other element gets null.
		 */
		public Object getParent(Object element) {
			Object parent = null;
			if (element instanceof Classifier) {
				if (!contentsByClassifier.containsKey(element)) {
					Classifier classifier = (Classifier) element;
					parent = classifier.getNamespace();
				}
			} else if (element instanceof Feature) {
				Feature feature = (Feature) element;
				parent = feature.getNamespace();
			} else if (element instanceof DynamicEObjectImpl) {
				DynamicEObjectImpl dynamicElement = (DynamicEObjectImpl) element;
				// the owner is the first feature value that is set
				Element el = (org.eclipse.uml2.uml.Element)dynamicElement.dynamicGet(0);
				// Scans feature indexes upward from 1 until one holds a value; this needs at least
				// one feature to be set, and that value must be a UML Element that is also a
				// Namespace.
				int index = 1;
				while (el==null){
					el = (org.eclipse.uml2.uml.Element)dynamicElement.dynamicGet(index++);					
				}
				parent = (Namespace)el;
			}
			return parent;
		}

		public void dispose() {
		}

		/**
		 * Calls getChildren in full and tests only the length, so a mapped classifier costs a
		 * getItems call each time.
		 */
		public boolean hasChildren(Object element) {
			Object[] children = getChildren(element);

			if (children.length > 0)
				return true;
			else
				return false;
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	/**
	 * Package tab controls: an include-inherited check box and a radio group of four options, both
	 * applied to every selection info.
	 */
	class PackageItem extends Composite {
		private final String labelTop = UMLResources
				.getString(258);

		private final String labelBottom = UMLResources
				.getString(259);

		private final String labelMiddle = UMLResources
				.getString(260);

		private final String labelHidden = UMLResources
				.getString(261);

		private final String labelInherit = UMLResources
				.getString(836);

		private final String labelOptions[] = new String[] { labelTop,
				labelMiddle, labelBottom, labelHidden };

		/**
		 * Values pair with labelOptions by position: labelTop with 1, labelMiddle with 0,
		 * labelBottom with 2 and labelHidden with 3; setValue, getValue and refresh pass these
		 * strings to and from the radio group.
		 */
		private final String valueOptions[] = new String[] {
				String.valueOf(1),
				String.valueOf(0),
				String.valueOf(2),
				String.valueOf(3) };

		private Button includeButton;

		private Collection selections;

		private RadioGroup radioGroup;

		public PackageItem(Composite parent, GridData itemGridData,
				Collection selections) {
			super(parent, SWT.NONE);

			// Shares the dialog's selectionInfos collection, so values written here reach
			// resetSelections.
			this.selections = selections;
			setLayoutData(itemGridData);
			setLayout(new GridLayout());

			Group includeGroup = new Group(this, SWT.NONE);
			includeGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
			includeGroup.setText(UMLResources
					.getString(835));
			includeGroup.setLayout(new GridLayout());

			includeButton = new Button(includeGroup, SWT.CHECK);
			includeButton.setText(labelInherit);

			Group sortByGroup = new Group(this, SWT.NONE);
			sortByGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
			sortByGroup.setText(UMLResources
					.getString(613));
			sortByGroup.setLayout(new GridLayout());

			radioGroup = new RadioGroup(sortByGroup, SWT.VERTICAL);
			radioGroup.setLabels(labelOptions);
			radioGroup.setValues(valueOptions);
			itemGridData = new GridData(GridData.FILL_BOTH);
			radioGroup.setGridData(itemGridData);

			// Initial state is read from the infos before the listeners are registered.
			refresh();

			includeButton.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					handleIncludeSelected(PackageItem.this);
				}

				public void widgetDefaultSelected(SelectionEvent e) {
					handleIncludeSelected(PackageItem.this);
				}
			});

			radioGroup.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					handleValueSelected(PackageItem.this);
				}

				public void widgetDefaultSelected(SelectionEvent e) {
					handleValueSelected(PackageItem.this);
				}
			});
		}

		public void setValue(int value) {
			radioGroup.select(String.valueOf(value));
		}

		/**
		 * Parses the selected value string; every value set on the group is numeric, so a
		 * selection yields 0 to 3.
		 */
		private int getValue() {
			String valueString = radioGroup.getSelectedValue();

			return Integer.parseInt(valueString);
		}

		/**
		 * Sets both controls from the infos. The check box shows the common isShowInherited value,
		 * or checked and gray when infos disagree. The radio group is disabled on the first option
		 * when every classifier with a ModuleEditModel parent has the same note as that parent;
		 * otherwise it shows the common package indication, or the diagram's layout mode in gray
		 * when indications differ.
		 */
		private void refresh() {
			ClassifierViewSelectionInfo selectionInfo;
			boolean includeInherits = false;

			boolean uniform = true;
			boolean firstItem = true;
			ModuleEditModel moduleModel;
			GraphicalEditModel graphicalModel;
			ClassifierEditModel classModel;
			int value = 1;

			for (Iterator iter = selections.iterator(); iter.hasNext();) {
				selectionInfo = (ClassifierViewSelectionInfo) iter.next();
				if (firstItem) {
					includeInherits = selectionInfo.isShowInherited();
					firstItem = false;
				} else {
					boolean thisIncludeInherits = selectionInfo
							.isShowInherited();

					if (thisIncludeInherits != includeInherits) {
						uniform = false;
						break;
					}
				}
			}

			if (uniform)
				includeButton.setSelection(includeInherits);
			else {
				// mixed values, show gray by selecting the include button
				includeButton.setForeground(ColorConstants.gray);
				includeButton.setSelection(true);
			}

			uniform = true;
			for (Iterator iter = selections.iterator(); iter.hasNext();) {
				selectionInfo = (ClassifierViewSelectionInfo) iter.next();
				classModel = selectionInfo.getEditModel();
				graphicalModel = classModel.getParentModel();

				// A classifier whose parent is not a ModuleEditModel never counts as a difference.
				if (!(graphicalModel instanceof ModuleEditModel))
					continue;

				moduleModel = (ModuleEditModel) graphicalModel;
				if ((null != moduleModel)
						&& (!moduleModel.getNote().equals(classModel
								.getNote()))) {
					uniform = false;
					break;
				}
			}

			if (!uniform) {
				firstItem = true;
				uniform = true;

				// Runs only when some classifier's note differs from its module's; it stops at the
				// first indication unlike the first info's. Example: indications 2, 2, 0 are
				// mixed, so the diagram preference is shown.
				for (Iterator iter = selections.iterator(); iter.hasNext();) {
					selectionInfo = (ClassifierViewSelectionInfo) iter.next();
					if (firstItem) {
						value = selectionInfo.getPackageIndication();
						firstItem = false;
					} else {
						int thisValue = selectionInfo.getPackageIndication();

						if (thisValue != value) {
							uniform = false;
							break;
						}
					}
				}

				if (uniform)
					radioGroup.select(String.valueOf(value));
				else {
					// This branch needs two infos whose values differ, so findDiagramModel has at
					// least one selection to read here.
					ClassDiagramEditModel diagramModel = findDiagramModel();
					UMLClassDiagramPreference preference = (UMLClassDiagramPreference) diagramModel
							.getPreference();

					radioGroup.select(String.valueOf(preference.getLayoutMode()));
					radioGroup.setTextColor(ColorConstants.gray);
				}
			} else {
				radioGroup.setEnabled(false);
				// valueOptions[0] is "1", so the option paired with labelTop is shown.
				radioGroup
						.select(String.valueOf(valueOptions[0]));
			}
		}

		/**
		 * The radio value is written to every info whatever the text color, and the gray text is
		 * then cleared.
		 */
		private void applyValue() {
			int value = getValue();
			ClassifierViewSelectionInfo selectionInfo;

			for (Iterator iter = selections.iterator(); iter.hasNext();) {
				selectionInfo = (ClassifierViewSelectionInfo) iter.next();
				selectionInfo.setPackageIndication(value);
			}
			radioGroup.setTextColor(ColorConstants.black);
		}

		/**
		 * Writes the check state to every info only when the box is already black, then turns it
		 * black. Example: with mixed values the box starts checked and gray; the first click
		 * unchecks it and only turns it black, and the second click writes true to every info.
		 */
		private void applyIncludeSelection() {
			ClassifierViewSelectionInfo selectionInfo;

			if (includeButton.getForeground()
					.equals(ColorConstants.black)) {
				boolean selection = includeButton.getSelection();

				for (Iterator iter = selections.iterator(); iter.hasNext();) {
					selectionInfo = (ClassifierViewSelectionInfo) iter.next();
					selectionInfo
							.setShowInherited(selection);
				}
			}
			includeButton.setForeground(ColorConstants.black);
		}

		public static void handleIncludeSelected(
				ClassifierViewMultiSelectionDialog.PackageItem item) {
			item.applyIncludeSelection();
		}

		public static void handleValueSelected(
				ClassifierViewMultiSelectionDialog.PackageItem item) {
			item.applyValue();
		}
	}

	/**
	 * Five check boxes that show and edit the visibility flags of a collection of TableContent
	 * objects; derivedButton is paired with the static-visible flag. updateButtons sets the first
	 * state and applyVisibility writes all five states back on any click.
	 */
	class ShowByVisibilityItem extends Composite {
		// Control fields
		private Button privateButton;

		private Button packageButton;

		private Button protectedButton;

		private Button publicButton;

		private Button derivedButton;

		private Collection contents;

		public ShowByVisibilityItem(Composite parent, GridData data,
				Collection contents) {
			super(parent, SWT.NONE);
			this.contents = contents;
			setLayoutData(data);
			setLayout(new GridLayout());

			Group showByVisibilityGroup = new Group(this, SWT.NONE);
			data = new GridData(GridData.FILL_HORIZONTAL);
			showByVisibilityGroup.setLayoutData(data);
			showByVisibilityGroup.setText(UMLResources
					.getString(829));

			RowLayout layout = new RowLayout(SWT.VERTICAL);
			layout.marginLeft = 5;
			layout.marginRight = 5;
			layout.marginTop = 5;
			layout.marginBottom = 5;
			showByVisibilityGroup.setLayout(layout);

			publicButton = new Button(showByVisibilityGroup, SWT.CHECK);
			publicButton.setText(UMLResources
					.getString(103));

			protectedButton = new Button(showByVisibilityGroup, SWT.CHECK);
			protectedButton.setText(UMLResources
					.getString(102));

			packageButton = new Button(showByVisibilityGroup, SWT.CHECK);
			packageButton.setText(UMLResources
					.getString(101));

			privateButton = new Button(showByVisibilityGroup, SWT.CHECK);
			privateButton.setText(UMLResources
					.getString(100));

			derivedButton = new Button(showByVisibilityGroup, SWT.CHECK);
			derivedButton.setText(UMLResources
					.getString(107));

			// attach listener
			SelectionListener listener = new SelectionListener() {
				public void widgetSelected(SelectionEvent event) {
					handleVisibilitySelected(ShowByVisibilityItem.this);
				}

				public void widgetDefaultSelected(SelectionEvent event) {
					handleVisibilitySelected(ShowByVisibilityItem.this);
				}
			};

			updateButtons();

			publicButton.addSelectionListener(listener);
			protectedButton.addSelectionListener(listener);
			packageButton.addSelectionListener(listener);
			privateButton.addSelectionListener(listener);
			derivedButton.addSelectionListener(listener);
		}

		/**
		 * Each Grayed query compares the foreground with ColorConstants.gray, the color
		 * updateButtons uses for mixed values; each Selected query returns the raw check state.
		 */
		public boolean isPrivateGrayed() {
			return privateButton.getForeground().equals(ColorConstants.gray);
		}

		public boolean isPrivateSelected() {
			return privateButton.getSelection();
		}

		public boolean isPackageGrayed() {
			return packageButton.getForeground().equals(ColorConstants.gray);
		}

		public boolean isPackageSelected() {
			return packageButton.getSelection();
		}

		public boolean isProtectedGrayed() {
			return protectedButton.getForeground().equals(ColorConstants.gray);
		}

		public boolean isProtectedSelected() {
			return protectedButton.getSelection();
		}

		public boolean isPublicGrayed() {
			return publicButton.getForeground().equals(ColorConstants.gray);
		}

		public boolean isPublicSelected() {
			return publicButton.getSelection();
		}

		public boolean isDerivedGrayed() {
			return derivedButton.getForeground().equals(ColorConstants.gray);
		}

		public boolean isDerivedSelected() {
			return derivedButton.getSelection();
		}

		/**
		 * Same rule as in MethodArgumentsItem: a button is checked when any content has its flag,
		 * and the public, protected, package and derived buttons turn gray when the contents
		 * disagree.
		 */
		private void updateButtons() {
			boolean publicSelected = false;
			boolean protectedSelected = false;
			boolean packageSelected = false;
			boolean privateSelected = false;
			boolean staticSelected = false;
			boolean publicUniform = true;
			boolean protectedUniform = true;
			boolean packageUniform = true;
			boolean privateUniform = true;
			boolean staticUniform = true;
			boolean firstItem = true;
			ClassifierViewSelectionInfo.TableContent tableContent;

			for (Iterator iter = contents.iterator(); iter.hasNext();) {
				tableContent = (ClassifierViewSelectionInfo.TableContent) iter
						.next();
				if (firstItem) {
					firstItem = false;

					publicSelected = tableContent.isPublicVisible();
					protectedSelected = tableContent
							.isProtectedVisible();
					packageSelected = tableContent
							.isPackageVisible();
					privateSelected = tableContent
							.isPrivateVisible();
					staticSelected = tableContent.isStaticVisible();
				} else {
					publicUniform = publicUniform
							&& tableContent.isPublicVisible() == publicSelected;
					protectedUniform = protectedUniform
							&& tableContent.isProtectedVisible() == protectedSelected;
					packageUniform = packageUniform
							&& tableContent.isPackageVisible() == packageSelected;
					privateUniform = privateUniform
							&& tableContent.isPrivateVisible() == privateSelected;
					staticUniform = staticUniform
							&& tableContent.isStaticVisible() == staticSelected;

					publicSelected = publicSelected
							|| tableContent.isPublicVisible();
					protectedSelected = protectedSelected
							|| tableContent.isProtectedVisible();
					packageSelected = packageSelected
							|| tableContent.isPackageVisible();
					privateSelected = privateSelected
							|| tableContent.isPrivateVisible();
					staticSelected = staticSelected
							|| tableContent.isStaticVisible();
				}
			}

			publicButton.setSelection(publicSelected);
			protectedButton.setSelection(protectedSelected);
			packageButton.setSelection(packageSelected);
			privateButton.setSelection(privateSelected);
			derivedButton.setSelection(staticSelected);

			if (!publicUniform)
				publicButton.setForeground(ColorConstants.gray);
			if (!protectedUniform)
				protectedButton.setForeground(ColorConstants.gray);
			if (!packageUniform)
				packageButton.setForeground(ColorConstants.gray);
			if (!staticUniform)
				derivedButton.setForeground(ColorConstants.gray);
		}

		/**
		 * Writes all five states to every content on any click, gray or not, then turns the
		 * public, protected, package and derived buttons black.
		 */
		private void applyVisibility() {
			boolean publicSelected = publicButton.getSelection();
			boolean protectedSelected = protectedButton.getSelection();
			boolean packageSelected = packageButton.getSelection();
			boolean privateSelected = privateButton.getSelection();
			boolean staticSelected = derivedButton.getSelection();
			ClassifierViewSelectionInfo.TableContent tableContent;

			for (Iterator iter = contents.iterator(); iter.hasNext();) {
				tableContent = (ClassifierViewSelectionInfo.TableContent) iter
						.next();
				tableContent.setPublicVisible(publicSelected);
				tableContent.setProtectedVisible(protectedSelected);
				tableContent.setPackageVisible(packageSelected);
				tableContent.setPrivateVisible(privateSelected);
				tableContent.setStaticVisible(staticSelected);
			}

			publicButton.setForeground(ColorConstants.black);
			protectedButton.setForeground(ColorConstants.black);
			packageButton.setForeground(ColorConstants.black);
			derivedButton.setForeground(ColorConstants.black);
		}

		public static void handleVisibilitySelected(
				ClassifierViewMultiSelectionDialog.ShowByVisibilityItem item) {
			item.applyVisibility();
		}
	}

	/**
	 * A radio group that picks the sort comparator of every TableContent in one tab; sortIndex
	 * decides which diagram preference is shown when the contents disagree.
	 */
	class SortByItem extends Composite

	{
		public int sortIndex;

		private Collection contents;

		private RadioGroup radioGroup;

		private String[] labels;

		private String[] values;

		public SortByItem(Composite parent, GridData data, int sortIndex,
				Collection contents, String[] labels, String[] values) {
			super(parent, SWT.NONE);
			this.contents = contents;
			this.sortIndex = sortIndex;
			setLayoutData(data);
			setLayout(new GridLayout());

			Group sortByGroup = new Group(this, SWT.NONE);
			GridData sortByGroup_BorderLayoutData = new GridData(
					GridData.FILL_HORIZONTAL);
			sortByGroup.setLayoutData(sortByGroup_BorderLayoutData);
			sortByGroup
					.setText(UMLResources
							.getString(105));
			sortByGroup.setLayout(new GridLayout());

			radioGroup = new RadioGroup(sortByGroup, SWT.VERTICAL);

			radioGroup.setLabels(labels);
			radioGroup.setValues(values);

			radioGroup.setGridData(sortByGroup_BorderLayoutData);

			refresh();

			radioGroup.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					handleSortSelected(SortByItem.this);
				}

				public void widgetDefaultSelected(SelectionEvent e) {
					handleSortSelected(SortByItem.this);
				}
			});
		}

		/**
		 * Looks up the selected radio value in ClassifierViewSelectionInfo.kindRegistry and casts
		 * the result to ChainedComparator; the values are the kind arrays passed in by
		 * createDialogArea.
		 */
		public ChainedComparator getSortOption() {
			String value = radioGroup.getSelectedValue();

			return (ChainedComparator) ClassifierViewSelectionInfo.kindRegistry
					.get(value);
		}

		/**
		 * Selects the label of the common factory when all contents hold equal factories;
		 * otherwise shows the diagram preference for sortIndex in gray. Example: factories A, A, B
		 * clear kind at B and stop, so a sortIndex of 1 shows the method sorter preference.
		 */
		private void refresh() {
			ClassifierViewSelectionInfo.TableContent tableContent;
			ChainedComparator kind = null;
			ChainedComparator thisKind;

			for (Iterator iter = contents.iterator(); iter.hasNext();) {
				tableContent = (ClassifierViewSelectionInfo.TableContent) iter
						.next();
				thisKind = tableContent
						.getFactory();

				if (kind == null)
					kind = thisKind;
				else if (!kind.equals(thisKind)) {
					kind = null;
					break;
				}
			}

			if (kind != null)
				radioGroup.select(kind.getLabel());
			else {
				ClassDiagramEditModel diagramModel = findDiagramModel();
				UMLClassDiagramPreference preference = (UMLClassDiagramPreference) diagramModel
						.getPreference();

				// mixed values, show gray by selecting the default option
				switch (this.sortIndex) {
					case 0 :
						radioGroup.select(preference.getAttributeSorter());
						break;
					case 1 :
						radioGroup.select(preference.getMethodSorter());
						break;
					case 2 :
						radioGroup.select(preference.getDiagramName());
						break;
					case 3 :
						radioGroup.select(preference.getLiteralSorter());
						break;
					default :
						break;
				}

				radioGroup.setTextColor(ColorConstants.gray);
			}
		}

		/**
		 * The comparator is written only when the text is already black, and the text is then made
		 * black; after a mixed refresh the first choice just clears the gray, and the next one
		 * applies to all contents.
		 */
		private void applySort() {
			ClassifierViewSelectionInfo.TableContent tableContent;
			ChainedComparator sortOption = getSortOption();

			if (radioGroup.getTextColor().equals(
					ColorConstants.black)) {
				for (Iterator iter = contents.iterator(); iter.hasNext();) {
					tableContent = (ClassifierViewSelectionInfo.TableContent) iter
							.next();
					tableContent.setFactory(sortOption);
				}
			}
			radioGroup.setTextColor(ColorConstants.black);
		}

		public static void handleSortSelected(
				ClassifierViewMultiSelectionDialog.SortByItem item) {
			item.applySort();
		}
	}

	/**
	 * A check-box tree over one tab's contents. With one classifier the roots are its items; with
	 * several, each classifier's model element is a root and its items are its children. Check
	 * marks are mirrored into the TableContent selections, with a root checked when any child is
	 * selected and grayed when only some are.
	 */
	class TableViewerItem extends Composite implements ICheckStateListener {

		private CheckboxTreeViewer treeViewer;

		private Collection contents;

		private HashMap contentsByElement = new HashMap();

		public TableViewerItem(Composite parent, GridData data,
				Collection contents) {
			super(parent, SWT.NONE);
			this.contents = contents;

			setLayoutData(data);
			setLayout(new GridLayout());

			Tree tree = new Tree(this, SWT.CHECK | SWT.MULTI | SWT.H_SCROLL
					| SWT.V_SCROLL | SWT.BORDER);
			GridData itemGridData = new GridData(GridData.FILL_BOTH);
			// The hints give the tree a starting size of 100 by 300 pixels inside the fill layout.
			itemGridData.widthHint = 100;
			itemGridData.heightHint = 300;
			tree.setLayoutData(itemGridData);

			treeViewer = new CheckboxTreeViewer(tree);
			// Every content uses the first entry's label provider; an empty collection leaves the
			// viewer without one.
			if (!contents.isEmpty()) {
				ClassifierViewSelectionInfo.TableContent tableContent = (ClassifierViewSelectionInfo.TableContent) contents
						.iterator().next();
				treeViewer.setLabelProvider(tableContent.getLabelProvider());
			}

			// A plain ViewerSorter orders siblings by their label text.
			treeViewer.setSorter(new ViewerSorter());

			ClassifierViewSelectionInfo.TableContent tableContent;
			for (Iterator iter = contents.iterator(); iter.hasNext();) {
				tableContent = (ClassifierViewSelectionInfo.TableContent) iter
						.next();
				// Keys are the model elements that getParent and updateElementChecked later look
				// up as owners; two contents with the same model element keep only the last.
				contentsByElement.put(tableContent.getEditModel().getModelElement(),
						tableContent);
			}

			treeViewer.setContentProvider(new MyTreeContentProvider(
					contentsByElement));
			populateTree();

			// The listener is registered last, once populateTree has set the initial check marks.
			treeViewer.addCheckStateListener(this);
		}

		/**
		 * A click on a mapped classifier row changes its whole subtree; a click on any other row
		 * changes one item and then updates its owner.
		 */
		public void checkStateChanged(CheckStateChangedEvent event) {
			boolean value = false;
			Object element = event.getElement();

			value = event.getChecked();

			if (element instanceof Classifier) {
				Classifier classifier = (Classifier) element;

				if (contentsByElement
						.containsKey(classifier))
					setElementChecked(element, value);
				else
					updateElementChecked(element, value);
			} else
				updateElementChecked(element, value);
		}

		/**
		 * Checks or unchecks a classifier together with all its children.
		 */
		private void setElementChecked(Object element, boolean value) {
			ClassifierViewSelectionInfo.TableContent tableContent;

			// Checking the subtree and then clearing gray leaves the row fully checked or
			// unchecked, matching the all-or-nothing selection written next.
			treeViewer.setSubtreeChecked(element, value);
			treeViewer.setGrayed(element, false);
			tableContent = (ClassifierViewSelectionInfo.TableContent) contentsByElement
					.get(element);
			if (value)
				tableContent.setSelected(tableContent.getItems());
			else
				tableContent
						.setSelected(ArrayConstants.EMPTY_OBJECT_ARRAY);
		}

		/**
		 * For one content the input is its item array, and each selected item is checked. For
		 * several, the input is the list of model elements, and each root is checked when any of
		 * its items is selected and grayed when only some are. Example: 5 items with 2 selected
		 * give checked and gray; 0 selected give unchecked; 5 give checked without gray.
		 */
		private void populateTree() {
			if (contents.size() == 1) {
				ClassifierViewSelectionInfo.TableContent tableContent = (ClassifierViewSelectionInfo.TableContent) contents
						.iterator().next();
				Object[] elements = tableContent.getItems();

				treeViewer.setInput(elements);

				Object[] selectedElements = tableContent.getSelected();
				int selectedCount = selectedElements.length;
				for (int i = 0; i < selectedCount; i++)
					treeViewer.setChecked(selectedElements[i], true);
			} else {
				ClassifierViewSelectionInfo.TableContent tableContent;
				Object[] selectedElements;
				int selectedCount;

				ArrayList elements = new ArrayList();
				for (Iterator iter = contents.iterator(); iter.hasNext();) {
					tableContent = (ClassifierViewSelectionInfo.TableContent) iter
							.next();
					elements.add(tableContent.getEditModel().getModelElement());
				}

				treeViewer.setInput(elements);

				for (Iterator iter = contents.iterator(); iter.hasNext();) {
					tableContent = (ClassifierViewSelectionInfo.TableContent) iter
							.next();
					Object element = tableContent.getEditModel()
							.getModelElement();
					selectedElements = tableContent.getSelected();
					selectedCount = selectedElements.length;
					int totalCount = tableContent.getItems().length;

					boolean gray = !(selectedCount == 0
							|| selectedCount == totalCount);
					treeViewer.setGrayed(element, gray);
					treeViewer.setChecked(element, selectedCount > 0);

					for (int i = 0; i < selectedCount; i++)
						treeViewer.setChecked(selectedElements[i], true);

				}
			}
		}

		/**
		 * Updates the selection of a child element and the checked and grayed
		 * state of its owner.
		 */
		private void updateElementChecked(Object element, boolean value) {
			// Finds the element's owner, through HelperFactory for a NamedElement or through the
			// first set dynamic feature otherwise, and updates that owner's TableContent. The
			// owner must be one of the keys stored in the constructor. The owner row is then
			// checked when any item is selected and grayed when some but not all are; example: 4
			// items with 1 selected give checked and gray.
			Namespace namespace;
			NamedElement namedElement = null;

			if (element instanceof NamedElement) {
				namedElement = (NamedElement) element;
				namespace = HelperFactory.namespace
						.getNamespace(namedElement);
			} else {
				// The same owner search as MyTreeContentProvider.getParent, with the same need for
				// at least one set feature.
				DynamicEObjectImpl dynamicElement = (DynamicEObjectImpl) element;
				// the owner is the first feature value that is set
				Element el = (org.eclipse.uml2.uml.Element)dynamicElement.dynamicGet(0);
				int index = 1;
				while (el==null){
					el = (org.eclipse.uml2.uml.Element)dynamicElement.dynamicGet(index++);					
				}
				namespace = (Namespace)el;
			}

			ClassifierViewSelectionInfo.TableContent tableContent = (ClassifierViewSelectionInfo.TableContent) contentsByElement
					.get(namespace);

			if (value)
				tableContent.addSelected(element);
			else
				tableContent.removeSelected(element);

			int totalCount = tableContent.getItems().length;
			int selectedCount = tableContent.getSelected().length;

			treeViewer.setChecked(namespace, selectedCount > 0);
			treeViewer.setGrayed(namespace, selectedCount != 0
					&& totalCount != selectedCount);
		}

		/**
		 * Returns the viewer.
		 * 
		 * @return CheckboxTreeViewer
		 */
		public static CheckboxTreeViewer getTreeViewer(
				ClassifierViewMultiSelectionDialog.TableViewerItem item) {
			return item.treeViewer;
		}

		
	}

	/**
	 * Static accessors to the dialog's private state; the viewer accessors return null for a tab
	 * whose title matched none of the literals in createSelectionTab.
	 */
	public static ClassDiagramEditModel getDiagramModel(ClassifierViewMultiSelectionDialog instance)
	{
	    return instance.findDiagramModel();
	}

    /**
     * Returns null until createDialogArea has run.
     */
    public static TabFolder getTabFolder(ClassifierViewMultiSelectionDialog instance)
    {
       return instance.tabFolder;
    }
    
    public static TableViewerItem getAttributesItem(ClassifierViewMultiSelectionDialog instance)
    {
        return instance.attributesItem;
    }
    
    public static TableViewerItem getMethodsItem(ClassifierViewMultiSelectionDialog instance)
    {
         return instance.methodsItem;
    }
    
    public static TableViewerItem getInnerClassesItem(ClassifierViewMultiSelectionDialog instance)
    {
        return instance.innerClassesItem;
    }
    
    public static TableViewerItem getStereotypesItem(ClassifierViewMultiSelectionDialog instance)
    {
        return instance.stereotypesItem;
    }
 
}
