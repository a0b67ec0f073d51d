/*
 * Composite that puts a checkbox tree of TreeNode2 entries beside a table of the selected node's
 * ConfigItem children, in two equal-width columns. The constructor first matches the caller's item
 * list against the offered delegates by name. It drops nodes with no match and records each kept
 * node's match in itemMap, then builds the tree and the table. The tree's context menu adds
 * missing delegates, copies children from a node's mapped source, reorders, or deletes; each
 * action edits the items list or a child list in place, refreshes the viewer and sets the dirty
 * flag. Selecting a tree node rebuilds the table, and table edits go through the two table
 * listener classes.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.standard.LorsatorCheckboxTreeViewer;
import com.lorsator.uml.standard.LorsatorTreeContentProvider;
import com.lorsator.uml.user.color.ColorConstants;
import com.lorsator.uml.util.ui.internal.DialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class DelegationTreePanel extends Composite
{
	/**
	 * Node whose ConfigItems the table now shows; the selection listener compares against it to
	 * skip rebuilding for the same node.
	 */
	private TreeNode2 rootNode;
	private Font font;
	private IProject project;
	/**
	 * Maps each node in the edited lists to its source: its same-named delegate after sync, or the
	 * node it was cloned from by the add and copy actions.
	 */
	private Map itemMap = new HashMap();
	/**
	 * Sentinel input for the viewer; the content provider answers it with the top-level items.
	 */
	private final Object rootItems = new ArrayList();
	/**
	 * The caller's list, edited in place by sync, add, move and delete, so those edits reach the
	 * caller's list too.
	 */
	private List items;
	private LorsatorCheckboxTreeViewer treeViewer;
	private Table table;
	private TableEditor tableEditor;
	/**
	 * Delegates the user may add; used both for sync and for the add menu.
	 */
	private NamedTypeRef[] delegates;
	/**
	 * Set to true by every edit; nothing in this class sets it back to false.
	 */
	private boolean dirty = false;

	/**
	 * Tree height, in font-height units, used only on tall displays.
	 */
	private static final int HEIGHT_LINES = 30;

	public DelegationTreePanel(Composite parent,List items2, NamedTypeRef[] delegates)
	{
		super(parent, SWT.NONE);
		this.items=items2;
		this.delegates=delegates;
		// Sync runs before any widget exists and walks a copy of items, because it removes
		// unmatched nodes from items itself and would otherwise break its own iterator.
		syncItems(Arrays.asList(getDelegates()),new ArrayList(items));
		GridLayout layout = new GridLayout();
		// Two equal columns: createTree fills the first and createTablePanel the second, in that
		// call order.
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		this.setLayout(layout);
		this.setLayoutData(new GridData(GridData.FILL_BOTH));
		createTree(this);
		createTablePanel(this);
	}

	public boolean isDirty()
	{
		return dirty;
	}
	public void dispose()
	{
		// A second dispose call returns here.
		if (isDisposed())
		{
			return;
		}
		delegates =null;
		items=null;
		// The table and tree are disposed and their references dropped before the composite itself
		// is disposed.
		table.removeAll();
		table.dispose();
		table=null;
		treeViewer.getTree().dispose();
		treeViewer = null;

		itemMap.clear();
		itemMap = null;
		super.dispose();
	}

	/**
	 * Multiplies the line count by the first font's height, e.g. 30 lines at height 9 give 270;
	 * with no font data the height defaults to 10, giving 300.
	 */
	private static int computeRowHeight(Control control, int lines)
	{
		FontData[] data = control.getFont().getFontData();

		int height = 10;
		if (data.length > 0)
		{
			height = data[0].getHeight();
		}

		return (lines * height);
	}
	private NamedTypeRef[] getDelegates()
	{
		return delegates;
	}
	/**
	 * Scans only the top-level items with the name comparator, so a delegate is treated as present
	 * when any top-level node shares its name.
	 */
	private boolean containsDelegate(NamedTypeRef abc)
	{
		List childList = getItems();
		int size = childList.size();
		for (int i = 0; i < size; i++)
		{
			if (DocletConfigManager.nameComparator.compare(abc, childList.get(i)) == 0)
			{
				return true;
			}
		}
		return false;
	}

	private IContentProvider createContentProvider()
	{
		return new LorsatorTreeContentProvider()
		{
			public Object[] getChildren(Object element)
			{
				// The sentinel yields the top-level items and a TreeNode2 yields its child nodes;
				// any other element yields null.
				if (element.equals(rootItems))
				{
					return getItemList(DelegationTreePanel.this).toArray();
				}
				else if (element instanceof TreeNode2)
				{
					return ((TreeNode2) element).getChildNodes().toArray();
				}
				else
				{
					return null;
				}
			}

			// No element reports a parent.
			public Object getParent(Object element)
			{
				return null;
			}
		};
	}
	/**
	 * With nothing selected only the add menu appears; a selected NamedTypeRef gets the add menu
	 * plus copy, move and delete, and any other node gets copy, move and delete only.
	 */
	private void fillContextMenu(IMenuManager menu)
	{
		TreeNode2 selected = getSelectedNode();
		if (selected == null)
		{
			fillAddMenu(menu);
		}
		else
		{
			if (selected instanceof NamedTypeRef)
			{
				fillAddMenu(menu);
			}
			addCopyMenu(menu, selected);
			addMoveActions(menu, selected);
			addDeleteAction(menu, selected);
		}
	}
	private TreeNode2 getSelectedNode()
	{
		// Only the first selected item's data is used.
		TreeItem[] selectedItems = treeViewer.getTree().getSelection();
		if (selectedItems.length == 0)
		{
			return null;
		}
		return (TreeNode2) selectedItems[0].getData();
	}
	private void fillAddMenu(IMenuManager menu)
	{
		MenuManager addMenu = new MenuManager(Messages.getString(50));

		NamedTypeRef[] filterdDelegate=getDelegates();
		for (int i = 0; i < filterdDelegate.length; i++)
		{
			// Each delegate not already at the top level becomes one action in the add submenu.
			final NamedTypeRef delegate=filterdDelegate[i];

			if (!containsDelegate(delegate))
			{
				// Adds a clone with its children cleared, so the new node starts empty; the
				// original stays mapped in itemMap as the source addCopyMenu offers children from.
				final NamedTypeRef copy = (NamedTypeRef) delegate.clone();
				copy.getChildNodes().clear();;
				addMenu.add(new Action(delegate.getName())
				{
					public void run()
					{
						// The list is changed and the viewer refreshed before setChecked, so that
						// the viewer can find the new node.
						getItemList(DelegationTreePanel.this).add(copy);
						getTreeViewer(DelegationTreePanel.this).refresh();
						copy.setEnabled(true);
						getTreeViewer(DelegationTreePanel.this).setChecked(copy, true);
						getTreeViewer(DelegationTreePanel.this).setExpandedState(rootItems, true);
						getItemMap(DelegationTreePanel.this).put(copy, delegate);
						DelegationTreePanel.setDirty(DelegationTreePanel.this,true);
					}
				});
			}
		}

		// The submenu is shown only when at least one delegate is still missing.
		if (!addMenu.isEmpty())
		{
			menu.add(addMenu);
		}
	}
	private void addMoveActions(IMenuManager menu, final TreeNode2 node)
	{
		menu.add(new Separator());
		TreeNode2 parentNode = node.getParent();
		// Top-level nodes move within items, nested nodes within their parent's child list.
		List l = (parentNode == null) ? getItems() : parentNode.getChildNodes();
		// Enablement is fixed when the menu is built; e.g. the first of three nodes gets Up
		// disabled and Down enabled.
		boolean canMoveUp = l.indexOf(node) != 0;
		boolean canMoveDown = l.indexOf(node) != l.size() - 1;
		Action moveUp = new Action(Messages.getString(52))
		{
			public void run()
			{
				TreeNode2 parentNode = node.getParent();
				List l = (parentNode == null) ? getItemList(DelegationTreePanel.this) : parentNode.getChildNodes();
				int index = l.indexOf(node);
				// Index 0 has nothing above it and -1 means the node is gone, so both return
				// without a change.
				if (index <= 0)
				{
					return;
				}
				// Swaps the node with its neighbour in place, e.g. [A,B,C] with C moving up
				// becomes [A,C,B].
				l.set(index, l.get(index - 1));
				l.set(index - 1, node);
				DelegationTreePanel.getTreeViewer(DelegationTreePanel.this).refresh();
				DelegationTreePanel.setDirty(DelegationTreePanel.this,true);
			}
		};
		moveUp.setImageDescriptor(IconRegistry.moveUpIcon);
		moveUp.setEnabled(canMoveUp);
		menu.add(moveUp);
		Action moveDown = new Action(Messages.getString(53))
		{
			public void run()
			{
				TreeNode2 parentNode = node.getParent();
				List l = (parentNode == null) ? getItemList(DelegationTreePanel.this) : parentNode.getChildNodes();
				int index = l.indexOf(node);
				// The last node stays put; a missing node (-1) is caught by the next check.
				if (index == l.size() - 1)
				{
					return;
				}
				if (index > -1)
				{
					l.set(index, l.get(index + 1));
					l.set(index + 1, node);
					DelegationTreePanel.getTreeViewer(DelegationTreePanel.this).refresh();
					DelegationTreePanel.setDirty(DelegationTreePanel.this,true);
				}
			}
		};
		moveDown.setImageDescriptor(IconRegistry.moveDownIcon);
		moveDown.setEnabled(canMoveDown);
		menu.add(moveDown);
	}

	private void addDeleteAction(IMenuManager menu, final TreeNode2 node)
	{
		menu.add(new Separator());

		Action deleteAction = new Action(Messages.getString(48))
		{
			public void run()
			{
				TreeNode2 parentNode = node.getParent();
				// Removes the node from whichever list owns it, then takes it out of the viewer
				// without a full refresh.
				if (parentNode == null)
				{
					getItemList(DelegationTreePanel.this).remove(node);
				}
				else
				{
					parentNode.getChildNodes().remove(node);
				}
				DelegationTreePanel.getTreeViewer(DelegationTreePanel.this).remove(node);
				DelegationTreePanel.setDirty(DelegationTreePanel.this,true);
			}
		};

		deleteAction.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
				ISharedImages.IMG_TOOL_DELETE));

		deleteAction.setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
				ISharedImages.IMG_TOOL_DELETE_DISABLED));

		menu.add(deleteAction);
	}

	private void addCopyMenu(IMenuManager menu, final TreeNode2 node)
	{
		MenuManager addMenu = new MenuManager(Messages.getString(49));
		// Offers the children of the node's mapped source, not the node's own children; the node
		// must have an itemMap entry for this lookup.
		List childList = ((TreeNode2) itemMap.get(node)).getChildNodes();
		for (Iterator it = childList.iterator(); it.hasNext();)
		{
			final TreeNode2 child = (TreeNode2) it.next();
			// Each offered child is a clone with its children cleared, so the copy starts empty.
			final TreeNode2 copy = (TreeNode2) child.clone();
			copy.getChildNodes().clear();
			addMenu.add(new Action(copy.getName())
			{
				public void run()
				{
					node.getChildNodes().add(copy);
					DelegationTreePanel.getTreeViewer(DelegationTreePanel.this).refresh();
					DelegationTreePanel.getTreeViewer(DelegationTreePanel.this).setExpandedState(node, true);
					copy.setEnabled(true);
					DelegationTreePanel.getTreeViewer(DelegationTreePanel.this).setChecked(copy, true);
					// The copy is mapped to the child it came from, so it can later offer that
					// child's children in turn.
					DelegationTreePanel.getItemMap(DelegationTreePanel.this).put(copy, child);
					DelegationTreePanel.setDirty(DelegationTreePanel.this,true);
				}
			});
		}
		if (!addMenu.isEmpty())
		{
			menu.add(addMenu);
		}
	}

	/**
	 * Walks the tree items recursively and sets each check box from its node's enabled flag.
	 */
	private void updateCheckStates(TreeItem[] treeItems)
	{
		for (int i = 0; i < treeItems.length; i++)
		{
			TreeItem treeItem = treeItems[i];
			treeItem.setChecked(((TreeNode2) treeItem.getData()).isEnabled());
			updateCheckStates(treeItem.getItems());
		}
	}

	/**
	 * For each old node a same-named node is looked up among the new ones. Unmatched old nodes are
	 * removed from their owning list, while matched ones are mapped in itemMap and their children
	 * synced in turn. E.g. old [A,B] and new [A] drop B, map A to the new A, then compare A's
	 * children.
	 */
	private void syncItems(List newItems, List oldItems)
	{
		// Synchronize old items with new items.
		for (Iterator it = oldItems.iterator(); it.hasNext();)
		{
			TreeNode2 oldItem = (TreeNode2) it.next();
			TreeNode2 newItem = TreeNode2.findByName(newItems, oldItem.getName());
			if (newItem == null)
			{
				TreeNode2 parentNode = oldItem.getParent();
				if (parentNode == null)
				{
					getItems().remove(oldItem);
				}
				else
				{
					parentNode.getChildNodes().remove(oldItem);
				}
			}
			else
			{
				itemMap.put(oldItem, newItem);
				// The old children are copied, because an unmatched child is removed from the very
				// list being walked.
				syncItems(newItem.getChildNodes(), new ArrayList(oldItem.getChildNodes()));
			}
		}
	}
	private List getItems()
	{
		return items;
	}

	private void createTablePanel(Composite parent)
	{
		Composite tablePanel = new Composite(parent, SWT.NONE);
		GridLayout tableLayout = new GridLayout();
		tableLayout.marginHeight = 0;
		tableLayout.marginWidth = 0;
		tablePanel.setLayout(tableLayout);
		tablePanel.setBackground(ColorConstants.PANEL_BACKGROUND);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		data.horizontalSpan = 1;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		tablePanel.setLayoutData(data);
		createTable(tablePanel);
	}

	private void createTable(Composite parent)
	{
		// Create table.
		table = new Table(parent, SWT.CHECK | SWT.FULL_SELECTION | SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		table.setLayoutData(data);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		final TableLayout tableLayout = new TableLayout();
		table.setLayout(tableLayout);

		TableColumn tc1 = new TableColumn(table, SWT.NONE);
		// Equal weights give the label and value columns half the width each.
		tableLayout.addColumnData(new ColumnWeightData(50, true));
		tc1.setText(Messages.getString(19));

		TableColumn tc2 = new TableColumn(table, SWT.NONE);
		tableLayout.addColumnData(new ColumnWeightData(50, true));
		tc2.setText(Messages.getString(20));

		tc1.pack();
		tc2.pack();

		// One TableEditor is shared by the panel and the selection listener to place the value
		// editor.
		tableEditor = new TableEditor(table);
		table.addSelectionListener(new DelegateTableSelectionListener(DelegationTreePanel.this));

		table.addControlListener(new ControlAdapter()
		{
			public void controlResized(ControlEvent e)
			{
				TableColumn[] columns = getTable(DelegationTreePanel.this).getColumns();
				// On each resize, each column gets half of the width left after both borders, e.g.
				// width 402 with border 1 leaves 400, so each column is 200.
				int tableWidth = getTable(DelegationTreePanel.this).getBounds().width - 2 * getTable(DelegationTreePanel.this).getBorderWidth();

				for (int i = 0; i < columns.length; i++)
				{
					columns[i].setWidth(tableWidth / 2);
				}
			}
		});
	}

	private void createTree(Composite parent)
	{
		treeViewer = new LorsatorCheckboxTreeViewer(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		treeViewer.getTree().setFont(font);
		GridData data = new GridData(GridData.FILL_BOTH);
		// On other displays no height hint is set, so the grid layout alone sizes the tree.
		if (DialogUtil.isTallDisplay(parent))
		{
			data.heightHint = computeRowHeight(treeViewer.getTree(), HEIGHT_LINES);
		}
		treeViewer.getTree().setLayoutData(data);

		treeViewer.addTreeListener(new ITreeViewerListener()
		{
			public void treeCollapsed(TreeExpansionEvent event)
			{
			}

			public void treeExpanded(TreeExpansionEvent event)
			{
				// Check states are applied again after every expansion so that newly shown items
				// match their node's enabled flag.
				updateCheckStates(DelegationTreePanel.getTreeViewer(DelegationTreePanel.this).getTree().getItems());
			}
		});

		treeViewer.addCheckStateListener(new ICheckStateListener()
		{
			public void checkStateChanged(CheckStateChangedEvent event)
			{
				((TreeNode2) event.getElement()).setEnabled(event.getChecked());
				DelegationTreePanel.setDirty( DelegationTreePanel.this,true);

			}
		});

		treeViewer.addPostSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				TreeNode2 selected = (TreeNode2) ((StructuredSelection) event.getSelection()).getFirstElement();
				// Reselecting the same node returns early, so the table and any open editor stay
				// as they are; an empty selection gives null, which clears the table.
				if (selected == rootNode)
				{
					return;
				}
				// The new node is recorded before the table is rebuilt from it.
				rootNode = selected;
				updateTable(selected);
			}
		});

		// The menu is attached before initViewer sets the input.
		createMenu();
		initViewer();
	}

	private void createMenu()
	{
		MenuManager menu = new MenuManager("a", "a");
		// The menu is cleared each time it opens and refilled by fillContextMenu, so its actions
		// match the current selection and lists.
		menu.setRemoveAllWhenShown(true);
		menu.addMenuListener(new IMenuListener()
		{
			public void menuAboutToShow(IMenuManager menuMgr)
			{
				fillContextMenu(menuMgr);
			}
		});

		Tree tree = treeViewer.getTree();
		tree.setMenu(menu.createContextMenu(tree));
	}

	private void updateTable(TreeNode2 node)
	{
		// Any open editor belongs to a row about to be removed, so it is disposed first.
		Control oldEditor = tableEditor.getEditor();
		if (oldEditor != null)
		{
			oldEditor.dispose();
		}

		table.removeAll();
		if (node == null)
		{
			return;
		}
		// A sorted copy is shown, so the node's own child order is left unchanged.
		List labels = new ArrayList(node.getChildren());
		Collections.sort(labels, ConfigItem.LABEL_COMPARATOR);

		for (Iterator it = labels.iterator(); it.hasNext();)
		{
			ConfigItem item = (ConfigItem) it.next();
			TableItem tableItem = new TableItem(table, 64);
			tableItem.setData(item);
			tableItem.setText(0, item.getLabel());
			// The value is cast to String, so ConfigItem values shown here must be strings.
			tableItem.setText(1, (String) item.getValue());
			tableItem.setChecked(item.isUsed());
		}
	}

	private void initViewer()
	{
		treeViewer.setContentProvider(createContentProvider());
		treeViewer.setLabelProvider(new LabelProvider());
		// expandAll creates every tree item, so the check states that follow reach the whole tree.
		treeViewer.setInput(rootItems);
		treeViewer.expandAll();
		updateCheckStates(treeViewer.getTree().getItems());
	}

	/**
	 * The static accessors below expose private state and methods to other classes, such as the
	 * table listeners, that hold a panel reference.
	 */
	public static Object getRootItems(DelegationTreePanel delegateTreePanel)
	{
		return delegateTreePanel.rootItems;
	}

	public static List getItemList(DelegationTreePanel delegateTreePanel)
	{
		return delegateTreePanel.getItems();
	}

	public static LorsatorCheckboxTreeViewer getTreeViewer(DelegationTreePanel delegateTreePanel)
	{
		return delegateTreePanel.treeViewer;
	}

	public static Map getItemMap(DelegationTreePanel delegateTreePanel)
	{
		return delegateTreePanel.itemMap;
	}

	public static void setDirty(DelegationTreePanel delegateTreePanel,boolean dirty)
	{
		delegateTreePanel.dirty=dirty;
	}

	public static Table getTable(DelegationTreePanel delegateTreePanel)
	{
		return delegateTreePanel.table;
	}
	public static TableEditor getTableEditor(DelegationTreePanel delegateTreePanel)
	{
		return delegateTreePanel.tableEditor;
	}

	public static void updateCheckStates(DelegationTreePanel delegateTreePanel,TreeItem[] treeItems)
	{
		delegateTreePanel.updateCheckStates(treeItems);
	}

	public static TreeNode2 getSelected(DelegationTreePanel delegateTreePanel)
	{
		return delegateTreePanel.rootNode;
	}

	/**
	 * Changing rootNode here does not rebuild the table, and a later selection of that same node
	 * is then skipped by the selection listener.
	 */
	public static void setSelected(DelegationTreePanel delegateTreePanel,TreeNode2 selected)
	{
		delegateTreePanel.rootNode=selected;
	}

	public static void updateTable(DelegationTreePanel delegateTreePanel,TreeNode2 selected)
	{
		delegateTreePanel.updateTable(selected);
	}

	public static void fillContextMenu(DelegationTreePanel treePanel,IMenuManager menu)
	{
		treePanel.fillContextMenu(menu);
	}

}
