/*
 * Creates a new class diagram file for a selected package and adds a group of relationship check
 * boxes to the page. createExtraControls builds the base controls and then the check box group,
 * whose initial states come from the reverse engineering preferences. createNewFile reads those
 * boxes through getDiagramTypeName as a bit mask and stores it as the wire options. It also
 * records the new file's project-relative path through EditorSelected and asks the UML2 edit model
 * factory to create the file. The buttons exist only after createExtraControls has run, so both
 * methods rely on the controls being built first.
 */
package com.lorsator.uml.uml2.ui.wizards;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.wizards.NewDiagramWizardPageFromPackage;
import com.lorsator.uml.uml2.domain.UML2EditModelFactory;
import com.lorsator.uml.util.message.LogManager;
import com.lorsator.util.EditorSelected;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;

/**
 * Represents the class diagram wizard.
 */
public class ClassDiagramNewWizardPage extends NewDiagramWizardPageFromPackage
{
    /**
     * These check boxes are assigned in createPackageField and stay null until the page controls
     * are built.
     */
    private Button associationButton;
    private Button inheritanceButton;
    private Button dependencyButton;
    
    public ClassDiagramNewWizardPage(IWorkbench workbench, IStructuredSelection selection)
    {
        super("UMLClassDiagram", workbench, selection); //$NON-NLS-1$
    }
    /**
     * Returns the relationship flags selected on the page.
     * 
     * @return the combined flags
     */
    public int getDiagramTypeName()
    {
        // Each checked box sets its own bit: inheritance 1, association 2, dependency 4. With
        // association and dependency checked the result is 2 | 4 = 6; with nothing checked it is
        // 0.
        int lineFlags = 0;
        if(associationButton.getSelection()) {
            lineFlags |= 2;
        }
        if(inheritanceButton.getSelection()) {
            lineFlags |= 1;
        }
        if(dependencyButton.getSelection()) {
            lineFlags |= 4;
        }
        return lineFlags;
    }

    @Override
    public IFile createNewFile()
    {
        IJavaElement parent = getSelectedPackage();
        // Get the path for the new diagram
        IPath path = getContainerFullPath();
        // Create the options
        UML2EditModelFactory factory = (UML2EditModelFactory)DomainFactoryRegister.get("uml2-1.0", "a").getEditModelFactory(); //$NON-NLS-1$ //$NON-NLS-2$
        ClassDiagramOptions options = OptionsFactoryUtil.createClassDiagramOptions();
        // The value passed to setWireOptions is the relationship bit mask from getDiagramTypeName.
        options.setWireOptions(getDiagramTypeName());
        options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
        options.setShowOperations(false);
 
    	// Record the project-relative path of the new diagram file
    	IFile editorFile = getFileForName(getFileName());
    	IPath location = editorFile.getProjectRelativePath();
        // Joins the project name and the project-relative path with a slash; for example, project
        // "demo" and path "diagrams/main" give "demo/diagrams/main".
        EditorSelected.setSelectedText(getProject().getName() + "/" + location.toString());
        
        try
        {
            String fileName = getFileName();
            // The extension is added only when missing, and the name is then appended to the
            // container path to form the full path of the new file.
            if (!fileName.endsWith(getFileExtension()))
                fileName += getFileExtension();
            return factory.createClassDiagramFile(parent, null, path.append(fileName), options);
        } catch (Exception exc)
        {
            // Any failure while creating the file is logged, and the method then returns null
            // instead of a file.
            LogManager.error(exc);
        }
        return null;
    }

    @Override
    public String getDiagramDescription()
    {
        return UMLResources.getString(319);
    }

    @Override
    public String getFileExtension()
    {
        return ".ucd"; //$NON-NLS-1$
    }

    @Override
    public ImageDescriptor getDiagramImageDescriptor()
    {
    	return SystemResourcesManager.classDiagramWizardImage;
    }

    @Override
    public IDomainFactory getDomainFactory()
    {
        return DomainFactoryRegister.get("uml2-1.0", "a"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public String getPageTitle()
    {
        return UMLResources.getString(318);
    }
    
    /**
     * Creates the controls.
     * @param parent - The parent
     */
    @Override
    public void createExtraControls(Composite parent)
    {
        // The base controls are created first, so the relationship group is laid out below them.
        super.createExtraControls(parent);
        
        // Add the relationship options
        createPackageField(parent);
    }
    /** 
     * Creates the group of relationship check boxes.
     */
    private void createPackageField(Composite parent)
    {
    	Group group = new Group(parent, SWT.NONE);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        // Three columns put the three check boxes on one row, and the label spans all three
        // columns above them.
        int nColumns = 3;
        // Create grid layout for the group
        GridLayout layout = new GridLayout();
        layout.numColumns = nColumns;
        group.setLayout(layout);
        
        Label label = new Label(group, SWT.NONE);
        label.setText(UMLResources.getString(638));
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = nColumns;
        label.setLayoutData(data);

        associationButton = new Button(group, SWT.CHECK);
        associationButton.setSelection(UMLPreferences.isReverseWireShowAssociation());
        associationButton.setText(UMLResources.getString(642));
        associationButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        inheritanceButton = new Button(group, SWT.CHECK);
        inheritanceButton.setSelection(UMLPreferences.isReverseWireShowInheritance());
        inheritanceButton.setText(UMLResources.getString(643));
        inheritanceButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        dependencyButton = new Button(group, SWT.CHECK);
        dependencyButton.setSelection(UMLPreferences.isReverseWireShowDependency());
        dependencyButton.setText(UMLResources.getString(641));
        dependencyButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // When neither class nor package dependency capture is enabled in the preferences, the
        // dependency box is cleared and disabled, so getDiagramTypeName cannot set bit 4.
        if (!UMLPreferences.isReverseCaptureClassDependency() && !UMLPreferences.isReverseCapturePackageDependency())
        {
            dependencyButton.setSelection(false);
            dependencyButton.setEnabled(false);
        }
    }
}
