/*
 * Creates a new use case diagram file from the wizard page's inputs. createNewFile adds the ".uud"
 * extension when missing and builds hidden-operation options and an edit model through the factory
 * from getDomainFactory. It then resolves a UML package from the selected Java package fragment,
 * or from the project's root package, and passes the edit model with a holder for that package to
 * the factory, which returns the new file.
 */
package com.lorsator.uml.uml2.ui.wizards;

import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.diagram.UseCaseElementHolder;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;
import com.lorsator.uml.ui.wizards.NewDiagramWizardPageFromFolder;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class UseCaseDiagramNewWizardPage extends NewDiagramWizardPageFromFolder {


  public UseCaseDiagramNewWizardPage(IWorkbench workbench, IStructuredSelection selection) {
    super("UMLUseCaseDiagram", workbench, selection);
  }

  @Override
  public IFile createNewFile() {
    String fileName = getFileName();

    // The extension is appended only when missing, compared case-sensitively, so "a.uud" is kept
    // and "a" becomes "a.uud".
    if(!fileName.endsWith(getFileExtension())) {
      fileName = fileName + getFileExtension();
    }
    IProject project = getProject();
    IFile file = getFileForName(fileName);

    // The options are marked CREATED_SAVE and hide operations, the same settings the sequence and
    // state pages use.
    UseCaseDiagramOptions options = OptionsFactoryUtil.createUseCaseDiagramOptions();
    options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
    options.setShowOperations(false);

    IDomainFactory domainFactory = getDomainFactory();
    IEditModelFactory factory = domainFactory.getEditModelFactory();
    UseCaseDiagramEditModel useCaseDiagramEditModel = factory.createUseCaseDiagramEditModel(project, options);
    // The full file name is the key and the extension the value, so for "a.uud" the pair is
    // "a.uud" to ".uud".
    useCaseDiagramEditModel.putProperty(fileName, getFileExtension());

    //find package
    IJavaElement containerElement = getJavaElement();
    // The package found for an empty name is the default. A selected package fragment overrides
    // it. If neither gives a fragment, the model's root package is used.
    IPackageFragment fragment = UMLModelHelper.findPackage(getProject(), "");
    if(containerElement instanceof IPackageFragment) {
      fragment = (IPackageFragment)containerElement;
    }

    org.eclipse.uml2.uml.Package rootPackage = null;

    if (fragment == null){
      rootPackage = UMLModelCore.getRootPackage(project);
    }
    else{
      // The page's description text is passed along with the fragment, and the returned package
      // becomes the holder's package.
      rootPackage = UMLModelCore.createPackage(project, getDescription(), fragment);
    }

    // Unlike the sequence and state pages, nothing is added to the model here. The holder only
    // receives the resolved package.
    UseCaseElementHolder useCaseElementHolder = new UseCaseElementHolder(
                        useCaseDiagramEditModel, rootPackage, project, domainFactory);
    // The trailing argument is null here, as on the other diagram pages.
    return  factory.createDiagramResource(useCaseDiagramEditModel,
                           useCaseElementHolder, file, options , null);
  }

  @Override
  public String getDiagramDescription() {
    return UMLResources.getMessage(576);
  }

  @Override
  public String getFileExtension() {
    // The leading dot is part of the value, so plain concatenation in createNewFile turns "a" into
    // "a.uud".
    return ".uud";
  }

  @Override
  public ImageDescriptor getDiagramImageDescriptor() {
    return SystemResourcesManager.usecaseDiagramWizardImage;
  }
  @Override
  public IDomainFactory getDomainFactory() {
    // createNewFile gets its edit model factory from the domain factory registered under
    // "uml2-1.0" and "c".
    return DomainFactoryRegister.get("uml2-1.0", "c");
  }

  @Override
  public String getPageTitle() {
    return UMLResources.getMessage(575);
  }
}
