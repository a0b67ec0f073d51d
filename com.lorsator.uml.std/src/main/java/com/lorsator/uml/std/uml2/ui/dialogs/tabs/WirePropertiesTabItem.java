/*
 * Builds a routing tab for any wire edit model, where the user picks manual or Manhattan routing
 * and toggles automatic anchoring. setContent loads the router type, the read-only flag and the
 * anchor kind from the wire. create builds the widgets and calls fillContent, which selects the
 * matching router radio and disables routing for a self-connecting or read-only wire. Each widget
 * change only records the choice and calls the notifier. beforeCompletion writes everything back
 * to the wire. getCurrentState packs the three button states for change tracking. setContent must
 * precede create, because setElementsState dereferences the wire.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.support.IconRegistry;
import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class WirePropertiesTabItem extends AbstractExtensionTabItem
	implements TrackableState
{
	private Button autoAnchor;
	private Button manhattanRouterButton;
	private Button manualRouterButton;
	/**
	 * Holds the preference default until setContent or a radio button replaces it.
	 */
	private RouterType routerType = UMLPreferences.getRouterAssociation();
	private String tabLabel = UMLResources.getString(157);
	private WireEditModel wire;
	/**
	 * Lets setContent run before or after create: before, the value is applied when the checkbox
	 * is built; after, it is applied to the checkbox directly.
	 */
	private boolean isAutoAnchor = false;
	private ExtensionTabItemNotifier notifier;

	/**
	 * These values are passed to RouterType.get and compared with RouterType.getValue in
	 * fillRouter.
	 */
	public static final int ROUTER_DEFAULT = 0;
	public static final int ROUTER_MANUAL = 1;
	public static final int ROUTER_MANHATTAN = 2;
	public static final int ANCHOR_FIXED_EDGE = 0;
	public static final int ANCHOR_AUTOMATIC = 1;
	public static final int ANCHOR_CHOPBOX = 2;

	public void setContent(WireEditModel wire)
	{
		this.wire = wire;
		setRouterType(wire.getRouterType());
		setReadOnly(!wire.isEditable());
		// Any anchor kind other than AUTOMATIC_LITERAL counts as not automatic.
		isAutoAnchor = wire.parseProperties() == AnchorType.AUTOMATIC_LITERAL;
		if (autoAnchor != null)
		{
			autoAnchor.setSelection(isAutoAnchor);
		}
	}

	public String getId()
	{
		return tabLabel;
	}

	public void setRouterType(RouterType type)
	{
		routerType = type;
	}

	@Override
	public void beforeCompletion()
	{
		// Router and anchor type go first. Bendpoints are then reset for every wire except
		// use-case associations. Both ends are switched to automatic when parseProperties reports
		// automatic. refreshBounds comes last, after all these changes. autoAnchor must exist, so
		// create has to run first.
		wire.setRouterType(routerType);
		wire.setAnchorType(autoAnchor.getSelection() ? AnchorType.AUTOMATIC_LITERAL : AnchorType.FIXED_AT_EDGE_LITERAL);
		if (!(wire instanceof UseCaseAssociationEditModel))
			wire.resetBendpoints();
		if (wire.parseProperties() == AnchorType.AUTOMATIC_LITERAL)
		{
			wire.getSourceEnd().setAnchorType(AnchorType.AUTOMATIC_LITERAL);
			wire.getTargetEnd().setAnchorType(AnchorType.AUTOMATIC_LITERAL);
		}
		wire.refreshBounds();

	}

	public TabItem create(ModelDataHolder mdh, TabFolder tabFolder, ExtensionTabItemNotifier notifier,
			boolean readOnly)
	{
		this.notifier = notifier;
		Composite advPackage = new Composite(tabFolder, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		advPackage.setLayout(gridLayout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = 4;
		advPackage.setLayoutData(gridData);
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(tabLabel);
		tabItem.setControl(advPackage);
		tabItem.setImage(SystemResourcesManager.getImage(IconRegistry.propertiesIcon));

		// routeur manual
		Group routerGroup = new Group(advPackage, SWT.NONE);
		routerGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		routerGroup.setLayout(new RowLayout());
		routerGroup.setText(UMLResources.getString(158));

		String nodeText = UMLResources.getString(159);
		manualRouterButton = new Button(routerGroup, SWT.RADIO);
		manualRouterButton.setText(nodeText);
		manualRouterButton.addSelectionListener(
			new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					// Only the pending router type changes here; the wire itself is updated in
					// beforeCompletion.
					setRouterType(RouterType.get(ROUTER_MANUAL));
					WirePropertiesTabItem.this.notifier.hasChanged(WirePropertiesTabItem.this);
				}
			}
		);

		nodeText = UMLResources.getString(160);
		manhattanRouterButton = new Button(routerGroup, SWT.RADIO);
		manhattanRouterButton.setText(nodeText);
		manhattanRouterButton.addSelectionListener(
			new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					setRouterType(RouterType.get(ROUTER_MANHATTAN));
					WirePropertiesTabItem.this.notifier.hasChanged(WirePropertiesTabItem.this);
				}
			}
		);

		// Auto anchor
		nodeText = UMLResources.getString(162);
		autoAnchor = new Button(advPackage, SWT.CHECK);
		autoAnchor.setText(nodeText);
		autoAnchor.setSelection(isAutoAnchor);
		autoAnchor.addSelectionListener(
			new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					WirePropertiesTabItem.this.notifier.hasChanged(WirePropertiesTabItem.this);
				}
			});

		// Actualise les elements
		fillContent();

		return tabItem;
	}

	public void read()
	{
	}

	public void save()
	{
	}

	public void setElementsState()
	{
		// Routing is disabled when source and target are the same object or the tab is read-only;
		// the anchor checkbox stays enabled either way.
		boolean accept = wire.getSource() != wire.getTarget() && !isReadOnly();

		if (manualRouterButton != null)
			manualRouterButton.setEnabled(accept);
		if (manhattanRouterButton != null)
			manhattanRouterButton.setEnabled(accept);
	}

	public void fillContent()
	{
		fillRouter();
		setElementsState();
	}

	public void fillRouter()
	{
		// Any value other than ROUTER_MANUAL selects Manhattan; for example ROUTER_DEFAULT (0)
		// shows the Manhattan button.
		if ((routerType.getValue()) == ROUTER_MANUAL)
			manualRouterButton.setSelection(true);
		else
			manhattanRouterButton.setSelection(true);
	}

	public DataHolder getCurrentState()
	{
		// The booleans are always added in the order manual, Manhattan, auto anchor, so two
		// snapshots compare position by position.
		DataHolder dataHolder = new DataHolder();
		dataHolder.addBoolean(manualRouterButton.getSelection());
		dataHolder.addBoolean(manhattanRouterButton.getSelection());
		dataHolder.addBoolean(autoAnchor.getSelection());
		return dataHolder;
	}
}
