/*
 * Creates a new state diagram file from the wizard page. Options and a state edit model are built
 * through the registered domain factory. A new UML state machine with one region is added to the
 * package that UMLModelCore maps to the target file. The factory then produces the diagram
 * resource, backed by an adapter over that machine. Title, description, icon and the ".utd"
 * extension are supplied to the inherited folder-based page.
 */
package com.lorsator.uml.uml2.ui.wizards;

import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.diagram.StateDiagramModelAdapter;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.lorsator.uml.ui.wizards.NewDiagramWizardPageFromFolder;
import com.lorsator.uml.uml2.model.UMLModelCore;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.UMLFactory;

public class StateDiagramNewWizardPage extends NewDiagramWizardPageFromFolder {

  private String machineName = "StateMachine";

  public StateDiagramNewWizardPage(IWorkbench workbench, IStructuredSelection selection) {
    super("UMLStateDiagram", workbench, selection);
  }
  @Override
  public IFile createNewFile() {
    String fileName = getFileName();
    // Appends the extension only when it is missing, so "door" becomes "door.utd" and "door.utd"
    // is left unchanged.
    if(!fileName.endsWith(getFileExtension())) {
      fileName = fileName+getFileExtension();
    }
    IProject project = getProject();
    IFile file = getFileForName(fileName);
    StateDiagramOptions options = OptionsFactoryUtil.createStateDiagramOptions();
    options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
    options.setShowOperations(false);

    IDomainFactory domainFactory = getDomainFactory();
    IEditModelFactory factory = domainFactory.getEditModelFactory();
    StateDiagramEditModel sequenceDiagramEditModel = factory.createStateDiagramEditModel(project, options);

    // The machine is placed in the package mapped to the new file, not in one chosen from the
    // selection.
    org.eclipse.uml2.uml.Package aPackage = UMLModelCore.getPackageForFile(project, file);

    IPath projectRelativePath = file.getProjectRelativePath();
    // Names the machine after the file. For the project-relative path "diagrams/Door.utd",
    // removing the extension leaves "diagrams/Door", and the last segment gives "Door".
    String name = projectRelativePath.removeFileExtension().segment(projectRelativePath.segmentCount()-1);
    StateMachine stm = UMLFactory.eINSTANCE.createStateMachine();
    stm.setName(name);

    // The region is attached before the machine is added to the package, so the machine enters the
    // package already holding it.
    Region region = UMLFactory.eINSTANCE.createRegion();
    region.setName("Region");

    stm.getRegions().add(region);
    aPackage.getPackagedElements().add(stm);

    sequenceDiagramEditModel.putProperty(fileName, getFileExtension());
    // Storing the machine's name on the edit model ties the diagram to the machine created above.
    sequenceDiagramEditModel.setStateMachineName(stm.getName());

    // The adapter wraps the edit model together with the new machine, and the factory writes both
    // into the file using the same options.
    return factory.createDiagramResource(sequenceDiagramEditModel, new StateDiagramModelAdapter(
                    sequenceDiagramEditModel, stm, project, domainFactory), file, options ,null);
  }

  @Override
  public String getDiagramDescription() {
    return UMLResources.getMessage(685);
  }

  @Override
  public String getFileExtension() {
    return ".utd";
  }

  @Override
  public ImageDescriptor getDiagramImageDescriptor() {
    return SystemResourcesManager.statechartDiagramWizardImage;
  }

  @Override
  public IDomainFactory getDomainFactory() {
    return DomainFactoryRegister.get("uml2-1.0", "d");
  }

  @Override
  public String getPageTitle() {
    return UMLResources.getMessage(684);
  }
}
