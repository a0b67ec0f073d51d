package com.lorsator.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * This is a simple wizard for creating a new model file.
 */
public class BpelModelWizard extends Wizard implements INewWizard {
	/**
	 * This caches an instance of the model package.
	 */
	public ModelPackage bpelPackage = ModelPackage.eINSTANCE;

	/**
	 * This caches an instance of the model factory.
	 */
	public BpelFactory bpelFactory = bpelPackage.getBpelFactory();

	/**
	 * This is the file creation page.
	 */
	public bpelModelWizardNewFileCreationPage newFilePage;

	/**
	 * This is the initial object creation page.
	 */
	public bpelModelWizardInitialObjectCreationPage initialObjectCreationPage;

	/**
	 * Remember the selection during initialization for populating the default
	 * container.
	 */
	public IStructuredSelection selection;

	/**
	 * Remember the workbench during initialization.
	 */
	public IWorkbench workbench;

	/**
	 * Caches the names of the types that can be created as the root object.
	 */
	public List<String> eClassNames;

	/**
	 * This is the page where the new file is named.
	 */
	public class bpelModelWizardNewFileCreationPage extends
			WizardNewFileCreationPage {
		/**
		 * Pass in the selection.
		 */
		public bpelModelWizardNewFileCreationPage(String pageId,
				IStructuredSelection selection) {
			super(pageId, selection);
		}

		/**
		 * The framework calls this to see if the file is correct.
		 */
		public boolean validatePage() {
			if (super.validatePage()) {
				String extension = EditmodelPlugin.INSTANCE
						.getString("_UI_bpelEditorFilenameExtension");
				String fileName = getFileName();
				Path path = new Path(fileName);
				if (path.getFileExtension() == null
						|| !path.getFileExtension().equals(extension)) {
					setErrorMessage(EditmodelPlugin.INSTANCE.getString(
							"_WARN_FilenameExtension",
							new Object[] { extension }));
					return false;
				}
				return true;
			}
			return false;
		}

		/**
		 * Get the file from the page.
		 */
		public IFile getNewFile() {
			return ResourcesPlugin.getWorkspace().getRoot().getFile(
					getContainerFullPath().append(getFileName()));
		}

	}

	/**
	 * This is the page where the type of object to create is selected.
	 */
	public class bpelModelWizardInitialObjectCreationPage extends WizardPage {
		/**
		 * Pass in the page name.
		 */
		public bpelModelWizardInitialObjectCreationPage(String pageId) {
			super(pageId);
		}

		/**
		 * The framework calls this to create the contents of the wizard.
		 */
		public void createControl(Composite parent) {
			Composite composite = new Composite(parent, SWT.NONE);
			{
				GridLayout layout = new GridLayout();
				layout.numColumns = 1;
				layout.verticalSpacing = 12;
				composite.setLayout(layout);

				GridData data = new GridData();
				data.verticalAlignment = GridData.FILL;
				data.grabExcessVerticalSpace = true;
				data.horizontalAlignment = GridData.FILL;
				composite.setLayoutData(data);
			}

			Label containerLabel = new Label(composite, SWT.LEFT);
			{
				containerLabel.setText(EditmodelPlugin.INSTANCE
						.getString("_UI_ModelObject"));

				GridData data = new GridData();
				data.horizontalAlignment = GridData.FILL;
				containerLabel.setLayoutData(data);
			}

			modelCombo = new Combo(composite, SWT.BORDER);
			{
				GridData data = new GridData();
				data.horizontalAlignment = GridData.FILL;
				data.grabExcessHorizontalSpace = true;
				modelCombo.setLayoutData(data);
			}

			for (String eClassName : getEClassNames()) {
				modelCombo.add(getTypeLabel(eClassName));
			}

			if (modelCombo.getItemCount() == 1) {
				modelCombo.select(0);
			}
			modelCombo.addModifyListener(modifyListener);

			Label encodingLabel = new Label(composite, SWT.LEFT);
			{
				encodingLabel.setText(EditmodelPlugin.INSTANCE
						.getString("_UI_XMLEncoding"));

				GridData data = new GridData();
				data.horizontalAlignment = GridData.FILL;
				encodingLabel.setLayoutData(data);
			}

			encodingCombo = new Combo(composite, SWT.BORDER);
			{
				GridData data = new GridData();
				data.horizontalAlignment = GridData.FILL;
				data.grabExcessHorizontalSpace = true;
				encodingCombo.setLayoutData(data);
			}

			for (String encoding : getEncodings()) {
				encodingCombo.add(encoding);
			}

			encodingCombo.select(0);
			encodingCombo.addModifyListener(modifyListener);

			setPageComplete(isValid());
			setControl(composite);
		}

		/**
		 * Returns whether a type and a known encoding are selected.
		 */
		public boolean isValid() {
			if (getSelectedClassName() == null
					|| !getEncodings().contains(encodingCombo.getText())) {
				return false;
			}

			return true;
		}

		/**
		 * Moves the focus to the combo box that still needs a choice.
		 */
		public void setVisible(boolean visible) {
			super.setVisible(visible);
			if (visible) {
				if (modelCombo.getItemCount() == 1) {
					modelCombo.clearSelection();
					encodingCombo.setFocus();
				} else {
					encodingCombo.clearSelection();
					modelCombo.setFocus();
				}
			}
		}

		/**
		 * Returns the name of the selected type.
		 */
		public String getSelectedClassName() {
			String selectedTypeLabel = modelCombo.getText();
			for (String eClassName : getEClassNames()) {
				if (getTypeLabel(eClassName).equals(selectedTypeLabel)) {
					return eClassName;
				}
			}

			return null;
		}

		/**
		 * Returns the selected encoding.
		 */
		public String getSelectedEncoding() {
			return encodingCombo.getText();
		}

		/**
		 * Returns the label for the specified type name.
		 */
		public String getTypeLabel(String typeName) {
			try {
				return EditUiPlugin.INSTANCE.getString("" + typeName + "_type");
			} catch (MissingResourceException mre) {
				EditmodelPlugin.INSTANCE.log(mre);
			}
			return typeName;
		}

		/**
		 * Returns the encodings offered in the encoding combo box.
		 */
		public Collection<String> getEncodings() {
			if (encodings == null) {
				encodings = new ArrayList<String>();
				for (StringTokenizer stringTokenizer = new StringTokenizer(
						EditmodelPlugin.INSTANCE
								.getString("_UI_XMLEncodingChoices")); stringTokenizer
						.hasMoreTokens();) {
					encodings.add(stringTokenizer.nextToken());
				}
			}
			return encodings;
		}

		/**
		 * The combo box listing the types that can be created.
		 */
		public Combo modelCombo;

		/**
		 * The encodings for encoder combo box.
		 */
		public List<String> encodings;

		/**
		 * The contents for encoder combo box.
		 */
		public Combo encodingCombo;

		/**
		 * Listens to changes in the combo box.
		 */
		public ModifyListener modifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(isValid());
			}
		};

	}

	/**
	 * Initializes the wizard for use with a workbench and selection.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(EditmodelPlugin.INSTANCE.getString("_UI_Wizard_label"));
		setDefaultPageImageDescriptor(ExtendedImageRegistry.INSTANCE
				.getImageDescriptor(EditmodelPlugin.INSTANCE.getImage("")));//$NON-NLS-1$
	}

	/**
	 * Returns the names of the types that can be created as the root object.
	 */
	public Collection<String> getEClassNames() {
		if (eClassNames == null) {
			eClassNames = new ArrayList<String>();
			for (EClassifier eClassifier : bpelPackage.getEClassifiers()) {
				if (eClassifier instanceof EClass) {
					EClass eClass = (EClass) eClassifier;
					if (!eClass.isAbstract()) {
						eClassNames.add(eClass.getName());
					}
				}
			}
			Collections.sort(eClassNames,
					CommonPlugin.INSTANCE.getComparator());
		}
		return eClassNames;
	}

	/**
	 * Create a new model.
	 */
	public EObject createRootObject() {
		EClass eClass = (EClass) bpelPackage
				.getEClassifier(initialObjectCreationPage
						.getSelectedClassName());
		return bpelFactory.create(eClass);
	}

	/**
	 * Do the work after everything is specified.
	 */
	public boolean performFinish() {
		try {
			// Remember the file.
			//
			final IFile modelFile = getNewFile();

			// Do the work within an operation.
			//
			WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
				public void execute(IProgressMonitor progressMonitor) {
					try {
						// Create a resource set
						//
						ResourceSet resourceSet = new ResourceSetImpl();

						// Get the URI of the model file.
						//
						URI fileURI = URI.createPlatformResourceURI(modelFile
								.getFullPath().toString(), true);

						// Create a resource for this file.
						//
						Resource resource = resourceSet.createResource(fileURI);

						// Add the initial model object to the contents.
						//
						EObject rootObject = createRootObject();
						if (rootObject != null) {
							resource.getContents().add(rootObject);
						}

						// Save the contents of the resource to the file system.
						//
						Map<String, String> options = new HashMap<String, String>();
						options.put("ENCODING",
								initialObjectCreationPage.getSelectedEncoding());
						resource.save(options);
					} catch (Exception exception) {
						EditmodelPlugin.INSTANCE.log(exception);
					} finally {
						progressMonitor.done();
					}
				}
			};

			getContainer().run(false, false, operation);

			// Select the new file resource in the current view.
			//
			IWorkbenchWindow workbenchWindow = workbench
					.getActiveWorkbenchWindow();
			IWorkbenchPage page = workbenchWindow.getActivePage();
			final IWorkbenchPart activePart = page.getActivePart();
			if (activePart instanceof ISetSelectionTarget) {
				final ISelection targetSelection = new StructuredSelection(
						modelFile);
				getShell().getDisplay().asyncExec(new Runnable() {
					public void run() {
						((ISetSelectionTarget) activePart)
								.selectReveal(targetSelection);
					}
				});
			}

			// Open an editor on the new file.
			//
			try {
				page.openEditor(new FileEditorInput(modelFile), workbench
						.getEditorRegistry().getDefaultEditor(
								modelFile.getFullPath().toString()).getId());
			} catch (PartInitException exception) {
				MessageDialog.openError(workbenchWindow.getShell(),
						EditmodelPlugin.INSTANCE
								.getString("_UI_OpenEditorError_label"),
						exception.getMessage());
				return false;
			}

			return true;
		} catch (Exception exception) {
			EditmodelPlugin.INSTANCE.log(exception);
			return false;
		}
	}

	/**
	 * Creates the file page and the initial object page.
	 */
	public void addPages() {
		// Create a page, set the title, and the initial model file name.
		//
		newFilePage = new bpelModelWizardNewFileCreationPage("Whatever", selection);
		newFilePage.setTitle(EditmodelPlugin.INSTANCE
				.getString("_UI_bpelModelWizard_label"));
		newFilePage.setDescription(EditmodelPlugin.INSTANCE
				.getString("_UI_bpelModelWizard_description"));
		newFilePage
				.setFileName(""
						+ EditmodelPlugin.INSTANCE.getString("_UI_bpelEditorFilenameDefaultBase")
						+ "." + EditmodelPlugin.INSTANCE.getString("_UI_bpelEditorFilenameExtension"));
		addPage(newFilePage);

		// Try and get the resource selection to determine a current directory
		// for the file dialog.
		//
		if (selection != null && !selection.isEmpty()) {
			// Get the resource...
			//
			Object selectedElement = selection.iterator().next();
			if (selectedElement instanceof IResource) {
				// Get the resource parent, if its a file.
				//
				IResource selectedResource = (IResource) selectedElement;
				if (selectedResource.getType() == IResource.FILE) {
					selectedResource = selectedResource.getParent();
				}

				// This gives us a directory...
				//
				if (selectedResource instanceof IFolder
						|| selectedResource instanceof IProject) {
					// Set this for the container.
					//
					newFilePage.setContainerFullPath(selectedResource
							.getFullPath());

					// Make up a unique new name here.
					//
					String defaultModelBaseFilename = EditmodelPlugin.INSTANCE
							.getString("_UI_bpelEditorFilenameDefaultBase");
					String defaultModelFilenameExtension = EditmodelPlugin.INSTANCE
							.getString("_UI_bpelEditorFilenameExtension");
					String modelFilename = defaultModelBaseFilename + "."
							+ defaultModelFilenameExtension;
					for (int i = 1; ((IContainer) selectedResource)
							.findMember(modelFilename) != null; ++i) {
						modelFilename = defaultModelBaseFilename + i + "."
								+ defaultModelFilenameExtension;
					}
					newFilePage.setFileName(modelFilename);
				}
			}
		}

		initialObjectCreationPage = new bpelModelWizardInitialObjectCreationPage("Whatever2");
		initialObjectCreationPage.setTitle(EditmodelPlugin.INSTANCE
				.getString("_UI_bpelModelWizard_label"));
		initialObjectCreationPage.setDescription(EditmodelPlugin.INSTANCE
				.getString("_UI_Wizard_initial_object_description"));
		addPage(initialObjectCreationPage);
	}

	/**
	 * Get the file from the page.
	 */
	public IFile getNewFile() {
		return newFilePage.getNewFile();
	}

}
