/*
 * Creates a new sequence diagram file from the wizard page. Its options and edit model come
 * through the domain factory returned by getDomainFactory. A UML collaboration that owns an
 * interaction is created inside a package, the interaction is wrapped in an INTERACTION frame, and
 * the factory then builds the diagram resource. The small overrides below feed the page title,
 * description, icon and extension to the inherited folder-based page.
 */
package com.lorsator.uml.uml2.ui.wizards;

import com.lorsator.uml.delegation.IDelegateSequenceItem;
import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.lorsator.uml.ui.wizards.NewDiagramWizardPageFromFolder;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateFrame;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateSequenceDiagram;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.UMLPackage;

public class SequenceDiagramNewWizardPage extends NewDiagramWizardPageFromFolder {

  /**
   * Passes the page name, workbench and current selection to the folder-based superclass.
   */
  public SequenceDiagramNewWizardPage(IWorkbench workbench, IStructuredSelection selection) {
    super("UMLSequenceDiagram", workbench, selection);
  }

  @Override
  public IFile createNewFile() {
    String fileName = getFileName();
    // Appends the extension only when it is missing, so "flow" becomes "flow.usd" and "flow.usd"
    // stays as is. The target file is then resolved from that name.
    if(!fileName.endsWith(getFileExtension())) {
      fileName = fileName+getFileExtension();
    }
    IProject project = getProject();
    IFile file = getFileForName(fileName);
    // The diagram is flagged as a just-created save and starts with operations hidden. The same
    // options object is handed to createDiagramResource at the end.
    SequenceDiagramOptions options = OptionsFactoryUtil.createSequenceDiagramOptions();
    options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
    options.setShowOperations(false);

    IDomainFactory domainFactory = getDomainFactory();
    IEditModelFactory factory = domainFactory.getEditModelFactory();
    SequenceDiagramEditModel sequenceDiagramEditModel = factory.createSequenceDiagramEditModel(project, options);
    sequenceDiagramEditModel.putProperty(fileName, getFileExtension());

    //find package
    IJavaElement containerElement = getJavaElement();
    // Starts from the Java package that findPackage returns for the empty name. A selected package
    // fragment replaces it.
    IPackageFragment startFrom = UMLModelHelper.findPackage(getProject(), "");
    if(containerElement instanceof IPackageFragment) {
      startFrom = (IPackageFragment)containerElement;
    }

    org.eclipse.uml2.uml.Package rootPackage = null;
    // When no fragment was found, the project's root UML package is used. Otherwise a package is
    // created for the fragment, passing the page description.
    if (startFrom == null){
      rootPackage = UMLModelCore.getRootPackage(project);
    }
    else{
      rootPackage = UMLModelCore.createPackage(project, getDescription(), startFrom);
    }
    // Names come from getNextElementName with a base name and the element's metaclass, scoped to
    // the owner: the package for the collaboration and the collaboration for the interaction.
    Collaboration collaboration = (Collaboration)rootPackage.createPackagedElement(
        com.pelteno.uml2.model.UMLModelHelper.getNextElementName(rootPackage, "collaboration", UMLPackage.eINSTANCE.getCollaboration()),
        UMLPackage.eINSTANCE.getCollaboration());
    Interaction i = (Interaction)collaboration.createOwnedBehavior(
        com.pelteno.uml2.model.UMLModelHelper.getNextElementName(collaboration, "Interaction", UMLPackage.eINSTANCE.getInteraction()),
        UMLPackage.eINSTANCE.getInteraction());

    // The interaction is drawn as an INTERACTION frame. The delegate links the frame edit model to
    // the UML interaction and is set on it before the frame becomes a child of the diagram.
    FrameEditModel frameEditModel = EditmodelFactory.INSTANCE.createFrame();
    frameEditModel.setFrameType(FrameType.INTERACTION);
    IDelegateSequenceItem frameDelegate = new UML2DelegateFrame(frameEditModel, i, project, domainFactory);
    frameDelegate.setSchemaEditModel(frameEditModel);

    sequenceDiagramEditModel.addChild(frameEditModel);

    // The diagram as a whole is delegated to the collaboration, while the frame alone is delegated
    // to the interaction. The last argument is passed as null.
    return factory.createDiagramResource(sequenceDiagramEditModel, new UML2DelegateSequenceDiagram(
                                      sequenceDiagramEditModel, collaboration, project, domainFactory), file, options, null);
  }

  @Override
  public String getDiagramDescription() {
    return UMLResources.getMessage(344);
  }

  @Override
  public String getFileExtension() {
    return ".usd";
  }

  @Override
  public ImageDescriptor getDiagramImageDescriptor() {
    return com.lorsator.uml.resources.SystemResourcesManager.sequenceDiagramWizardImage;
  }

  @Override
  public IDomainFactory getDomainFactory() {
    // Both createNewFile and the edit model factory depend on the factory returned here.
    return DomainFactoryRegister.get("uml2-1.0", "b");
  }

  @Override
  public String getPageTitle() {
    return UMLResources.getMessage(343);
  }
}
