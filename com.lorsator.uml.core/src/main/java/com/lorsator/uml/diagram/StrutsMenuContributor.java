/*
 * Menu group, labelled from resources and identified as "struts_cartridge". In this order it holds
 * a table-export group, a sortable-table group, a max-rows entry, a separator and a front-end
 * session-object entry. It is offered only on a class diagram with nothing selected whose
 * code-generation preference flags have bit 32 set.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SeparatorContributor;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

public class StrutsMenuContributor extends MenuGroupContributor {
	
	/**
	 * Copy of the diagram's flags, reread on every addLinkMenu call before it is tested.
	 */
	private int diagramFlags = 0;
	
	public SelectionDependentContextMenuProvider contextMenuProvider;
	
	private static final String strutsLabel = UMLResources.getString("ClassDiagram.toolBar.Struts.label");
	
	private static final String maxRowsLabel = UMLResources.getString("ClassDiagram.toolBar.maxrows.label");
	
	private static final String frontLabel = UMLResources.getString("ClassDiagram.toolBar.Front.label");

	public StrutsMenuContributor(SelectionDependentContextMenuProvider contextMenuProvider) {
		super(strutsLabel, "struts_cartridge");
		this .contextMenuProvider = contextMenuProvider;
		addContributor(new TableExportMenuGroup(this .contextMenuProvider));
		addContributor(new TableSortableMenuGroupContributor(this .contextMenuProvider));
		addContributor(new ProviderContextMenuContributor(this .contextMenuProvider, maxRowsLabel,
				SystemResourcesManager.maxRowsIcon, "Struts",
				"AndroMDA Profile Presentation::andromda_presentation_view_table_maxrows", null, 0));
		addContributor(new SeparatorContributor());
		addContributor(new ProviderContextMenuContributor(this.contextMenuProvider, frontLabel,
				SystemResourcesManager.sessionIcon, "StrutsSessionObject", "AndroMDA Profile Presentation::FrontEndSessionObject",null,0));
	}

	/**
	 * True only when every bit of flag is set in value: with flag 32, value 42 gives 42 & 32 = 32,
	 * true, while value 16 gives 0, false.
	 */
	private boolean hasFlag(int value, int flag) {
		boolean ret = false;

		if ((value & flag) == flag) {
			ret = true;
		}

		return ret;
	}
	
	private boolean hasStrutsFlag() {
		return hasFlag(diagramFlags, 32);
	}

	@Override
	public boolean addLinkMenu(IMenuManager m) {
		// The edit-part test runs first, so readDiagramFlags casts the model only once the part is
		// a ClassDiagramEditPart; that model must still be a ClassDiagramEditModel.
		if (!(this .contextMenuProvider.getDiagramEditPart() instanceof ClassDiagramEditPart) || this.contextMenuProvider.getSelectionCount() != 0)
			return false;
		diagramFlags = readDiagramFlags();
		return hasStrutsFlag();
	}
	
	private int readDiagramFlags() {
		return ((ClassDiagramEditModel) this .contextMenuProvider.getDiagramEditPart().getModel()).getPSMCodeGenerationPreferences();
	}
}
