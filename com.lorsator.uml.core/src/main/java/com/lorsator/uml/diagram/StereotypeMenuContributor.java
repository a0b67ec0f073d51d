/*
 * Fills the stereotype part of a diagram context menu for the current selection. contribute
 * requires all selected edit parts to share a model class, uses the wire in place of a wire label,
 * skips element kinds that take no stereotypes, and hands the element's candidate stereotypes to
 * addStereotypeSubmenus. That method builds a representer tree from them, turns each kept property
 * into a StereotypeAction or a submenu of them, regroups these by their texts into named submenus
 * for classes or attributes, and adds everything under one "Add Annotation" entry. Running a
 * StereotypeAction prompts for a value if it has none and sends an ADD modification request
 * through the registry's stereotype add action.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.actions.StereotypeOperationsAction;
import com.lorsator.uml.annotations.PersistenceLorsatorAnnotation;
import com.lorsator.uml.standard.requests.StereotypeModificationRequest;
import com.lorsator.uml.ui.diagrams.menu.MenuContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.StereotypableElement;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.uml2.model.DecorationHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.PropertyNode;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypePropertyDialog;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.tree.StereotypeNodeRepresenter;

import java.util.List;
import java.util.Vector;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Stereotype;

/** Stereotype context menu.
 * Contributes a context menu to the graphical editor, that will present
 * a list of all known stereotype, associated with meta-models, that can be
 * associated with the elements in the current graphical editor.
 * 
 */
public class StereotypeMenuContributor implements MenuContributor
{
  /**
   * Working lists rebuilt on each call of addStereotypeSubmenus: submenus and actions collect
   * candidate entries, while groupedMenus and groupedActions record those already moved into a
   * grouping submenu so they can be taken out of the first two before the final menu is built.
   */
  private Vector<MenuManager> submenus;
  private Vector<MenuManager> groupedMenus;
  private Vector<Action> actions;
  private Vector<Action> groupedActions;

	public SelectionDependentContextProvider provider;
	public ActionRegistry actionRegistry;
  
  /**
   * MenuManager that orders by its menu text, ignoring case.
   */
  public class MenuManagerComparable extends MenuManager implements Comparable
  {
    public MenuManagerComparable() { super(); }
    public MenuManagerComparable(String name) { super(name); }

    /**
     * {@inheritDoc} 
     */
    public int compareTo(Object object)
    {
      MenuManager manager = (MenuManager)object;
      return getMenuText().toLowerCase().compareTo(manager.getMenuText().toLowerCase());
    }
  }
  
	public StereotypeMenuContributor(SelectionDependentContextProvider provider,
          ActionRegistry actionRegistry)
	{
		this.provider = provider;
		this.actionRegistry = actionRegistry;
  }

	/**
	 * {@inheritDoc} 
	 */
	public void contribute(IMenuManager menu)
	{
    List<EditPart> editParts = provider.getSelectedEditParts();
		// Only a non-empty selection whose models all pass haveSameModelClass gets stereotype
		// entries; a mixed selection gets none.
		if (editParts.size() > 0 && haveSameModelClass(editParts))
		{
			GraphicalEditModel gme = (GraphicalEditModel) editParts.get(0).getModel();
      // A wire label stands for its wire, so the parent wire model is used for all checks below.
      if (gme instanceof WireLabelEditModel)
      {
        gme = (WireEditModel) gme.getParent();
      }
      
      
			if (gme instanceof StereotypableElement)
			{
        // Interfaces of kind connection, provider or required (compared ignoring case) get no
        // stereotype entries; neither do generalizations whose target is a component interface.
        if (gme instanceof InterfaceEditModel)
        {
          String kind = ((InterfaceEditModel)gme).getKind().getName(); 
          if (kind.equalsIgnoreCase("connection") || 
              kind.equalsIgnoreCase("provider") ||
              kind.equalsIgnoreCase("required"))
          {
            return; // no allowed stereotypes for these...
          }
          else 
            addStereotypeSubmenus(menu, ((StereotypableElement)gme).getStereotypesByFlag(false));
        }
        else if (gme instanceof GeneralizationEditModel)
        {
          if (((GeneralizationEditModel)gme).getTarget() instanceof ComponentInterfaceEditModel)
            return;
          else
            addStereotypeSubmenus(menu, ((StereotypableElement)gme).getStereotypesByFlag(false));
        }
        else
        {
          // In a use case diagram only use cases get entries; any element contained in a component
          // diagram gets none.
          if (gme.getContainer() instanceof UseCaseDiagramEditModel)
          {
            if (!(gme instanceof UseCaseEditModel))
              return;
          
            addStereotypeSubmenus(menu, ((StereotypableElement)gme).getStereotypesByFlag(false));
          }
          else if (gme.getContainer() instanceof ComponentDiagramEditModel)
            return;
          else
            addStereotypeSubmenus(menu, ((StereotypableElement)gme).getStereotypesByFlag(false));
        }
			}
		}
	}

	/** Add sub menus for each appropriate element or set of elements
	 * selected, that represents a stereotype known for the given
	 * selection.
	 * @param menu The menu to add the menu item (sub menu) to.
	 */
	private void addStereotypeSubmenus(IMenuManager menu, List<Stereotype> stereotypes)
	{
		// The separator is added first, before the representer tree is checked for null.
		menu.add(new Separator());
    GraphicalEditModel gme = null;
    
		submenus = new Vector<MenuManager>();
    actions = new Vector<Action>();
    
    groupedMenus = new Vector<MenuManager>();
    groupedActions = new Vector<Action>();
    
    boolean isEntity = false;
    
    List appliedStereotypes = null;
    List<EditPart> editParts = provider.getSelectedEditParts();
    // The selection is read again to find the stereotypes already applied to the first element;
    // only class, interface, enumeration and use case models supply them, so for any other model
    // appliedStereotypes stays null and isEntity stays false.
    if (editParts.size() > 0 && haveSameModelClass(editParts))
    {
        gme = (GraphicalEditModel) editParts.get(0).getModel();
        if (gme instanceof WireLabelEditModel)
        {
          gme = (WireEditModel) gme.getParent();
        }
        
        if (gme instanceof ClassEditModel)
          appliedStereotypes = ((ClassEditModel)gme).getStereotypes();
        
        if (gme instanceof InterfaceEditModel)
          appliedStereotypes = ((InterfaceEditModel)gme).getStereotypes();
        
        if (gme instanceof EnumerationEditModel)
          appliedStereotypes = ((EnumerationEditModel)gme).getStereotypes();
        
        if (gme instanceof UseCaseEditModel)
          appliedStereotypes = ((UseCaseEditModel)gme).getStereotypes();
    }
    if (appliedStereotypes != null && !appliedStereotypes.isEmpty())
    {
      for (Stereotype stereotype : (List<Stereotype>) appliedStereotypes)
      {
          // isEntity turns true if any applied stereotype's name contains "Entity"; it decides
          // whether every persistence action created below is enabled.
          if (stereotype.getName().contains("Entity")) // check if it is an entity.
            isEntity = true;
      }
    }
    
		// Each top-level node's data is a StereotypeNodeRepresenter and each child's data wraps a
		// PropertyNode; top-level nodes without children are skipped.
		List<TreeNode2<String>> nodes = StereotypeCompositeHelper.buildRepresenterTree(StereotypeCompositeHelper.toNodes(stereotypes));
  	if (nodes == null)
  		return;
    
    MenuManager annotationEntry = new MenuManager("Add Annotation");
    
		for (TreeNode2<String> parentNode:nodes)
		{
      List<TreeNode2<String>> children = parentNode.getChildren();
      if (children.size() == 0)
        continue;
      StereotypeNodeRepresenter representer = (StereotypeNodeRepresenter) parentNode.getData();
      for (TreeNode2<String> childNode : children)
			{
        StereotypeNodeRepresenter childRep = (StereotypeNodeRepresenter)childNode.getData();
        
        // to get the allowed values
        PropertyNode propertyNode = (PropertyNode) childRep.getNode();
        // A property without allowed values becomes a single action that asks for a value when
        // run; one with allowed values becomes a submenu holding one action per value.
        List properties = propertyNode.getAllowedValues();
        if (properties == null)
        { 

          Action action = createStereotypeAction(childRep, null);
      			action.getText();
      			// A property is kept only if its parent representer name ends in "Persistence",
      			// its stereotype's qualified name is mapped by PersistenceLorsatorAnnotation and
      			// does not end in "entity_cache"; every other property adds nothing.
      			if (representer.getFirst().endsWith("Persistence") && 
      					PersistenceLorsatorAnnotation.isPropertyAnnotationMapped(propertyNode.getStereotype().getQualifiedName()))
      			{
        			// Persistence
        			if (!propertyNode.getStereotype().getQualifiedName().endsWith("entity_cache"))
        			{
        				action.setEnabled(isEntity);
            		actions.add(action);
        			}
      			}
        }
        else
        {

        	if (representer.getFirst().endsWith("Persistence") && 
          	PersistenceLorsatorAnnotation.isPropertyAnnotationMapped(propertyNode.getStereotype().getQualifiedName()) &&
          	!propertyNode.getStereotype().getQualifiedName().endsWith("entity_cache"))
        	{
        		MenuManager propMenu = null;
        		// The child name picks the submenu title, and the grouping loop below matches
        		// these titles; for example both "inheritance" and "generator_type" become
        		// "Strategy", while unlisted names keep their raw text.
        		if (childRep.getFirst().equals("inheritance"))
        			propMenu = new MenuManager("Strategy");
        		else if (childRep.getFirst().equals("discriminator_type"))
        			propMenu = new MenuManager("Discriminator Type");
        		else if (childRep.getFirst().equals("column_update"))
        			propMenu = new MenuManager("Updatable");
        		else if (childRep.getFirst().equals("column_insert"))
        			propMenu = new MenuManager("Insertable");
        		else if (childRep.getFirst().equals("fetch_type"))
        			propMenu = new MenuManager("Fetch");
        		else if (childRep.getFirst().equals("temporal_type"))
        			propMenu = new MenuManager("Temporal");
        		else if (childRep.getFirst().equals("enumeration_type"))
        			propMenu = new MenuManager("Enumerated");
        		else if (childRep.getFirst().equals("cascade_type"))
        			propMenu = new MenuManager("Cascade");
        		else if (childRep.getFirst().equals("generator_type"))
        			propMenu = new MenuManager("Strategy");
        		else if (childRep.getFirst().equals("optional"))
        			propMenu = new MenuManager("Optional");
        		else
        			propMenu = new MenuManager(childRep.getFirst());
        		
        		// properties.
        		for (Object property : properties)
        		{
        			// Each allowed value gets its own action labelled with the value's string
        			// form, enabled only for entities.
        			Action action = createStereotypeAction(childRep, property);
              
                
        			action.setEnabled(isEntity);
                  
        			propMenu.add(action);
        		}
            
            submenus.add(propMenu);
        	}
        }
			}
		}
    
    // Grouping containers; which of them are filled and attached depends on whether gme is a
    // ClassEditModel or an AttributeEditModel, and for any other model all stay unused.
    MenuManager table = new MenuManager("Table");
    MenuManager inheritance = new MenuManager("Inheritance");
    MenuManager discriminator = new MenuManager("Discriminator");
    
    MenuManager extend_jpa = new MenuManager("Extend JPA");
    MenuManager discrimnator_attr = new MenuManager("Discriminator");
    MenuManager secondaryTable = new MenuManager("Secondary Table");
    MenuManager pkJoinCol = new MenuManager("PK_JoinColumn");
    
    MenuManager column_attributes = new MenuManager("Column");
    MenuManager column = new MenuManager("Column");
    MenuManager other_jpa_attribute = new MenuManager("Extend JPA");
    MenuManager joincolumn = new MenuManager("Join Column");
    MenuManager jointable = new MenuManager("Join Table");
    MenuManager generator = new MenuManager("Primary Key Generation");
    MenuManager tableGenerator = new MenuManager("Table Generator");
    MenuManager sequenceGenerator = new MenuManager("Sequence Generator");
    
    // Submenus are sorted into groups by title, and every moved submenu is recorded in
    // groupedMenus so it leaves the top level later. For a class, "Discriminator Type" goes under
    // Discriminator and "Strategy" under Inheritance; other titles stay at the top level.
    for (MenuManager mgr: submenus)
    {
      if (gme instanceof ClassEditModel)
      {
        if (mgr.getMenuText().toLowerCase().startsWith("discriminator"))
        {
          discriminator.add(mgr);
          groupedMenus.add(mgr);
        }
        else if (mgr.getMenuText().startsWith("Strategy"))
        {
          inheritance.add(mgr);
          groupedMenus.add(mgr);
        }
      }
      else if (gme instanceof AttributeEditModel)
      {
        // For an attribute, Insertable and Updatable go into column_attributes; Fetch, Optional,
        // Temporal, Enumerated, Lob and Cascade stay at the top level; other unmatched titles go
        // under the attribute Extend JPA menu.
        if (mgr.getMenuText().startsWith("Insertable") || mgr.getMenuText().startsWith("Updatable"))
        {
          column_attributes.add(mgr);
          groupedMenus.add(mgr);
        }
        else if (mgr.getMenuText().startsWith("column"))
        {
          column.add(mgr);
          groupedMenus.add(mgr);
        }
        else if (mgr.getMenuText().startsWith("joinColumn"))
        {
          joincolumn.add(mgr);
          groupedMenus.add(mgr);
        }
        else if (mgr.getMenuText().startsWith("joinTable"))
        {
          jointable.add(mgr);
          groupedMenus.add(mgr);
        }
        else if (mgr.getMenuText().equals("Strategy"))
        {
          generator.add(mgr);
          groupedMenus.add(mgr);
        }
        else if (!mgr.getMenuText().startsWith("Fetch") &&
              !mgr.getMenuText().startsWith("Optional") &&
              !mgr.getMenuText().startsWith("Temporal") &&
              !mgr.getMenuText().startsWith("Enumerated") &&
              !mgr.getMenuText().startsWith("Lob") &&
              !mgr.getMenuText().startsWith("Cascade"))
        {
          other_jpa_attribute.add(mgr);
          groupedMenus.add(mgr);
        }
      }
    }
    
    
    // Actions are grouped by their text, which is the property name plus "..." or the value's
    // string form, as set by the StereotypeAction constructor; some are relabelled as they move,
    // e.g. a class's "table..." action becomes "Name" inside the Table submenu.
    for (Action action:actions)
    {
      if (gme instanceof ClassEditModel)
      {
        if (action.getText().startsWith("entity"))
        {
          // Renamed but not recorded in groupedActions, so it stays in actions for the final
          // placement below.
          action.setText("Name");
        }
        else if (action.getText().startsWith("table") || 
                action.getText().startsWith("catalog") ||
                action.getText().startsWith("schema"))
        {
          if (action.getText().startsWith("table"))
            action.setText("Name");
          
          table.add(action);
          groupedActions.add(action);
        }
        else if (action.getText().startsWith("discriminator"))
        {
          // "discriminator...name..." and "...value..." texts become labelled entries of the
          // Discriminator submenu; any other discriminator action goes into discrimnator_attr,
          // which later sits under Extend JPA.
          if (action.getText().endsWith("name..."))
          {
            action.setText("Descriminator Column");
            discriminator.add(action);
          }
          else if (action.getText().endsWith("value..."))
          {
            action.setText("Descriminator Value");
            discriminator.add(action);
          }
          else 
          {
            discrimnator_attr.add(action);
          }
          
          groupedActions.add(action);
        }
        else if (action.getText().equals("secondary_table..."))
        {
          // Like the entity action, this one is only renamed and stays among the ungrouped
          // actions.
          action.setText("Secondary Table");
        }
        else
        {
          if (action.getText().startsWith("pk"))
            pkJoinCol.add(action);
          else if (action.getText().startsWith("secondary"))
            secondaryTable.add(action);
          else
            extend_jpa.add(action);

          groupedActions.add(action);
        }
      }
      else if (gme instanceof AttributeEditModel)
      {
        if (action.getText().equals("column..."))
        {
          action.setText("Name");
          column_attributes.add(action);
          groupedActions.add(action);
        }
        else if (action.getText().equals("column_table..."))
        {
          action.setText("Table");
          column_attributes.add(action);
          groupedActions.add(action);
        }
        else if (action.getText().startsWith("column"))
        {
          column.add(action);
          groupedActions.add(action);
        }
        else if (action.getText().startsWith("joinColumn"))
        {
          joincolumn.add(action);
          groupedActions.add(action);
        }
        else if (action.getText().startsWith("joinTable"))
        {
          jointable.add(action);
          groupedActions.add(action);
        }
        else if (action.getText().equals("generator_name..."))
        {
          action.setText("Name");
          generator.add(action);
          groupedActions.add(action);
        }
        else if (action.getText().equals("tableGenerator..."))
        {
          action.setText("Name");
          tableGenerator.add(action);
          groupedActions.add(action);
        }
        else if (action.getText().equals("tableGenerator_sourceName..."))
        {
          action.setText("Table");
          tableGenerator.add(action);
          groupedActions.add(action);
        }
        else if (action.getText().startsWith("generator"))
        {
          // Remaining generator actions are named by the pkcolumn part of their text and all go
          // into the Table Generator submenu.
          if (action.getText().contains("pkcolumn_value"))
            
            action.setText("Primary Key Column Value");
          else if (action.getText().contains("pkcolumn_name"))
            action.setText("Primary Key Column");
          else
            action.setText("Value Column");
          
          tableGenerator.add(action);
          groupedActions.add(action);
        }
        else if (action.getText().equals("sequenceGenerator..."))
        {
          action.setText("Name");
          sequenceGenerator.add(action);
          groupedActions.add(action);
        }
        else if (action.getText().equals("sequenceGenerator_sourceName..."))
        {
          action.setText("Sequence");
          sequenceGenerator.add(action);
          groupedActions.add(action);
        }
        else if (action.getText().startsWith("lob"))
        {
          // Lob and Order By actions are relabelled but not grouped, so they remain top-level
          // entries.
          action.setText("Lob");
        }
        else if (action.getText().startsWith("orderBy..."))
        {
          action.setText("Order By");
        }
        else
        {
          other_jpa_attribute.add(action);
          groupedActions.add(action);
        }
      }
    }
    
    // Nested submenus are attached only after every entry has been sorted, and the assembled
    // groups then join submenus as top-level entries.
    if (gme instanceof ClassEditModel)
    {
      extend_jpa.add(discrimnator_attr);
      extend_jpa.add(secondaryTable);
      extend_jpa.add(pkJoinCol);
      
      inheritance.add(discriminator);
      
      submenus.add(table);
      submenus.add(inheritance);
      submenus.add(extend_jpa);
    }
    else if (gme instanceof AttributeEditModel)
    {
      extend_jpa.add(pkJoinCol);
      
      other_jpa_attribute.add(column);
      submenus.add(column_attributes);
      submenus.add(joincolumn);
      submenus.add(jointable);
      submenus.add(generator);
      submenus.add(tableGenerator);
      submenus.add(sequenceGenerator);
      submenus.add(other_jpa_attribute);
    }
    
    // Entries moved into a group are removed from the top-level lists, leaving only ungrouped
    // submenus and actions.
    submenus.removeAll(groupedMenus);
    actions.removeAll(groupedActions);
    groupedActions.clear();
    groupedMenus.clear();
    
    if (gme instanceof ClassEditModel)
    {
      // For a class, the remaining action at index 1 comes first, the one at index 0 is placed
      // just before the Extend JPA submenu, and remaining actions past index 1 are not added.
      if (actions.size() > 1)
        annotationEntry.add(actions.get(1));
      
      for (MenuManager mgr: submenus)
      {
        if (mgr.getMenuText().equals("Extend JPA") && !actions.isEmpty())
          annotationEntry.add(actions.get(0));
        
        annotationEntry.add(mgr);
      }
    }
    else
    {
      // Other models list all remaining submenus first, then all remaining actions.
      for (MenuManager mgr: submenus)
      {
        annotationEntry.add(mgr);
      }
      
      for (Action action: actions)
      {
        annotationEntry.add(action);
      }
    }
    
    menu.add( annotationEntry );
	}
  
	private StereotypeAction createStereotypeAction(StereotypeNodeRepresenter representer, Object value)
	{
		return new StereotypeAction(representer, value);
	}
  
  /***
   * Actual action that is associated with the context menu item.
   */
  class StereotypeAction extends Action implements Comparable
  {
    public Object element;
    public StereotypeNodeRepresenter representer;

    public StereotypeAction(StereotypeNodeRepresenter representer, Object value)
    {
      // Text is the property name followed by "..." when no value is given, otherwise the value's
      // string form; the grouping in addStereotypeSubmenus depends on these texts. The icon comes
      // from the node's stereotype.
      super(value == null ? representer.getFirst() + "..." : value.toString());
      this.setImageDescriptor(DecorationHelper.createImageDescriptor(DecorationHelper.getIconPath(representer.getNode().getStereotype())));
			this.representer = representer;
      this.element = value;
    }
  
    public Request createModificationRequest()
    {
      // Built from the node's stereotype and the current element, so run sets element before
      // calling it when it was null.
      return new StereotypeModificationRequest(representer.getNode().getStereotype(), element, StereotypeModificationRequest.Operation.ADD);
    }
    
    public void run()
    {
			// Execution goes through the action registered under the stereotype add id, cast to
			// StereotypeOperationsAction.
			StereotypeOperationsAction action = (StereotypeOperationsAction) actionRegistry.getAction("com.lorsator.actions.selection.stereotype.add");
      
      // An action without a value prompts with a StereotypePropertyDialog; cancelling sends
      // nothing. An entered value is stored in element, so later runs of the same action reuse it
      // without prompting.
      if (element == null)
      {
        String[] list = new String[0];
        StereotypePropertyDialog dialog = new StereotypePropertyDialog(new Shell(), representer.getFirst(), null, list, null);
        if (dialog.open() != Window.OK)
          return;
        element = dialog.getValue();
      }
      action.execute(createModificationRequest());
    }
    
    public int compareTo(Object object)
    {
      Action action = (Action)object;
      return getText().toLowerCase().compareTo(action.getText().toLowerCase());
    }
  }
  
  public static boolean haveSameModelClass(List<EditPart> selection)
  {
    // Returns true when every model is an instance of the first model's class: a later model of a
    // subclass passes, a later model of a superclass fails, and an empty list yields true.
    Class<?> clazz = null;
    for (EditPart part : selection)
    {
      GraphicalEditModel model = (GraphicalEditModel) part.getModel();
      if (clazz == null)
        clazz = model.getClass();
      else
      {
        if (!clazz.isInstance(model))
          return false;
      }
    }
    return true;
  }
}
