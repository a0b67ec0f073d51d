/*
 * A resizable status dialog shows the project's UML model as a tree of packages, classes and
 * operations, and lets the user confirm a single operation. createDialogArea builds the tree
 * viewer and fills it from buildPackageTree. A selection listener enables OK only while an
 * operation node is selected. On OK, saveSelection copies the chosen node into selectedNodes,
 * which callers read through getSelectedNodes after the dialog closes. buildUseCaseTree, with
 * findUseCaseActivities and findControllerClasses, builds a narrower tree of controller classes
 * linked by stereotype values to use cases of the current state's state machine.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UseCase;

public class ProjectTreeDialog extends StatusDialog
{
  private IStatus status;
  private StereotypeAdapter stereotypeAdapter;
  private String[] stereotypes = new String[0];

  /**
   * True when the constructor received a null title; the title that is shown stays fixed either
   * way.
   */
  private boolean creatingNew;
  private StateEditModel editModel;

  private static final String NEW_OPERATION_TITLE = "New operation"; //$NON-NLS-1$
  private static final String USECASE_ACTIVITY_STEREOTYPE = "AndroMDA Profile Presentation::andromda_presentation_usecase_activity";
  private static final String CONTROLLER_USECASE_STEREOTYPE = "AndroMDA Profile Presentation::andromda_presentation_controller_usecase";

  private List<Node> nodes;
  /**
   * Starts empty, so getSelectedNodes returns an empty list if OK was never pressed with a
   * selection.
   */
  private List<Node> selectedNodes = new ArrayList<Node>();

  /**
   * Created in createDialogArea; saveSelection reads it, so the dialog area must exist before
   * okPressed runs.
   */
  private InternalActivityTreeViewer tree;

  /**
   * The edit model supplies the project whose UML model is browsed, and for the use-case tree also
   * the state whose state machine is matched.
   */
  public ProjectTreeDialog(Shell parent, String title, StateEditModel edit)
  {
    super(parent);
    // Adding SWT.RESIZE lets the tree, which grabs excess space, grow with the shell.
    setShellStyle(getShellStyle() | SWT.RESIZE);

    creatingNew = (title == null);
    stereotypes = stereotypes;
    editModel = edit;

    Arrays.sort(stereotypes);

    initTitle();
    status = new StatusInfo();
    stereotypeAdapter = new StereotypeAdapter();
  }

  /**
   * Returns the field as it stands; nothing in this class assigns it.
   */
  public List<Node> getNodes()
  {
    return nodes;
  }

  /**
   * After OK this holds one node; an empty selection at OK time leaves the previous list in place.
   */
  public List<Node> getSelectedNodes()
  {
    return selectedNodes;
  }

  @Override
  public Control createDialogArea(Composite parent)
  {
    Composite composite = (Composite) super.createDialogArea(parent);

    final Composite inner = new Composite(composite, SWT.NONE);
    GridData gd = new GridData();
    gd.horizontalAlignment = GridData.FILL;
    gd.verticalAlignment = GridData.FILL;
    gd.grabExcessVerticalSpace = true;

    // The outer composite takes the fill data, while the inner composite holding the tree gets one
    // column with 5-pixel margins.
    composite.setLayoutData(gd);
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    layout.marginHeight = 5;
    layout.marginWidth = 5;
    inner.setLayout(layout);

    // SWT.SINGLE permits one selected row, which matches saveSelection taking only the first
    // element.
    tree = new InternalActivityTreeViewer(inner, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
    tree.setContentProvider(new StereotypeTreeContentProvider2());
    tree.setLabelProvider(new NodeLabelProvider());

    // Post-selection events are delayed during keyboard navigation, so OK is re-evaluated once the
    // selection settles rather than on every arrow key.
    tree.addPostSelectionChangedListener(new ISelectionChangedListener()
    {

      public void selectionChanged(SelectionChangedEvent event)
      {
        // only an operation node can be confirmed
        StructuredSelection selection = (StructuredSelection) tree.getSelection();
        Node sel = (Node) selection.getFirstElement();
        Button okButton = getButton(IDialogConstants.OK_ID);
        if (sel instanceof OperationNode)
        {
          okButton.setEnabled(true);
        }
        else
        {
          okButton.setEnabled(false);
        }
      }
    });

    // The tree is filled from the package tree; the use-case tree builder is not used here.
    tree.setInput(buildPackageTree());

    gd = new GridData();
    gd.horizontalAlignment = GridData.FILL;
    gd.verticalAlignment = GridData.FILL;
    gd.grabExcessHorizontalSpace = true;
    gd.grabExcessVerticalSpace = true;
    gd.horizontalSpan = 1;
    gd.horizontalIndent = 4;
    PixelConverter converter = new PixelConverter(inner);
    // Size hints of 80 characters wide by 15 lines high, converted using the dialog font's
    // metrics.
    gd.widthHint = converter.convertWidthInCharsToPixels(80);
    gd.heightHint = converter.convertHeightInCharsToPixels(15);
    tree.getTree().setLayoutData(gd);

    tree.adjustColumns();

    updateButtonsEnableState(Status.CANCEL_STATUS);

    return composite;
  }

  /**
   * Walks every element under the model root; for each package it walks that package's owned
   * elements recursively, so a class in a nested package is listed under the outer package as well
   * as the inner one. Example: package p owning class C with operations op1 and op2 gives root > p
   * > C > {op1, op2}. A class D with no operations gets no node.
   */
  private NamespaceNode buildPackageTree()
  {
    NamespaceNode rootNode = new NamespaceNode("root");

    org.eclipse.uml2.uml.Package umlRoot = UMLModelCore.getModelManager(this.editModel.getProject()).getPackageRoot();
    Collection<Element> proot = umlRoot.allOwnedElements();

    for (Iterator iterator = proot.iterator(); iterator.hasNext();)
    {
      Element element = (Element) iterator.next();
      if (element instanceof org.eclipse.uml2.uml.Package)
      {
        org.eclipse.uml2.uml.Package pckg = (org.eclipse.uml2.uml.Package) element;
        Collection<Element> ppckg = element.allOwnedElements();
        // Nodes are looked up by name, so packages sharing a name merge into one node under the
        // root.
        NamespaceNode packageNode = (NamespaceNode) rootNode.findChild(pckg.getName());
        if (packageNode == null)
        {
          packageNode = new NamespaceNode(pckg);
        }
        // now create the nodes for the classes that are contained in this package
        for (Iterator iterator2 = ppckg.iterator(); iterator2.hasNext();)
        {
          Element element2 = (Element) iterator2.next();
          if (element2 instanceof org.eclipse.uml2.uml.Class)
          {
            org.eclipse.uml2.uml.Class clazz = (org.eclipse.uml2.uml.Class) element2;
            ClassNode classNode = (ClassNode) packageNode.findChild(clazz.getName());
            if (classNode == null)
            {
              classNode = new ClassNode(clazz);
            }
            // we can now also create the operation child nodes
            List operations = clazz.getOperations();
            for (int i = 0; i < operations.size(); i++)
            {
              Operation o = (Operation) operations.get(i);
              OperationNode opNode = new OperationNode(o);
              classNode.addChild(opNode);
            }
            // A class node is attached only if it has operations and no same-named child exists
            // yet.
            if (operations.size() != 0 && packageNode.findChild(classNode.getName()) == null)
            {
              packageNode.addChild(classNode);
            }
          }
        }
        // Packages that gained no class children are dropped, which hides packages without
        // operations.
        if (packageNode.getChildren().size() != 0 && rootNode.findChild(packageNode.getName()) == null)
        {
          rootNode.addChild(packageNode);
        }
      }
    }

    return rootNode;
  }

  /**
   * The edit model's UML element must be a State, because the cast fails otherwise. Its containing
   * state machine's name selects the use cases. Then, for every package and each selected use
   * case, controller classes whose stereotype value equals the use case name are added with their
   * operations.
   */
  private NamespaceNode buildUseCaseTree()
  {
    NamespaceNode rootNode = new NamespaceNode("root");

    org.eclipse.uml2.uml.Package umlRoot = UMLModelCore.getModelManager(this.editModel.getProject()).getPackageRoot();
    Collection<Element> controllerPckgs = umlRoot.allOwnedElements();

    State state = (State) this.editModel.getDelegate().getUmlElement();
    StateMachine activity = state.containingStateMachine();

    List<UseCase> matchingUseCases = findUseCaseActivities(activity.getName(), umlRoot);

    for (Iterator iterator = controllerPckgs.iterator(); iterator.hasNext();)
    {
      Element element = (Element) iterator.next();
      if (element instanceof org.eclipse.uml2.uml.Package)
      {
        org.eclipse.uml2.uml.Package umlPckg = (org.eclipse.uml2.uml.Package) element;
        Iterator<UseCase> useCaseIt = matchingUseCases.iterator();
        
        while(useCaseIt.hasNext()){
          UseCase useCase = useCaseIt.next();
          String matchingClassName = useCase.getName();
          // The package node is looked up again for each use case, so classes from several use
          // cases gather under one node.
          NamespaceNode packageNode = (NamespaceNode) rootNode.findChild(umlPckg.getName());
          if (packageNode == null)
          {
            packageNode = new NamespaceNode(umlPckg);
          }
          // retrieve the matching controller class
          List<org.eclipse.uml2.uml.Class> controllerClasses = findControllerClasses(umlPckg, matchingClassName);
          
          for (int k = 0; k < controllerClasses.size(); k++)
          {
            org.eclipse.uml2.uml.Class clazz = controllerClasses.get(k);
            ClassNode classNode = (ClassNode) packageNode.findChild(clazz.getName());
            if (classNode == null)
            {
              classNode = new ClassNode(clazz);
            }
            // we can now also create the operation child nodes
            List operations = clazz.getOperations();
            for (int i = 0; i < operations.size(); i++)
            {
              Operation o = (Operation) operations.get(i);
              OperationNode opNode = new OperationNode(o);
              classNode.addChild(opNode);
            }
            if (operations.size() != 0 && packageNode.findChild(classNode.getName()) == null)
            {
              packageNode.addChild(classNode);
            }
          }
          if (packageNode.getChildren().size() != 0 && rootNode.findChild(packageNode.getName()) == null)
          {
            rootNode.addChild(packageNode);
          }
        }
      }
    }
    return rootNode;
  }

  /**
   * Collects every use case anywhere under root that has the use-case activity stereotype applied
   * and whose tagged value equals name exactly. For example, a state machine named Checkout
   * matches a value of Checkout but not checkout.
   */
  private List<UseCase> findUseCaseActivities(String name, org.eclipse.uml2.uml.Package root)
  {
    List<UseCase> matchingUseCases = new ArrayList<UseCase>();
    Collection<Element> usecases = root.allOwnedElements();
    for (Iterator iterator = usecases.iterator(); iterator.hasNext();)
    {
      Element element = (Element) iterator.next();
      if (element instanceof UseCase)
      {
        UseCase usecase = (UseCase) element;
        // check whether the use case carries the activity stereotype
        Stereotype ucStr = usecase.getAppliedStereotype(USECASE_ACTIVITY_STEREOTYPE);
        if (ucStr != null)
        {
          String usecaseActivityName = (String) usecase.getValue(ucStr, "andromda_presentation_usecase_activity");
          if (usecaseActivityName.equals(name))
          {
            // the use case belongs to the given activity
            matchingUseCases.add(usecase);
          }
        }
      }
    }
    return matchingUseCases;
  }

  /**
   * Same pattern for classes: scans root's owned elements recursively and keeps classes with the
   * controller stereotype whose tagged value equals the use case name.
   */
  private List<org.eclipse.uml2.uml.Class> findControllerClasses(org.eclipse.uml2.uml.Package root, String name)
  {
    List<org.eclipse.uml2.uml.Class> matchingElements = new ArrayList<org.eclipse.uml2.uml.Class>();
    Collection<Element> elements = root.allOwnedElements();
    for (Iterator iterator2 = elements.iterator(); iterator2.hasNext();)
    {
      Element element2 = (Element) iterator2.next();
      if (element2 instanceof org.eclipse.uml2.uml.Class)
      {
        org.eclipse.uml2.uml.Class clazz = (org.eclipse.uml2.uml.Class) element2;
        //Class stereotype
        Stereotype clStr = clazz.getAppliedStereotype(CONTROLLER_USECASE_STEREOTYPE);
        if (clStr != null)
        {
          Object className = clazz.getValue(clStr, "andromda_presentation_controller_usecase");
          if (className.equals(name))
          {
            matchingElements.add(clazz);
          }
        }
      }
    }
    return matchingElements;
  }

  /**
   * Sets the same title for every call, ignoring the constructor's title argument.
   */
  private void initTitle()
  {
    setTitle(NEW_OPERATION_TITLE);
  }

  @Override
  public void okPressed()
  {
    // The selection must be read before super.okPressed closes the dialog and disposes the tree.
    saveSelection();
    super.okPressed();
  }

  /**
   * Replaces selectedNodes with a new one-element list. Clearing the old list first also empties
   * it for any caller still holding the earlier reference.
   */
  private void saveSelection()
  {
    StructuredSelection selection = (StructuredSelection) tree.getSelection();
    if (selection.isEmpty())
    {
      return;
    }
    List<Node> selNode = new ArrayList<Node>();
    selectedNodes.clear();
    selNode.add(((Node) selection.getFirstElement()));
    selectedNodes = selNode;
  }

  /**
   * Pressing Enter confirms the dialog through okPressed; the field and text callbacks do nothing.
   */
  private class StereotypeAdapter extends KeyAdapter implements IDialogFieldListener, ModifyListener
  {
    private String useCaseActivityStereotype = USECASE_ACTIVITY_STEREOTYPE;
    private String controllerUseCaseStereotype = CONTROLLER_USECASE_STEREOTYPE;

    public StereotypeAdapter()
    {
    }

    public void dialogFieldChanged(DialogField field)
    {
    }

    public void keyPressed(KeyEvent event)
    {
      if (event.keyCode == SWT.CR)
      {
        okPressed();
      }
    }

    public void modifyText(ModifyEvent evt)
    {
    }
  }

}
