/*
 * Dropdown listener that opens a context menu of instance kinds for the communication diagram
 * toolbar. The viewer must be set with setGraphicalViewer before createSubMenu runs, because the
 * menu is attached to the viewer's control. Each menu action calls executeWithLabel on the
 * WireCreationCommand, which can only be supplied through the third constructor. Only the tool
 * name "Instance" fills the menu; any other name shows an empty menu.
 */
package com.lorsator.uml;

import com.lorsator.uml.diagram.WireCreationCommand;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolItem;

public class CommunicationDiagramDropdownToolbar extends DropdownSelectionListener {
  /**
   * These localized strings serve both as menu labels and as the value passed to the command, so
   * the command receives the translated text.
   */
  private String UNSPECIFIED_OBJECT = UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.Unspecified");
  private String NEW_CLASS = UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.newClass");
  private String NEW_ACTOR = UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.newActor");
  private String NEW_COMPONENT = UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.newComponent");
  private String SELECT_EXISTING_ELEMENT = UMLResources.getString("SequenceDiagram.NewInstanceSubMenu.SelectExistingElement");

  private ToolBarEditDomain editDomain;
  private GraphicalViewer viewer;
  private WireCreationCommand command;

  public CommunicationDiagramDropdownToolbar() {
    super();
  }

  public CommunicationDiagramDropdownToolbar( ToolItem dropDown ) {
    super( dropDown );
  }

  public CommunicationDiagramDropdownToolbar( WireCreationCommand command ) {
    this.command = command;
  }

  @Override
  public void createSubMenu( String toolName ) {
    MenuManager abstractionSubMenu = null;
    abstractionSubMenu = new MenuManager( UMLResources.getString("ClassDiagram.toolBar.abstraction.label"), "AbstractionSubMenus" );
    // The comparison is exact and case-sensitive; a null toolName throws NullPointerException.
    if( toolName.equals("Instance") )
      lifeLineSubMenu( abstractionSubMenu );

    // The menu is built and shown immediately; nothing here keeps a reference to it after this
    // call.
    Menu  subMenu = abstractionSubMenu.createContextMenu( viewer.getControl() );
    subMenu.setVisible( true );
  }

  private void lifeLineSubMenu( MenuManager lifeLineSubMenu ) {
    // The first and last entries have no image; the others use class, actor and component icons.
    lifeLineSubMenu.add( new Action( UNSPECIFIED_OBJECT,  null ){
      public void run() {
        // command must be non-null when the action runs, which only holds if the
        // WireCreationCommand constructor was used.
        command.executeWithLabel( UNSPECIFIED_OBJECT );
      }
    });
    lifeLineSubMenu.add( new Action( NEW_CLASS, SystemResourcesManager.umlClassIcon ) {
      public void run() {
        command.executeWithLabel( NEW_CLASS );
      }
    });

    lifeLineSubMenu.add( new Action( NEW_ACTOR, SystemResourcesManager.metaNewActor2Icon ) {
      public void run() {
        command.executeWithLabel( NEW_ACTOR );
      }
    });

    lifeLineSubMenu.add( new Action( NEW_COMPONENT, SystemResourcesManager.metaComponentIcon ) {
      public void run() {
        command.executeWithLabel( NEW_COMPONENT );
      }
    });
    lifeLineSubMenu.add( new Action( SELECT_EXISTING_ELEMENT, null ) {
      public void run() {
        command.executeWithLabel( SELECT_EXISTING_ELEMENT );
      }
    });
  }

  /**
   * Stores the edit domain for this listener.
   */
  public void setEditingDomain( ToolBarEditDomain editDomain ) {
     this.editDomain = editDomain;
  }

  public void setGraphicalViewer( GraphicalViewer viewer ) {
    this.viewer = viewer;
  }
}
