/*
 * Creates a class diagram file (.ucd) for a selected Java package, with checkboxes that choose
 * which relation kinds the diagram draws. createExtraControls adds a group of three checkboxes
 * whose starting states come from UML preferences. getDiagramTypeName folds their states into a
 * bit mask, and createNewFile stores that mask as the wire options. createNewFile then asks the
 * UML2 edit-model factory for a class diagram file under the container path; on any exception it
 * logs the error and returns null. When neither the class nor the package dependency-capture
 * preference is on, the dependency box is cleared and disabled.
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

public class PackageDiagramNewWizardPage extends NewDiagramWizardPageFromPackage {

    /**
     * These are created in createPackageField and read only by getDiagramTypeName, so the extra
     * controls must exist before createNewFile runs.
     */
    private Button associationButton, inheritanceButton, dependencyButton;

	public PackageDiagramNewWizardPage(IWorkbench workbench, IStructuredSelection selection) { 
		super("PackageDiagram", workbench, selection); 
	}

	// Bit flags of the relation kinds to show: 2 association, 1 inheritance, 4 dependency.
	public int getDiagramTypeName() {
		// Example: with association and dependency ticked the mask is 2 | 4 = 6, with all three
		// ticked it is 7, and with none it is 0.
		int typeName = 0;
		
		if (associationButton.getSelection())
			typeName |= 2;
			
		if (inheritanceButton.getSelection())
			typeName |= 1;

		if (dependencyButton.getSelection())
			typeName |= 4;

		return typeName;
	}
	
	@Override
	public IFile createNewFile() { 
		IJavaElement packageFragment = getSelectedPackage();
		IPath containerFullPath = getContainerFullPath();
		
		// Looks up the register with the same keys as getDomainFactory, and casts the result
		// because createClassDiagramFile is only available on UML2EditModelFactory.
		UML2EditModelFactory domainFactory = (UML2EditModelFactory)DomainFactoryRegister.get("uml2-1.0", "a").getEditModelFactory();
		
		ClassDiagramOptions options = OptionsFactoryUtil.createClassDiagramOptions();
		// The checkbox mask chosen on this page becomes the diagram's wire options.
		options.setWireOptions(getDiagramTypeName());
    	options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
    	options.setShowOperations(false);
		// Passes the file-system location of the entered name to EditorSelected before the file
		// exists; this uses the name as typed, before the extension is ensured below.
		EditorSelected.setSelectedText(this.getFileForName(this.getFileName()).getLocation().toString());
		try {
            String fileName = this.getFileName();
            // "model" becomes "model.ucd", while "model.ucd" is left as it is.
            if (!fileName.endsWith(this.getFileExtension())) {
            	fileName += this.getFileExtension();
    		}
			// The target path is the container path with the normalized name appended, for example
			// a container /proj/diagrams with model.ucd gives /proj/diagrams/model.ucd.
			return domainFactory.createClassDiagramFile(packageFragment, null, containerFullPath.append(fileName), options);
		}
		catch (Exception e) {
			LogManager.error(e);
			return null;
		}
	}
	
	@Override
    public String getDiagramDescription() {
		return UMLResources.getString("PackageDiagramNewWizardPage.description");
	}	


	@Override
	public String getFileExtension() {
		return ".ucd";
	}
	
	@Override
	public ImageDescriptor getDiagramImageDescriptor() {
		return SystemResourcesManager.classDiagramWizardImage;
	}
	
	@Override
	public IDomainFactory getDomainFactory() {
		return DomainFactoryRegister.get("uml2-1.0", "a");
	}
	
	@Override
	public String getPageTitle() {
		return UMLResources.getString("PackageDiagramNewWizardPage.title"); 
	}

	@Override
	public void createExtraControls(Composite composite) {
		// The base page's extra controls come first, and the relation-kind group is added after
		// them.
		super.createExtraControls(composite);
		createPackageField(composite);
	}
	
	private void createPackageField(Composite parent) {
		Group group = new Group(parent, SWT.NULL);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gridLayout = new GridLayout();
		// Three columns place the three checkboxes on one row; the label spans all three above
		// them.
		gridLayout.numColumns = 3;
		group.setLayout(gridLayout);

        Label label = new Label(group, SWT.NULL);
		label.setText(UMLResources.getMessage(638));
		GridData d = new GridData(GridData.FILL_HORIZONTAL);
		d.horizontalSpan = 3;
		label.setLayoutData(d);

		associationButton = new Button(group, SWT.CHECK);
        // Each checkbox starts from its matching reverse-wire preference, so the defaults follow
        // the user's settings.
        associationButton.setSelection(UMLPreferences.isReverseWireShowAssociation());
        associationButton.setText(UMLResources.getMessage(642));
        associationButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
        inheritanceButton = new Button(group, SWT.CHECK);
        inheritanceButton.setSelection(UMLPreferences.isReverseWireShowInheritance());
		inheritanceButton.setText(UMLResources.getMessage(643));
		inheritanceButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		dependencyButton = new Button(group, SWT.CHECK);
		dependencyButton.setSelection(UMLPreferences.isReverseWireShowDependency());
		dependencyButton.setText(UMLResources.getMessage(641));
		dependencyButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// When neither the class nor the package dependency-capture preference is on, the
		// dependency box is cleared and greyed out, so bit 4 cannot appear in the mask.
		if (!UMLPreferences.isReverseCaptureClassDependency() && !UMLPreferences.isReverseCapturePackageDependency()) {
			dependencyButton.setSelection(false);
			dependencyButton.setEnabled(false);
		}
   	}
}
