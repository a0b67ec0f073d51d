/*
 * Handles a drop of workspace items onto a diagram edit model: UML elements, Java elements and
 * files become child edit models that are placed in a row starting at the drop point. The outer
 * compound command wraps an inner command that does the work. When the diagram type matches, it
 * also holds a wire-visibility command, which gets the new edit models as targets through the
 * listener interface. Java elements are turned into UML elements through a ModelResolver. UML
 * elements from a referenced project are copied, with their IDs, into the current project's model
 * before they are shown. Placed models are recorded so undo can detach them, and the project model
 * is saved once the loop over the dropped objects finishes.
 */
package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.CommandListener;
import com.lorsator.uml.diagram.CreateElementCommand;
import org.eclipse.emf.ecore.util.EcoreUtil;
import com.lorsator.uml.diagram.ModelResolver;
import com.lorsator.uml.diagram.TranslationUtils;
import com.lorsator.uml.diagram.WireVisibilityCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.DiagramAbstractCommand;
import com.lorsator.uml.standard.LorsatorMonitorCompoundCommand;
import com.lorsator.uml.standard.WorkbenchHelper;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.editmodel.BasicActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ModuleEditModel;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.ResourceLinkEditModelBuilder;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.lorsator.util.EditorSelected;
import com.pelteno.license.HiddenLicenseManager;
import com.pelteno.license.LicenseLimitation;
import com.pelteno.uml2.model.helpers.ModelHelper;
import com.pelteno.utils.ArrayConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Artifact;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.AssociationClass;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Node;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.UseCase;
import org.eclipse.uml2.uml.resource.UMLResource;

/**
 * Compound command whose constructors build the inner drop command and the optional wire command,
 * and whose canExecute rejects some diagram kinds; the inner command reads this object's progress
 * monitor and linkResources flag.
 */
public class DropResourceCommand extends LorsatorMonitorCompoundCommand
{
	/**
	 * Chooses which list is handed to listeners after the drop: when true, only edit models made
	 * for elements recorded in newlyCreated; when false, every edit model placed on the diagram.
	 */
	public boolean linkResources = false;
	/**
	 * Model of the target part; its container is cast to DiagramEditModel in the constructor and
	 * in canExecute, so the target must sit inside a diagram.
	 */
	public GraphicalEditModel editModel;

	/**
	 * Inner command that carries out the drop; its state lives for one execution, and undo reads
	 * the edit models recorded during that run.
	 */
	class DropResourceOnlyCommand extends DiagramAbstractCommand
	{
	
		/**
		 * Maps a UML element to the Java element it was built from; insertAssociationComment reads
		 * it to reach the compilation unit to rewrite.
		 */
		private HashMap<Element, IJavaElement> elementToJavaElement = new HashMap();
		/**
		 * Properties already used as the reverse end of a new association; getUnpairedAttributes
		 * skips them, so a pair of attributes typed by each other yields one association, not two.
		 */
		private Vector pairedProperties = new Vector();
		private GraphicalEditPart sourcePart;
	   /**
	    * UML elements whose edit models are also added to linkedEditModels in
	    * addElementsToDiagram.
	    */
	   private HashSet newlyCreated = new HashSet();
		private List listeners = new ArrayList();
		private GraphicalEditModel editModel;
		private Point dropLocation;
		private Rectangle bounds;
		private ModelResolver umlImporter;
		/**
		 * Edit models placed by this run, in placement order; undo walks and then clears this
		 * list.
		 */
		private Vector createdEditModels = new Vector();
		private Vector linkedEditModels = new Vector();
		private Object[] droppedObjects;
		/**
		 * Highest numeric name suffix seen by nextUniqueName, with -1 meaning none; it is not
		 * reset between calls, so successive default names keep counting upward unless a caller
		 * sets it back to -1.
		 */
		private int nameSuffix = -1;
      /**
       * Set once any Java element appears in the current drop and stays set for the remaining
       * objects; addElementsToDiagram then gives no UML annotation or status to packages.
       */
      private boolean hasJavaElements;

		public DropResourceOnlyCommand(GraphicalEditPart part, Object[] droppedObjects, Point location, ModelResolver resolver)
		{
			super();
			sourcePart = part;
			editModel = (GraphicalEditModel)part.getModel();
			this.droppedObjects = droppedObjects;
			dropLocation = location;
			setLabel(UMLResources.getString(339));
			umlImporter = resolver;
		}

		public void addListener(CommandListener listener)
		{
			if (!listeners.contains(listener))
			{
				listeners.add(listener);
			}
		}

		public void removeListener(CommandListener listener)
		{
			listeners.remove(listener);
		}

		/**
		 * Detaches each placed edit model in placement order: disconnectWires runs over its wires
		 * and children, then onActivate is called on it. The list is cleared afterwards, so a
		 * second undo finds nothing to do.
		 */
		@Override
		public void undo()
		{
			for (int i = 0; i < createdEditModels.size(); i++)
			{
				GraphicalEditModel model = (GraphicalEditModel)createdEditModels.elementAt(i);
				disconnectWires(model);
				model.onActivate();
			}
			createdEditModels.removeAllElements();
		}

		/**
		 * toControl converts the display-relative drop point into canvas coordinates, which are
		 * then made relative to the part's figure. For example, a drop at display (500,300) on a
		 * canvas whose origin is at display (100,100) gives (400,200) before translation. The
		 * rectangle's width and height are the canvas size; the placement code uses the width as
		 * the right edge at which the row wraps.
		 */
		public void computeBounds()
		{
			EditPartViewer viewer = sourcePart.getRoot().getViewer();
			org.eclipse.swt.graphics.Point swtPoint = new org.eclipse.swt.graphics.Point(dropLocation.x, dropLocation.y);
			Canvas c = (Canvas)viewer.getControl();
			swtPoint = c.toControl(swtPoint);
			org.eclipse.swt.graphics.Point size = c.getSize();
			Point center = new Point(swtPoint.x, swtPoint.y);
			TranslationUtils.translateToRelative(sourcePart.getFigure(), center);
			bounds = new Rectangle(center.x, center.y, size.x, size.y);
		}

		/**
		 * Recurses through the whole child tree. Every label and link is cast to WireEditModel and
		 * gets showEnds followed by hideEnds.
		 */
		public void disconnectWires(GraphicalEditModel aModel)
		{
			List labels = aModel.getLabels();
			for (int i = 0; i < labels.size(); i++)
			{
				WireEditModel wire = (WireEditModel)labels.get(i);
				wire.showEnds();
				wire.hideEnds();
			}
			List links = aModel.getLinks();
			for (int i = 0; i < links.size(); i++)
			{
				WireEditModel wire = (WireEditModel)links.get(i);
				wire.showEnds();
				wire.hideEnds();
			}
			Iterator it = aModel.getChildren().iterator();
			while (it.hasNext())
			{
				GraphicalEditModel child = (GraphicalEditModel)it.next();
				disconnectWires(child);
			}
		}

		@Override
		public void runCommandBody()
		{
			if (dropLocation != null)
				computeBounds();
			if (bounds != null)
				dropObjects(droppedObjects, new Rectangle(bounds));
			else
				dropObjects(droppedObjects, null);
			Object[] selection;
			if (linkResources)
				selection = linkedEditModels.toArray();
			else
				selection = createdEditModels.toArray();
			Iterator it = listeners.iterator();
			while (it.hasNext())
			{
				CommandListener listener = (CommandListener)it.next();
				listener.setTargets(selection);
				listener.setProgressMonitor(DropResourceCommand.this.getProgressMonitor());
			}
		}

		/**
		 * Handles each dropped object in turn by kind: UML element, Java element, file, or
		 * anything else, which is only logged. A false result from addElementsToDiagram, or a
		 * failed feature check for files, returns at once, which skips the remaining objects and
		 * the final save.
		 */
		public void dropObjects(Object[] objects, Rectangle selectionBounds)
		{
		    hasJavaElements = false;
   		 IProject project =  (((DiagramEditModel)editModel.getContainer()).getProject());
       // The monitor may be null; each use below is guarded.
       IProgressMonitor monitor = DropResourceCommand.this.getProgressMonitor();
       if (monitor != null)
          monitor.beginTask(UMLResources.getString(447), objects.length * 2);
   
			// Scratch list of the elements to place for one object; it is refilled before each
			// addElementsToDiagram call.
			Vector v = new Vector();
			// The schema is either the target itself or, for any other target, the target's
			// parent.
			if (editModel instanceof SchemaEditModel)
			{
				SchemaEditModel schemaModel = (SchemaEditModel)editModel;
				umlImporter.applySchema(monitor, schemaModel);
			}
			else
			{
				// Outside a schema, the schema is expected to be the parent of the target
				// edit model. A different parent type fails this cast.
				SchemaEditModel schemaModel = (SchemaEditModel)editModel.getParent();
				umlImporter.applySchema(monitor, schemaModel);
			}
			for (int i = 0; i < objects.length; i++)
			{
				Object dropped = objects[i];
				// UML elements fall into three cases by their model: no model at all, a model
				// named after the current project, or a model from another project.
				if (dropped instanceof Element)
				{
					IWorkspace workspace = ResourcesPlugin.getWorkspace();
					// Finds the project that owns the element's resource file, by mapping the
					// resource URI to a workspace path.
					URI uri = ((UMLResource) ((Element)dropped).eResource()).getURI();
					Path activeProjectPath = new Path(uri.toPlatformString(true));
					IFile file = workspace.getRoot().getFile(activeProjectPath);
					IProject Mainproject = file.getProject();
					// An element outside any model is copied into the project model by
					// findOrCopyElement and placed with the source project.
					if (((Element)dropped).getModel()==null)
					{ 
						Element elem = findOrCopyElement(project, dropped);						
						elem.createEAnnotation("UML");
						v.add(elem);
						if (!addElementsToDiagram(Mainproject, v, selectionBounds))
							return;						
					}
					else if(((Element)dropped).getModel().getName().equals(project.getName()))
					{
						if( ((Element)dropped).getEAnnotations().isEmpty())
							((Element)dropped).createEAnnotation("UML");
						if(dropped instanceof Package && (((Package)dropped).getName()==null || ((Package)dropped).getName().trim().equals("")) )	
							assignPackageName((Package)dropped);
						
						// Since dropped is an Element here, this reduces to: a Class, Interface or
						// Enumeration that is neither a Node nor a Component. The explicit
						// exclusions are needed because Node and Component are subtypes of Class
						// in UML2.
						if(!(dropped instanceof Node )&& !(dropped instanceof Component )&&(!(dropped instanceof Element )||(dropped instanceof Class ||  dropped instanceof Interface ||  dropped instanceof Enumeration  ) ))
						{
							if (dropped instanceof Classifier)
							{  
							   Element root = (Element) dropped;

								if((((Classifier)root).getName()==null|| ((Classifier)root).getName().trim().equals(""))&& ((dropped instanceof Element )&& (dropped instanceof Classifier)))
									assignDefaultName ((Classifier)dropped);
								// Each pass visits root's owned elements and leaves root on the
								// last one visited. The descent therefore follows the last owned
								// element at each level down to a leaf. Unnamed classifiers met on
								// the way get default names, with the suffix reset each time so
								// that siblings are rescanned.
								while (!root.getOwnedElements().isEmpty())
								{ 
								Iterator i2 =root.getOwnedElements().iterator();
								while(i2.hasNext())
								{
								
									root= (Element)i2.next();
									if((root instanceof Classifier && ((Classifier)root).getName() == null ))
									{								
										nameSuffix = -1;
										assignDefaultName ((Classifier)root);									 		
									}
								} 
								}
									 			
				
								// An unannotated classifier that has a matching Java type is
								// swapped for that IType. Because the Java branch below is a
								// separate if, not an else, the same iteration then handles it as
								// a Java element.
								if (UMLModelHelper.hasNoUmlAnnotation((Classifier) dropped) && (UMLModelHelper.findJavaType(project, (Classifier) dropped)!=null))								
									dropped = UMLModelHelper.findJavaType(project, (Classifier) dropped);
									                            
								else
								{	
								
									v.clear();
									v.add((Classifier) dropped);
									if (((Element)dropped).getEAnnotation("UML")==null)
										((Element)dropped).createEAnnotation("UML");
									if (!addElementsToDiagram(project, v, selectionBounds))
										return;		
								}
							}
						}
						  
						else
						{
							// Unnamed actors, use cases, artifacts, nodes and components get
							// default names. Packages and other kinds are placed as they are.
							if ((dropped instanceof Actor || dropped instanceof UseCase || dropped instanceof Artifact ||dropped instanceof Node ||  dropped instanceof Component)&&(((Classifier)dropped).getName()==null|| ((Classifier)dropped).getName().trim().equals("")) )
								assignDefaultName ((Classifier)dropped);			
							v.clear();
							v.add((Element) dropped);
							if (!addElementsToDiagram(project, v, selectionBounds))
								return;							
						}
					}
					else 
					{
						// A foreign element is shown only when the current project references its
						// project. The copy and the original both get an annotation keyed by the
						// selected text.
						if(WorkbenchHelper.referencesProject(project, Mainproject))
						{
							
							Element elem = findOrCopyElement(project, (Element)dropped);
							// findOrCopyElement returns null after showing its own error, and the
							// object is then skipped.
							if ( elem!= null)
							{
								v.clear();
								elem.createEAnnotation(EditorSelected.getSelectedText());
								((Element)dropped).createEAnnotation(EditorSelected.getSelectedText());
								v.add(elem);
								//create reference to the Java element
								if ((dropped instanceof Classifier)&& (UMLModelHelper.hasNoUmlAnnotation((Classifier)dropped))
										&& (UMLModelHelper.findJavaType(Mainproject, (Classifier)dropped) != null))	
								{
									IType jte = UMLModelHelper.findJavaType(project,(Classifier)dropped);
									newlyCreated.add(elem);
									elementToJavaElement.put(elem, jte);									
								} 

								if (!addElementsToDiagram(Mainproject, v, selectionBounds))
									return;
							}
							
						}
						else
						{							
							// An unreferenced project gets an error dialog, and the loop moves on
							// to the next object.
							MessageDialog.openError(UMLPlugin.getShell(),UMLResources.getString(332), UMLResources.getString(333));

						}
					}
				}			
       	     // Java elements are resolved in the current project when they are read-only or
       	     // already belong to it; otherwise they go through the referenced project and are
       	     // copied.
       	     if (dropped instanceof IJavaElement)
				   {
				    	hasJavaElements = true;
						IJavaElement elem = (IJavaElement) dropped;
						if (monitor != null)
	                  monitor.subTask(JavaModelHelper.getElementName(elem));
					     
						IProject Mainproject = elem.getJavaProject().getProject();
	
						if(elem.isReadOnly() ||(project==Mainproject)) 
						{
						try
						{
							v.clear();													
							// resolveItems fills v with the elements to show and returns the main
							// UML element, which is recorded for linking.
							Object umlElement = umlImporter.resolveItems((IJavaElement) dropped, v);
							
							if (umlElement != null)
							{
								newlyCreated.add(umlElement);
							    elementToJavaElement.put((Element)umlElement, (IJavaElement)dropped);					
							}
							
							if (!addElementsToDiagram(project, v, selectionBounds))
		                     return;
						}
						catch (Exception ex)
						{
							// Any failure is printed and only this object is skipped.
							ex.printStackTrace();
						}
				
						}
						else if(WorkbenchHelper.referencesProject(project, Mainproject))
						{
						try
						{
								v.clear();
								Object umlElement = umlImporter.resolveItemsInProject(elem, v, Mainproject);
								// v is cleared again so that only the local copy below is placed,
								// not the source project's elements.
								v.clear();	
								if (umlElement != null)									
								{
									Element elem1= findOrCopyElement(project, (Element)umlElement);
									elem1.createEAnnotation(EditorSelected.getSelectedText());
									((Element)umlElement).createEAnnotation(EditorSelected.getSelectedText());
									v.add(elem1);													
									// After copying, the Java element is resynced in the source
									// project's model.
									UMLModelCore.getModelManager(Mainproject).resyncElement((IJavaElement) dropped, false);
									newlyCreated.add(elem1);

								    elementToJavaElement.put(elem1,(IJavaElement) dropped);								    
								}							

							if (!addElementsToDiagram(Mainproject, v, selectionBounds))
							{
							    return;
							}
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}

					}
					else
					{							
						MessageDialog.openError(UMLPlugin.getShell(),UMLResources.getString(332), UMLResources.getString(333));

					}
					}
					else if (dropped instanceof IFile)
					{
						if (!HiddenLicenseManager.isFeatureEnable(KernelBridge.instance, 22, true))
						   return;
						IFile file = (IFile)dropped;
						if (ResourceLinkEditModelBuilder.INSTANCE.isCreatable(editModel))
						{
							ResourceLinkEditModel newEditModel = (ResourceLinkEditModel)ResourceLinkEditModelBuilder.INSTANCE.createModel(editModel);
							newEditModel.setTitle(file.getName());
							newEditModel.setTarget(file.getFullPath().toString());
							createdEditModels.addElement(editModel.addChild(newEditModel));
							// Placement moves right by 100 per item and jumps back to (0,0) past
							// the right edge. For example, with x=250 and width 400, items land at
							// 250 and 350, and the next goes to (0,0).
							if (selectionBounds != null)
							{
								newEditModel.moveTo(selectionBounds.x, selectionBounds.y);
								selectionBounds.x = selectionBounds.x + 100;
								if (selectionBounds.x > selectionBounds.width)
								{
									selectionBounds.x = 0;
									selectionBounds.y = 0;
								}
							}
						}
					}
					else
					{
						LogManager.debug(" " + i + ": " + dropped);
					}
					if (monitor != null)
				      monitor.worked(1);
			}
			// Saves the current project's model once per drop, after all objects are handled.
			UMLModelCore.saveModel(project);
		}

		/**
		 *	Find a reference of a given UML2 class element in the replica (shadow) model.
		 * 	Create it if it does not exist.
		 */
		
		private Element findOrCopyElement(IProject project, Object dropped)
		{
			// Finds the root package of the dropped element and looks it up by ID in the project
			// model's resource. If the package is absent, the whole tree is copied in under the
			// same IDs, the project's profiles are applied, and the resource is saved. The element
			// with the dropped element's ID is then returned from that resource, or an error is
			// shown and null returned.
			Model mainModel = UMLModelCore.getModelManager(project).getProjectModel();
			Package domelem = ((Element)dropped).getModel();
			if (domelem == null)
			{
				org.eclipse.emf.ecore.EObject current=(((Element)dropped).eContainer());
		    	// Without a model, the topmost container is taken as the root; it is cast to
		    	// Package, so the dropped element must have a container chain ending in one.
		    	while (current.eContainer() != null) 
		    	{
		    		current = current.eContainer();
	    		} 
		    	domelem= (org.eclipse.uml2.uml.Package)current;
			}
			String domId = ((UMLResource) domelem.eResource()).getID(domelem);
			UMLResource res = (UMLResource) mainModel.eResource();
			org.eclipse.uml2.uml.Package pack = (Package) res.getEObject(domId);
			if (pack == null)
			{
				//let's copy the element from the feed project to the main resource
				pack = EcoreUtil.copy(domelem);
				res.getContents().add(pack);
			    res.setID(pack, domId);
			    // The IDs are paired by position, which relies on the copy's allOwnedElements
			    // listing its elements in the same order as the original's.
			    ArrayList originalModelIds = new ArrayList();
			    Iterator i =domelem.allOwnedElements().iterator();
			    while (i.hasNext())
			    {
			    	Element owned =(Element)i.next(); 
			    	String id = domelem.eResource().getURIFragment(owned);
			    	originalModelIds.add(id);
			    }	   
			    int index =0;
			    i =pack.allOwnedElements().iterator();
			    while (i.hasNext())
			    {
			    	Element owned =(Element)i.next(); 
			    	res.setID(owned, (String)originalModelIds.get(index));
			    	index++;
			    }	
			    
				//apply sames profiles
			    Iterator profIt = mainModel.getAllAppliedProfiles().iterator();
			    while (profIt.hasNext())
				{
					org.eclipse.uml2.uml.Profile prof = (org.eclipse.uml2.uml.Profile)profIt.next();
					pack.applyProfile(prof);
				}
			    try
			    {
			    	// A failed save is ignored; the copy stays in the resource in memory.
			    	res.save(null);
			    }
			    catch (IOException ioex)
				{
				}				
			}
			// The lookup uses the dropped element's ID from its own resource, which the copy
			// keeps.
			Element dm = (Element) res.getEObject(((UMLResource) domelem.eResource()).getID((org.eclipse.emf.ecore.EObject)dropped));
			if (dm != null)
			   return dm;
			else
			{
				MessageDialog.openError(UMLPlugin.getShell(),
						UMLResources.getLocalizedString("Dialog.error.title"), UMLResources.getLocalizedString("DragAndDrop.Error"));
				return null;
			}
		}
		private Element findElementInModel(IProject project, Object dropped)
		{
			// Uses the first Model in the project resource, creating one named after the project,
			// with its profiles applied, when none exists. The dropped element's package ancestors
			// are then re-created by name below it, and the element is found or created there by
			// name and eClass. For example, for M/p1/p2/X the ancestors list is [p2, p1], which is
			// walked from the end: p1, then p2.
			Model mainModel = UMLModelCore.getModelManager(project).getProjectModel();

			org.eclipse.uml2.uml.Package modl = null;
			Iterator modelIt = mainModel.eResource().getContents().iterator();
			while (modelIt.hasNext())
			{
				Object obj = modelIt.next();
				if (obj instanceof Model)
				{
					modl = (Model)obj;
					break;
				}
			}
			//create the model if it does not exist
			if (modl == null)
			{
				modl = UMLFactory.eINSTANCE.createModel();
				modl.setName(project.getName());
				mainModel.eResource().getContents().add(modl);
				//apply sames profiles
				Iterator profIt = mainModel.getAllAppliedProfiles().iterator();
				while (profIt.hasNext())
				{
					Profile prof = (Profile)profIt.next();
					modl.applyProfile(prof);
				}
			}
			//build trace of ancestors
	    	List ancestors = new ArrayList();
	    	org.eclipse.emf.ecore.EObject current=(((Element)dropped).eContainer());
	    	while (current != null && !(current instanceof Model)) 
	    	{
	    		ancestors.add((org.eclipse.uml2.uml.Package)current);
	    		current = current.eContainer();
	    	} 
		   //dig through the model trace
		   for (int i = ancestors.size()-1; i >=0 ; i--)
		   	modl = (org.eclipse.uml2.uml.Package)modl.getPackagedElement(((org.eclipse.uml2.uml.Package)ancestors.get(i)).getName(),
		   													false, UMLPackage.eINSTANCE.getPackage(), true);		   												
			PackageableElement elem = modl.getPackagedElement(((PackageableElement)dropped).getName(),
													false, ((PackageableElement)dropped).eClass(), true);
			return elem;
		}

		public String nextUniqueName(org.eclipse.emf.ecore.EObject parent, String baseName)
		{
			// The parent must be a Classifier or a Package. A classifier is climbed through its
			// owners until one reports a package. Sibling packaged elements whose names start with
			// baseName feed the suffix. For example, with base "Class" and siblings Class, Class3
			// and ClassX, the suffix becomes 3 (ClassX fails to parse), and the result is
			// "Class4". With no matches and a suffix of -1, the result is "Class1".
			org.eclipse.uml2.uml.Package container = null;
			if (parent instanceof Classifier)
			{
				Classifier classifier = (Classifier)parent;
				while (!(classifier.getPackage() instanceof org.eclipse.uml2.uml.Package))
				{
					classifier = (Classifier)classifier.getOwner();
				}
				container = classifier.getPackage();
			}
			else if (parent instanceof org.eclipse.uml2.uml.Package)
				container = (org.eclipse.uml2.uml.Package)parent;
	        	Iterator i = container.getPackagedElements().iterator();
				while (i.hasNext())
				{
					Element element = (Element)i.next();
					if (element instanceof Classifier)
					{
						String clsifierName = ((NamedElement)element).getName();
						if ((clsifierName != null) && clsifierName.startsWith(baseName))
						{
							String digits = clsifierName.substring(baseName.length());
							if (digits.length() == 0)
								nameSuffix = Math.max(nameSuffix, 0);
							else
							{
								try
								{
									nameSuffix = Math.max(nameSuffix, Integer.parseInt(digits));
								}
								catch (Exception ex1)
								{
								}
							}
						}
					}
					if (element instanceof org.eclipse.uml2.uml.Package)
					{
						String packageName = ((NamedElement)element).getName();
						if ((packageName != null) && packageName.startsWith(baseName))
						{
							String digits = packageName.substring(baseName.length());
							if (digits.length() == 0)
								nameSuffix = Math.max(nameSuffix, 0);
							else
							{
								try
								{
									nameSuffix = Math.max(nameSuffix, Integer.parseInt(digits));
								}
								catch (Exception ex1)
								{
								}
							}
						}
					}
				}
				if (nameSuffix == -1)
					return baseName + 1;
				else
					return baseName + ++nameSuffix;
		}
		public void assignDefaultName(Classifier classifier )
		{

			// Component, Node and AssociationClass are subtypes of Class in UML2, so they are
			// tested before Class. Unmatched kinds keep an empty base, which every sibling name
			// starts with, so the result is a bare number.
			String classifierName = "";
			if (classifier instanceof Component)
				classifierName = "Component";
			else if (classifier instanceof Artifact)
				classifierName = "Artifact";
			else if (classifier instanceof Node)
				classifierName = "Node";
			else if (classifier instanceof AssociationClass)
				classifierName = "AssociationClass";
			else if (classifier instanceof org.eclipse.uml2.uml.Class)
				classifierName = "Class";
			else if (classifier instanceof Interface)
				classifierName = "Interface";
			else if (classifier instanceof Enumeration)
				classifierName = "Enumeration";
			else if (classifier instanceof Actor)
				classifierName = "Actor";					
			else if (classifier instanceof UseCase)
				classifierName ="UseCase";
	       	else if (classifier instanceof Collaboration)
	       		classifierName ="Collaboration";
			classifierName = nextUniqueName(classifier.eContainer(), classifierName);
			classifier.setName(classifierName);
		}  
		public boolean addElementsToDiagram(IProject project, Vector elements, Rectangle dropBounds)
		{
			// Places each element as a child of the target edit model. Along the way it applies
			// display preferences, records the new models for undo and linking, and marks the
			// element with the feed annotation on the diagram's root. It returns false only when
			// the child limit stops placement.
			DiagramEditModel diagramEditModel = (DiagramEditModel)editModel.getContainer();
   
      		UMLClassDiagramPreference umlclassDiagramPref = null;
			if (diagramEditModel instanceof com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel)
			{
				umlclassDiagramPref = (UMLClassDiagramPreference)((ClassDiagramEditModel)diagramEditModel).getPreference();
			}
			// The literal "a" is compared against the diagram type; the same check in the
			// constructor decides whether the wire command is added.
			boolean isShowInherite = (diagramEditModel.getDiagramType().equals("a"))?true:false;
			Iterator i = elements.iterator();
			while (i.hasNext())
		    {
		        GraphicalEditModel createdModel = null;
		        NamedElement element = (NamedElement)i.next();
				if (element instanceof org.eclipse.uml2.uml.Package)
                {
		        		// The name is read before assignPackageName runs, so a package that is
		        		// only now named skips the clash check with the schema note.
		        		String packageName  = element.getName();
		        		String schemaName;
		        		if (editModel instanceof ModuleEditModel)
		        			schemaName =((ModuleEditModel)editModel).getNote();
		        		else
		        			schemaName = ((SchemaEditModel)editModel.getParent()).getNote();

		        		if (packageName==null)
		        			assignPackageName((Package)element );
		        		if (packageName!=null && packageName.equals(schemaName))
		        		{
		        			MessageDialog.openError(UMLPlugin.getShell(),
									UMLResources.getString(22),UMLResources.getFormattedString(23,packageName));
							continue;
		        		}
		        }
				// All other classifiers are replaced by the root classifier that UMLModelHelper
				// returns for them.
				if (element instanceof Classifier  && !(element instanceof Actor) && !( element instanceof Node )  && !( element instanceof UseCase )
						&&!( element instanceof Signal ) && !(element instanceof Component )&& !(element instanceof Artifact ))
					element =UMLModelHelper.getRootClassifier((Classifier) element);
				// Skips elements that already have a proxy in this diagram type, and skips every
				// classifier when a class diagram shows inherited members.
				if ((   isShowInherite	&&  diagramEditModel.getProxyModel(element)!=null )
								|| ((diagramEditModel instanceof ClassDiagramEditModel && ((ClassDiagramEditModel)diagramEditModel).getOptions().isShowInherited()) 
								  && element instanceof Classifier))
					continue;
			    createdModel= editModel.getDomainFactory().getModelViewFactory().createEditModel(project, element, editModel);
					
				// In compact mode, class and interface models are shown short; otherwise their
				// compartments follow the diagram preference, and a classifier preference is
				// created first if there is none. Outside class diagrams, attributes and
				// operations are hidden.
				if (createdModel instanceof com.lorsator.uml.ui.editors.editmodel.ClassEditModel || createdModel instanceof com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel)
				{
					com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel classeditModel =(com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel) createdModel;
					UMLClassDiagramClassifierPreference umlclassifierpref =  (UMLClassDiagramClassifierPreference)(classeditModel.getPreference());

					if (diagramEditModel instanceof ClassDiagramEditModel )
					{
						if(((ClassDiagramEditModel)diagramEditModel).getOptions().isCompactMode())
							classeditModel.setShortShow(true);
						else
						{
              				if (umlclassifierpref==null)
						   	{
              					umlclassifierpref = EditmodelFactory.INSTANCE.createUMLClassDiagramClassifierPreference();
              					umlclassifierpref.applyPreference(umlclassDiagramPref,classeditModel);
						    }
							umlclassifierpref.setShowAttributes(umlclassDiagramPref.isShowAttributes());
							umlclassifierpref.setShowOperations(umlclassDiagramPref.isShowOperations());
							umlclassifierpref.setShowProperties(umlclassDiagramPref.isShowAttributeProperty());
						    umlclassifierpref.setShowStereotypes(umlclassDiagramPref.isShowClassStereotype());
						}
					}

					else
					{
						umlclassifierpref.setShowAttributes(false);
						umlclassifierpref.setShowOperations(false);
					}
				}
				// Enumerations in class diagrams get a fresh preference built from the diagram's;
				// names are shown only when the model is not in short form.
				if ((createdModel instanceof com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel)  && (diagramEditModel instanceof ClassDiagramEditModel ))
				{
					com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel enumEditModel=(com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel)createdModel;
					UMLClassDiagramClassifierPreference enumPref = EditmodelFactory.INSTANCE.createUMLClassDiagramClassifierPreference();
					enumPref.applyPreference(umlclassDiagramPref,enumEditModel);
					enumPref.setShowStereotypes( umlclassDiagramPref.isShowUsages());
	  				enumPref.setShowAttributes(umlclassDiagramPref.isShowAttributes());
					enumPref.setShowOperations(umlclassDiagramPref.isShowOperations());					
					enumEditModel.setPreference(enumPref);
					if (enumEditModel.isShortShow())
						enumPref.setShowNames(false);
					else
						enumPref.setShowNames(true);
				}

				// Check for license child limitation
				if (!HiddenLicenseManager.canAddNewChild(KernelBridge.instance, diagramEditModel.getCompartments().size()))
					return false;
				// Only edit models for elements recorded during this drop go into the linked list.
				if (newlyCreated.contains(element)) {
					linkedEditModels.add(createdModel);
				}
		        GraphicalEditModel editModelParent = editModel.addChild(createdModel);
				try
				{
					// Only a child that has a parent after addChild is recorded for undo and
					// placed.
					if (editModelParent.getParent() != null)
				    {
						createdEditModels.addElement(editModelParent);
						if (dropBounds != null && createdModel != null)
						{
							createdModel.moveTo(dropBounds.x, dropBounds.y);
							dropBounds.x = dropBounds.x + 100;
							if (dropBounds.x > dropBounds.width)
							{
								dropBounds.x = 0;
								dropBounds.y = 0;
							}
						}
				   }
				}
				catch (Exception ex)
				{
				}

				// Binary Java types are marked "Binary". A classifier with no annotations gets
				// "UML", and its model gets a "UML" status when it has none yet.
				if ((element instanceof Classifier) && (createdModel instanceof ClassifierEditModel))
				{
					Object obj = ((ClassifierEditModel)createdModel).getModelElement();
					if (obj instanceof BinaryType)
						((Classifier)element).createEAnnotation("Binary");
					if(((Classifier)element).getEAnnotations().isEmpty())
						((Classifier)element).createEAnnotation("UML");
					if(((Classifier)element).getEAnnotation("UML")!=null && (createdModel.getStatus()==null))
						createdModel.setStatus("UML");				        	
				}
				else if ((element instanceof org.eclipse.uml2.uml.Package) && !hasJavaElements && ((org.eclipse.uml2.uml.Package)element).getEAnnotations().isEmpty())  
				{
		        	element.createEAnnotation("UML");
		        	createdModel.setStatus("UML");		        	
				}
				// The feed annotation is keyed by the selected text and is taken from the project
				// model, else from the diagram's root element, where it is created if needed. Each
				// placed element is added to its references and carries the same key.
				EAnnotation feedAnnotation = UMLModelCore.getModelManager(diagramEditModel.getProject()).getProjectModel().getEAnnotation(EditorSelected.getSelectedText());

				Element root = (Element) (diagramEditModel.getRepresentedElement() != null ?
										diagramEditModel.getRepresentedElement() :
											diagramEditModel.getDelegate().getUmlElement());

				if (root != null)
				{
					if (feedAnnotation == null && root!= null)
						feedAnnotation = root.getEAnnotation(EditorSelected.getSelectedText());
					if (feedAnnotation == null)
		                feedAnnotation = root.createEAnnotation(EditorSelected.getSelectedText());
					(feedAnnotation.getReferences()).add(element);
					if(element.getEAnnotation(EditorSelected.getSelectedText())==null)
						element.createEAnnotation(EditorSelected.getSelectedText());

				}
				// Actor models also get their element created right away through a separate
				// command.
				if (createdModel instanceof BasicActorEditModel)
				{
					CreateElementCommand elementCmd = new CreateElementCommand(null, createdModel);
					elementCmd.setLabel(UMLResources.getString(247));
					elementCmd.execute();
				}
			}
			return true;
		}
		private void assignPackageName(Package element )
		{
			// The instanceof test always holds, so the base name is always "Package".
			String classifierName = "";
			if (element instanceof Package)
				classifierName = "Package";
			
			classifierName = nextUniqueName(element.eContainer(), classifierName);
			element.setName(classifierName);
		}  

		public void createAssociations(Collection elements)
		{
			// Each attribute that is not primitive, not typed by its own owner, and whose owner
			// sits in its type's package gets an association. The other end is a matching
			// attribute on the type when one exists, else a new unnamed owned end. The association
			// goes into the owner's package, which is cast to Package. Java comment failures are
			// printed and do not stop the loop.
			Iterator elementsIt = elements.iterator();
			while (elementsIt.hasNext())
			{
				Classifier classifier = (Classifier)elementsIt.next();
				org.eclipse.uml2.uml.Package owner = (org.eclipse.uml2.uml.Package )classifier.getOwner();
				Vector unpairedAttributes = getUnpairedAttributes(classifier);
				Iterator attribIt = unpairedAttributes.iterator();
				while (attribIt.hasNext())
				{
					Property property = (Property)attribIt.next();
					if (!isPrimitiveTyped(property)&&  isOwnerInTypePackage(property) &&  !isSelfReference(property))
					{
						Association association = UMLFactory.eINSTANCE.createAssociation();
						association.getMemberEnds().add(property);
						Property reverse = findReverseAttribute(classifier, (Classifier)property.getType());
						if (reverse != null)
							association.getMemberEnds().add(reverse);
						else
							association.createOwnedEnd("",classifier);
						owner.getPackagedElements().add(association);
						try{
							annotateAssociationEnds(association );
						} catch (RuntimeException radpParseEx){radpParseEx.printStackTrace();}
					}
				}
			}
		}
		private boolean isSelfReference(Property property)
		{
			// The attribute counts as a self reference when its type is its owning classifier.
			if (property.getType().equals(property.getOwner()))
				return true;
			return false;
		}
		private void annotateAssociationEnds(Association association)
		{
			
			// Needs two member ends. An end with an empty name, such as the owned end made in
			// createAssociations, gets no comment.
			Property source = association.getMemberEnds().get(0);
			Property target = association.getMemberEnds().get(1);


			String sourceName = source.getName();
			String targetName = target.getName();

			if (!sourceName.equals(""))
				insertAssociationComment(source, target);
			if (!targetName.equals(""))
				insertAssociationComment(target, source);
		}

		/**
		 * @param source an attribute with a name that refers to the target property.
		 */
		private void insertAssociationComment(Property source, Property target)
		{
			// Parses the compilation unit mapped to the source's owner and finds the top-level
			// type with the owner's simple name. It picks the last field whose type text and first
			// variable name match; if none matches, the index stays 0 and the first field is used.
			// The two tags are inserted as a javadoc placeholder, and the rewrite is then applied
			// and committed.
			String sourceName = source.getName();
			Classifier sourceOwner = (Classifier)source.getOwner();			
			
			//Open the java element
			ASTParser parser = ASTParser.newParser(org.eclipse.jdt.core.dom.AST.JLS3);
			IJavaElement javaElement =elementToJavaElement.get(sourceOwner);
			ICompilationUnit icu = ((IType)javaElement).getCompilationUnit();

			parser.setSource(icu);
			CompilationUnit cu = (CompilationUnit) parser.createAST(null); // parse
			ASTRewrite rewriter = ASTRewrite.create(cu.getAST());
			TypeDeclaration typeClass = null;
			for (TypeDeclaration typeDec : (List<TypeDeclaration>)cu.types())
			{
				if (typeDec.getName().getFullyQualifiedName().equals(((Classifier)source.getOwner()).getName()))	
					typeClass = typeDec;
			}
			int sourceIndex = 0;
			for (int i = 0; i < typeClass.getFields().length; i++){
					String cl = typeClass.getFields()[i].getType().toString();
					String name = ((VariableDeclarationFragment)typeClass.getFields()[i].fragments().get(0)).getName().getFullyQualifiedName();
					if (cl.equals(((Classifier)source.getType()).getName()) &&
							name.equals(sourceName) )
							sourceIndex = i;
			}
			FieldDeclaration fieldDecl = typeClass.getFields()[sourceIndex];		

			StringBuffer commentBuf = new StringBuffer();
			// For a property named orders, the first tag reads @uml.property  name="orders".
			String propertyTxt = "@uml.property  name=\"" + sourceName + "\"";
			String associationTxt = "@uml.associationEnd  inverse=\""+target.getName() +":"+ ModelHelper.getUMLFullQualifiedName((Classifier)source.getType()) +"\"";
			commentBuf.append("/**\n"); 
			commentBuf.append(" *"+propertyTxt+"\n");
			commentBuf.append(" *"+associationTxt+"\n");
			commentBuf.append(" **/\n");

			ASTNode comment = rewriter.createStringPlaceholder(commentBuf.toString(), ASTNode.FIELD_DECLARATION);
			rewriter.getListRewrite(fieldDecl, FieldDeclaration.MODIFIERS2_PROPERTY).insertFirst(comment, null);	
		
			// Nothing is written when either tag text already appears anywhere in the source, so
			// repeated drops do not stack comments.
			String content = JavaModelHelper.getSource(icu);
			if ((content.indexOf(propertyTxt) != -1) || (content.indexOf(associationTxt) != -1))
				return;
			try
			{
				
				// The unit itself is used when it is already a working copy; the rewritten text
				// replaces its buffer and is committed with force set to true.
				ICompilationUnit wcopy = icu.isWorkingCopy() ? icu : icu.getWorkingCopy(null);				
				Document document= new Document(content);
				TextEdit edits= rewriter.rewriteAST(document, null);
				try
				{
				  edits.apply(document);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return;					
				}
				content = document.get();				

				
				((IOpenable)wcopy).getBuffer().setContents(content);
				wcopy.commitWorkingCopy(true, null);
			} catch (JavaModelException e)
			{
				e.printStackTrace();
			}

		}
		public boolean isPrimitiveTyped(Property property)
		{
			// Only a UML PrimitiveType counts; a Java type such as String is a Class in the model
			// and so is not primitive.
			return (property.getType() instanceof org.eclipse.uml2.uml.PrimitiveType);
		}
		private boolean isOwnerInTypePackage(Property property)
		{
			// True only when the property's owner is a direct packaged element of the package that
			// contains the property's type.
			Element type = (Element)property.getType();
			org.eclipse.uml2.uml.Package typePackage = findContainingPackage(type);
			if (typePackage.getPackagedElements().contains(property.getOwner()))
				return true;
				
			return false;
		}
		private org.eclipse.uml2.uml.Package findContainingPackage(Element element)
		{

			// Climbs owners recursively, so every element passed in must have a Package somewhere
			// above it.
			if (element.getOwner() instanceof org.eclipse.uml2.uml.Package)
			{
				return (org.eclipse.uml2.uml.Package)element.getOwner();
			}
			else
				return findContainingPackage(element.getOwner());
		}
		private Property findReverseAttribute(Classifier source, Classifier target)
		{
			// Returns the first attribute of the target typed by the source and records it as
			// paired, so its own class does not create a second association for it.
			Iterator it = target.getAttributes().iterator();
			while (it.hasNext())
			{
				Property property = (Property)it.next();
				if (property.getType().equals(source))
				{
					pairedProperties.add(property);
					return property;
				}
			}
			return null;
		}
		private Vector<Property> getUnpairedAttributes(Classifier classifier)
		{
			// Takes a snapshot of the attributes, so pairing during the caller's loop does not
			// change this list.
			Vector unpaired = new Vector();
			Iterator it = classifier.getAttributes().iterator();
			while (it.hasNext())
			{
				Property property = (Property)it.next();
				if (!pairedProperties.contains(property))
					unpaired.add(property);
			}
			return unpaired;
		}
	}

	public DropResourceCommand(GraphicalEditPart part, Object selection, Point dropLocation, boolean _autoLink, ModelResolver umlImporter)
	{
		// The selection is converted by toObjectArray, so any other selection type drops nothing.
		this(part, toObjectArray(selection), dropLocation, _autoLink, umlImporter);
	}

	public DropResourceCommand(GraphicalEditPart part, Object[] droppedObjects, Point dropLocation, boolean _autoLink, ModelResolver umlImporter)
	{
		// The wire command is always registered as a listener but joins the compound only for
		// diagram type "a"; linkResources is read when the inner command runs, so setting it after
		// construction here is in time.
		super();
		editModel = (GraphicalEditModel)part.getModel();
		DiagramEditModel diagramEditModel = (DiagramEditModel)editModel.getContainer();
		setLabel(UMLResources.getString(339));
		DropResourceOnlyCommand dropCommand = new DropResourceOnlyCommand(part, droppedObjects, dropLocation, umlImporter);
		linkResources = _autoLink;
		WireVisibilityCommand wireVisibilityCmd = new WireVisibilityCommand();
		dropCommand.addListener(wireVisibilityCmd);
		add(dropCommand);
		if ((diagramEditModel.getDiagramType().equals("a")))
		{
			add(wireVisibilityCmd);
		}
	}

	public static Object[] toObjectArray(Object selection)
	{
		// Any non-structured selection, including null, gives an empty array.
		if (selection instanceof IStructuredSelection)
			return ((IStructuredSelection)selection).toArray();
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	@Override
	public boolean canExecute()
	{

		// Robustness diagrams never accept drops, and a schema target in a locked diagram is
		// refused; every other target is accepted.
		DiagramEditModel model = (DiagramEditModel) editModel.getContainer();
		if (model instanceof com.lorsator.uml.ui.editors.editmodel.RobustnessDiagramEditModel)
			return false;
		if ((editModel instanceof SchemaEditModel) && LicenseLimitation.isDiagramLocked(KernelBridge.instance, (DiagramEditModel)editModel.getContainer()))
			return false;
		return true;
	}
}
