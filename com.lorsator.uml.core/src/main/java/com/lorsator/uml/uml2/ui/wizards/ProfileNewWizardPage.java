/*
 * Creates a profile diagram file (.prd) together with the UML profile it shows. createNewFile
 * makes sure the name ends in .prd and finds or creates a profile stored next to it in a file
 * ending .profile.uml. It names the profile after the diagram file without its extension. The
 * edit-model factory then builds the diagram resource around a DecorationProfileModel that wraps
 * the profile. A static block prepares a viewer filter that keeps projects, folders not starting
 * with a dot, and files ending in profile.uml. It also prepares a validator that accepts a
 * selection only if every entry is a file, together with the shared OK and error statuses that
 * this validator returns.
 */
package com.lorsator.uml.uml2.ui.wizards;

import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.diagram.DecorationProfileModel;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.ProfileDiagramOptions;
import com.lorsator.uml.ui.wizards.NewDiagramWizardPageFromFolder;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;
import com.lorsator.uml.util.FileUtil;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.uml2.uml.Profile;

public class ProfileNewWizardPage extends NewDiagramWizardPageFromFolder {

	/**
	 * The filter, validator and both statuses are static, so they are built once in the static
	 * block and shared by every instance.
	 */
	private final static ViewerFilter profileFilter;
	private static final IStatus errorStatus;
	private static final IStatus okStatus;

	private final static ISelectionStatusValidator selectionValidator;

    
	public ProfileNewWizardPage(IWorkbench workbench, IStructuredSelection selection) { 
		super("UMLProfileDiagram", workbench, selection); 
	}
	
	@Override
	public void setVisible(boolean visible) {
		// Sets visibility directly on the page's control and does not call the superclass
		// implementation.
		getControl().setVisible(visible);		
	}
	
	@Override
	public IFile createNewFile() { 
        String profileFileName = getFileName();
        
        if (!profileFileName.endsWith(getFileExtension())) {
        	profileFileName += getFileExtension();
		}
		
		// Get the file.
		IFile file = FileUtil.getFile(getContainerFullPath().append(profileFileName).toString());
		
		IDomainFactory domainFactory = getDomainFactory();
		IEditModelFactory editModelFactory = domainFactory.getEditModelFactory();

		ProfileDiagramOptions options = OptionsFactoryUtil.createProfileDiagramOptions();
    	options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setShowOperations(false);
		
		ProfileDiagramEditModel editModel = editModelFactory.createProfileDiagramEditModel(getProject(), options);
		// The profile must exist before the delegate model is built, because both
		// DecorationProfileModel and setEObject receive it.
		Profile profile = findOrCreateProfile();
		
	    // Cuts off the extension to get the profile name: "shop.prd" has length 8, the extension
	    // has length 4, so index is 4 and the name is "shop".
	    int index = profileFileName.length() - getFileExtension().length();		
	    
	    profile.setName(profileFileName.substring(0,index));

		editModel.putProperty(profileFileName, getFileExtension());
		DecorationProfileModel delegateModel = new DecorationProfileModel(editModel, profile, getProject(), domainFactory);
		// Makes the profile the edit model's element; it is read back below as eo.
		editModel.setEObject(profile);
		IFile diagramFile = editModelFactory.createDiagramResource(editModel, delegateModel, file, options, null); 
		EObject eo = editModel.getEObject();
		// When the edit model has an element, its resource is flagged as modified, so it reports
		// unsaved changes after the diagram is created.
		if (eo != null) {
			eo.eResource().setModified(true);
		}
		
		return diagramFile;
	}
	
	@Override
	public String getDiagramDescription() {
		return UMLResources.getMessage(1163);
	}				   
	
	
	@Override
	public String getFileExtension() {
		return ".prd";
	}
	
	@Override
	public ImageDescriptor getDiagramImageDescriptor() {
		return null;
	}
	
	@Override
	public IDomainFactory getDomainFactory() {
		return DomainFactoryRegister.get("uml2-1.0", "l");
	}
	
	@Override
	public String getPageTitle() {
		return UMLResources.getMessage(1162);
	}

    static {		
		profileFilter = new ViewerFilter() {
			public boolean select(Viewer v, Object p, Object e) {
				if (e instanceof IFile) {
					IFile file = (IFile)e;
					String ext = file.getName();
					
					// Any name ending in profile.uml matches, for example shop.profile.uml.
					return ext.endsWith("profile.uml");
				}
				if (e instanceof IFolder) {
					IFolder file = (IFolder)e;
					
					// Hide folders whose names start with a dot
					
		           	String str = file.getName();
		            // Folders whose names begin with a dot, such as .settings, are hidden from the
		            // tree.
		            if (str.charAt(0) == '.') {
		            	return false;
		            }
					return true;
				}
				if (e instanceof IProject) {
					return true;
				}
				return false;
			}
		};

		selectionValidator = new ISelectionStatusValidator() {
			public IStatus validate(Object[] selection) {
				// One non-file entry makes the whole selection fail; an empty selection passes
				// with the OK status.
				for (int i = 0; i < selection.length; i++) {
					if (!(selection[i] instanceof IFile)) {
						return getFolderDiagramTypeName();
					}
				}
				return getOkStatus();
			}
		};

		// Both statuses are created once and carry the plugin id; the two static getters hand out
		// these same instances.
		errorStatus = new Status(IStatus.ERROR, "com.lorsator.uml", IStatus.ERROR, "", null);
		okStatus = new Status(IStatus.OK, "com.lorsator.uml", IStatus.OK, "", null);
	}

	
	/**
	 * Returns the shared error status, which the selection validator gives for any entry that is
	 * not a file.
	 */
	public static IStatus getFolderDiagramTypeName() {
		return ProfileNewWizardPage.errorStatus;
	}
	
	// -------------------------------------------------------------------------

	public static IStatus getOkStatus() {
		return ProfileNewWizardPage.okStatus;
	}

		
	private Profile findOrCreateProfile() {
		String profileFileName;
		// Takes off the extension if present: "shop.prd" gives "shop", while "shop" stays "shop".
		if (getFileName().endsWith(getFileExtension())) {
			int index = getFileName().length() - getFileExtension().length();
			profileFileName = getFileName().substring(0, index);
		}
		else {
			profileFileName = getFileName();
		}
		
		

		// The profile file sits beside the diagram: the container path, a separator, the base name
		// and .profile.uml, for example shop.profile.uml.
		IFile gf = FileUtil.getFile(getContainerFullPath() + File.separator + profileFileName + ".profile.uml");
		IPath profileFilePath = gf.getFullPath();

		
		
		// An existing profile file is loaded, so its content is reused; otherwise a new profile is
		// created at that path.
		if (gf.exists()) {
			return UMLProfileModelHelper.loadProfile(profileFilePath);
		}
		else {
			String umlFileName = profileFilePath.lastSegment();
			// Gets the base name back from the last path segment by cutting at the first
			// .profile.uml, so shop.profile.uml gives shop.
			profileFileName = umlFileName.substring(0, umlFileName.indexOf(".profile.uml"));
			return UMLProfileModelHelper.createProfile(profileFilePath, profileFileName);
			
		}
	}


}
