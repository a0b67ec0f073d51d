package com.lorsator.uml.docgen2;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.internal.ide.misc.ContainerSelectionGroup;

/**
 * This class represents a resource creation/update
 * component containing a container location and a resource name. A typical
 * parent will implement the listener and respond to changes in the various
 * group member.
 */

public class ContainerNameGroup implements Listener {

	private Composite innerComposite;
	
	private ContainerSelectionGroup containerGroup;

    private Listener listener;
    
    /**
     * An empty string means no error.
     */
    private String errorMessage = ""; //$NON-NLS-1$
    
    /**
     * Replaced by the label given to the constructor.
     */
    private String resourceLabel = IDEWorkbenchMessages.ResourceGroup_resource;
    
    /** nom du fichier destination */
	private Text nameText;
    
    private boolean enabled = false;
    
    private boolean showProjects = true;
    
    private int status = STATUS_OK;

    /**
     * Status message flag (value 0) indicating no errors.
     */
    public static final int STATUS_OK = 0;

    /**
     * Status message flag (value 1) indicating emptyname.
     */
    public static final int STATUS_EMPTY_NAME = 1;

    /**
     * Status message flag (value 2) indicating name conflict error.
     */
    public static final int STATUS_NAME_CONFLICT = 2;

    /**
     * Status message flag (value 3) indicating name contains too many
     * characters.
     */
    public static final int STATUS_NAME_TOO_LONG = 3;

    /**
     * Status message flag (value 4) indicating illegal path characters.
     */
    public static final int STATUS_INVALID_PATH = 4;

    /**
     * Status message flag (value 5) indicating that no folder has been set.
     */
    public static final int STATUS_FOLDER_EMPTY = 5;

    /**
     * Status message flag (value 6) indicating that no project has been created.
     */
    public static final int STATUS_NO_PROJECT = 6;

    /**
     * Status message flag (value 7) indicating that a closed project was selected.
     */
    public static final int STATUS_PROJECT_CLOSED = 7;



    /**
     * Creates a new container and name group.
     *
     * @param parent
     *                  a Composite representing the parent.
     * @param listener
     *                  an Listener that enables this class to communicate events.
     * @param template
     *                  the text of the name label.
     * @param label
     *                  the resource label used in error messages.
     */
	public ContainerNameGroup(Composite parent, Listener listener, String template, String label) {
		this(parent, listener, template, label, true);
	}

	/**
	 * Creates a new container and name group.
	 * 
	 * @param parent
	 *            a Composite representing the parent.
	 * @param listener
	 *            an Listener that enables this class to communicate events.
	 * @param template
	 *            the text of the name label.
	 * @param label
	 *            the resource label used in error messages.
	 * @param allowExisting
	 *            flag passed on to the container selection group
	 */
	public ContainerNameGroup(Composite parent, Listener listener, String template, String label, boolean allowExisting) {
		// -1 selects the default editing style.
		this(parent, listener, template, label, allowExisting, -1);
	}

	/**
	 * showProjects must be set before createControls, which reads it. The listener is assigned
	 * last, so events raised while the controls are built are validated but not forwarded.
	 */
	public ContainerNameGroup(Composite parent, Listener listener, String template, String label, boolean allowExisting, int nEditingStyle) {
		this.resourceLabel = label;
		this.showProjects = allowExisting;
        createControls(parent, template, nEditingStyle);
        this.listener = listener;
	}
    
    /** variable typeFilters */
    private static final FileType[] typeFilters = new FileType[] { FileType.HTML };

    /** attribut TEXT_WIDTH_HINT */
    private static final int TEXT_WIDTH_HINT = 250;

    /**
     * Sets the enabled state of the group.
     *
     * @param b Indicates whether this composite is enabled, 
     *                       true or false.
     */
    public void setEnabled(boolean b) {
        enabled = b;
    }

    /**
     * Initializes the containerGroup with an initial selection.
     *
     * @param path
     *                  the path to the initial selection.
     */
    public void setContainerPath(IPath path) {
        IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
        if (resource != null) {
            // A file resolves to its parent container. A path with no resource leaves the
            // selection unchanged but is still validated.
            if ((resource instanceof IContainer) == false) {
                resource = resource.getParent();
            }
            containerGroup.setSelectedContainer((IContainer) resource);
        }

        validate();
    }


    /**
     * Returns the container text from the widget.
     *
     * @return org.eclipse.core.runtime.IPath The path to the container.
     */
    public IPath getContainerPath() {
        return containerGroup.getContainerFullPath();

    }
    
    /**
     * Sets the focus on the Group.
     */
    public void selectAndFocus() {
        // Selects the whole name so that typing replaces it.
        nameText.setSelection(0, nameText.getText().length());
        nameText.setFocus();
    }

    /**
     * Gets the fully qualified path of the currently specified resource.
     *
     * @return org.eclipse.core.runtime.IPath The path suitable for creating a
     *              handle with IWorkspaceRoot.findMember(IPath).
     */
    public IPath getFullPath() {
        return getContainerPath().append(getName());
    }
    
    /**
     * Returns the error message of the form.
     * 
     * @return the error message, empty if no error message
     *                  has been set
     */
    public String getErrorMessage() {
        return errorMessage;
    }
    
    /**
     * Returns the status of the form.
     *
     * @return int The status of the form.
     *             STATUS_OK: Valid selection/entry
     * 			   STATUS_EMPTY_NAME: Empty Name
     * 			   STATUS_INVALID_PATH: Invalid path chars
     * 			   STATUS_FOLDER_EMPTY: No folder yet
     * 			   STATUS_NO_PROJECT: No project yet
     *                 
     */

    public int getStatus() {
        return status;
    }

    /**
     * Sets the name of the resource
     *
     * @param name
     *                  the name of the resource.
     */
    public void setName(String name) {
        nameText.setText(name);
        validate();
    }

    
    /**
     * Returns the name of the resource.
     *
     * @return java.lang.String The name of the new resource.
     */
    public String getName() {
        return nameText.getText();
    }

    /**
     * Returns true if the selections are valid.
     *
     * @return boolean <code>true</code> if the selections are valid,
     *  
     */
    public boolean isValid() {
    	// Only STATUS_OK counts as valid.
    	if (status == STATUS_OK) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * It is important that this be responsible for handling all of the
     * validation, rather than have listeners watch for status changes. This is
     * because the status of the composite is shared. One component's status may
     * change from "no error" to "no error", but still
     * change the status. This could subvert the listener mechanism. This is the
     * reason the value for status is kept internal to the composite. The
     * parent, instead of listening for a status, should always verify the
     * status of the composite after modification.
     */

  public void handleEvent(Event event) {
        // Validation comes first, so the listener reads the status that is already updated.
        validate();
        if (listener != null) {
        	listener.handleEvent(event);
        }
    }

  
  /**
   * Create the controls for this widget
   *
   * @param parent
   *                  the composite used to create the widgets.
   * @param label
   *                  an Label used in the labels of the controls.
   * @param nEditingStyle
   *                  the style of the container group, -1 for the default one
   */
  public void createControls(Composite parent, String label, int nEditingStyle) {

      Font font = parent.getFont();

      // Create the top level container.
      Composite outerContainer = new Composite(parent, SWT.NONE);
      GridLayout layout = new GridLayout();
      layout.marginWidth = 0;
      layout.marginHeight = 0;
      outerContainer.setLayout(layout);
      outerContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      outerContainer.setFont(font);

      // -1 keeps the default editing style of the container group.
      if (nEditingStyle == -1) {
          containerGroup = new ContainerSelectionGroup(outerContainer, this, false, null, showProjects);
      } else {
          containerGroup = new ContainerSelectionGroup(outerContainer, this, false, null, showProjects, nEditingStyle, -1);
      }

      innerComposite = new Composite(outerContainer, SWT.NONE);
      layout = new GridLayout();
      layout.numColumns = 2;
      layout.marginWidth = 0;
      innerComposite.setLayout(layout);
      innerComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      innerComposite.setFont(font);

      Label nameLabel = new Label(innerComposite, SWT.NONE);
      nameLabel.setText(label); 
      nameLabel.setFont(font);

      nameText = new Text(innerComposite, SWT.BORDER);
      // Every edit of the name goes through handleEvent, which revalidates and notifies the
      // listener. The container group reports to the same method.
      nameText.addListener(SWT.Modify, this);
      GridData data = new GridData(GridData.FILL_HORIZONTAL);
      data.widthHint = TEXT_WIDTH_HINT;
      nameText.setLayoutData(data);
      nameText.setFont(font);

      validate();
  }
  
  

  /**
   * Validates the container group.  Set the error and warning messages
   * appropriately.
   *
   * @return boolean <code>true</code> if valid.
   *                 <code>false</code> if error.
   */
  public boolean validateContainer() {

      IPath path = containerGroup.getContainerFullPath();
      if (path == null) {
          status = STATUS_FOLDER_EMPTY;
          errorMessage = IDEWorkbenchMessages.ResourceGroup_folderEmpty; 
          return false;
      }

      IWorkspace workspace = ResourcesPlugin.getWorkspace();
      String projectName = path.segment(0);
      if (projectName == null || workspace.getRoot().getProject(projectName).exists() == false) {
          status = STATUS_NO_PROJECT;
          errorMessage = IDEWorkbenchMessages.ResourceGroup_noProject; 
          return false;
      }

      return true;
  }


  /**
   * Validates entire form.  Sets the error message and returns the
   * result of the validation.
   *
   * @return boolean <code>true</code> if valid.
   */
  public boolean validate() {

      // Until createControls has assigned containerGroup, the form is reported invalid and status
      // and message are left as they were.
      if (containerGroup == null) {
          return false;
      }

      // Status and message are reset, then the first failing check sets both. The checks run in
      // order: container, name, path, and later ones are skipped.
      status = STATUS_OK;
      errorMessage = ""; 


      //Check project.
      if (validateContainer() == false) return false;

      // Check Name
      if (validateName() == false) return false;


      // The container path and the name are checked together by the workspace as a folder path.
      if (validatePath(containerGroup.getContainerFullPath().append(nameText.getText())) == false) return false;


      return true;
  }

  
  public boolean validatePath(IPath path ) {
      // This local shadows the field, so the field is written through this.
      IStatus status = ResourcesPlugin.getWorkspace().validatePath(path.toString(), IResource.FOLDER);
      if (status.isOK() == false) {
          this.status = STATUS_INVALID_PATH;
          this.errorMessage = status.getMessage();
          return false;
      }

      return true;
  }

  /**
   * Validates the name group.  Sets the error message and returns the
   * result of the validation.
   *
   * @return boolean <code>true</code> if valid.
   */
  public boolean validateName() {

      // check whether the resource name is empty
      if (nameText.getText().equals("")) { 
          this.status = STATUS_EMPTY_NAME;
          errorMessage = NLS.bind(IDEWorkbenchMessages.ResourceGroup_emptyName, resourceLabel); 
          return false;
      }

      return true;
  }

  /**
   * Returns the names of the accepted file types.
   *
   * @return String[] */
  private String[] getTypeNames() {
	  String[] result = new String[typeFilters.length];
	  for (int i = 0; i < typeFilters.length; i++) {
		  result[i] = typeFilters[i].toString();
	  }
	  return result;
  }

}
