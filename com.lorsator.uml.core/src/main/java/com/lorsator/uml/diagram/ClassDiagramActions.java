/*
 * Drives a GEF class diagram editor. On open it fills the diagram from the UML model; it also
 * builds the context menu and turns menu and dialog choices into classifier or package views at a
 * screen point. openDiagram imports content, then applies compartment visibility, stereotype icon
 * settings, code generation preferences and an optional automatic layout, and it unloads the
 * project's model in a finally block. The insertion paths either pick an existing Java type or
 * create one through a dialog or wizard. Each then maps the type to a UML classifier with
 * UMLModelCore, builds a view through the diagram's model view factory and adds it to the
 * ClassDiagramEditModel. Several helpers find the diagram model as the first child of the viewer's
 * root edit part, so that child must be the ClassDiagramEditPart. The show/hide settings are
 * integers from 0 to 7, read as three bits that each switch one compartment or wire kind.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ClassDiagramDropdownToolbar;
import com.lorsator.uml.ClassDiagramEditor;
import com.lorsator.uml.IPopupMenuConstants;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.product.IAtomicOperation;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.TypeSelectionDialog;
import com.lorsator.uml.ui.diagrams.DiagramResourceUtil;
import com.lorsator.uml.ui.editors.controllers.IClassDiagramController;
import com.lorsator.uml.ui.editors.dialogs.ClassDiagramPropertiesDialog;
import com.lorsator.uml.ui.editors.dialogs.DiagramPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.WireShowOption;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;
import com.lorsator.uml.uml2.domain.UML2OptionsFactoryUtil;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.builders.IUMLBuilder;
import com.lorsator.uml.uml2.ui.editors.command.ClassifierCollector;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;
import com.lorsator.uml.uml2.ui.editors.dialogs.ClassDiagramContentImporter;
import com.lorsator.uml.uml2.ui.editors.dialogs.InsertPackageSelectionDialog;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewClassViewCreationWizard;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewClassifierDialog;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewInterfaceViewCreationWizard;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.uml2.model.UMLModelHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.jdt.internal.core.JavaProject;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.NewEnumCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.NewInterfaceCreationWizard;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Controller for one class diagram edit part. The model of getEditPart() is the
 * ClassDiagramEditModel that every insertion and option method reads and changes.
 */
public class ClassDiagramActions extends DiagramController implements IClassDiagramController {
  /**
   * Fills the diagram from the model when it opens. The import runs first, so the later passes see
   * the imported classifier views. An exception stops the remaining passes and is only printed,
   * and the project's model is unloaded in every case.
   */
  @Override
  public void openDiagram() {
    ClassDiagramEditModel classDiagramEditModel= getClassDiagramModel();        
    IProject project= classDiagramEditModel.getProject();
    try {          
      // The returned manager is not kept; the finally block unloads the model of the same project.
      UMLModelCore.getModelManager(project);          
      ClassifierCollector collector = UML2OptionsFactoryUtil.createClassifierCollector(classDiagramEditModel);
      Command cmd = new ClassDiagramContentImporter(classDiagramEditModel,collector)
          .createCommand(getEditPart());
      
      // createCommand may yield null; then nothing is executed, but the option passes below still
      // run on the existing children.
      if (cmd!=null){
        executeCommand(cmd);
      }
      
      // These casts need getEditPart() to be a GraphicalEditPart; each pass finds the diagram
      // model again from the root.
      applyCompartmentOptions((GraphicalEditPart) getEditPart());
      applyStereotypeIconOptions((GraphicalEditPart)getEditPart());
      applyCodeGenerationPreferences(getEditPart());
      applyDiagramLayout(getEditPart());
    } catch (Exception e) {
      // Failures are only printed, so the caller is not told whether opening succeeded.
      e.printStackTrace();
    }finally{          
        UMLModelCore.unloadModel(project) ;
    }          
  }

  /**
   * Arranges all nodes when the diagram's wire option is positive, inside a copy of the root
   * figure's bounds so the command works on its own rectangle. Example: wire option 0 leaves the
   * positions as loaded, and any value from 1 upward triggers the arrange. Here the command is run
   * with execute(), not through executeCommand as in layoutDiagram.
   */
  private void applyDiagramLayout(AbstractGraphicalEditPart part) {
    IFigure rootFigure;
    EditPart root = part.getRoot();
    GraphicalEditPart rootEdit = (GraphicalEditPart) root;
    // Needs the root edit part's first child to be the ClassDiagramEditPart. An empty root throws
    // IndexOutOfBoundsException, and any other child type throws ClassCastException.
    ClassDiagramEditPart classDiagramEditPart = (ClassDiagramEditPart) rootEdit.getChildren().get(0);
    ClassDiagramEditModel editModel = (ClassDiagramEditModel) classDiagramEditPart.getModel(); 
    
    
    // Applying Diagram Layout settings
    
    if (editModel.getOptions().getWireOptions() > 0) {      
      rootFigure = rootEdit.getFigure();
      Rectangle bounds = rootFigure.getBounds().getCopy();
      IFigure viewport = null;
        
      ArrangeAllCommand command = new ArrangeAllCommand(editModel, bounds);
      command.setRecordPositions(true);
      command.execute();      
    }
  }
  
  /**
   * Reads bit 0 of the compartment show/hide index. 0, 2, 4 and 6 hide attributes, and every other
   * value shows them, including values above 7 such as 8. Example: 5 (binary 101) returns true.
   */
  private boolean showAttributeCompartment(int preferenceIndex){
    return  (    preferenceIndex==0 || 
            preferenceIndex==2 ||
            preferenceIndex==4 ||
            preferenceIndex==6)?false:true;
  }

  /**
   * Reads bit 1. 0, 1, 4 and 5 hide operations, so 2, 3, 6 and 7 show them. Example: 5 returns
   * false and 6 returns true. Values outside the four listed ones, such as 9, also return true.
   */
  private boolean showOperationCompartment(int preferenceIndex){
    return  (    preferenceIndex==0 || 
            preferenceIndex==1 ||
            preferenceIndex==4 ||
            preferenceIndex==5)?false:true;
  }
  
  /**
   * Reads bit 2: 0 to 3 return false and 4 to 7 return true. Example: 5 returns true and 3 returns
   * false. applyCompartmentOptions passes this result on as the names flag.
   */
  private boolean showWireCompartment(int preferenceIndex){
    return  (    preferenceIndex==0 || 
            preferenceIndex==1 ||
            preferenceIndex==2 ||
            preferenceIndex==3)?false:true;
  }

  
  /**
   * Pushes the global show/hide compartment preference and the diagram's wire option onto every
   * class, interface and enumeration edit part directly under domainEditPart. Other child types
   * are left untouched. The compartment step is skipped while the project's model manager reports
   * isReverseDeep, but wires are added in either case.
   */
  public void applyCompartmentOptions(GraphicalEditPart domainEditPart) {    
    int compartmentShowHideOption=UMLPreferences.getShowHideCompartmentsOption();
    ClassifierEditModel classifierEditModel;
    EditPart editPart;
    
    Command cmd=null;
    
    EditPart root=domainEditPart.getRoot();
    GraphicalEditPart rootEdit=(GraphicalEditPart)root;
    // The diagram model comes from the root's first child, not from domainEditPart, so the wire
    // option is always the top-level diagram's.
    ClassDiagramEditPart classDiagramEditPart=(ClassDiagramEditPart)rootEdit.getChildren().get(0);
    ClassDiagramEditModel editModel=(ClassDiagramEditModel)classDiagramEditPart.getModel();  
    
      for (int iChild=0;iChild<domainEditPart.getChildren().size();iChild++){
        Object obj=domainEditPart.getChildren().get(iChild);
        // Only these three edit part types count as classifiers here. The casts below assume their
        // models are ClassifierEditModel instances holding a UMLClassDiagramClassifierPreference.
        if (obj instanceof ClassEditPart 
            || 
            obj instanceof InterfaceEditPart2
            ||
            obj instanceof EnumerationEditPart2){
          editPart=(EditPart) domainEditPart.getChildren().get(iChild);
          classifierEditModel=(ClassifierEditModel)((GraphicalEditPart)editPart).getModel();
                    
          UMLClassDiagramClassifierPreference preference= (UMLClassDiagramClassifierPreference) classifierEditModel.getPreference();
  
          // Only apply compartment settings if component not in use
   
          if (!UMLModelCore.getModelManager(classifierEditModel.getProject()).isReverseDeep()) {
            
            // Visibility is applied first, then the four preference flags. The bit read by
            // showWireCompartment becomes the names flag, and associations is always forced on.
            // Example: option 6 gives operations true, attributes false and names true.
            applyCompartmentVisibility(compartmentShowHideOption, classifierEditModel,editPart);

            applyPreferenceFlags(preference,showOperationCompartment(compartmentShowHideOption),showAttributeCompartment(compartmentShowHideOption),showWireCompartment(compartmentShowHideOption),true);
            
            //
            // Apply Options to Nested Classes also
            //
            
            if (editPart.getChildren().size()>2) {
              // The third child (index 2) is taken as the compartment of nested classifiers, but
              // only when the classifier part has more than two children. Each nested classifier
              // gets the same visibility and flags; only one level of nesting is visited.
              CompartmentEditPart nestedClassifiersEditPart = (CompartmentEditPart)editPart.getChildren().get(2);
              
              // The unchecked cast needs every child of this compartment to be a
              // ClassifierEditPart.
              for (ClassifierEditPart currentClassifierEditPart : (List<ClassifierEditPart>) nestedClassifiersEditPart.getChildren()) {
                ClassifierEditModel nestedClassifierEditModel=(ClassifierEditModel)(currentClassifierEditPart).getModel();
                
                UMLClassDiagramClassifierPreference nestedPreference= (UMLClassDiagramClassifierPreference) nestedClassifierEditModel.getPreference();              
                
                applyCompartmentVisibility(compartmentShowHideOption, nestedClassifierEditModel,currentClassifierEditPart);
      
                applyPreferenceFlags(nestedPreference,showOperationCompartment(compartmentShowHideOption),showAttributeCompartment(compartmentShowHideOption),showWireCompartment(compartmentShowHideOption),true);
              }
            }
            
          }
          
          // The wire state is read bit by bit: bit 0 adds generalizations, bit 1 associations and
          // bit 2 dependencies. Example: 6 (binary 110) adds dependencies and associations but no
          // generalizations, and 7 adds all three. 0, or any value above 7, adds none.
          int wireState=editModel.getOptions().getWireOptions();
          
          // The delegate must be a UML2DelegateClassifier. Every addWires call below passes false
          // as its second argument.
          UML2DelegateClassifier classifier=(UML2DelegateClassifier)classifierEditModel.getDelegate();
           
           if (wireState==1 || wireState==3 || wireState==5 || wireState==7) {// show Generalisations           
              classifier.addWires(UML2DelegateClassifier.WiresType.generalizations,false);
            }
            
           if (wireState==4 || wireState==5 || wireState==6 || wireState==7) {// show Dependency
              classifier.addWires(UML2DelegateClassifier.WiresType.dependencies,false);
            }
            
           if (wireState==2 || wireState==3 || wireState==6 || wireState==7) {// show Association
              classifier.addWires(UML2DelegateClassifier.WiresType.associations,false);
            }           
          }
      }
  }
  
  /**
   * Enumerations are handled on their own: indexes 0 to 3 clear the contents, 4 to 7 set label
   * 1374, and any other value changes nothing. For other classifiers the switch below runs from
   * the matching case downward.
   */
  private void applyCompartmentVisibility(int preferenceIndex,ClassifierEditModel classifierEditModel, EditPart editPart) {
      if (editPart instanceof EnumerationEditPart2){
        switch (preferenceIndex) {
        case 0:
        case 1:
        case 2:
        case 3:
          classifierEditModel.clearContents();
          break;
        case 4:
        case 5:
        case 6:
        case 7:
          classifierEditModel.setCompartmentLabel(UMLResources.getString(1374));
          break;          
        }
      }else {
    // cases fall through on purpose; every handled index ends with label 1374
    switch (preferenceIndex) {
    // Trace: index 1 sets 1375, 1376 and 1377, clears the contents, then sets 1375 and 1376. Index
    // 2 starts at 1376, 3 at 1377, 0 and 4 at the clear, 5 at 1375 and 6 at 1376. All of them
    // reach the break after case 6, so only indexes 0 to 4 clear the contents.
    case 1:
        classifierEditModel.setCompartmentLabel(UMLResources.getString(1375));              
    case 2:
        classifierEditModel.setCompartmentLabel(UMLResources.getString(1376));
    case 3:       
        classifierEditModel.setCompartmentLabel(UMLResources.getString(1377));              
    case 0:
    case 4:
        classifierEditModel.clearContents();
    case 5:
        classifierEditModel.setCompartmentLabel(UMLResources.getString(1375));              
    case 6:       
        classifierEditModel.setCompartmentLabel(UMLResources.getString(1376));
        break;
    case 7:
        break;
    // An index outside 0 to 7 returns here and skips the final label, so the model is left
    // unchanged.
    default:
        return;
    }
    // Index 7 arrives here with no earlier change, so it only sets the label and keeps the
    // contents.
    classifierEditModel.setCompartmentLabel(UMLResources.getString(1374));
    }      
  }

  /**
   * Writes the four flags in a fixed order. Callers pass operations before attributes, so swapping
   * those two booleans at a call site would swap the compartments shown.
   */
  private void applyPreferenceFlags(ClassDiagramClassifierPreference preference, boolean operations, boolean attributes, boolean names,boolean associations){
    preference.setShowOperations(operations);
    preference.setShowAttributes(attributes);
    preference.setShowNames(names);
    preference.setShowAssociations(associations);
  }

  /**
   * Copies the stereotype icon preferences into the diagram model first. It then sets default
   * stereotype indexes on the direct children of domainEditPart and on their members; nested
   * classifiers are not visited here.
   */
  public void applyStereotypeIconOptions(GraphicalEditPart domainEditPart) {
  
      
        EditPart root=domainEditPart.getRoot();
        GraphicalEditPart rootEdit=(GraphicalEditPart)root;
        ClassDiagramEditPart classDiagramEditPart=(ClassDiagramEditPart)rootEdit.getChildren().get(0);
        ClassDiagramEditModel editModel=(ClassDiagramEditModel)classDiagramEditPart.getModel();
        
        // Set Initiial Settings for Options in Diagram Level
        
        applyStereotypeIconPreferences(editModel);
        
        // Fire Option Changed Action on current children 
        
        applyStereotypeIconsToClasses(domainEditPart.getChildren());
  }
  
/**
 * Each class, interface or enumeration part gets the class-level icon preference as its default
 * stereotype index. The model's first compartment is treated as attributes and must exist; the
 * second, if present, is treated as methods. A classifier model with no compartments throws
 * IndexOutOfBoundsException.
 */
private void applyStereotypeIconsToClasses(List children){
ClassifierEditModel classifierEditModel;
        
        for (int iChild=0;iChild<children.size();iChild++){
      EditPart editPart=(EditPart) children.get(iChild);
            
      if (editPart instanceof ClassEditPart 
          || 
          editPart instanceof InterfaceEditPart2
          ||
          editPart instanceof EnumerationEditPart2) {
              
        classifierEditModel=(ClassifierEditModel)editPart.getModel();        
        classifierEditModel.setDefaultStereotypeIndex(UMLPreferences.getShowHideStereotypeTaggedIconesOnClasses());        
        
        applyStereotypeIconsToAttributes((CompartmentEditModel)classifierEditModel.getChildren().get(0));
        if (classifierEditModel.getChildren().size()>1)        
          applyStereotypeIconsToMethods((CompartmentEditModel)classifierEditModel.getChildren().get(1));        
      }
  }    
}

/**
 * Every child must be a MemberEditModel or the cast fails. Only AttributeEditModel children get
 * the attribute icon preference, so other members keep their index.
 */
private void applyStereotypeIconsToAttributes(CompartmentEditModel children){
  MemberEditModel memberEditModel;
  
  for (int iChild=0;iChild<children.getChildren().size();iChild++){
    memberEditModel=((MemberEditModel)children.getChildren().get(iChild));      

    if (memberEditModel instanceof AttributeEditModel) {
      memberEditModel.setDefaultStereotypeIndex(UMLPreferences.getShowHideStereotypeTaggedIconesOnAttributes());
    }
  }
}


/**
 * Each child of the second compartment is cast to MethodEditModel before the type check, so the
 * compartment must hold only method models. Each of them gets the method icon preference.
 */
private void applyStereotypeIconsToMethods(CompartmentEditModel children){
  MethodEditModel methodEditModel;
  
  for (int iChild=0;iChild<children.getChildren().size();iChild++){
    methodEditModel=((MethodEditModel)children.getChildren().get(iChild));      

    if (methodEditModel instanceof MethodEditModel){
      methodEditModel.setDefaultStereotypeIndex(UMLPreferences.getShowHideStereotypeTaggedIconesOnMethods());      
    }
  }  
}


/**
 * Stores the five stereotype icon preferences in diagram model fields named for layout: class
 * icons in gridHeight, attributes in marginLeft, methods in marginTop, associations in depth and
 * dependencies in spacing. addClassifierView and addStereotypedClassifierView later read
 * getGridHeight() as the default stereotype index for new views. This method and those readers
 * must therefore stay in step.
 */
private void applyStereotypeIconPreferences(ClassDiagramEditModel editModel){
              
  editModel.setGridHeight(UMLPreferences.getShowHideStereotypeTaggedIconesOnClasses());
  editModel.setMarginLeft(UMLPreferences.getShowHideStereotypeTaggedIconesOnAttributes());
  editModel.setMarginTop(UMLPreferences.getShowHideStereotypeTaggedIconesOnMethods());
  editModel.setDepth(UMLPreferences.getShowHideStereotypeTaggedIconesOnAssociations());   
  editModel.setSpacing(UMLPreferences.getShowHideStereotypeTaggedIconesOnDependencies());
}

/**
 * Records the code generation preference bits on the diagram model, then applies them to the
 * editor toolbar. The preference is read twice, once for each step.
 */
public void applyCodeGenerationPreferences(GraphicalEditPart domainEditPart){
  
  EditPart root=domainEditPart.getRoot();
  GraphicalEditPart rootEdit=(GraphicalEditPart)root;
  ClassDiagramEditPart classDiagramEditPart=(ClassDiagramEditPart)rootEdit.getChildren().get(0);
  ClassDiagramEditModel editModel=(ClassDiagramEditModel)classDiagramEditPart.getModel();

    editModel.setPSMCodeGenerationPreferences(UMLPreferences.getPSMCodeGenerationPreferences());
    applyPsmPreferences(UMLPreferences.getPSMCodeGenerationPreferences());
}


/**
 * Reaches the editor through the static toolBarEditDomain of ClassDiagramDropdownToolbar. That
 * field must already hold an edit domain whose editor part is a ClassDiagramEditor. An information
 * dialog is shown unless bits 16 and 128 are both set and bits 512 and 1024 are both clear.
 * Example: 144 (16 + 128) shows nothing, while 656 (144 + 512) and 16 alone both show the message.
 */
private void applyPsmPreferences(int psmCodeGenerationPreferences) {
  new ClassDiagramDropdownToolbar();
  ClassDiagramEditor ed = (ClassDiagramEditor)ClassDiagramDropdownToolbar.toolBarEditDomain.getEditorPart();
  ed.setPSMPreferences(psmCodeGenerationPreferences);
  String strMessage = UMLResources.getStringForKey("PSMPreferences.message.label");
  if (!hasFlag(psmCodeGenerationPreferences,16) || !hasFlag(psmCodeGenerationPreferences,128)
      || hasFlag(psmCodeGenerationPreferences,1024) || hasFlag(psmCodeGenerationPreferences,512)){
    MessageDialog.openInformation(UMLPlugin.getShell(),
        UMLResources.getString(424),
        strMessage);    
  }
  // Toolbar items are matched by their data string. Each enable state follows one bit, except one
  // item that follows either of bits 2 and 4. Items without data, or with other strings, stay as
  // they are. Example: preference 9 (1 + 8) enables the items tied to bits 1 and 8 and disables
  // the four others.
  ToolItem[] items = ed.toolBar.getItems();
  for (int i = 0;i<items.length;i++){
    if (items[i].getData()!=null){
      //take care of Hibernate
      if (items[i].getData().equals("hibernate")){
        items[i].setEnabled(hasFlag(psmCodeGenerationPreferences,1)==true);
        
      }
      //EJB
      if (items[i].getData().equals("EJB")){
        items[i].setEnabled(hasFlag(psmCodeGenerationPreferences,2)==true || hasFlag(psmCodeGenerationPreferences,4)==true);
        
      }
      //Web Services
      if (items[i].getData().equals("webServices")){
        items[i].setEnabled(hasFlag(psmCodeGenerationPreferences,512)==true);
        
      }
      //Spring
      if (items[i].getData().equals("spring")){
        items[i].setEnabled(hasFlag(psmCodeGenerationPreferences,8)==true);
        
      }
      //struts
      if (items[i].getData().equals("struts")){
        items[i].setEnabled(hasFlag(psmCodeGenerationPreferences,32)==true);
      
      }
      //JSF
      if (items[i].getData().equals("JSF")){
        items[i].setEnabled(hasFlag(psmCodeGenerationPreferences,64)==true);
        
      }
    }
  }  
}

  /**
   * True only when every bit of index is also set in preferences; for the single-bit masks used
   * here this is a plain bit test. Example: 144 with index 16 gives 144 & 16 = 16, so true, and
   * with index 512 it gives 0, so false. An index of 0 always gives true.
   */
  private boolean hasFlag(int preferences, int index) {
    int test = preferences&index;
    if (test == index){
      return true;
    }
    else return false;
  }

/**
 * Adds the insert submenu and the import action, then calls the superclass last. The cursor
 * position is read once, in display coordinates, while the menu is built. Every action uses that
 * stored point, not the position at the moment it is clicked.
 */
@Override
public void buildContextMenu(IMenuManager menu) {
  
  // The NEW submenu is created only when it is missing, so building the menu again does not add a
  // second one.
  if (menu.findMenuUsingPath(IPopupMenuConstants.NEW)==null)
    menu.insertAfter("group.new", new MenuManager(UMLResources.getString(167),IPopupMenuConstants.NEW));

  
  final Point cursorLocation=Display.getDefault().getCursorLocation();

  // Built every time. It stays empty when the diagram model's isVisible is true, yet it is still
  // inserted before item-adduml2-menu.
  MenuManager insertMenu=new MenuManager(UMLResources.getString(230),"item-insert");

      
  // Add Package, Class, Interface and Enumeration Actions
       
  if(!getClassDiagramModel().isVisible()) {
                
    // Add Package
    Action packageAction;
    // Each of the four entries picks its icon from the UML 2.1 style preference. The two branches
    // differ only in the image; both call the static insert helper and then refresh().
    if (UMLPreferences.isUML2_1Style()){
    packageAction=  new Action(UMLResources.getString(172),SystemResourcesManager.umlPackageIcon){
      public void run(){
        // The static helper forwards to the private insertPackageView, which converts the stored
        // display point to viewer coordinates.
        ClassDiagramActions.insertPackageAt(ClassDiagramActions.this,cursorLocation);
        refresh();      
      }};}
    else{
      packageAction=  new Action(UMLResources.getString(172),SystemResourcesManager.newPackageToolImage){
        public void run(){
          ClassDiagramActions.insertPackageAt(ClassDiagramActions.this,cursorLocation);
          refresh();      
        }};
    }
    packageAction.setToolTipText(UMLResources.getString(173));
    insertMenu.add(packageAction);
    
        
    // Add Class
    Action classAction;
    if (UMLPreferences.isUML2_1Style()){
      classAction= new Action(UMLResources.getString(174),SystemResourcesManager.umlClassIcon){
        public void run(){
          ClassDiagramActions.insertClassAt(ClassDiagramActions.this,cursorLocation);
          refresh();
      }};}
    else{
      classAction= new Action(UMLResources.getString(174),SystemResourcesManager.newClassToolImage){
        public void run(){
          ClassDiagramActions.insertClassAt(ClassDiagramActions.this,cursorLocation);
          refresh();
      }};
      }
      
    classAction.setToolTipText(UMLResources.getString(175));
    insertMenu.add(classAction);        

    // Add Interface
    Action interfaceAction;
    if (UMLPreferences.isUML2_1Style()){
        interfaceAction= new Action(UMLResources.getString(177),SystemResourcesManager.umlInterfaceIcon){
        public void run(){
          ClassDiagramActions.insertInterfaceAt(ClassDiagramActions.this,cursorLocation);
          refresh();
      }};}
    else{
      interfaceAction= new Action(UMLResources.getString(177),SystemResourcesManager.newInterfaceToolImage){
        public void run(){
          ClassDiagramActions.insertInterfaceAt(ClassDiagramActions.this,cursorLocation);
          refresh();
      }};
      }
    interfaceAction.setToolTipText(UMLResources.getString(176));
    insertMenu.add(interfaceAction);        

    DiagramEditModel diagramModel = (DiagramEditModel) getEditModel();

    // Add Enumeration
    Action enumerationAction;
    if (UMLPreferences.isUML2_1Style()){
      enumerationAction =  new Action(UMLResources.getString(1356),SystemResourcesManager.umlEnumerationIcon){
        public void run(){
          ClassDiagramActions.insertEnumerationAt(ClassDiagramActions.this,cursorLocation);
          refresh();
      }};}
    else{
      enumerationAction =   new Action(UMLResources.getString(1356),SystemResourcesManager.newEnumToolImage){
          public void run(){
            ClassDiagramActions.insertEnumerationAt(ClassDiagramActions.this,cursorLocation);
            refresh();
        }};
      }
    enumerationAction.setToolTipText(UMLResources.getString(1355));
    insertMenu.add(enumerationAction);        
    }

  // insertBefore needs item-adduml2-menu to be present in the menu already, and JFace rejects an
  // unknown id. The same holds for group.open below.
  menu.insertBefore("item-adduml2-menu", insertMenu);
              
    // The icon comes from the workbench shared images under the key IMG_ETOOL_IMPORT_WIZ. The
    // action passes the stored display point straight to importContentAt.
    Action importAction = new Action(UMLResources.getString(501),PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_IMPORT_WIZ")){
    public void run(){
          ClassDiagramActions.this.importContentAt(cursorLocation);
          refresh();      
        }
    };
  importAction.setToolTipText(UMLResources.getString(502));
    // The import action is always added, but it is enabled only under the same isVisible-false
    // condition that gates the insert entries.
    importAction.setEnabled(!getClassDiagramModel().isVisible());
    menu.insertBefore("group.open",importAction);
  super.buildContextMenu(menu);
}

  /**
   * Every caller assumes the edit part's model is a ClassDiagramEditModel; any other model type
   * raises ClassCastException here.
   */
  public ClassDiagramEditModel getClassDiagramModel(){
    return (ClassDiagramEditModel)getEditPart().getModel();    
  }

  /**
   * Edits the diagram properties. The dialog's command runs only on OK, so cancelling leaves the
   * model unchanged.
   */
  @Override
  public void performOpen() {
    DiagramEditModel diagramModel=(DiagramEditModel) getEditModel();
    Shell shell = UMLPlugin.getShell();
    
    DiagramPropertiesDialog dialog=new ClassDiagramPropertiesDialog(shell,diagramModel,getViewer());
    if (dialog.open()==Window.OK){
      executeCommand(dialog.getCommand());
    }
    
  }

  /**
   * The diagram's model element must be a package fragment. The insert paths that need the
   * diagram's own package, including dialog preselection and package creation, all go through this
   * cast.
   */
  public IPackageFragment getPackageFragment(ClassDiagramEditModel editModel){
    return (IPackageFragment)editModel.getModelElement();
  }

  /**
   * The dialog must already have closed with OK so that getCreatedType returns the new type. The
   * point is expected in viewer coordinates, because the openNew*Dialog methods convert it before
   * queueing this call.
   */
  public void createClassifierFromDialog(NewClassifierDialog dialog,Point point) {
    IType type=dialog.getCreatedType();                  
    addClassifierView(type,point);
  }

  /**
   * Maps the Java type to its UML classifier, builds a view for it through the diagram's model
   * view factory, places the view at point and adds it to the diagram. The diagram preference is
   * linked after the child is added, and the comment is reset to an empty string. For classifier
   * views the wire option picks showNames or showAssociations. Inheritance support is checked
   * first, so a setting that supports both only calls showNames.
   */
  public void addClassifierView(IType type, Point point) {
    ClassDiagramEditModel classDiagramEditModel=getClassDiagramModel();      
    IModelViewFactory modelViewFactory = classDiagramEditModel.getDomainFactory().getModelViewFactory();            
      IProject modelProject=classDiagramEditModel.getProject();
      Classifier classifier = UMLModelCore.findClassifierByType(modelProject,type);
    GraphicalEditModel child=modelViewFactory.createEditModel(modelProject,classifier,classDiagramEditModel);      
    
    child.moveTo(point.x,point.y);
    classDiagramEditModel.addChild(child);

    applyDiagramPreference(classDiagramEditModel,child);
    child.setComment("");
    
    DiagramOptions diagramOptions = classDiagramEditModel.getOptions();

    
    if (diagramOptions instanceof ClassDiagramOptions && child instanceof ClassifierEditModel) {
      ClassDiagramOptions options = (ClassDiagramOptions) diagramOptions;
      ClassifierEditModel childModel = (ClassifierEditModel) child;
      int setting = options.getWireOptions();
      if (WireShowOption.supportsInheritance(setting)){
        childModel.showNames(new InheritanceStateImpl(),ShowScope.IN_DIAGRAM);
      }
      else if (WireShowOption.supportsDependance(setting)) {
        childModel.showAssociations(new InheritanceStateImpl(),ShowScope.IN_DIAGRAM);
      }
      // getGridHeight is where applyStereotypeIconPreferences stores the class stereotype icon
      // preference; here it becomes the view's default stereotype index.
      childModel.setDefaultStereotypeIndex(classDiagramEditModel.getGridHeight());
    }    
  }

  /**
   * Same flow as addClassifierView, with two additions. Each key of options is applied as a
   * stereotype when the classifier reports it as applicable, and names it does not know are
   * skipped. After the child is added, its tooltip is set to the classifier's stereotype string.
   * The comment is not reset here.
   */
  private void addStereotypedClassifierView(IType type, Point point, String name, Map options) {
      
    ClassDiagramEditModel classDiagramEditModel=getClassDiagramModel();
    IModelViewFactory modelViewFactory = classDiagramEditModel.getDomainFactory().getModelViewFactory();       
    IProject modelProject=classDiagramEditModel.getProject();
    Classifier classifier = UMLModelCore.findClassifierByType(modelProject,type);
    // Apply Stereotypes
    for (String stereotypeName : (Set<String>) options.keySet()) {
      Stereotype applicableStereotype = classifier.getApplicableStereotype(stereotypeName);
    if (applicableStereotype != null) {
      classifier.applyStereotype(applicableStereotype);
    }
    }
    
    GraphicalEditModel child=modelViewFactory.createEditModel(modelProject,classifier,classDiagramEditModel);      
    
    child.moveTo(point.x,point.y);         
    classDiagramEditModel.addChild(child);
    
    // The tooltip is computed after the stereotype loop, so it includes the stereotypes just
    // applied.
    child.setTooltipText(UMLModelHelper.getStringStereotype(classifier));  
    
    applyDiagramPreference(classDiagramEditModel,child);
    
    DiagramOptions diagramOptions = classDiagramEditModel.getOptions();

    // As in addClassifierView, inheritance support is checked before dependency support, and the
    // default stereotype index comes from getGridHeight.
    if (diagramOptions instanceof ClassDiagramOptions && child instanceof ClassifierEditModel) {
      ClassDiagramOptions options2 = (ClassDiagramOptions) diagramOptions;
      ClassifierEditModel childModel = (ClassifierEditModel) child;
      int setting = options2.getWireOptions();
      if (WireShowOption.supportsInheritance(setting)){
        childModel.showNames(new InheritanceStateImpl(),ShowScope.IN_DIAGRAM);
      }
      else if (WireShowOption.supportsDependance(setting)) {
        childModel.showAssociations(new InheritanceStateImpl(),ShowScope.IN_DIAGRAM);
      }
      childModel.setDefaultStereotypeIndex(classDiagramEditModel.getGridHeight());
    }
  }
  
  /**
   * Only class, interface and enumeration views are linked to the diagram preference. When both
   * compartments are shown, the preferred height grows by 20 while the width stays the same; for
   * example, 100x60 becomes 100x80.
   */
  private void applyDiagramPreference(ClassDiagramEditModel classDiagramEditModel,GraphicalEditModel editModel){
    if (editModel instanceof ClassEditModel || editModel instanceof InterfaceEditModel ||editModel instanceof EnumerationEditModel){
      ClassifierEditModel classifierEditModel=(ClassifierEditModel)editModel;
    UMLClassDiagramClassifierPreference preference= (UMLClassDiagramClassifierPreference) classifierEditModel.getPreference();      
    // The classifier preference is bound to the diagram-level preference before its show flags are
    // read. Both casts need the UML class diagram preference types.
    preference.setDiagramPreference((UMLClassDiagramPreference) classDiagramEditModel.getDiagramPreference());
    
        if (preference.isShowAttributes() && preference.isShowOperations()){
          classifierEditModel.setPreferredSize(classifierEditModel.getPreferredSize().expand(0,20));          
        }
    }
  }

  /**
   * Arranges the whole diagram inside a copy of the root figure's bounds and runs the command
   * through executeCommand; applyDiagramLayout calls execute directly instead.
   */
  @Override
  public void layoutDiagram() {
    ClassDiagramEditModel classDiagramEditModel=getClassDiagramModel();
    EditPart part = getEditPart();
    IFigure rootFigure = ((GraphicalEditPart)part.getRoot()).getFigure();
    Rectangle bounds = rootFigure.getBounds().getCopy();
    ArrangeAllCommand cmd = new ArrangeAllCommand(classDiagramEditModel, bounds);
    cmd.setRecordPositions(true);
    executeCommand(cmd);
  }


  /**
   * Imports model content as views dropped at point. The point is passed on unconverted, so
   * callers must supply the coordinates createDroppedCommand expects; the context-menu action
   * passes the display cursor location.
   */
  public void importContentAt(Point point) {
    ClassDiagramEditModel classDiagramEditModel= getClassDiagramModel();    

    ClassifierCollector collector = UML2OptionsFactoryUtil.createClassifierCollector(classDiagramEditModel);
    ClassDiagramContentImporter importer = new ClassDiagramContentImporter(classDiagramEditModel,collector);
  
    // This is switched on before the command is built and stays on afterwards, even when the
    // importer returns no command.
    classDiagramEditModel.getOptions().setShowAttributes(true);
      
    Command cmd = importer.createDroppedCommand(getEditPart(),point.x,point.y);
    
    if (cmd!=null){
      executeCommand(cmd);
    }
  }


  /**
   * Lets the user pick an existing type from the diagram's Java project. A JDT new-enum wizard is
   * hosted in a WizardDialog, and its container is handed to TypeSelectionDialog together with
   * kind 7. The wizard dialog is closed on both outcomes. The method returns the first selected
   * element cast to IType, or null on cancel.
   */
  private IType selectEnumerationType() {
    IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
    final IJavaProject project = JavaCore.create(getClassDiagramModel().getProject());
    IJavaElement[] e = new IJavaElement[]{project};
    IJavaSearchScope scope = SearchEngine.createJavaSearchScope(e);    
                       
    NewEnumCreationWizard wizard = new NewEnumCreationWizard();        
    Shell shell = workbench.getActiveWorkbenchWindow().getShell(); 
    
    WizardDialog wizardDialog=new WizardDialog(shell,wizard);
    // create() runs before the type dialog is built, and the wizard dialog itself is never opened.
    wizardDialog.create();      
    
               
    TypeSelectionDialog dialog = 
      new TypeSelectionDialog(
              workbench.getActiveWorkbenchWindow().getShell(), 
              wizard.getContainer(),
              7,
              scope);
      dialog.setTitle(UMLResources.getString(163));
      dialog.setMessage(UMLResources.getString(164));
      
    if (dialog.open()==IDialogConstants.OK_ID){
            wizardDialog.close();
      return (IType)dialog.getFirstResult();
    }else{
      wizardDialog.close();
    }
    return null;
  }
  
  /**
   * Same as selectEnumerationType, but with the new-interface wizard, kind 6 and the interface
   * title and message strings.
   */
  private IType selectInterfaceType() {
    IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
    final IJavaProject project = JavaCore.create(getClassDiagramModel().getProject());
    IJavaElement[] e = new IJavaElement[]{project};
    IJavaSearchScope scope = SearchEngine.createJavaSearchScope(e);    
                       
    NewInterfaceCreationWizard wizard = new NewInterfaceCreationWizard();        
    Shell shell = workbench.getActiveWorkbenchWindow().getShell(); 
    
    WizardDialog wizardDialog=new WizardDialog(shell,wizard);
    wizardDialog.create();      
    
               
    TypeSelectionDialog dialog = 
      new TypeSelectionDialog(
              workbench.getActiveWorkbenchWindow().getShell(), 
              wizard.getContainer(),
              6,
              scope);
      dialog.setTitle(UMLResources.getString(239));
      dialog.setMessage(UMLResources.getString(240));
      
    if (dialog.open()==IDialogConstants.OK_ID){
            wizardDialog.close();
      return (IType)dialog.getFirstResult();
    }else{
      wizardDialog.close();
    }
    return null;
  }
 
  
   /**
    * Returns the package fragment chosen in InsertPackageSelectionDialog on OK, or null when the
    * dialog is cancelled. The dialog is built from the diagram model.
    */
   private IPackageFragment selectPackageFragment() {
    
     IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();    
     ClassDiagramEditModel classDiagramEditModel=getClassDiagramModel();
     
     InsertPackageSelectionDialog dialog = new InsertPackageSelectionDialog(workbench.getActiveWorkbenchWindow().getShell(),classDiagramEditModel);
    if ((dialog.open()==Window.OK)){
      return (IPackageFragment)dialog.getFirstResult();
    }
    return null;
  }
   
   
  /**
   * Same pattern as selectEnumerationType, with the new-class wizard and kind 5.
   */
  private IType selectClassType(){
      IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
      final IJavaProject project = JavaCore.create(getClassDiagramModel().getProject());

      IJavaElement[] e = new IJavaElement[]{project};
      IJavaSearchScope scope = SearchEngine.createJavaSearchScope(e);   
      
      INewWizard wizard = new NewClassCreationWizard();
      Shell shell = workbench.getActiveWorkbenchWindow().getShell();

      WizardDialog wizardDialog=new WizardDialog(shell,wizard);
      wizardDialog.create();         
      TypeSelectionDialog dialog =
        new TypeSelectionDialog(
                workbench.getActiveWorkbenchWindow().getShell(),
                wizard.getContainer(),
                5,
                scope);
      dialog.setTitle(UMLResources.getString(237));
      dialog.setMessage(UMLResources.getString(238));
      if (dialog.open()==IDialogConstants.OK_ID){
              wizardDialog.close();        
        return (IType) dialog.getFirstResult();
      }else {
              wizardDialog.close();        
      }
      return null;
    }
  
  
  
  /**
   * Adds a view for an existing class that the user picks, at the cursor point converted to viewer
   * coordinates. Nothing happens when the selection is cancelled. The selected type must map to a
   * UML Class or the cast fails.
   */
  private void insertClassFromType(Point point) {
      EditPartViewer viewer = getViewer();
      Point pt = viewer.getControl().toControl(point);                    
    ClassDiagramEditModel classDiagramEditModel=getClassDiagramModel();
      IType selectType = selectClassType();
      
      if (selectType != null){
          IProject modelProject=classDiagramEditModel.getProject();
      org.eclipse.uml2.uml.Class classifier = (org.eclipse.uml2.uml.Class)UMLModelCore.findClassifierByType(modelProject,selectType);

        // Types from binary class files get a Binary EAnnotation on the UML class. The null check
        // keeps it to a single annotation however often the type is inserted.
        if (selectType instanceof BinaryType) {
          if (classifier.getEAnnotation("Binary")==null) {
            classifier.createEAnnotation("Binary");
          }
        }
        
      
          // Duplicate guard: if the class already has a view, the insert stops. The warning
          // preference only decides whether the error dialog is shown, not whether the insert
          // stops.
          if (classDiagramEditModel.getProxyModel(classifier) != null) {
              if (UMLPreferences.getWarningDuplicateView()) {
                  MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
                          UMLResources.getString(179),
                          UMLResources.getString(180,classifier.getName()));  //$NON-NLS-1$
              }
              return;
          }
          // A second guard checks the classifier returned by getRootClassifier. The view built
          // below is for that root classifier, not for the selected one.
          Classifier rootClassifier = com.lorsator.uml.uml2.model.UMLModelHelper.getRootClassifier(classifier);
          if (classDiagramEditModel.getProxyModel(rootClassifier) != null) {
                  if (UMLPreferences.getWarningDuplicateView()) {
                      MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
                              UMLResources.getString(179),
                              UMLResources.getString(178,classifier.getName(), rootClassifier.getName())); //$NON-NLS-1$
                  }
                  return;
          }
          
          // The cast to ClassifierEditModel assumes the factory returns a classifier view for the
          // root classifier. Show flags are copied straight from the diagram preference, with the
          // literals setting going to names; applyDiagramPreference is not used on this path.
          GraphicalEditModel child= classDiagramEditModel.getDomainFactory().getModelViewFactory().createEditModel(modelProject,rootClassifier,classDiagramEditModel);
          
          UMLClassDiagramClassifierPreference preference= (UMLClassDiagramClassifierPreference) ((ClassifierEditModel)child).getPreference();      
          UMLClassDiagramPreference dPref = (UMLClassDiagramPreference) classDiagramEditModel.getDiagramPreference();
          
          preference.setShowAttributes(dPref.isShowAttributes());
          preference.setShowOperations(dPref.isShowOperations());
          preference.setShowNames(dPref.isShowLiterlas());
          
          child.moveTo(pt.x,pt.y);
          classDiagramEditModel.addChild(child);
          
          // The contents edit part is refreshed so the viewer picks up the new child. An
          // AbstractNodeEditPart uses its refreshDiagram, and any other contents part uses plain
          // refresh.
          EditPart ep = viewer.getContents();
              if (ep instanceof AbstractNodeEditPart) {
                  ((AbstractNodeEditPart)ep).refreshDiagram();
              } else {
                  ep.refresh();
              }
      }
  }
  
  /**
   * Enumeration version of insertClassFromType. It has the same two duplicate guards, with message
   * 181 for the root case, and builds the view for the root classifier. The selected type must map
   * to a UML Enumeration. Diagram show flags are copied only when the created view is an
   * EnumerationEditModel, and no Binary annotation is added.
   */
  private void insertEnumerationFromType(Point point) {
    EditPartViewer viewer = getViewer();
    Point pt = viewer.getControl().toControl(point);                    
    ClassDiagramEditModel domainEditModel=getClassDiagramModel();
    IType selectType = selectEnumerationType();
    IProject modelProject=domainEditModel.getProject();
    Enumeration enumeration;


    if (selectType!=null){
      enumeration = 
          (org.eclipse.uml2.uml.Enumeration)UMLModelCore.findClassifierByType(modelProject,selectType);

      if (domainEditModel.getProxyModel(enumeration) != null) {
              if (UMLPreferences.getWarningDuplicateView()) {
                  MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
                          UMLResources.getString(179),
                          UMLResources.getString(180,enumeration.getName()));  //$NON-NLS-1$
              }
              return;
      }
      Classifier rootClassifier = com.lorsator.uml.uml2.model.UMLModelHelper.getRootClassifier(enumeration);
      if (domainEditModel.getProxyModel(rootClassifier)!=null) {
              if (UMLPreferences.getWarningDuplicateView()) {
                  MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
                          UMLResources.getString(179),
                          UMLResources.getString(181,enumeration.getName(), rootClassifier.getName())); //$NON-NLS-1$
              }
              return;
      }
      
        GraphicalEditModel child= domainEditModel.getDomainFactory().getModelViewFactory().createEditModel(modelProject,rootClassifier,domainEditModel);
        
    child.moveTo(pt.x,pt.y);
    domainEditModel.addChild(child);
        // Apply Diagram Level Preference
    if (child instanceof EnumerationEditModel ) {
      UMLClassDiagramPreference preference = (UMLClassDiagramPreference) domainEditModel.getDiagramPreference();
      UMLClassDiagramClassifierPreference enumPref = (UMLClassDiagramClassifierPreference) ((ClassifierEditModel)child).getPreference();
      
      enumPref.setShowAttributes(preference.isShowAttributes());
      enumPref.setShowOperations(preference.isShowOperations());
      enumPref.setShowNames(preference.isShowLiterlas());
    }
    
    
    EditPart ep = viewer.getContents();    
        if (ep instanceof AbstractNodeEditPart) {          
        ((AbstractNodeEditPart)ep).refreshDiagram();
      } else {
        ep.refresh();
      }
    }
  }
  

  /**
   * Interface version of insertClassFromType, with the same guards and a view for the root
   * classifier. After adding the view it copies only the attribute flag from the diagram and
   * always hides operations; the names flag is left as the factory created it.
   */
  private void insertInterfaceFromType(Point point) {
    EditPartViewer viewer = getViewer();
    Point pt = viewer.getControl().toControl(point);                    
    ClassDiagramEditModel domainEditModel=getClassDiagramModel();
    IType selectType = selectInterfaceType();
    IProject modelProject=domainEditModel.getProject();    
    Interface classifier;

    if (selectType!=null){
        classifier = 
          (org.eclipse.uml2.uml.Interface)UMLModelCore.findClassifierByType(modelProject,selectType);

      if (domainEditModel.getProxyModel(classifier) != null) {
              if (UMLPreferences.getWarningDuplicateView()) {
                  MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
                          UMLResources.getString(179),
                          UMLResources.getString(180,classifier.getName()));  //$NON-NLS-1$
              }
              return;
      }
      Classifier rootClassifier = com.lorsator.uml.uml2.model.UMLModelHelper.getRootClassifier(classifier);
      if (domainEditModel.getProxyModel(rootClassifier)!=null){
              if (UMLPreferences.getWarningDuplicateView()) {
                  MessageDialog.openError(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
                          UMLResources.getString(179),
                          UMLResources.getString(181,classifier.getName(), rootClassifier.getName())); //$NON-NLS-1$
              }
              return;      
      }
      
        GraphicalEditModel child= domainEditModel.getDomainFactory().getModelViewFactory().createEditModel(modelProject,rootClassifier,domainEditModel);
        
    child.moveTo(pt.x,pt.y);
    domainEditModel.addChild(child);
        // Apply Diagram Level Preference

      UMLClassDiagramClassifierPreference preference= (UMLClassDiagramClassifierPreference) ((ClassifierEditModel)child).getPreference();        
      UMLClassDiagramPreference dPref= (UMLClassDiagramPreference) domainEditModel.getDiagramPreference();        
      preference.setShowAttributes(dPref.isShowAttributes());
      preference.setShowOperations(false);
      
    
    EditPart ep = viewer.getContents();
      if (ep instanceof AbstractNodeEditPart) {
       ((AbstractNodeEditPart)ep).refreshDiagram();
      } else {
        ep.refresh();
      }
    }
  }
  /**
   * Adds a view for a package chosen in the selection dialog. Choosing the diagram's own package
   * fragment is refused, with an error dialog only when the duplicate warning preference is on.
   * This method does not refresh the viewer itself; the menu action calls refresh() after it.
   */
  private void insertPackageView(Point point) {
    EditPartViewer viewer = getViewer();
    Point pt = viewer.getControl().toControl(point);    
    ClassDiagramEditModel domainEditModel=getClassDiagramModel();
    IPackageFragment selectType = selectPackageFragment();
    IProject modelProject=domainEditModel.getProject();    
    IPackageFragment classifier = getPackageFragment(domainEditModel);

    if (selectType!=null){
      if (classifier.equals(selectType)) {
          if (UMLPreferences.getWarningDuplicateView()) {
              MessageDialog.openError(UMLPlugin.getShell(),
                      UMLResources.getString(22),
                      UMLResources.getString(23,JavaModelHelper.getElementName(classifier)));  //$NON-NLS-1$
          }
          
          return;
      } else {


        // The UML package for the selected fragment is looked up, and its view is placed at the
        // converted point.
        org.eclipse.uml2.uml.Package classifier1=UMLModelCore.getPackageForFragment(modelProject,selectType);
      GraphicalEditModel child= domainEditModel.getDomainFactory().getModelViewFactory().createEditModel(modelProject,classifier1,domainEditModel);        
      child.moveTo(pt.x,pt.y);
      domainEditModel.addChild(child);
      }
    }
  }

  /**
   * Creates the Java package named packageName under the diagram's package and adds a view for its
   * UML package at point, converted to viewer coordinates. The options go first to the code
   * builder, then to StereotypeHelper.syncStereotypes on the UML package, and only then is the
   * child moved and added. A JavaModelException from package creation or from the builder reaches
   * the caller.
   */
  public void insertPackageFromName(String packageName,Map options,Point point) throws JavaModelException {
    EditPartViewer viewer = getViewer();
    Point pt = viewer.getControl().toControl(point);    
    ClassDiagramEditModel domainEditModel=getClassDiagramModel();
    IPackageFragment fragment = getOrCreatePackageFragment(packageName,domainEditModel);
    IProject modelProject=domainEditModel.getProject();    

    org.eclipse.uml2.uml.Package newPackage=UMLModelCore.getPackageForFragment(modelProject,fragment);
      
    GraphicalEditModel child= domainEditModel.getDomainFactory().getModelViewFactory().createEditModel(modelProject,newPackage,domainEditModel);
    applyStereotypesToPackage(child, options);
    StereotypeHelper.syncStereotypes(modelProject, newPackage, options);
    child.moveTo(pt.x, pt.y);     
    domainEditModel.addChild(child);
    
  }

  /**
   * The view must be a PackageEditModel, because the builder factory needs that type. The builder
   * receives the options map, the code manager wraps the builder as one atomic operation, and a
   * new coordinator runs only that operation with no progress monitor.
   */
  private void applyStereotypesToPackage(
                                         GraphicalEditModel model,
                                         Map options
                                         )
    throws JavaModelException {
    
    IUMLBuilder modelBuilder =
    PointsFactory.getModelBuilderFactory().createBuilder((PackageEditModel) model);
    modelBuilder.setStereotypes(options);    
    
      IAtomicOperation createOperation2 = PointsFactory.getJavaCodeManager().createOperation(modelBuilder);

      AtomicOperationCoordinator coordinator = new AtomicOperationCoordinator();
        coordinator.addOperation(createOperation2);
        coordinator.execute((IProgressMonitor) null);
  }

  

  /**
   * Climbs from the diagram's package fragment to the ancestor whose parent is the Java project,
   * which is the package fragment root, and creates the sub-package there. The name is the diagram
   * package, a dot and the given name; for the default package (empty name) the given name is used
   * alone. Example: diagram package org.sample and name model give org.sample.model.
   */
  private IPackageFragment getOrCreatePackageFragment(String packageFragmentName2,ClassDiagramEditModel editModel) throws JavaModelException {
    
         
    IPackageFragment fragment=getPackageFragment(editModel);
    IJavaElement element = fragment;
          
        // Example: from a package fragment, one step reaches its root, whose parent is the
        // project, and the loop ends.
        while (!(element.getParent() instanceof JavaProject))
            element = element.getParent();
        
    String packageFragmentName = fragment.getElementName();
    if (packageFragmentName.length()!=0){
      packageFragmentName+="."+packageFragmentName2; //$NON-NLS-1$
    } else {
      packageFragmentName = packageFragmentName2;
    }
        // createPackageFragment runs with force true and no progress monitor. In JDT it also
        // creates any missing parent packages and has no effect if the package already exists.
        return fragment.getJavaProject().getPackageFragmentRoot(element.getResource()).createPackageFragment(packageFragmentName,true,null);        
  }

  /**
   * Opens the new-class dialog, preselected on the diagram's package fragment and namespace. The
   * point is converted to viewer coordinates before the dialog opens. On OK, the view is added and
   * the controller refreshed in a Runnable queued with asyncExec, so this work runs after this
   * method has returned.
   */
  public void openNewClassifierDialog(Point point) {
    EditPartViewer viewer = getViewer();
      final Point pt = viewer.getControl().toControl(point);
    
    final ClassDiagramEditModel classDiagramEditModel = getClassDiagramModel();
    final NewClassifierDialog dialog = NewClassifierDialog.newClassDialog(UMLPlugin.getShell(),                                                                           
                                                                          DiagramResourceUtil.getSelectionFor(classDiagramEditModel,getPackageFragment(classDiagramEditModel)),
                                                                          classDiagramEditModel.getProject(),
                                                                          (Namespace) classDiagramEditModel.getRepresentedElement());
    
    dialog.create();
    
    if ((dialog.open()==IDialogConstants.OK_ID)) {
          Display.getDefault().asyncExec(new Runnable() {
          public void run() {
      createClassifierFromDialog(dialog,pt);
      ClassDiagramActions.this.refresh();
          }
        });
    }
  }

  /**
   * The point is used without conversion, unlike the openNew*Dialog methods. A failure while
   * creating the type is printed, and then no view is added. The option keys become the
   * stereotypes to apply.
   */
  public void insertNewClassView(final String name, final Map options,Point point, String stereotype) {
      final EditPartViewer viewer = getViewer();
      final Point pt = point;
    final String stereotypeName = stereotype;
  
    final ClassDiagramEditModel classDiagramEditModel = getClassDiagramModel();
    IStructuredSelection selection = DiagramResourceUtil.getSelectionFor(classDiagramEditModel,getPackageFragment(classDiagramEditModel));
    
    final NewClassViewCreationWizard wizard =new NewClassViewCreationWizard(
                                            selection,
                                            classDiagramEditModel.getProject(),
                                            (Namespace) classDiagramEditModel.getRepresentedElement());

    // addPages runs before the type is created. The wizard is never shown in a dialog here; the
    // type is created directly from name and options.
    wizard.addPages();
    
    try {
          wizard.createTypeWithAnnotations(name,options);
    } catch (Exception e) {
        e.printStackTrace();
        return;
      }
      // The view is added later on the UI thread, and getCreatedType is read at that time. The
      // stereotype name goes along to addStereotypedClassifierAt.
      Display.getDefault().asyncExec(new Runnable() {        
        public void run() {
          addStereotypedClassifierAt(ClassDiagramActions.this,wizard.getCreatedType(),pt,stereotypeName,options);
            refresh();
    }
    });
  }

  /**
   * Interface version of insertNewClassView. The point is used unconverted, and a creation failure
   * is printed and stops the insert. Empty maps are passed both as annotations and as stereotype
   * options, so the view step applies no stereotype.
   */
  public void insertNewInterfaceView(final String name, Point point, String stereotype) {
      final EditPartViewer viewer = getViewer();
      final Point pt = point;
    final String stereotypeName = stereotype;
    final ClassDiagramEditModel classDiagramEditModel = getClassDiagramModel();    
    IStructuredSelection selection = DiagramResourceUtil.getSelectionFor(classDiagramEditModel,getPackageFragment(classDiagramEditModel));
    
    final NewInterfaceViewCreationWizard wizard = new NewInterfaceViewCreationWizard(
                                              selection,
                                              classDiagramEditModel.getProject(),
                                              (Namespace) classDiagramEditModel.getRepresentedElement());
    wizard.addPages();
    
        
    try {
      wizard.createTypeWithAnnotations(name,new HashMap());
    } catch (Exception e) {
        e.printStackTrace();
        return;
      }

    Display.getDefault().asyncExec(new Runnable() {
      public void run() {
          addStereotypedClassifierAt(ClassDiagramActions.this,wizard.getCreatedType(),pt,stereotypeName,new HashMap());
        refresh();
    }
    });
  }

  /**
   * Same flow as openNewClassifierDialog, using the enumeration dialog factory.
   */
  public void openNewEnumerationDialog(Point point) {
    EditPartViewer viewer = getViewer();
    final Point pt = viewer.getControl().toControl(point);
    
    final ClassDiagramEditModel classDiagramEditModel = getClassDiagramModel();
    final NewClassifierDialog dialog = NewClassifierDialog.newEnumDialog(UMLPlugin.getShell(),                                                                           
                                                                          DiagramResourceUtil.getSelectionFor(classDiagramEditModel,getPackageFragment(classDiagramEditModel)),
                                                                          classDiagramEditModel.getProject(),
                                                                          (Namespace) classDiagramEditModel.getRepresentedElement());
    
    dialog.create();
    
    if ((dialog.open()==IDialogConstants.OK_ID)) {
          Display.getDefault().asyncExec(new Runnable() {
          public void run() {
      createClassifierFromDialog(dialog,pt);
      ClassDiagramActions.this.refresh();
    }
        });
    }
  }

  /**
   * Same flow as openNewClassifierDialog, using the interface dialog factory.
   */
  public void openNewInterfaceDialog(Point point) {
    EditPartViewer viewer = getViewer();
    final Point pt = viewer.getControl().toControl(point);
    
    final ClassDiagramEditModel classDiagramEditModel = getClassDiagramModel();
    final NewClassifierDialog dialog = NewClassifierDialog.newInterfaceDialog(UMLPlugin.getShell(),                                                                           
                                                                          DiagramResourceUtil.getSelectionFor(classDiagramEditModel,getPackageFragment(classDiagramEditModel)),
                                                                          classDiagramEditModel.getProject(),
                                                                          (Namespace) classDiagramEditModel.getRepresentedElement());
    
    dialog.create();
    
    if ((dialog.open()==IDialogConstants.OK_ID)) {
          Display.getDefault().asyncExec(new Runnable() {
          public void run() {
      createClassifierFromDialog(dialog,pt);
      ClassDiagramActions.this.refresh();
    }
        });
    }
  }

  /**
   * Static entry points used by the context-menu actions. Each forwards to a private instance
   * method of the given controller, which must not be null.
   */
  public static void insertPackageAt(ClassDiagramActions diagramController, Point point) {
  diagramController.insertPackageView(point);
  }

  
  public static void insertClassAt(ClassDiagramActions diagramController, Point point) {
  diagramController.insertClassFromType(point);
  }

  public static void insertInterfaceAt(ClassDiagramActions diagramController, Point point) {
  diagramController.insertInterfaceFromType(point);
  }

  public static void insertEnumerationAt(ClassDiagramActions diagramController, Point point) {
  diagramController.insertEnumerationFromType(point);
  }

  /**
   * Called from the asyncExec runnables of insertNewClassView and insertNewInterfaceView; name and
   * options are passed on unchanged.
   */
  public static void addStereotypedClassifierAt(ClassDiagramActions diagramController,
                                                IType type,
                                                Point point,
                                                String name,
                                                Map options) {
  diagramController.addStereotypedClassifierView(type,point,name,options);
  }


}
