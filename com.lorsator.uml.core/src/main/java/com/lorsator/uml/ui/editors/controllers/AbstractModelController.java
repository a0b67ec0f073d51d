/*
 * Controls a diagram edit part. It adds context-menu actions that open related diagrams, Java
 * source and Package Explorer reveals, and it provides zoom, layout and print actions. Commands
 * run on the viewer's command stack. The edit part and an optional generic controller are kept in
 * step: whichever of initEditPart and setGenericController runs second passes the edit part on.
 * Most menu builders read the edit part's model, check its type and return null when it does not
 * fit. The shared open submenu is found by its id, or created once after group.open. Many actions
 * do their work first and then call refresh, which clears the edit part.
 */
package com.lorsator.uml.ui.editors.controllers;

import com.lorsator.uml.IDiagramEditor;
import com.lorsator.uml.IPopupMenuConstants;
import com.lorsator.uml.UMLDiagramUI;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.delegation.IDelegateSequenceItem;
import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.diagram.StateDiagramModelAdapter;
import com.lorsator.uml.diagram.BoardDefaults;
import com.lorsator.uml.diagram.DiagramOpener;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorPrinter;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.diagrams.PartServiceListener;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.commands.DiagramLayoutCommand;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateFrame;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateSequenceDiagram;
import com.lorsator.uml.util.ActionCheckHelper;
import com.lorsator.uml.util.jdt.EditorUtil;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.license.HiddenLicenseManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.internal.core.PackageFragment;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.javaeditor.JavaEditor;
import org.eclipse.jdt.internal.ui.packageview.PackageExplorerPart;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

public class AbstractModelController implements IModelController
{
    /**
     * Edit part whose model drives most menus and actions; null until initEditPart runs, and null
     * again after refresh.
     */
    private AbstractGraphicalEditPart editPart;

    /**
     * Optional collaborator that gets the edit part, model, menu and refresh calls; it may be
     * null, and each use here checks for that.
     */
    private IGenericController genericController;

    /**
     * Sets a controller
     */
    public void setGenericController(IGenericController controller)
    {
        this.genericController = controller;
        // Passes the current edit part on, so the order of setGenericController and initEditPart
        // does not matter; the edit part may still be null at this point.
        if (controller != null)
        {
            controller.initEditPart(editPart);
        }
    }

    /**
     * Sets an edit part.
     * 
     * @param editPart
     */
    public void initEditPart(AbstractGraphicalEditPart editPart)
    {
        this.editPart = editPart;
        // Keeps the generic controller on the same edit part, including null when refresh clears
        // it.
        if (genericController != null)
        {
            genericController.initEditPart(editPart);
        }
    }

    /**
     * Returns an edit part.
     * 
     * @return
     */
    public AbstractGraphicalEditPart getEditPart()
    {
        return editPart;
    }

    /**
     * Returns an edit model
     * 
     * @return
     */
    public GraphicalEditModel getEditModel()
    {
        if (editPart != null)
        {
            // Casts without a check, so the edit part's model must be a GraphicalEditModel.
            return (GraphicalEditModel) editPart.getModel();
        }
        return null;
    }

    /**
     * Returns an edit viewer
     * 
     * @return
     */
    public GraphicalViewer getViewer()
    {
        // Requires an edit part to be set; the viewer is reached through the root edit part.
        return (GraphicalViewer) editPart.getRoot().getViewer();
    }

    /**
     * Calls the open hook and returns no command.
     * 
     * @return
     */
    public Command getCommand()
    {
        // A null result means no command. Subclasses can act through the performOpen hook.
        performOpen();
        return null;
    }

    /**
     * Executes a command.
     * 
     * @param command
     */
    public void executeCommand(Command command)
    {
        // Does nothing without an edit part; otherwise the command goes through the edit domain's
        // command stack rather than being executed directly.
        if (getEditPart() != null)
            getEditPart().getRoot().getViewer().getEditDomain().getCommandStack().execute(command);
    }

    /**
     * Sets a model.
     * 
     * @param model
     */
    public void setModel(Object model)
    {
        // Only forwarded; this controller keeps no model of its own.
        if (genericController != null)
        {
            genericController.setModel(model);
        }
    }

    /**
     * Builds context menu.
     * 
     * @param menu
     */
    public void buildContextMenu(IMenuManager menu)
    {
        // Generic items are added before the open action below.
        if (genericController != null)
        {
            genericController.buildContextMenu(menu);
        }
        // canOpenGroup returns false here, so only subclasses that override it get the open
        // action.
        if (canOpenGroup())
        {
            Action opensourceaction = new Action(UMLResources.getString(166), SystemResourcesManager.OPEN_DIAGRAM_ICON)
            {
                public void run()
                {
                    // performOpen runs before refresh because refresh clears the edit part.
                    performOpen();
                    refresh();
                }
            };
            opensourceaction.setToolTipText(UMLResources.getString(165));
            menu.insertAfter("group.properties", opensourceaction);
        }
    }

    /**
     * Refreshes controller.
     */
    public void refresh()
    {
        // Clears the edit part here and, through initEditPart, in the generic controller too;
        // getEditPart returns null afterwards until initEditPart is called again.
        initEditPart((AbstractGraphicalEditPart) null);
        if (genericController != null)
        {
            genericController.refresh();
        }
    }

    /**
     * Adds "Open" group menu.
     * 
     * @param menu
     */
    private static final String OPEN_GROUP = "open_group";

    public IMenuManager findOrCreateOpenGroupMenu(IMenuManager menu)
    {
        // Looks the submenu up by OPEN_GROUP first, so repeated calls on one menu share a single
        // submenu instead of adding duplicates.
        IMenuManager opengroupMenu = menu.findMenuUsingPath(OPEN_GROUP);
        if (opengroupMenu == null)
        {
            opengroupMenu = new MenuManager(UMLResources.getString(1065), OPEN_GROUP);
            menu.insertAfter("group.open", opengroupMenu);
        }
        return opengroupMenu;
    }

    /**
     * Adds Class Diargam menu items.
     * 
     * @param om
     */
    public IMenuManager addClassDiagramMenu(IMenuManager om)
    {
        // Returns null for anything other than a SchemaEditModel.
        GraphicalEditModel model = getEditModel();
        if (!(model instanceof SchemaEditModel))
        {
            return null;
        }
        SchemaEditModel schema = (SchemaEditModel) model;
        // The model element must be an IJavaElement or null, because of this cast.
        final IJavaElement element = (IJavaElement) schema.getModelElement();
        IMenuManager menu = null;
        // Only members that have source get the submenu; otherwise menu stays null and nothing is
        // added to om.
        if(element instanceof IMember && JavaModelHelper.getSource((IMember)element) != null)
    	{
        menu = om.findMenuUsingPath(OPEN_GROUP);
        if (menu == null)
        {
            menu = new MenuManager(UMLResources.getString(1065), OPEN_GROUP);
            om.insertAfter("group.open", menu);
        }

        Action openinheritaction = new Action(UMLResources.getString(1066), null)
        {
            public void run()
            {
            	// Turns reverse-deep on in the model manager of the element's project before the
            	// explorer opens.
            	UMLModelCore.getModelManager(element.getJavaProject().getProject()).setReverseDeep(true);
            	IDiagramEditor editor = UMLDiagramUI.openClassDiagramInheritanceExplorer(element);
            	// The options are set only when the opened diagram is a ClassDiagramEditModel;
            	// other diagram types are left as they opened.
            	if(editor.getDiagram() instanceof ClassDiagramEditModel)
            	{
            		ClassDiagramEditModel diagram = (ClassDiagramEditModel)editor.getDiagram();
            		diagram.getOptions().setExplorerMode(true);
            		diagram.getOptions().setExpandInheritance(false);
            		diagram.getOptions().setExpandDependencies(false);
            		diagram.getOptions().setExpandAssociations(false);
            	}
                // refresh comes last because it clears the edit part.
                refresh();
            }
        };
        openinheritaction.setImageDescriptor(SystemResourcesManager.EXPLORER_ICON);
        menu.add(openinheritaction);
        Action opendependentaction = new Action(UMLResources.getString(1067), null)
        {
            public void run()
            {
            	// Same steps as the inheritance action, but this one opens the dependence
            	// explorer.
            	UMLModelCore.getModelManager(element.getJavaProject().getProject()).setReverseDeep(true);
            	IDiagramEditor editor = UMLDiagramUI.openClassDiagramDependenceExplorer(element);
            	if(editor.getDiagram() instanceof ClassDiagramEditModel)
            	{
            		ClassDiagramEditModel diagram = (ClassDiagramEditModel)editor.getDiagram();
            		diagram.getOptions().setExplorerMode(true);
            		diagram.getOptions().setExpandInheritance(false);
            		diagram.getOptions().setExpandDependencies(false);
            		diagram.getOptions().setExpandAssociations(false);
            	}
                refresh();
            }
        };
        opendependentaction.setImageDescriptor(SystemResourcesManager.EXPLORER_ICON);
        menu.add(opendependentaction);

        Action openassociationaction = new Action(UMLResources.getString(1068), null)
        {
            public void run()
            {
            	// Same steps again, this time for the association explorer.
            	UMLModelCore.getModelManager(element.getJavaProject().getProject()).setReverseDeep(true);
            	IDiagramEditor editor = UMLDiagramUI.openClassDiagramAssociationExplorer(element);
            	if(editor.getDiagram() instanceof ClassDiagramEditModel)
            	{
            		ClassDiagramEditModel diagram = (ClassDiagramEditModel)editor.getDiagram();
            		diagram.getOptions().setExplorerMode(true);
            		diagram.getOptions().setExpandInheritance(false);
            		diagram.getOptions().setExpandDependencies(false);
            		diagram.getOptions().setExpandAssociations(false);
            	}
                refresh();
            }
        };
        openassociationaction.setImageDescriptor(SystemResourcesManager.EXPLORER_ICON);
        menu.add(openassociationaction);
        
        Action openaction = new Action(UMLResources.getString(784))
        {
            public void run()
            {
                UMLDiagramUI.openClassDiagram(element);
                refresh();
            }
        };
        openaction.setImageDescriptor(SystemResourcesManager.CLASS_DIAGRAM_ICON);
        menu.add(openaction);
    	}
        return menu;
    }

    /**
     * Adds Open Java Source menu item.
     * 
     * @param om
     */
    public IMenuManager addOpenSourceMenu(IMenuManager om)
    {
        // Reads the model straight from the edit part, which must be set.
        GraphicalEditModel model = (GraphicalEditModel) getEditPart().getModel();
        IMenuManager menu = null;
        if (model instanceof SchemaEditModel)
        {
            SchemaEditModel schema = (SchemaEditModel) model;
            IJavaElement element = (IJavaElement) schema.getModelElement();
            // A member handle that no longer exists is replaced by JavaModelHelper.resolveMember
            // before the source check; the replacement serves only this check, because
            // openInJavaEditor re-reads and resolves the model itself.
            if (element instanceof IMember && !element.exists())
            {
            	element = JavaModelHelper.resolveMember((IMember) element);
            }
            if(element instanceof IMember && JavaModelHelper.getSource((IMember)element) != null)
        	{
            // The open submenu is created only when there is source to open.
            menu = findOrCreateOpenGroupMenu(om);
            Action opensourceaction = new Action(UMLResources.getString(21), null)
            {
                public void run()
                {
                    openInJavaEditor();
                    refresh();
                }
            };
            opensourceaction.setToolTipText(UMLResources.getString(21));
            opensourceaction.setImageDescriptor(JavaPluginImages.DESC_OBJS_CUNIT);
            menu.add(opensourceaction);
        	}
        }
        return menu;
    }

    /**
     * Opens the sequence diagram file kept in the operation's package, creating it first if it is
     * missing. The path comes from the container diagram's package fragment: for fragment path
     * /p/src/a and operation foo it becomes /p/src/a/foo.usd. The represented element must be an
     * Operation owned by a class, and the container's model element must be a PackageFragment.
     */
    public void openOperationSequenceDiagram()
    {
        final SchemaEditModel schemamodel = (SchemaEditModel) getEditPart().getModel();
        final Operation operation = (Operation)schemamodel.getRepresentedElement(); 
        org.eclipse.uml2.uml.Class clazz = operation.getClass_(); 
        PackageFragment frag = (PackageFragment)((DiagramEditModel) schemamodel.getContainer()).getModelElement();
        IPath path = frag.getPath().removeFileExtension().append(operation.getName()).addFileExtension("usd");
        IProject project = frag.getJavaProject().getProject();
        IFile sequencefile = project.getWorkspace().getRoot().getFile(path);
        // An existing file is opened as it is; only a missing one gets a new interaction and
        // diagram resource.
        if(!sequencefile.exists())
        {
            SequenceDiagramOptions options = OptionsFactoryUtil.createSequenceDiagramOptions();
            // New diagrams use CREATED_SAVE and hide operations.
            options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
            options.setShowOperations(false);
            IDomainFactory factory = DomainFactoryRegister.get("uml2-1.0", "b");
            IEditModelFactory editFactory = factory.getEditModelFactory();
            SequenceDiagramEditModel seqEditModel = editFactory.createSequenceDiagramEditModel(project, options);            
            // A new Interaction named after the operation is nested in the operation's owning
            // class and specified by the operation, so the UML model changes before the file is
            // written.
            Interaction interation = (Interaction)clazz.createNestedClassifier(operation.getName(), UMLPackage.eINSTANCE.getInteraction());
    		interation.createEAnnotation("UML");
    		interation.setSpecification(operation);
            // The interaction is wrapped in an INTERACTION frame, whose delegate is set before the
            // frame is added to the diagram.
            FrameEditModel frameedit = EditmodelFactory.INSTANCE.createFrame();
            frameedit.setFrameType(FrameType.INTERACTION);
            IDelegateSequenceItem controller = new UML2DelegateFrame(frameedit, interation, project, factory);
            controller.setSchemaEditModel(frameedit);
            seqEditModel.addChild(frameedit);
            // The diagram-level delegate ties the sequence edit model to the operation.
            UML2DelegateSequenceDiagram seqModel = new UML2DelegateSequenceDiagram(seqEditModel, operation, project, factory);
            seqEditModel.setOptions(options);
            HiddenLicenseManager.setDiagramTag(KernelBridge.instance, project, seqEditModel);            
           
            // A default board is set before the delegate is attached and before the resource is
            // created.
            seqEditModel.setBoard(BoardDefaults.createBoard());
            seqModel.setSchemaEditModel(seqEditModel);
            
    		// The dialog is opened before its monitor is asked for, and it is closed in finally
    		// whether creation succeeds or throws.
    		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getShell());
            try
            {
                dialog.open();
                IProgressMonitor monitor = dialog.getProgressMonitor();
                // Three work units are announced for resource creation, with the operation name in
                // the task label.
                monitor.beginTask(UMLResources.getFormattedString(634, operation.getName()), 3);

                // The returned file replaces the computed handle and is the one opened below.
                sequencefile = editFactory.createDiagramResource(seqEditModel, seqModel, sequencefile, options, monitor);
            }
            catch (Exception ex)
            {
                // On failure the exception's message is shown and the method returns without
                // opening an editor.
                MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(421), ex.getMessage());
                return;
            }
            finally
            {
                dialog.close();
            }
        } 
        
        // Both new and existing files open here, and the editor must be a DiagramEditor; it is
        // then saved with a null progress monitor.
        DiagramEditor seqeditpart = (DiagramEditor) EditorUtil.openEditor(sequencefile);
        seqeditpart.doSave(UMLPlugin.NullProgressMonitor);
    }
    
    /**
     * Adds Operations menu items.
     * 
     * @param om
     */
    public IMenuManager addOperationMenu(IMenuManager om)
    {
        // The open submenu is found or created before the checks, so it is already in om even when
        // null is returned for collaboration diagrams.
        IMenuManager menu = findOrCreateOpenGroupMenu(om);
        final SchemaEditModel schemamodel = (SchemaEditModel) getEditPart().getModel();
        IMethod method = (IMethod)schemamodel.getModelElement();
        DiagramEditModel diagrammodel = (DiagramEditModel) schemamodel.getContainer();
        // Operations shown in a collaboration diagram get no open items.
        if(diagrammodel instanceof CollaborationDiagramEditModel)
        {
            return null;
        }
        // If the Java method passes the sequence check, the diagram opens from the method, using
        // options converted from the container diagram's options. Otherwise a schema backed by an
        // Operation gets an action that builds or opens its .usd file.
        if(method != null && ActionCheckHelper.checkSequence(method,false))
        {
            Action openaction = new Action(UMLResources.getString(771))
            {
                public void run()
                {
                    SequenceDiagramOptions options = OptionsFactoryUtil.convertToSequence(((DiagramEditModel) schemamodel.getContainer()).getOptions());
                    UML2DelegateSequenceDiagram.openSequenceDiagram(method,options);
                    refresh();
                }
            };
            openaction.setImageDescriptor(SystemResourcesManager.SEQUENCE_DIAGRAM_ICON);
            openaction.setToolTipText(UMLResources.getString(772));
            menu.add(openaction);
        }
        else
        {
            if(schemamodel.getRepresentedElement() instanceof Operation)
            {
            	if((Operation)schemamodel.getRepresentedElement() != null)
            	{
		            Action openaction = new Action(UMLResources.getString(771))
		            {
		                public void run() 
		                {
		                	openOperationSequenceDiagram();
		                }
		            };
		            openaction.setImageDescriptor(SystemResourcesManager.SEQUENCE_DIAGRAM_ICON);
		            openaction.setToolTipText(UMLResources.getString(772));
		            menu.add(openaction);
            	}
            }
            
        }
        // The collaboration item is decided on its own, so a method can get both a sequence action
        // and a collaboration action.
        if(method != null && ActionCheckHelper.checkCollaboration(method, false))
        {
            Action openaction = new Action(UMLResources.getString(1064), null)
            {
                public void run()
                {
                    // Options are converted when the action runs, so they reflect the container
                    // diagram's options at that moment.
                    CollaborationDiagramOptions options = OptionsFactoryUtil.convertToCollaboration(((DiagramEditModel) schemamodel.getContainer()).getOptions());
                    DiagramOpener.openEditor(method, options);
                    refresh();
                }
            };
            openaction.setImageDescriptor(SystemResourcesManager.COLLABORATION_DIAGRAM_ICON);
            menu.add(openaction);
        }
        
        return menu;
    }

    
    /**
     * Adds Package Menu Items
     * @param om
     */
    public IMenuManager addPackageMenu(IMenuManager om)
    {
    	// Returns null unless the model is a PackageEditModel.
    	GraphicalEditModel model = getEditModel();
    	if(!(model instanceof PackageEditModel))
    	{
    		return null;
    	}
    	// The package model's element must be an IPackageFragment.
    	IPackageFragment schema = (IPackageFragment)((PackageEditModel)model).getModelElement();
    	
    	IMenuManager menu = om.findMenuUsingPath(OPEN_GROUP);
        if (menu == null)
        {
            menu = new MenuManager(UMLResources.getString(1065), OPEN_GROUP);
            om.insertAfter("group.open", menu);
        }

        final IPackageFragment element = schema;
        // These four actions match those in addClassDiagramMenu but take the package, and they do
        // not call refresh afterwards.
        menu.add(new Action(UMLResources.getString(1066), SystemResourcesManager.EXPLORER_ICON)
        {
            public void run()
            {
        		UMLDiagramUI.openClassDiagramInheritanceExplorer(element);
            }
        });
        menu.add(new Action(UMLResources.getString(1067), SystemResourcesManager.EXPLORER_ICON)
        {
            public void run()
            {
           		UMLDiagramUI.openClassDiagramDependenceExplorer(element);
            }
        });
        Action assocAction = new Action(UMLResources.getString(1068), null)
        {
            public void run()
            {
            	UMLDiagramUI.openClassDiagramAssociationExplorer(element);
            }
        };
        assocAction.setImageDescriptor(SystemResourcesManager.EXPLORER_ICON);
        menu.add(assocAction);
        menu.add(new Action(UMLResources.getString(784), SystemResourcesManager.CLASS_DIAGRAM_ICON)
        {
            public void run()
            {
            	UMLDiagramUI.openClassDiagram(element);
            }
        });
        // The separator sets the package dependence explorer apart from the class diagram items.
        menu.add(new Separator());
        
        Action packagedependaction = new Action(UMLResources.getString(1239), null)
        {
            public void run()
            {
            	// The explorer takes an array, which here holds just this package.
            	UMLDiagramUI.openPackageDependenceExplorer(new IPackageFragment[]{element});
            }
        };
        packagedependaction.setImageDescriptor(SystemResourcesManager.EXPLORER_ICON);
        menu.add(packagedependaction);
        
        return menu;   	
    }
    
    /**
     * Adds Classifier Menu items
     * @param om
     */
    public IMenuManager addClassifierMenu(IMenuManager om)
    { 
    	// Returns null unless the model is a ClassifierEditModel.
    	final GraphicalEditModel model = getEditModel();
    	if(!(model instanceof ClassifierEditModel))
    	{
    		return null;
    	}
    	IMenuManager menu = om.findMenuUsingPath(OPEN_GROUP);
    	if (menu == null)
        {
            menu = new MenuManager(UMLResources.getString(1065), OPEN_GROUP);
            om.insertAfter("group.open", menu);
        }
    	final ClassifierEditModel classifierModel = (ClassifierEditModel)model;
		Action action = new Action(UMLResources.getString(769), null) 
	    {
	        public void run() 
	        {
	        	// The classifier is read when the action runs; a null classifier makes the action
	        	// do nothing, not even refresh.
	        	Classifier classifier = (Classifier)classifierModel.getRepresentedElement();
	        	if(classifier == null)
	        	{
	        		return;
	        	}        	 
	            // The state diagram opens on the Java type found for the classifier in the model's
	            // project.
	            StateDiagramModelAdapter.openStateDiagramEditor(UMLModelHelper.findJavaType(classifierModel.getProject(), (Type) classifier));
	            refresh();
	        }
	    };
	    action.setToolTipText(UMLResources.getString(770));
	    action.setImageDescriptor(SystemResourcesManager.STATE_DIAGRAM_ICON);
	    menu.add(action);
        return menu;   	
    }
    
    
    /**
     * Adds Reveal menu item.
     * 
     * @param menu
     */
    public void addRevealMenu(IMenuManager menu)
    {
    	GraphicalEditModel model = (GraphicalEditModel) getEditPart().getModel();
    	// Added only for schemas that have a model element; the action goes straight into menu
    	// after group.open, not into the open submenu.
    	if(model instanceof SchemaEditModel && ((SchemaEditModel)model).getModelElement() != null)
    	{
    		Action revealaction = new Action(UMLResources.getString(1143), null)
    		{
    			public void run()
    			{
    				revealInPackageExplorer();
    				refresh();
    			}
    		};
    		revealaction.setToolTipText(UMLResources.getString(1143));
    		revealaction.setImageDescriptor(JavaPluginImages.DESC_OBJS_CUNIT);
    		menu.insertAfter("group.open", revealaction);
    	}
    }
    
    /**
     * Adds Export menu item.
     * 
     * @param om
     */
    public IMenuManager addExportMenu(IMenuManager om)
    {
        // A new export submenu is built on each call and returned; om itself is not changed here.
        IMenuManager menu = new MenuManager(UMLResources.getString(431), IPopupMenuConstants.EXPORT);

        // Each action casts the edit part to AbstractDiagramEditPart when run, so the edit part
        // must be a diagram edit part at that time.
        Action modelCenter = new Action(UMLResources.getString(445), PlatformUI.getWorkbench().getSharedImages()
                .getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"))
        {
            public void run()
            {
                ((AbstractDiagramEditPart) getEditPart()).zoomToFit();
                refresh();
            }
        };
        modelCenter.setToolTipText(UMLResources.getString(445));
        // The first action is disabled when the lowercased os.name property contains the literal
        // shown; the other two stay enabled.
        String onsystem = System.getProperty("os.name").toLowerCase();
        menu.add(modelCenter);
        if(onsystem.indexOf("lunix") != -1)
        {
        	modelCenter.setEnabled(false);
        }
        
        Action dZoomOut = new Action(UMLResources.getString(446), PlatformUI.getWorkbench().getSharedImages()
                .getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"))
        {
            public void run()
            {
                ((AbstractDiagramEditPart) getEditPart()).zoomOut();
                refresh();
            }
        };
        dZoomOut.setToolTipText(UMLResources.getString(446));
        menu.add(dZoomOut);
        
        Action zoomIn = new Action(UMLResources.getString(444), PlatformUI.getWorkbench().getSharedImages()
        		.getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"))
        {
        	public void run()
        	{
        		((AbstractDiagramEditPart) getEditPart()).zoomIn();
        		refresh();
        	}
        };
        
        zoomIn.setToolTipText(UMLResources.getString(444));
        menu.add(zoomIn);
        return menu;
    }

    /**
     * Creates Layout action
     * 
     * @return
     */
    public Action createLayoutAction()
    {
        Action layoutaction = new Action(UMLResources.getString(614), SystemResourcesManager.LAYOUT_ICON)
        {
            public void run()
            {
                layoutDiagram();
                refresh();
            }
        };
        // The enabled state is computed once, when the action is created, and is true only when
        // the edit model reports it is not visible; getEditModel must not return null here.
        layoutaction.setEnabled(!getEditModel().isVisible());
        return layoutaction;
    }

    /**
     * Creates Print action
     */
    public Action createPrintAction()
    {
        Action printaction = new Action(UMLResources.getString(429), PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
                "IMG_ETOOL_PRINT_EDIT"))
        {
            public void run()
            {
                ((AbstractDiagramEditPart) getEditPart()).marqueeZoom();
                refresh();
            }
        };
        printaction.setToolTipText(UMLResources.getString(430));
        // Enabled only when at least one printer is listed, checked once when the action is
        // created.
        printaction.setEnabled(LorsatorPrinter.getPrinterList().length > 0);

        return printaction;
    }

    /**
     * Hook for subclasses; empty by default.
     */
    public void performOpen()
    {
    }

    /**
     * Returns if can open drill through Diagram.
     * @return
     */
    public boolean canOpenGroup()
    {
        // Subclasses return true to get the open action in buildContextMenu.
        return false;
    }

    /**
     * Layout a diagram.
     */
    public void layoutDiagram()
    {
        // The edit part's model must be a DiagramEditModel; the layout runs as a command, so it
        // goes through the command stack.
        DiagramEditModel model = (DiagramEditModel) getEditPart().getModel();
        executeCommand(new DiagramLayoutCommand(model));
    }

    /**
     * Alignment left.
     */
    public void alignModelLeft()
    {
        GraphicalEditModel model = getEditModel();
        // Each align method does nothing when there is no edit model, and otherwise needs the
        // model to have a parent.
        if (model != null)
        {
            model.getParent().addNode(model);
        }
    }

    /**
     * Alignment right.
     */
    public void alignModelRight()
    {
        GraphicalEditModel model = getEditModel();
        if (model != null)
        {
            model.getParent().removeNode(model);
        }
    }
    
    /**
     * Open the Java editor.
     */
    public void openInJavaEditor()
    {
        GraphicalEditModel model = getEditModel();
        if (model instanceof SchemaEditModel)
        {
            SchemaEditModel schema = (SchemaEditModel) model;
            // Schemas with status "UML" are skipped before the member is read.
            if (schema.getStatus() != null && schema.getStatus().equals("UML"))
            {
                return;
            }
            IMember member = (IMember) schema.getModelElement();
            if (member == null)
            	return;
            // A member handle that no longer exists is resolved again before the source check, as
            // in addOpenSourceMenu.
            if (!member.exists())
            {
            	member = JavaModelHelper.resolveMember(member);
            }
            if (JavaModelHelper.getSource(member) != null)
            {
                try
                {
               	
                // The visible editor is pushed before the Java editor opens and popped after the
                // highlight is set.
                PartServiceListener.getPartService().pushVisibleEditor();
                PartServiceListener.getPartService().setButtomActiveEditor();
 
                 JavaEditor editor = (JavaEditor) JavaUI.openInEditor(member);
                 ISourceRange range = member.getSourceRange();
                 // With a source range of offset 120 and length 40, for example, the editor
                 // highlights characters 120 to 159.
                 if (range != null)
                 {
                      	editor.setHighlightRange(range.getOffset(), range.getLength(), true);
                        editor.showsHighlightRangeOnly();
                 }
                 PartServiceListener.getPartService().popVisibleEditor();
                }
                catch (Exception ex)
                {
                    // Any failure while opening is shown in an error dialog with the exception's
                    // message.
                    MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(421), ex.getMessage());
                }
            }
        }
    }

    /**
     * AlignModelTop.
     */
    public void alignModelTop()
    {
        GraphicalEditModel model = getEditModel();
        if (model != null)
        {
            model.getParent().addSibling(model);
        }
    }

    /**
     * AlignModelBottom.
     */
    public void alignModelBottom()
    {
        GraphicalEditModel model = getEditModel();
        if (model != null)
        {
            model.getParent().removeSibling(model);
        }
    }

    /**
     * RevealInPackageExplorer.
     */
    public void revealInPackageExplorer()
    {
        // The edit part's model must be a SchemaEditModel; only Java elements are revealed, and
        // other model elements are ignored.
        final SchemaEditModel schema = (SchemaEditModel) getEditPart().getModel();
        Object member = schema.getModelElement();
        if (member instanceof IJavaElement)
        {
            // The Package Explorer is opened in the active perspective before the reveal.
            PackageExplorerPart packageView = PackageExplorerPart.openInActivePerspective();
            packageView.tryToReveal(member);
        }
    }
}
