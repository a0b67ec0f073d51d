/*
 * Creating this object with the two-argument constructor builds and shows a popup menu straight
 * away, just below the given tool-bar button. The menu has three submenus of WebServiceTool
 * entries (style, use and provider) followed by one plain entry. Each entry gets this edit domain
 * and a key on the web service stereotype. The index and service name are static, so every
 * instance reads and writes the same values.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassWebEditModelBuilder;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolItem;

/**
 * This class builds the popup menu displayed in the web service button of the
 * tool bar.
 */
public class WebServiceMenuBuilder
{

	/**
	 * Must be set before addMenus runs, because each WebServiceTool is built with it; the
	 * constructor assigns it first for that reason.
	 */
	public ToolBarEditDomain editDomain;

	// get localized labels for menu items
	private static final String wrappedLabel = UMLResources.getString("ClassDiagram.menu.webWrapped.label");
	/**
	 * The static labels are looked up once, when the class is loaded.
	 */
	private static final String docLabel = UMLResources.getString("ClassDiagram.menu.webDoc.label");
	private static final String rpcLabel = UMLResources.getString("ClassDiagram.menu.webRpc.label");
	private static final String literalLabel = UMLResources.getString("ClassDiagram.menu.webLiteral.label");
	private static final String encodingLabel = UMLResources.getString("ClassDiagram.menu.webEncod.label");

	private static final String ejbButtonLabel = UMLResources.getString("ClassDiagram.toolBar.ejbButton.label");
	private static final String rpcToolLabel = UMLResources.getString("ClassDiagram.toolBar.webServices.RPC.label");
    
	/**
	 * Static, so setIndex on any instance changes the value that every instance sees.
	 */
	private static int index = 0;
	public static String serviceName = null;

	/**
	 * Constructor
	 * 
	 * @param domain
	 */
	public WebServiceMenuBuilder(ToolBarEditDomain domain, ToolItem button)
	{
    
		this.editDomain = domain;
        // Entries are added in the order of the addMenus calls, and the menu shows them in that
        // order.
        MenuManager menuMgr = new MenuManager("webService","webServiceMenus");
		MenuManager myMenu = menuMgr;
		addMenus(menuMgr);

		// create popup menu 
		Menu popup = myMenu.createContextMenu(new Menu(button.getParent().getShell()).getParent().getShell());

		// The button's bounds are relative to its tool bar, so the corner point is converted to
		// display coordinates before placing the popup.
		Rectangle rect = button.getBounds();

		Point pt = new Point(rect.x, rect.y);
		pt = button.getParent().toDisplay(pt);

		// Opens the popup at the button's left edge, one button height lower: a button at (40, 0)
		// that is 22 high on a tool bar at display (100, 50) gives a popup at (140, 72).
		popup.setLocation(pt.x, pt.y + rect.height);
		popup.setVisible(true);
	}

	/**
	 * Builds no menu and leaves editDomain null; this form only gives access to the shared index
	 * and service name.
	 */
	public WebServiceMenuBuilder() {
	}

	public int getIndex() {
		return this.index;
	}

	public void setIndex(int value) {
		this.index = value;
	}

	public String getServiceName() {
		return this.serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	/**
	 * Adds the style, use and provider submenus, then one entry directly on the top-level menu.
	 */
	private void addMenus(MenuManager menu) {
		addStyleMenu(menu);
		addUseMenu(menu);
		addProviderMenu(menu);
		menu.add(new WebServiceTool(this.editDomain, ClassWebEditModelBuilder.class, "AndroMDA Profile Webservice::WebService", null, "NoTaggedValue", SystemResourcesManager.notaggedValueIcon));
	}

	private void addStyleMenu(MenuManager menu)
	{
		MenuManager subMenu = new MenuManager(UMLResources.getString("ClassDiagram.menu.webStyle.label"), "styleWebMenu");
		// The three style entries share the same tagged-value key and pass the same localized
		// label in two argument positions.
		subMenu.add(new WebServiceTool(this.editDomain, ClassWebEditModelBuilder.class, "AndroMDA Profile Webservice::andromda_webservice_style", wrappedLabel, wrappedLabel, SystemResourcesManager.metaDocIcon));
		subMenu.add(new WebServiceTool(this.editDomain, ClassWebEditModelBuilder.class, "AndroMDA Profile Webservice::andromda_webservice_style", docLabel, docLabel, SystemResourcesManager.wServiceIcon));
		subMenu.add(new WebServiceTool(this.editDomain, ClassWebEditModelBuilder.class, "AndroMDA Profile Webservice::andromda_webservice_style", rpcLabel, rpcLabel, SystemResourcesManager.wServiceIcon));
		menu.add(subMenu);
	}

	private void addUseMenu(MenuManager menu) {
		MenuManager subMenu = new MenuManager(UMLResources.getString("ClassDiagram.menu.webUse.label"), "useWebMenu");
		// Same pattern as the style submenu, using the use tagged-value key with two entries.
		subMenu.add(new WebServiceTool(this.editDomain, ClassWebEditModelBuilder.class, "AndroMDA Profile Webservice::andromda_webservice_use", literalLabel, literalLabel, SystemResourcesManager.literalMenuIcon));
		subMenu.add(new WebServiceTool(this.editDomain, ClassWebEditModelBuilder.class, "AndroMDA Profile Webservice::andromda_webservice_use", encodingLabel, encodingLabel, SystemResourcesManager.wServiceIcon));
		menu.add(subMenu);
	}

	private void addProviderMenu(MenuManager menu)
	{
		MenuManager subMenu = new MenuManager(UMLResources.getString("ClassDiagram.menu.webProvider.label"), "providerWebMenu");
		// The provider entries reuse tool-bar labels instead of menu labels.
		subMenu.add(new WebServiceTool(this.editDomain, ClassWebEditModelBuilder.class, "AndroMDA Profile Webservice::andromda_webservice_provider", ejbButtonLabel, ejbButtonLabel, SystemResourcesManager.ejbNewIcon));
		subMenu.add(new WebServiceTool(this.editDomain, ClassWebEditModelBuilder.class, "AndroMDA Profile Webservice::andromda_webservice_provider", rpcToolLabel, rpcToolLabel, SystemResourcesManager.wServiceIcon));
		menu.add(subMenu);
	}
}
