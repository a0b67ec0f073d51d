/*
 * SWT widget group for choosing a workspace container and typing a file name, with a read-only
 * combo of file kinds that here holds only HTML. The group listens to both the container group and
 * the name text; each event runs validatePage, which stores a status code and message in fields
 * and then forwards the event to the optional outer listener. Validation stops at the first
 * failure: a container must be chosen, its project must exist, the name must be non-empty and a
 * valid segment without a leading dot, and the full path must be valid and, unless allowExisting
 * is set, not already present. getFullPath first fixes the name's extension from the selected
 * kind, which can rewrite the name text.
 */
package com.lorsator.uml.docgen2;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.internal.ide.misc.ContainerSelectionGroup;

/**
 * A group of widgets to specify a resource name in a workbench resource hierarchy.
 * Resource group widgets can be instantiated directly, or subclassed.
 */
public class ResourceNameGroup implements Listener {

	private Combo kindCombo;
	private Composite nameComposite;
	private ContainerSelectionGroup containerGroup;
	private Listener listener;
	private String message = "";
	/**
	 * This default is always replaced by the constructor's resourceKind argument; the value is
	 * used in the empty-name message.
	 */
	private String resourceKind = IDEWorkbenchMessages.ResourceGroup_resource;
	private Text nameText;
	private boolean allowExisting = false;
	private boolean showContainer = true;

	// Constants for controlling error messages and behavior
	private int statusCode = STATUS_OK;
	/**
	 * validateContainer, validateName and validateFullPath each set one of these codes together
	 * with a matching message.
	 */
	public static final int STATUS_OK = 0;
	public static final int STATUS_EMPTY_NAME = 1;
	public static final int STATUS_NAME_EXISTS = 2;
	public static final int STATUS_CODE_3 = 3;
	public static final int STATUS_INVALID_PATH = 4;
	public static final int STATUS_FOLDER_EMPTY = 5;
	public static final int STATUS_NO_PROJECT = 6;
	public static final int STATUS_INVALID_FILENAME = 7;

	/**
	 * Only one kind exists, so the combo has a single entry and its selection index is 0.
	 */
	private static final FileType[] kinds = new FileType[] { FileType.HTML };
	private static final int TEXT_WIDTH_HINT = 250;

	public ResourceNameGroup(Composite parent, Listener modifyListener, String initialFileName,
			String resourceKind) {
		this(parent, modifyListener, initialFileName, resourceKind, true);
	}

	public ResourceNameGroup(Composite parent, Listener modifyListener, String initialFileName,
			String resourceKind, boolean showContainer) {
		// A column count of -1 selects the ContainerSelectionGroup constructor without an explicit
		// column count.
		this(parent, modifyListener, initialFileName, resourceKind, showContainer, -1);
	}

	public ResourceNameGroup(Composite parent, Listener modifyListener, String initialFileName,
			String resourceKind, boolean showContainer, int cols) {
		this.resourceKind = resourceKind;
		this.showContainer = showContainer;
		// The listener is assigned after the controls are built, so events raised while
		// constructing are validated but not forwarded.
		createControls(parent, initialFileName, cols);
		listener = modifyListener;
	}

	/**
	 * Specify if we want to accept existing element as destination
	 * 
	 * @param b
	 */
	public void setAllowExisting(boolean b) {
		allowExisting = b;
	}

	/**
	 * Sets the path of the initial selected container. Only the container is
	 * selected, no name is typed.
	 */
	public void setContainerPath(IPath containerFullPath) {
		// If the path names a file, its parent container is selected; an unknown path leaves the
		// selection unchanged, but the page is still revalidated.
		IResource container = ResourcesPlugin.getWorkspace().getRoot().findMember(containerFullPath);
		if (container != null) {
			if (!(container instanceof IContainer)) {
				container = container.getParent();
			}
			containerGroup.setSelectedContainer((IContainer) container);
		}
		validatePage();
	}

	/**
	 * Get the full path of the selected container
	 */
	public IPath getContainerPath() {
		return containerGroup.getContainerFullPath();
	}

	/**
	 * Give the entry focus.
	 */
	public void focusName() {
		// Selects the whole name so that typing replaces it.
		nameText.setSelection(0, nameText.getText().length());
		nameText.setFocus();
	}

	public IPath getFullPath() {
		IPath containerPath = getContainerPath();
		// This may call setName, which revalidates, so getName below reads the adjusted name; e.g.
		// "report", which no kind accepts, becomes "report" followed by the kind's default
		// extension.
		applySelectedKind();
		return containerPath.append(getName());
	}

	public String getMessage() {
		return message;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setName(String name) {
		nameText.setText(name);
		validatePage();
	}

	public String getName() {
		return nameText.getText();
	}

	public boolean isStatusOk() {
		if (statusCode == STATUS_OK) {
			return true;
		}
		return false;
	}

	/**
	 * Receives Modify events from the name text and change events from the container group.
	 */
	public void handleEvent(Event event) {
		validatePage();
		if (listener != null) {
			listener.handleEvent(event);
		}
	}

	public void createControls(Composite parent, String initialFileName, int cols) {
		Font font = parent.getFont();

		Composite groupComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		groupComposite.setLayout(layout);
		groupComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		groupComposite.setFont(font);

		// resource container group
		if (cols == -1) {
			containerGroup = new ContainerSelectionGroup(groupComposite, this, true, null,
					showContainer);
		} else {
			containerGroup = new ContainerSelectionGroup(groupComposite, this, true, null,
					showContainer, cols, -1);
		}

		nameComposite = new Composite(groupComposite, SWT.NONE);
		GridLayout layout1 = new GridLayout();
		layout1.numColumns = 2;
		layout1.marginWidth = 0;
		nameComposite.setLayout(layout1);
		nameComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameComposite.setFont(font);

		// resource name entry field
		Label nameLabel = new Label(nameComposite, SWT.NONE);
		// The label shows the initialFileName argument, while the name field itself starts empty.
		nameLabel.setText(initialFileName);
		nameLabel.setFont(font);

		nameText = new Text(nameComposite, SWT.BORDER);
		// Edits reach both this listener, which validates and forwards, and the modify listener
		// added below, which syncs the combo.
		nameText.addListener(SWT.Modify, this);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = TEXT_WIDTH_HINT;
		nameText.setLayoutData(data);
		nameText.setFont(font);

		// kind label and combo
		Label kindLabel = new Label(nameComposite, SWT.NONE);
		kindLabel.setText(DocGenResources.getString(31));
		kindLabel.setFont(font);

		kindCombo = new Combo(nameComposite, SWT.READ_ONLY);
		data = new GridData(GridData.FILL_HORIZONTAL);
		kindCombo.setLayoutData(data);

		// fill the combo with the known file kinds
		String[] kindNames = getKindNames();
		kindCombo.setItems(kindNames);
		kindCombo.setText(FileType.HTML.toString());
		kindCombo.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				onKindSelected(ResourceNameGroup.this);
			}
		});

		nameText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				onNameModified(ResourceNameGroup.this);
			}
		});

		// Runs once at the end so the status code and message are set before any user input.
		validatePage();
	}

	public boolean validateContainer() {
		IPath path = containerGroup.getContainerFullPath();

		if (path == null) {
			statusCode = STATUS_FOLDER_EMPTY;
			message = IDEWorkbenchMessages.ResourceGroup_folderEmpty;
			return false;
		}

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// The project is the first path segment, e.g. "proj" for "/proj/docs".
		String projectName = path.segment(0);
		if (projectName == null || !workspace.getRoot().getProject(projectName).exists()) {
			statusCode = STATUS_NO_PROJECT;
			message = IDEWorkbenchMessages.ResourceGroup_noProject;
			return false;
		}

		return true;
	}

	public boolean validatePage() {
		if (containerGroup == null) {
			return false;
		}

		// Reset before checking so an earlier error does not persist once the input is fixed.
		statusCode = STATUS_OK;
		message = "";

		if (!validateContainer()) {
			return false;
		}

		if (!validateName()) {
			return false;
		}

		IPath containerPath = containerGroup.getContainerFullPath();
		// E.g. "/proj/docs" plus "index.html" gives "/proj/docs/index.html".
		if (!validateFullPath(containerPath.append(nameText.getText()))) {
			return false;
		}

		return true;
	}

	public boolean validateFullPath(IPath fullPath) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		IStatus result = workspace.validatePath(fullPath.toString(), IResource.FOLDER);
		if (!result.isOK()) {
			statusCode = STATUS_INVALID_PATH;
			message = result.getMessage();
			return false;
		}

		// Both a folder and a file are checked because either would collide with the target name.
		if (!allowExisting
				&& (workspace.getRoot().getFolder(fullPath).exists() || workspace.getRoot().getFile(
						fullPath).exists())) {
			statusCode = STATUS_NAME_EXISTS;
			message = IDEWorkbenchMessages.ResourceGroup_nameExists;
			return false;
		}

		return true;
	}

	public boolean validateName() {
		String newText = nameText.getText();

		if (newText.equals("")) { //$NON-NLS-1$
			statusCode = STATUS_EMPTY_NAME;
			message = NLS.bind(IDEWorkbenchMessages.ResourceGroup_emptyName, resourceKind);
			return false;
		}

		// do not allow a leading dot or an invalid path segment as name
		if (newText.startsWith(".") || !new Path("").isValidSegment(newText)) { //$NON-NLS-1$ //$NON-NLS-2$
			statusCode = STATUS_INVALID_FILENAME;
			message = NLS.bind(IDEWorkbenchMessages.ResourceGroup_invalidFilename, newText);
			return false;
		}

		return true;
	}

	private String[] getKindNames() {
		String[] kindNames = new String[kinds.length];
		for (int i = 0; i < kinds.length; i++) {
			kindNames[i] = kinds[i].toString();
		}
		return kindNames;
	}

	private void syncKindCombo() {
		boolean found = false;
		int kindCount = kinds.length;
		String name = getName();
		// The first kind that accepts the name is selected in the combo; if none does, the combo
		// is left unchanged.
		for (int i = 0; i < kindCount && !found; i++) {
			if (kinds[i].acceptsName(name)) {
				found = true;
				kindCombo.setText(getKindNames()[i]);
			}
		}
	}

	private void applySelectedKind() {
		boolean found = false;
		int kindCount = kinds.length;
		String name = getName();
		// Needs a combo selection; the combo starts on HTML, so the index is 0.
		int selectedIndex = kindCombo.getSelectionIndex();

		String extension = kinds[selectedIndex].getDefaultExtension();
		for (int i = 0; i < kindCount && !found; i++) {
			if (kinds[i].acceptsName(name)) {
				found = true;
				int lastDotIndex = name.lastIndexOf("."); //$NON-NLS-1$
				// The dot must not be the first character, so a name like ".x" is not split into a
				// stem and an extension.
				if (lastDotIndex > 0) {
					StringBuffer sb = new StringBuffer(name);
					// Everything from the last dot on is replaced, e.g. "page.htm" becomes "page"
					// followed by the default extension.
					sb.replace(lastDotIndex, name.length(), extension).toString();
					name = sb.toString();
					setName(name);
					nameText.setEnabled(true);
				}
			}
		}

		// A name that no kind accepts gets the extension appended whole, e.g. "notes.txt" followed
		// by the default extension.
		if (!found) {
			String filename = name + extension;
			setName(filename);
		}
	}

	/**
	 * Static hook called by the combo's selection listener.
	 */
	public static void onKindSelected(ResourceNameGroup resourceNameGroup) {
		resourceNameGroup.applySelectedKind();
	}

	/**
	 * Static hook called by the name text's modify listener.
	 */
	public static void onNameModified(ResourceNameGroup resourceNameGroup) {
		resourceNameGroup.syncKindCombo();
	}

}
