/*
 * Delegate for use-case diagram classifiers that applies property dialogs, restores the edit model
 * on dispose and builds context menus for showing model relationships that are not yet drawn.
 * populateMenu adds association and generalization submenus, then the inherited entries, then
 * include and extend submenus for use-case models only. Each submenu lists model elements of the
 * represented classifier that no connection of the edit model represents. Its actions create the
 * missing wire through the static helpers at the end, which forward to the delegate's own add or
 * create methods. The lists are filled only while the edit model reports itself not visible.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.command.UML2ShowAssociationCommand;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Extend;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Include;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UseCase;

public class UseCaseClassifierDelegate extends UML2DelegateClassifier {

    public UseCaseClassifierDelegate(ClassifierEditModel editModel, Classifier classifier, IProject project, IDomainFactory domainFactory) {
    	super(editModel, classifier, project, domainFactory);
    }

    public UseCaseClassifierDelegate(ClassifierEditModel editModel, String title, IProject project, IDomainFactory domainFactory) {
    	super(editModel, title, project, domainFactory);
    }

    /**
     * Copies the item name from the edit model to the saved element, syncs stereotypes only when
     * the dialog returned a selection, and marks the element in both cases. The edit model must be
     * a UseCaseItemEditModel.
     */
    public void applyProperties(IModelElementPropertiesDialog dialog) {
    	UseCaseItemEditModel itemModel = (UseCaseItemEditModel) editModel;
		((NamedElement) savedElement).setName(itemModel.getItemName());
		List list = dialog.getSelection();
		if (list != null) {
			// Stereotype properties chosen in the dialog are gathered into a map and applied to
			// the saved element within the project.
			Map propertyMap = StereotypeCompositeHelper.buildPropertyMap(list);
			StereotypeHelper.syncStereotypes(getProject(), savedElement, propertyMap);
		}
		markElement(savedElement);
    }

    @Override
    public void dispose()	{
        // With an element present, a managed element only reactivates the edit model. An unmanaged
        // one pushes its name into the title and item name and refreshes the label. If it also
        // carries the "UML" annotation and sits inside a compartment, the owning classifier's
        // delegate is disposed as well.
        if (element != null)	{
            if (UMLModelCore.isElementManaged(getProject(), element)) {
                //linked element
                editModel.onActivate();
            }
            else	{
                //free floating
                if (element instanceof NamedElement) {
                    // The title, and for an ItemEditModel also the item name, take the element's
                    // current name before the label is refreshed.
                    editModel.setTitle(((NamedElement) element).getName());
                    if (editModel instanceof ItemEditModel) {
                        ((ItemEditModel) editModel).setItemName(((NamedElement) element).getName());
                    }
                }
                updateLabel();
                if (element.getEAnnotation("UML") != null) {
                	//linked to UML model
                	if (editModel.getParent() instanceof CompartmentEditModel) {
                		// This assumes the parent of a compartment is a ClassifierEditModel;
                		// any other type throws ClassCastException here.
                		ClassifierEditModel classifierEditModel = (ClassifierEditModel) editModel.getParent().getParent();
                    	classifierEditModel.getDelegate().dispose();
                	}
                }
            }
        }
        else	{
        	// Without an element, the edit model is reactivated only if it has a state and its
        	// container, which must be a DiagramEditModel, hides the grid.
        	if (editModel.getState() != null)	{
        		boolean restore = !((DiagramEditModel) editModel.getContainer()).isGridVisible();
        		if (restore) {
                	editModel.onActivate();
        		}
        	}
        }
    }

    @Override
    public boolean isReadOnly()	{
        // The association and generalization menus check the inherited isReadOnly, not this method, so
        // returning true here does not suppress them.
        return true;
    }

    /**
     * Empty override: the given model is ignored and the inherited implementation is not called.
     */
    @Override
    public void setGraphicalEditModel(GraphicalEditModel graphicalEditModel) {
    }

    /**
     * Each helper inserts its menu directly after "group-tools", so a menu inserted later appears
     * above the ones inserted before it; insertAfter also needs that group to exist in menuMgr.
     */
    public void populateMenu(IMenuManager menuMgr) {

        //if AssociationEditModel wires
        addAssociationsMenu(menuMgr);
        //if InheritanceEditModel wires
        addGeneralizationsMenu(menuMgr);

        super.populateMenu(menuMgr);

        //specific of UseCase{}EditModel
        Object editModelObj = getEditModel();
        // The include and extend menus rely on UseCase-specific casts, so they are added only for
        // a UseCaseEditModel.
        if (editModelObj instanceof UseCaseEditModel) {
            //if IncludeEditModel wires
            addIncludesMenu(menuMgr);
            //if ExtendEditModel wires
            addExtendsMenu(menuMgr);
        }

    }

    /**
     * Lists the includes of the represented use case that have no wire among the edit model's
     * connections, each labelled with the included use case's name; choosing one calls showInclude
     * with checkContext true. The outer "Includes" menu is inserted even when the edit model is
     * visible, but then without the list submenu.
     */
    private void addIncludesMenu(IMenuManager menuMgr) {
        MenuManager item_infoMenuMngr = new MenuManager("Includes", "item-extend");
        MenuManager listMngMenuMngr = new MenuManager(UMLResources.getMessageByKey("DiagramEditor.menu.showElementIncludes.label"));
        if (!getEditModel().isVisible())    {
            UseCaseEditModel ucModel = (UseCaseEditModel) getEditModel();
            // The represented element must be a UseCase; the edit model must be a
            // UseCaseEditModel, which populateMenu checks before calling.
            UseCase useCase = (UseCase) ucModel.getRepresentedElement();
            List includesList = useCase.getIncludes();
            //dynamically add wires to the menu
            for (final Iterator it = includesList.iterator(); it.hasNext();) {
                final Include include = (Include) it.next();
                boolean addlist = true;
                //look for a wire representing this include
                List connList = ucModel.getConnections();
                // Scans all connections; any wire representing this include suppresses the entry.
                // Every connection must be a WireEditModel.
                for (Iterator conIt = connList.iterator(); conIt.hasNext();)	{
                    if (include.equals(((WireEditModel) conIt.next()).getRepresentedElement())) {
                        addlist = false;
                    }
                }
                if (addlist) {
                    Action action = new Action(include.getAddition().getName(), null) {
                        public void run() {
                            showInclude(UseCaseClassifierDelegate.this, include, true);
                        }
                    };
                    action.setImageDescriptor(SystemResourcesManager.umlUseCaseIcon);
                    listMngMenuMngr.add(action);
                }
            }
            item_infoMenuMngr.add(listMngMenuMngr);
	    }
        // insert it after the "group-tools" group
        menuMgr.insertAfter("group-tools", item_infoMenuMngr);
    }

    /**
     * Same scheme as addIncludesMenu, applied to extends, labelled with the extended case's name
     * and shown through showExtend.
     */
    private void addExtendsMenu(IMenuManager menuMgr) {
        MenuManager item_infoMenuMngr = new MenuManager("Extends", "item-extend");
        MenuManager listMngMenuMngr = new MenuManager(UMLResources.getMessageByKey("DiagramEditor.menu.showElementExtends.label"), "item-extend");
        if (!getEditModel().isVisible())    {
            UseCaseEditModel ucModel = (UseCaseEditModel) getEditModel();
            UseCase useCase = (UseCase) ucModel.getRepresentedElement();
            List extensionsList = useCase.getExtends();
            //dynamically add wires to the menu
            for (final Iterator it = extensionsList.iterator(); it.hasNext();)   {
                final Extend extension = (Extend) it.next();
                boolean addlist = true;
                //look for a wire repr the Extension adjacent
                List connList = ucModel.getConnections();
                for (Iterator conIt = connList.iterator(); conIt.hasNext();)	{
                    if ((extension.equals(((WireEditModel)conIt.next()).getRepresentedElement()))) {
                        addlist = false;
                    }
                }
                if (addlist) {
                    Action action = new Action(extension.getExtendedCase().getName(), null) {
                        public void run() {
                            showExtend(UseCaseClassifierDelegate.this, extension, true);
                        }
                    };
                    action.setImageDescriptor(SystemResourcesManager.umlUseCaseIcon);
                    listMngMenuMngr.add(action);
                }
            }
            item_infoMenuMngr.add(listMngMenuMngr);
        }
        // insert it after the "group-tools" group
        menuMgr.insertAfter("group-tools", item_infoMenuMngr);
    }

    /**
     * Offers the classifier's associations that have no wire yet, numbered from 1 in the order
     * they are added; nothing is inserted when the inherited isReadOnly is true.
     */
    public void addAssociationsMenu(IMenuManager menuMgr)	{

	    if (!super.isReadOnly())	{
	        MenuManager associationsMenu = new MenuManager(UMLResources.getMessage(659), "item-associations");
	        if (!getEditModel().isVisible())    {
	            // getContext must be a Classifier; its associations are the candidates.
	            Classifier classifier = (Classifier) getContext();
	            //get all associations related to this classifier
	            List assoList = classifier.getAssociations();
	            //sub-menu
	            MenuManager itemsMngMenuMngr = new MenuManager(UMLResources.getMessage(207));

	            //dynamically add association items to the menu
	            if (assoList.size() > 0)  {
	                // Counts only the entries actually added, so wired associations leave no gaps
	                // in the numbering.
	                int i = 0;
	                for (Iterator it = assoList.iterator(); it.hasNext();)    {
                        final Association asso = (Association) it.next();
	                    //look for a wire repr the association adjacent to this classifier editmodel
	                    ClassifierEditModel classifierMO = (ClassifierEditModel) getEditModel();
	                    List connList = classifierMO.getConnections();
	                    boolean newAssociationMenuItem = true;
	                    for (Iterator conIt = connList.iterator(); conIt.hasNext();)	{
	                        if (asso.equals(((WireEditModel) conIt.next()).getRepresentedElement()))  {
	                            newAssociationMenuItem = false;
	                            break;
	                        }
	                    }

	                    if (newAssociationMenuItem)  {
		                    String assoName = asso.getName();
		                    Property p1 = null;
		                    Type type1 = null;
		                    String d = null;
                            // Takes the end not typed by this classifier: the first end if its
                            // type differs, otherwise the second. The association therefore needs
                            // two ends whenever the first is typed by the classifier; for a
                            // self-association the second end is used.
                            Iterator iter = HelperFactory.association.getConnections(asso).iterator();
	                    	p1 = (Property) iter.next();
	                    	//use the end that is not typed by this classifier
	                    	if (p1.getType() != classifier) {
			                    type1 = p1.getType();
		                    }
		                    else  {
		                    	p1 = (Property) iter.next();
			                    type1 = p1.getType();
		                    }
		                    // The arrow reflects the navigability of the chosen far end. Example:
		                    // an unnamed association with ends typed Order (this classifier) and
		                    // Customer, Customer's end navigable, added first, gives "1 ->
		                    // Customer"; if it were named places it would give "1 places ->
		                    // Customer".
		                    d = (p1.isNavigable()) ? " -> " : " <- ";
		                    String itemName = null;
		                    if (assoName == null) {
                                itemName = (i+1)+d+type1.getName();
		                    }
		                    else {
                                itemName = (i+1)+" "+assoName+d+type1.getName();
                            }
	                        Action action = new Action(itemName, null)  {
							    public void run() {
			                        // getCopy gives createAssociationWire its own Rectangle, so
			                        // any change it makes to the bounds leaves the edit model's
			                        // client area untouched.
			                        Rectangle clientArea = getEditModel().getClientArea().getCopy();
					                createAssociationWire(UseCaseClassifierDelegate.this, asso, clientArea, ShowScope.fromValue(1));
							    }
	                        };
	                        action.setToolTipText(UMLResources.getMessage(208));
	                        itemsMngMenuMngr.add(action);
		                    i++;
	                    }
                    }
	            }

	            associationsMenu.add(itemsMngMenuMngr);
		    }
		    // insert it after the "group-tools" group
	        menuMgr.insertAfter("group-tools", associationsMenu);
	    }
    }

    /**
     * Runs the show-association command immediately for the named association within the selected
     * bounds.
     */
    public void showAssociation(String assoName, Rectangle selectedBounds) {
        new UML2ShowAssociationCommand(this, assoName, selectedBounds).execute();
    }

    /**
     * Lists the generalizations of the classifier whose wire is missing, labelled with the
     * general's name. Actor, use case and component generals get an icon; others get none. Running
     * an entry adds the general as target with a new InheritanceStateImpl. Unlike the association
     * menu, this menu is inserted only when the edit model is not visible.
     */
    public void addGeneralizationsMenu(IMenuManager menuMgr) {
		if (!super.isReadOnly())	{
	        MenuManager generalizationsMenu = new MenuManager(UMLResources.getMessage(662), "item-associations");
	        if (!getEditModel().isVisible())  {
	            MenuManager itemsMngMenuMngr = new MenuManager(UMLResources.getMessage(213));
	            //look for a wire repr the Classifier adjacent
			    final ClassifierEditModel classifierEditModel = (ClassifierEditModel) getEditModel();
			    final Classifier classifier = (Classifier) getContext();
                //dynamically add generalization items to the menu
	            List genList = classifier.getGeneralizations();
			    if (genList.size() > 0)	{
				    //for every generalization adjacent to the actual classifier
				    for (final Iterator genIt = genList.iterator(); genIt.hasNext();) {
					    final Generalization generalization = (Generalization) genIt.next();
					    ///look for existing generalization wire
					    List connList = classifierEditModel.getConnections();
					    // As with includes, any matching wire among the connections suppresses the
					    // entry.
					    boolean addItem = true;
					    for (Iterator conIt = connList.iterator(); conIt.hasNext();)	{
						    if (generalization.equals(((WireEditModel) conIt.next()).getRepresentedElement())) {
							    addItem = false;
						    }
					    }
					    //add new genMI
					    if (addItem)  {
						    String gener = ((NamedElement) generalization.getGeneral()).getName();
						    Action action = new Action(gener, null) {
							    public void run() {
                                    addGeneralizationTarget(generalization, new InheritanceStateImpl(), ShowScope.fromValue(1), true);
							    }
					    	};
						    if (generalization.getGeneral() instanceof Actor) {
							    action.setImageDescriptor(SystemResourcesManager.umlActorIcon);
    						}
                            else if (generalization.getGeneral() instanceof UseCase) {
	                            action.setImageDescriptor(SystemResourcesManager.umlUseCaseIcon);
							}
                            else if (generalization.getGeneral() instanceof Component) {
	                            action.setImageDescriptor(SystemResourcesManager.umlComponentIcon);
    						}
                            action.setToolTipText(UMLResources.getMessage(214));
						    itemsMngMenuMngr.add(action);
					    }
					}
				}
			    generalizationsMenu.add(itemsMngMenuMngr);
			    // insert it after the "group-tools" group
		        menuMgr.insertAfter("group-tools", generalizationsMenu);
		    }
		}
    }

    /**
     * Every dependency is reported as enabled, without inspecting it or using the monitor.
     */
    @Override
    public Toggle checkDependency(Dependency dependency, IProgressMonitor monitor) {
    	return Toggle.ENABLED;
    }

    /**
     * Static entry points used by the menu actions, which capture the delegate as
     * UseCaseClassifierDelegate.this; each forwards to the instance method on that delegate.
     */
    public static void showInclude(UseCaseClassifierDelegate delegate, Include include, boolean checkContext) {
		delegate.addIncludeWire(include, checkContext);
	}

    public static void showExtend(UseCaseClassifierDelegate delegate, Extend extend, boolean checkContext) {
		delegate.addExtendWire(extend, checkContext);
	}

    /**
     * Returns the wire model created by the delegate's instance method.
     */
    public static WireEditModel createAssociationWire(UseCaseClassifierDelegate delegate, Association asso, Rectangle bounds, ShowScope hint) {
		//add wire
		return delegate.createAssociationWire(asso, bounds, hint);
	}

}
