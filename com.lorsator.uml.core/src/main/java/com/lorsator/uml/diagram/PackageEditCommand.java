/*
 * Diagram delegate for a package, tying a UML2 package to a JDT package fragment and its Java
 * code. When a package is placed on a diagram, isCompatible creates the package. On a model-wide
 * diagram it creates a bare UML package, for a component package it creates a numbered folder and
 * runs an atomic operation, and otherwise it shows a dialog. Either the new package is recorded
 * here, or a new command is built and attached to the edit model. The class also removes
 * dependency annotations from Java code, opens diagrams or editors by title, renames through JDT
 * refactoring and finds UML packages by name. umlPackage and the inherited element hold the same
 * package once setUmlPackage or loadModel has run.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.IDiagramEditor;
import com.lorsator.uml.UMLDiagramUI;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.IAtomicOperation;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.DiagramResource;
import com.lorsator.uml.ui.editors.editmodel.AllModelElementsDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPackagePreference;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IUMLBuilder;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewPackageDialog;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;
import com.lorsator.uml.util.jdt.EditorUtil;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.lorsator.util.EditorSelected;
import com.pelteno.java.annotations.DependencyKind;
import com.pelteno.java.annotations.ICompilationUnitModifier;
import com.pelteno.java.annotations.IDependencyAnnotation;
import com.pelteno.java.annotations.IModelAnnotation;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.JavaProject;
import org.eclipse.jdt.ui.refactoring.RenameSupport;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Each instance serves one package edit model; the shared state is the UML package, the model
 * manager and the edit model passed to the location constructor.
 */
public class PackageEditCommand extends PackageDelegateModel implements DiagramResourceProvider
{
  /**
   * The location constructor fills it with a new package that has not yet been added to any model;
   * the package constructor leaves it null until setUmlPackage or loadModel sets it.
   */
  private org.eclipse.uml2.uml.Package umlPackage;

  private IUMLModelManager modelManager;

  /**
   * Set only by the location constructor; loadModel uses its title to look up the package.
   */
  private PackageEditModel editModel19;

  /**
   * Base name for component folders; nextComponentName adds a number after it.
   */
  private String componentPrefix = "component";

  private SchemaEditModel schemaModel;

  /**
   * Used for a package known only by location: it fetches the project's model manager and prepares
   * an empty UML package for later naming.
   */
  public PackageEditCommand(PackageEditModel editModel, String location, IProject project, IDomainFactory df)
  {
    super(editModel, location, project, df);
    this.editModel19 = editModel;
    
    modelManager = UMLModelCore.getModelManager(getProject());
    umlPackage = UMLFactory.eINSTANCE.createPackage();    
  }

  /**
   * Used for an existing UML package, which the superclass receives. modelManager, editModel19 and
   * umlPackage stay unset here.
   */
  public PackageEditCommand(PackageEditModel editModel, org.eclipse.uml2.uml.Package umlPackage, IProject project, IDomainFactory df)
  {
    super(editModel, umlPackage, project, df);
  }

  /**
   * Appends ".ucd" to the fragment name: fragment "a.b" gives "a.b.ucd", and a missing fragment
   * gives ".ucd".
   */
  public String getTitle()
  {
    IPackageFragment pfrag = getPackageFragment();
    String nm = pfrag == null ? "" : JavaModelHelper.getElementName(pfrag);
    return nm + '.' + "ucd";
  }

  /**
   * Returns true only when the superclass reports read-only. Then a present fragment gives the
   * inverse of its read-only flag; without a fragment, status "UML" gives true and anything else
   * gives false.
   */
  @Override
  public boolean isReadOnly()
  {
    boolean readOnly = super.isReadOnly();
    if (readOnly)
    {
      IPackageFragment pf = (IPackageFragment) editModel.getModelElement();
      if (pf != null) return !pf.isReadOnly();
      if (editModel.getStatus() != null && editModel.getStatus().equals("UML")) return true;
    }
    return false;
  }

  /**
   * Looks up diagram resources by the element name; setTitle matches a title against these.
   */
  public DiagramResource[] getResources()
  {
    String location = getElementName();
    return UMLModelHelper.getDiagramResources(getProject(), location);
  }

  /**
   * Decides whether this package can go on the new model and, when it can, creates the package
   * first. It returns false for anything other than a SchemaEditModel and when the dialog is
   * cancelled, and true in every other case.
   */
  @Override
  public boolean isCompatible(GraphicalEditModel newModel)
  {
    if (!(newModel instanceof SchemaEditModel)) return false;
    // The result is not used; the call builds and caches the package preference on the edit model
    // before anything else happens.
    getPackagePreference(newModel);
    
    SchemaEditModel emodel = (SchemaEditModel)newModel;
    IProject targetProject = emodel.getProject();

    UML2DelegateModel delegate = (UML2DelegateModel) emodel.getDelegate();
    IPackageFragment packageFragment = null;
    
    SchemaEditModel container = (SchemaEditModel)emodel.getContainer();
    // On a model-wide diagram, no Java package is needed. The UML package is named with the
    // parent's next free "Package" name, added to the parent and kept as this delegate's element.
    if (container instanceof AllModelElementsDiagramEditModel)
    {
      org.eclipse.uml2.uml.Package pckg = UMLFactory.eINSTANCE.createPackage();
      pckg.createEAnnotation("UML");
      pckg.createEAnnotation(EditorSelected.getSelectedText());
      org.eclipse.uml2.uml.Package parentPackage = (org.eclipse.uml2.uml.Package) emodel.getRepresentedElement();
      String name = UMLModelHelper.getNextElementName(parentPackage, "Package", UMLPackage.eINSTANCE.getPackage());
      pckg.setName(name);      
      parentPackage.getPackagedElements().add(pckg);      
      setUmlElement((Element) pckg);
      return true;
    }
    
    // Only class diagrams supply a fragment; for other diagrams the dialog starts from the folder
    // that holds the diagram's resource.
    if (newModel instanceof ClassDiagramEditModel) packageFragment = delegate.getPackageFragment();

    StructuredSelection selected = null;
    if (packageFragment == null)
    {
      IResource resource = EcoreModelUtils.findWorkspaceResource(emodel.eResource());
      selected = new StructuredSelection(resource.getParent());
    }
    else
    {
      selected = new StructuredSelection(packageFragment);
    }

    // Component packages skip the dialog: a numbered subfolder is created under the destination
    // fragment, and a package is added to the project model.
    if (newModel instanceof ComponentDiagramEditModel
        && editModel.getStatus() != null
        && editModel.getStatus().equalsIgnoreCase("Component_Package")) //$NON-NLS-1$
    {
      IPackageFragment destinationFragment = delegate.getPackageFragment();
      String elementName = nextComponentName(destinationFragment);
      umlPackage.setName(elementName);
      // find the child of the java project that contains the fragment
      IJavaElement parent = destinationFragment;
      // Climbs to the element whose parent is the Java project, that is the fragment root, so the
      // new fragment is created in the same source folder.
      while (!(parent.getParent() instanceof JavaProject))
      {
        parent = parent.getParent();
      }
      IPackageFragment p = null;
      try
      {
        String folderSuffix = destinationFragment.getElementName();
        // Nests the new name under the destination, so "a.b" with "component2" gives
        // "a.b.component2"; the default package, whose name is empty, gives just "component2".
        if (folderSuffix.length() != 0)
        {
          folderSuffix = folderSuffix + "." + elementName;
        }
        else
        {
          folderSuffix = elementName;
        }
        IPackageFragmentRoot pathEntry = destinationFragment.getJavaProject().getPackageFragmentRoot(parent.getResource());
        p = pathEntry.createPackageFragment(folderSuffix, true, null);
      }
      catch (org.eclipse.jdt.core.JavaModelException e)
      {
        e.printStackTrace();
      }
      // If the fragment could not be created, the stereotype step is skipped, but the UML package
      // is still added and the command attached below.
      if (p != null)
      {
        org.eclipse.uml2.uml.Package associatedPackage = UMLModelCore.getPackageForFragment(targetProject, p);
        SchemaEditModel packageDiagram = newModel.getDomainFactory().getModelViewFactory().createEditModel(targetProject, associatedPackage, newModel);
        // The only option is "Meta::Component" mapped to an empty map, which runAtomicOperation
        // passes to the builder as stereotypes.
        Map options = new HashMap();
        Map uml = new HashMap();
        options.put("Meta::Component", uml);

        try
        {
          runAtomicOperation(packageDiagram, options);
        }
        catch (JavaModelException e)
        {
          e.printStackTrace();
        }
      }
      // Adds this command's own umlPackage, named above, to the project model, then attaches a new
      // command built on it.
      UMLModelCore.getModelManager(getProject()).getProjectModel().getPackagedElements().add(umlPackage);
      PackageEditCommand command = new PackageEditCommand((PackageEditModel) editModel, umlPackage, targetProject, newModel.getDomainFactory());
      editModel.attachDelegate(command, newModel);
      return true;
    }

    NewPackageDialog wizard = new NewPackageDialog(UMLPlugin.getShell(), selected, targetProject);
    wizard.create();
    int result = wizard.open();

    // wizard had been canceled
    if (result != 0) { return false; }

    // The dialog's package backs a new command. A use case diagram replaces it below with a
    // package of the same name.
    org.eclipse.uml2.uml.Package pckg = wizard.getCreatedPackage();

    PackageEditCommand command = new PackageEditCommand((PackageEditModel) editModel, pckg, targetProject, newModel.getDomainFactory());

    if (newModel instanceof UseCaseDiagramEditModel)
    {
      modelManager = UMLModelCore.getModelManager(getProject());
      umlPackage.setName(pckg.getName());
      command.setUmlPackage(umlPackage);
      Model mdl = modelManager.getProjectModel();
      // Reuses an existing package with the same name if the project model has one; otherwise the
      // new package is added to the model, so two packages with one name are not created.
      org.eclipse.uml2.uml.Package foundPckg = findUmlPackage(umlPackage.getName());
      if (foundPckg == null) mdl.getPackagedElements().add(umlPackage);
      else command.setUmlPackage(foundPckg);
    }    
    editModel.attachDelegate(command, newModel);

    return true;
  }

  /**
   * The edit model's note is read as a package name. If a writable fragment with that name exists
   * it is deleted with force, and failures are only logged. The result is always true.
   */
  @Override
  public boolean validateModel(Toggle affectedNodeVisibility, IProgressMonitor monitor)
  {
    String status = editModel.getNote();
    if (status != null && !status.equals(""))
    {
      IPackageFragment pckg = UMLModelHelper.findPackage(getProject(), status);
      if (pckg != null)
      {
        if (!pckg.isReadOnly())
        {
          try
          {
            pckg.delete(true, null);
          }
          catch (JavaModelException e)
          {
            LogManager.error(e);
          }
        }
      }

      return true;
    }

    return true;
  }

  /**
   * Removes the Java annotations that match this dependency from the package's source, writing
   * only when something changed. Returns DISABLED if the Java model fails and ENABLED otherwise.
   */
  @Override
  public Toggle checkDependency(Dependency umlDependency, IProgressMonitor progressMonitor)
  {
    PackageEditModel mm = (PackageEditModel)this.editModel;
    IUMLBuilder m = PointsFactory.getBuilderFactory().createBuilder(mm);
    IModelAnnotation ma = m.getAnnotation();
    DependencyKind kind = DependencyKind.lookup(umlDependency.eClass());
    // Each supplier is matched by fully qualified name and dependency kind; suppliers that are not
    // named elements are skipped.
    for (Iterator iter = umlDependency.getSuppliers().iterator(); iter.hasNext();)
    {
      Object vertex = iter.next();
      if (vertex instanceof NamedElement)
      {
        String p = UMLModelHelper.getUMLFullQualifiedName((NamedElement) vertex);
        IDependencyAnnotation dep = ma.findDependencyAnnotation(p, kind);
        if (dep != null)
        {
          ma.removeDependences(dep);
          ma.setDirty(true);
        }
      }
    }
    ICompilationUnitModifier modifier = new CompilationUnitModifier(m.getCompilationUnit());
    try
    {
      // Commits only when the annotation update reports a change; the dependency is then unlocked
      // in the UML model.
      if (ma.updateJavaAnnotation(modifier, Collections.EMPTY_SET, UMLPlugin.NullProgressMonitor))
      {
        modifier.commit(true, CorePreferencesAccessor.formatAfterCodeInsertion(), UMLPlugin.NullProgressMonitor);
        UMLModelCore.setElementLocked(getProject(), (Element) umlDependency, false);
      }
    }
    catch (JavaModelException e)
    {
      e.printStackTrace();
      return Toggle.DISABLED;
    }
    return Toggle.ENABLED;
  }

  /**
   * Returns quietly when there is no fragment or no editor opens.
   */
  public void openClassDiagram()
  {
    IPackageFragment pckg = getPackageFragment();
    if (pckg == null) return;
    IDiagramEditor editor = UMLDiagramUI.openClassDiagram(pckg);
    if (editor == null) return;
    // Only class diagram editors are switched to package view (packages shown) with attributes,
    // operations and inner classes hidden.
    if (editor.getDiagram() instanceof ClassDiagramEditModel)
    {
      ClassDiagramEditModel model = (ClassDiagramEditModel) editor.getDiagram();
      model.getClassDiagramPreference().setShowPackages(true);
      model.getClassDiagramPreference().setShowAttributes(false);
      model.getClassDiagramPreference().setShowOperations(false);
      model.getClassDiagramPreference().setShowLiterlas(false);
    }
  }

  /**
   * Its own title opens the package's class diagram. Any other title must equal the file name of
   * one of the package's diagram resources, which then opens in an editor; an unknown title does
   * nothing.
   */
  public void setTitle(String title)
  {
    String packageTitle = getTitle();
    if (title.equals(packageTitle))
    {
      openClassDiagram();
      return;
    }
    DiagramResource[] resources = getResources();
    IResource uResource = null;
    IProject targetProject = getProject();
    // The first resource whose file name matches wins.
    for (int i = 0; i < resources.length; i++)
    {
      IResource r = resources[i].getResource();
      if (r.getName().equals(title))
      {
        uResource = r;
        break;
      }
    }
    if (uResource == null) return;
    IFile f = targetProject.getFile(uResource.getProjectRelativePath());
    if (f == null) return;
    EditorUtil.openEditor(f);
  }

  /**
   * Renaming is allowed only when the deciding preference is set.
   */
  @Override
  public boolean isRenamable()
  {
    // With a parent, the decision comes from the cached package preference. Otherwise
    // the global stereotype preference decides.
    GraphicalEditModel gm = getEditModel().getParent();
    if (gm != null)
    {
      return getPackagePreference(gm).isHighlighted();
    }
    return UMLPreferences.isShowPackageStereotype();
  }

  /**
   * Returns the edit model's package preference, creating and storing it on first use so later
   * calls get the same object. It is seeded from the container's class diagram preference, which
   * gets defaults and is stored on the diagram if it has none.
   */
  private ClassDiagramPackagePreference getPackagePreference(GraphicalEditModel requestedModel)
  {
    PackageEditModel model = (PackageEditModel) getEditModel();
    ClassDiagramPackagePreference prefe = model.getPreference();
    if (prefe != null) return prefe;

    prefe = model.getDomainFactory().getEditModelFactory().createClassDiagramPackagePreference();

    if (requestedModel != null)
    {
      DiagramEditModel diagram = (DiagramEditModel) requestedModel.getContainer();
      // Only a class diagram container gives settings to copy; for other containers the new
      // preference keeps the values it was created with.
      if (diagram != null & diagram instanceof ClassDiagramEditModel)
      {
        ClassDiagramEditModel cdem = (ClassDiagramEditModel) diagram;
        ClassDiagramPreference pref = cdem.getClassDiagramPreference();
        if (pref == null)
        {
          pref = model.getDomainFactory().getEditModelFactory().createClassDiagramPreference();
          pref.resetDefaults();
          cdem.setClassDiagramPreference(pref);
        }
        prefe.applyPreference(pref, model);
      }
    }
    model.setPreference(prefe);
    return prefe;
  }

  /**
   * Only the dependencies wire type is handled; any other type adds nothing. Returns at once when
   * the edit model has no container.
   */
  public void addWires(UML2DelegateClassifier.WiresType result, boolean isSourceToTarget)
  {
    DiagramEditModel ediagram = (DiagramEditModel) getEditModel().getContainer();
    if (ediagram == null) return;
    Collection addToList = ediagram.getHiddenElements();
    if (result == UML2DelegateClassifier.WiresType.dependencies)
    {
      for (Iterator iter = ((NamedElement) getContext()).getClientDependencies().iterator(); iter.hasNext();)
      {
        Dependency dep = (Dependency) iter.next();
        Collection clients = dep.getClients();
        // Dependencies whose clients or suppliers include the diagram's own element are skipped,
        // so no wire is drawn to the diagram's own package.
        if (clients.contains(ediagram.getRepresentedElement())) continue;
        Collection users = dep.getSuppliers();
        if (users.contains(ediagram.getRepresentedElement())) continue;
        createWireWithRouter(dep, null, ShowScope.IN_DIAGRAM, isSourceToTarget);
        // Each wired dependency is also added to the diagram's hidden-elements collection.
        addToList.add(dep);
      }
    }
  }

  /**
   * Renames the fragment with JDT refactoring and updates references. Any exception is printed and
   * gives false.
   */
  @Override
  public boolean renameElement(String name)
  {
    IPackageFragment pfrag = getPackageFragment();
    try
    {
      RenameSupport support = RenameSupport.create(pfrag, name, RenameSupport.UPDATE_REFERENCES);
      // The context runs the refactoring at once on the calling thread, ignores fork and cancel,
      // and has no progress reporting.
      support.perform(UMLPlugin.getShell(), new IRunnableContext()
      {
        public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable) throws InvocationTargetException, InterruptedException
        {
          runnable.run(UMLPlugin.NullProgressMonitor);
        }
      });
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * Returns null without a context; otherwise it returns the Java member found for the context's
   * named element.
   */
  public Object getModelElementData()
  {
    Object context = getContext();
    if (context == null) return null;
    return UMLModelHelper.findJavaMember(getProject(), (NamedElement) context);
  }  

  /**
   * Searches every element owned, directly or deeply, by the project model, and returns the first
   * package whose simple name equals nm, or null. Packages in different parents with the same name
   * cannot be told apart.
   */
  public org.eclipse.uml2.uml.Package findUmlPackage(String nm)
  {
    EList<Element> list = modelManager.getProjectModel().allOwnedElements();
    for (Iterator iterator = list.iterator(); iterator.hasNext();)
    {
      Element ne = (Element) iterator.next();
      if (ne instanceof org.eclipse.uml2.uml.Package)
      {
        org.eclipse.uml2.uml.Package pckg = (org.eclipse.uml2.uml.Package) ne;
        if (pckg.getName().equals(nm)) return pckg;
      }
    }
    return null;
  }

  /**
   * Sets the inherited element and umlPackage together so that both fields name the same package.
   */
  public void setUmlPackage(org.eclipse.uml2.uml.Package element)
  {
    this.element = element;
    this.umlPackage = element;
  }

  public org.eclipse.uml2.uml.Package getUmlPackage()
  {
    return umlPackage;
  }

  /**
   * Uses an element that is already set; otherwise it looks the package up by the edit model's
   * title, which may find none and leave both fields null.
   */
  @Override
  public void loadModel(IProgressMonitor monitor)
  {
    if (element != null)
    {
      umlPackage = (org.eclipse.uml2.uml.Package) element;
    }
    else
    {
      umlPackage = findUmlPackage(editModel19.getTitle());
      setUmlPackage(umlPackage);
      element = umlPackage;
    }
  }  
  
  /**
   * Destroys the UML element, which takes it out of its model; it does nothing when no element is
   * set.
   */
  @Override
  public void flush()
  {
    if (element != null)
    {
      element.destroy();
    }

  }  
  
  /**
   * Finds the highest number among subfolders named after the prefix and returns one above it. A
   * bare "component" counts as 0, and non-numeric suffixes are ignored. With folders "component",
   * "component3" and "componentX" it returns "component4"; with none it returns "component".
   */
  private String nextComponentName(IPackageFragment destinationFragment)
  {
    int suffix = -1;
    try
    {
      // The fragment's folder is read from the file system, so folders not yet known to the
      // workspace are counted too.
      File packageFile = new File(destinationFragment.getUnderlyingResource().getLocationURI());
 
      File[] files = packageFile.listFiles();
      for (int i = 0; i < files.length; i++)
      {
        File file = files[i];
        if (file.isDirectory())
        {
          String fileName = file.getName();
          if (fileName.startsWith(componentPrefix))
          {
            String number = fileName.substring(componentPrefix.length());
            if (number.length() == 0)
            {
              suffix = Math.max(suffix, 0);
            }
            else
            {
              try
              {
                suffix = Math.max(suffix, Integer.parseInt(number));
              }
              catch (Exception e)
              {
              }
            }
          }
        }
      }
    }
    catch (JavaModelException e)
    {
      throw new RuntimeException(e);
    }
    if (suffix == -1) return componentPrefix;
    suffix++;
    return componentPrefix + suffix;
  }

  /**
   * Builds a builder for the given model, gives it the options as stereotypes, and runs it as a
   * single atomic operation with no progress monitor. The model must be a PackageEditModel because
   * of the cast.
   */
  private void runAtomicOperation(GraphicalEditModel dcdm, Map model) throws JavaModelException
  {
    IUMLBuilder builder = PointsFactory.getBuilderFactory().createBuilder((PackageEditModel)dcdm);
    builder.setStereotypes(model);

    IAtomicOperation operation = PointsFactory.getOperationFactory().createOperation(builder);
    AtomicOperationCoordinator coordinator = new AtomicOperationCoordinator();
    coordinator.addOperation(operation);
    coordinator.execute((IProgressMonitor) null);
  }

  /**
   * Returns umlPackage, which is null until a constructor, setUmlPackage or loadModel sets it.
   */
  @Override
  public Element getUmlElement()
  {
    return getUmlPackage();
  }
}
