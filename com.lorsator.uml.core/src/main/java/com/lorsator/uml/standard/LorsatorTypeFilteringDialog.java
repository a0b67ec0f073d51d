package com.lorsator.uml.standard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IFileEditorMapping;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FileEditorMappingContentProvider;
import org.eclipse.ui.dialogs.FileEditorMappingLabelProvider;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.internal.WorkbenchMessages;

/**
 * Dialog that allows the user to change the current type filtering for items
 * shown in it.
 * 
 */
public class LorsatorTypeFilteringDialog extends SelectionDialog {
	public Button button;

	/**
	 * Null until createDialogArea runs. okPressed and the select buttons rely on it.
	 */
	public CheckboxTableViewer typesViewer;

	public Collection initialTypes;

	public Text otherExtensionsText;

	/**
	 * When set by setExtensions, it replaces the wildcard mappings as the list shown and read
	 * back.
	 */
	public IFileEditorMapping[] mappings;

	/**
	 * Replaced by the constructors that take labelText.
	 */
	private String otherExtensionsLabel = WorkbenchMessages.TypesFiltering_otherExtensions;

	/**
	 * Pixel size hints for the type table.
	 */
	private static final int TABLE_HEIGHT_HINT = 250;

	private static final int TABLE_WIDTH_HINT = 300;

	/**
	 * Creates and returns a new types filtering dialog.
	 * 
	 * @param parentShell
	 *            the parent shell
	 * @param initialTypes
	 *            initial set of selected extensions to display.
	 */
	public LorsatorTypeFilteringDialog(Shell parentShell, Collection initialTypes) {
		super(parentShell);
		setTitle(WorkbenchMessages.TypesFiltering_title);
		this.initialTypes = initialTypes;
		setMessage(WorkbenchMessages.TypesFiltering_message);
	}

	/**
	 * Creates and returns a new types filtering dialog with extension
	 * filtering.
	 * 
	 * @param parentShell
	 *            the parent shell
	 * @param initialTypes
	 *            initial set of selected extensions to display.
	 * @param extensions
	 *            Optional set of extensions to filter by.
	 */
	public LorsatorTypeFilteringDialog(Shell parentShell, Collection initialTypes,
			Collection extensions) {
		super(parentShell);
		setTitle(WorkbenchMessages.TypesFiltering_title);
		this.initialTypes = initialTypes;
		setMessage(WorkbenchMessages.TypesFiltering_message);
		setExtensions(extensions);
	}

	/**
	 * Creates and returns a new types filtering dialog that uses the given text
	 * as the label for the field allowing untyped extension names.
	 * 
	 * @param parentShell
	 *            the parent shell
	 * @param initialTypes
	 *            initial set of selected extensions to display.
	 * @param labelText
	 *            the text to use as the label
	 */
	public LorsatorTypeFilteringDialog(Shell parentShell, Collection initialTypes,
			String labelText) {
		this(parentShell, initialTypes);
		otherExtensionsLabel = labelText;
	}

	/**
	 * Creates and returns a new types filtering dialog that uses the given text
	 * as the label for the field allowing untyped extension names, and the set
	 * of extensions filtered by the supplied list.
	 * 
	 * @param parentShell
	 *            the parent shell
	 * @param initialTypes
	 *            initial set of selected extensions to display.
	 * @param labelText
	 *            the text to use as the label
	 * @param extensions
	 *            Optional set of extensions to filter by.
	 */
	public LorsatorTypeFilteringDialog(Shell parentShell, Collection initialTypes,
			String labelText, Collection extensions) {
		// Reuses the basic constructor, then overrides the label. Extensions are applied last.
		this(parentShell, initialTypes);
		otherExtensionsLabel = labelText;
		setExtensions(extensions);
	}

	public void configureShell(Shell shell) {
		super.configureShell(shell);
		// Links the shell to the workbench help context for type filtering.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(shell,
				"org.eclipse.ui.type_filtering_dialog_context");
	}

	private static final String TYPE_DELIMITER = WorkbenchMessages.TypesFiltering_typeDelimiter;

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	public Control createDialogArea(Composite parent) {
		Composite main = (Composite) super.createDialogArea(parent);
		createMessageArea(main);

		// The viewer, the buttons and the other-extensions field must all exist before
		// updateCheckedTypes, which checks viewer items and writes the text field.
		typesViewer = CheckboxTableViewer.newCheckList(main, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = TABLE_HEIGHT_HINT;
		data.widthHint = TABLE_WIDTH_HINT;
		typesViewer.getTable().setLayoutData(data);
		typesViewer.getTable().setFont(parent.getFont());
		typesViewer.setLabelProvider(FileEditorMappingLabelProvider.INSTANCE);
		typesViewer.setContentProvider(FileEditorMappingContentProvider.INSTANCE);

		createSelectionButtons(main);
		createOtherExtensionsArea(main);

		// Input is set before checking, so setChecked finds the mapping items in the table.
		refreshViewerInput();
		if (initialTypes != null && !initialTypes.isEmpty()) {
			updateCheckedTypes();
		}
		return main;
	}

	/**
	 * Sets the set of extensions to filter by to the supplied list. The entries
	 * in the list must not include any periods ('.').
	 * 
	 * @param extensions
	 *            The set of extensions used to filter the known type list.
	 */
	public void setExtensions(Collection extensions) {
		// A null collection throws. An empty one leaves mappings unset, so the dialog falls back
		// to all wildcard mappings.
		if (extensions.isEmpty())
			return;

		HashSet filters = new HashSet(extensions);
		List validExtensions = new ArrayList();
		IFileEditorMapping[] knownMappings = PlatformUI.getWorkbench()
				.getEditorRegistry().getFileEditorMappings();

		for (int i = 0; i < knownMappings.length; i++) {
			// Mapping extensions are lowercased but filters are not, so filters must be lowercase.
			// "java" matches a JAVA mapping; "Java" never matches.
			if (filters.contains(knownMappings[i].getExtension().toLowerCase()))
				validExtensions.add(knownMappings[i]);
		}

		mappings = new IFileEditorMapping[validExtensions.size()];
		validExtensions.toArray(mappings);
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	public void okPressed() {
		// get all file extensions
		IFileEditorMapping[] maps = getWildcardMappings();
		// Checked mappings come first, then typed extensions. A typed extension that is also
		// checked appears twice.
		List checkedExtensions = new ArrayList();

		for (int i = 0; i < maps.length; i++) {
			IFileEditorMapping map = maps[i];

			if (typesViewer.getChecked(map))
				checkedExtensions.add(map.getExtension());
		}

		this.parseOtherExtensions(checkedExtensions);

		setResult(checkedExtensions);

		super.okPressed();
	}

	/**
	 * Return the list of file extensions with a wildcard name, unless a filtered
	 * set has already been supplied.
	 * 
	 * @return an array of file extensions
	 * @see IFileEditorMapping.getName()
	 */
	private IFileEditorMapping[] getWildcardMappings() {
		// Computed once and cached in mappings. A list already supplied by setExtensions is
		// returned as is, even if its names are not "*".
		if (mappings == null) {
			List temp = new ArrayList();
			IFileEditorMapping maps[] = PlatformUI.getWorkbench()
					.getEditorRegistry().getFileEditorMappings();

			for (int i = 0; i < maps.length; i++) {
				// Only mappings whose name is "*", that is extension-only mappings, are offered.
				if (maps[i].getName().equals("*")) { //$NON-NLS-1$
					temp.add(maps[i]);
				}
			}
			mappings = new IFileEditorMapping[temp.size()];
			temp.toArray(mappings);
		}
		return mappings;
	}

	/**
	 * Create the select all/deselect all buttons for the workbench.
	 * 
	 * @param parent
	 *            the parent <code>Composite</code>
	 */
	private void createSelectionButtons(Composite parent) {
		Composite buttonComposite = new Composite(parent, SWT.RIGHT);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;

		buttonComposite.setLayout(layout);
		GridData data = new GridData(GridData.GRAB_HORIZONTAL
				| GridData.HORIZONTAL_ALIGN_END);
		data.grabExcessHorizontalSpace = true;
		parent.setData(data);

		Button selectButton = createButton(buttonComposite, IDialogConstants.SELECT_ALL_ID,
				WorkbenchMessages.WizardTransferPage_selectAll, false);

		SelectionListener listener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Checks every mapping currently in the viewer.
				typesViewer.setAllChecked(true);
			}
		};
		selectButton.addSelectionListener(listener);

		Button deselectButton = createButton(buttonComposite, IDialogConstants.DESELECT_ALL_ID,
				WorkbenchMessages.WizardTransferPage_deselectAll, false);

		listener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				typesViewer.setAllChecked(false);
			}
		};
		deselectButton.addSelectionListener(listener);

	}

	/**
	 * Parse the text field for "other" extensions and add the list of checked
	 * extensions.
	 * 
	 * @param checkedList
	 *            the list of checked extensions
	 */
	private void parseOtherExtensions(List checkedList) {
		StringTokenizer stok = new StringTokenizer(otherExtensionsText.getText(),
				TYPE_DELIMITER);
		while (stok.hasMoreTokens()) {
			// Tokens are trimmed and empty ones skipped. "*.txt" and ".txt" both become "txt",
			// while "txt" and "*txt" are kept as typed.
			String token = stok.nextToken().trim();
			if (!token.equals("")) { //$NON-NLS-1$
				if (token.startsWith("*.")) //$NON-NLS-1$
					checkedList.add(token.substring(2));
				else {
					if (token.startsWith(".")) //$NON-NLS-1$
						checkedList.add(token.substring(1));
					else
						checkedList.add(token);
				}
			}
		}
	}

	/**
	 * Set the default checked values for the dialog based on the initialTypes
	 * list.
	 */
	private void updateCheckedTypes() {

		IFileEditorMapping[] maps = getWildcardMappings();
		List found = new ArrayList();
		for (int i = 0; i < maps.length; i++) {
			IFileEditorMapping map = maps[i];
			// An entry is matched by extension first, then by label. Matched entries are kept out
			// of the text field.
			if (initialTypes.contains(map.getExtension())) {
				typesViewer.setChecked(map, true);
				found.add(map.getExtension());
			}
			else if (initialTypes.contains(map.getLabel())) {
				typesViewer.setChecked(map, true);
				found.add(map.getLabel());
			}
		}

		// Unmatched entries are joined with commas. For example, {"java","foo","bar"} with only
		// java matched gives "foo,bar".
		Iterator it = initialTypes.iterator();
		StringBuffer buffer = new StringBuffer();
		while (it.hasNext()) {
			String next = (String) it.next();
			if (!found.contains(next)) {
				buffer.append(next);
				if (it.hasNext())
					buffer.append(',');
			}
		}
		otherExtensionsText.setText(buffer.toString());
	}

	/**
	 * Create the area that allows the user to specify extensions that are not
	 * defined via FileEditorMapping.
	 * 
	 * @param parent
	 *            The <code>Composite</code> in which to create the area
	 */
	private void createOtherExtensionsArea(Composite parent) {
		Font font = parent.getFont();
		Composite otherExtensionsComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		otherExtensionsComposite.setLayout(layout);
		otherExtensionsComposite.setLayoutData(new GridData(
				GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
		Label otherExtensionsLabelControl = new Label(otherExtensionsComposite,
				SWT.NONE);
		otherExtensionsLabelControl.setFont(font);
		otherExtensionsLabelControl.setText(otherExtensionsLabel);
		otherExtensionsText = new Text(otherExtensionsComposite, SWT.SINGLE
				| SWT.BORDER);
		otherExtensionsText.setFont(font);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		otherExtensionsText.setLayoutData(data);
	}

	/**
	 * Sets the viewer input to the mappings that can be filtered.
	 */
	private void refreshViewerInput() {
		IFileEditorMapping[] filterMappings = getWildcardMappings();
		typesViewer.setInput(filterMappings);
	}

}
