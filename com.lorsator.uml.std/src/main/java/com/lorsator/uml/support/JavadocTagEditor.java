/*
 * Presents the tags of a Javadoc comment as an editable two-column tree and writes edits back into
 * the comment text. parse hands the text to a JavadocHelper and turns each tag that the
 * DocletConfigManager catalog knows into a kind-1 node under the kind-0 root, with a kind-2 child
 * for each named attribute. Tags the catalog does not know are set aside. Context-menu actions,
 * double-click prompts and in-cell edits change the node tree, set the dirty flag and call
 * refreshTree, which redraws the viewer and reports state to the optional StateListener.
 * getContent rebuilds tags from the nodes only when the tree is dirty, and parse throws unless a
 * valid target type was set first.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.standard.LorsatorTreeContentProvider;
import com.lorsator.uml.util.Node;
import com.pelteno.jdt.JavadocHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * A table/tree control to edit Javadoc tags.
 */
public class JavadocTagEditor {
	
	/**
	 * Parses the current content, and getContent rebuilds the text through it. Its parse-error
	 * flag gates editing, the context menu, the error message and state reporting.
	 */
	private JavadocHelper javadocHelper = new JavadocHelper();
	/**
	 * Holds parsed tags that have no catalog descriptor. They get no node, and getContent passes
	 * them to retainAll before it adds the rebuilt tags.
	 */
	private List unmatchedTags = new ArrayList();
	// node type 0: root, 1: tag, 2: tag attribute
	private Node rootNode = new Node(0);
	/**
	 * Never null, because the constructor rejects null. parse looks tag names up in it, and its
	 * doclet groups fill the add-tag menu.
	 */
	private DocletConfigManager tagCatalog;
	private Button editButton;
	private Button addButton;
	private Button moveUpButton;
	private Button moveDownButton;
	private StateListener stateListener;
	/**
	 * Every edit path sets this flag, and parse clears it. While it is false, getContent returns
	 * the last parsed text unchanged.
	 */
	private boolean dirty = false;
	private String content;
	private TreeViewer treeViewer;
	private boolean readOnly;
	/**
	 * Holds the last state passed to setState. It starts at STATE_UNSET, so the first STATE_OK is
	 * still reported.
	 */
	private int state = STATE_UNSET;
	/**
	 * Chooses which list of each doclet group the add-tag menu offers. The -1 passed by create
	 * matches none of the TYPE_ values, so parse throws until setTargetAndParse sets one.
	 */
	private int targetType;
	private static final int STATE_CLEAN = 0;
	private static final int STATE_VALID = 1;
	private static final int STATE_ERROR = 2;

	public static final int TYPE_CLASSIFIER = 10;
	public static final int TYPE_FEATURE = 12;
	public static final int TYPE_OPERATION = 20;
	
	/**
	 * Property key under which tag and attribute nodes keep their text value.
	 */
	private static final String VALUE_KEY = "dd";  //$NON-NLS-1$
		
	/**
	 * Property key under which a tag node keeps its catalog PropertyDescriptor;
	 * createAttributeMenu reads it back.
	 */
	private static final String TAG_KEY = "d"; //$NON-NLS-1$
		
	/**
	 * Column property of the second column, the only one the cell modifier lets the user edit.
	 */
	private static final String VALUE_COLUMN = "drrt";
	
    /**
     * Column property of the first column, which has no cell editor.
     */
    private static final String NAME_COLUMN = "dt";
    
	/**
	 * The JavadocTagEditor is valid.
	 */
	public static final int STATE_OK = 1;

	/**
	 * The current JavadocTagEditor input is invalid.
	 */
	public static final int STATE_PARSE_ERROR = 2;

	/**
	 * The JavadocTagEditor indicates a message.
	 */
	public static final int STATE_HAS_MESSAGE = 3;

	/**
	 * The JavadocTagEditor is in an indeterminant state: either it is uninitialized
	 * or the input is currently being set and no conclusions about validity can be made yet.
	 */
	public static final int STATE_UNSET = 555;
	
	/**
	 * A state listener is notified whenever the content becomes
	 * incomplete, error free or contains errors. If an error occurs
	 * the listener can retrieve the current error message through
	 * #getErrorMessage().
	 * 
	 * @see #getErrorMessage()
	 */ 
	
	public interface StateListener {

		/**
		 * setState calls this with the name of the first attribute that has no value.
		 */
		void onMessage(String arg0);

		/**
		 * Called whenever parsing fails or a refresh finds the helper in parse error, including
		 * repeats.
		 */
		void onParseError();
		
		/**
		 * Called only on entering STATE_OK, not again while the state stays OK.
		 */
		void onOk();
	}
	
	/**
	 * Leaves the target type at -1, so callers must use setTargetAndParse before any parse.
	 */
	public static JavadocTagEditor create(DocletConfigManager tagCatalog, Composite parent, boolean readOnly) {
		return new JavadocTagEditor(tagCatalog, parent, -1, readOnly);
	}
	
	public static JavadocTagEditor createForTarget(DocletConfigManager tagCatalog, Composite parent, int targetType, boolean readOnly) {
		return new JavadocTagEditor(tagCatalog, parent, targetType, readOnly);
	}
	
	/**
	 * Builds the widgets at once, so parent must be a live composite. A null catalog throws
	 * IllegalArgumentException before anything is created.
	 */
	private JavadocTagEditor(DocletConfigManager tagCatalog, Composite parent, int targetType, boolean readOnly) {
		if (tagCatalog == null) {
			throw new IllegalArgumentException();
		}
		this.tagCatalog = tagCatalog;
		this.targetType = targetType;
		this.readOnly = readOnly;
		createControls(parent);
	}
	
	/**
	 * Stores the target type first because parse checks it; the result is parse's result.
	 */
	public boolean setTargetAndParse(int targetType, String content) {
		this.targetType = targetType;
		return parse(content);
	}
	
	/**
	 * Clears the node tree and the unmatched tags before parsing, so nothing from an earlier input
	 * survives, and marks the editor clean. On a parse error it reports STATE_PARSE_ERROR and
	 * returns false without refreshing the viewer.
	 */
	public boolean parse(String javadocContent) {
		if (!isValidTargetType()) {
			throw new IllegalStateException("Unknown target type.");
		}
		this.content = javadocContent;
		dirty = false;
		rootNode.getChildren().clear();
		unmatchedTags.clear();
		javadocHelper.setContent(javadocContent);
		if (javadocHelper.isOnParsingError()) {
			setState(STATE_PARSE_ERROR, null);			
			return false;
		}
		Iterator i = javadocHelper.getTags().iterator();
		while (i.hasNext()) {
			JavadocHelper.Tag tag = (JavadocHelper.Tag) i.next();
			String tagName = tag.getName();
			// A tag with no catalog entry is kept aside in unmatchedTags and gets no node.
			PropertyDescriptor pd = tagCatalog.findDocletElement(tagName);	
			if (pd == null) {
				unmatchedTags.add(tag);
				continue;
			}
			Node tagNode = new Node(1);
			rootNode.getChildren().add(tagNode);
			tagNode.setName(tag.getName());
			tagNode.setProperty(TAG_KEY, pd);
			Collection attributes = tag.getAttributeNames();
			String value = tag.getValue();
			// A tag without named attributes keeps its whole value on the tag node. A value
			// containing '=' is replaced by the text "invalid value", so a value a=b is shown as
			// invalid value.
			if (attributes.size() == 0) {
				if (value != null && value.indexOf('=') != -1) {
					tagNode.setProperty(VALUE_KEY, "invalid value"); //$NON-NLS-1$
				}
				else {
					tagNode.setProperty(VALUE_KEY, value);
				}
			}
			else {
				// Each named attribute becomes a kind-2 child, in the order getAttributeNames
				// yields the names.
				List container = tagNode.getChildren();
				Iterator k = attributes.iterator();
				while (k.hasNext()) {
					String key = (String) k.next();
					Node a = new Node(2);
					container.add(a);
					a.setName(key);
					a.setProperty(VALUE_KEY, tag.getAttributeValue(key));
				}
			}
		}
		// Redraws and recomputes state, which may report an attribute that has no value.
		refreshTree();
		return true;
	}

	/**
	 * Returns the last parsed text while nothing has changed or the helper is in parse error.
	 * Otherwise it calls retainAll with the unmatched tags and then creates one helper tag per tag
	 * node, in the tree's current order.
	 */
	public String getContent() {
		if (!dirty) {
			return content;
		}
		if (javadocHelper.isOnParsingError()) {
			return content;
		}
		List result = new ArrayList();
		javadocHelper.retainAll(unmatchedTags);
		Iterator i = rootNode.getChildren().iterator();
		while (i.hasNext()) {
			Node tagNode = (Node) i.next();
			JavadocHelper.Tag tag = javadocHelper.createTag(tagNode.getName());
			result.add(tag);
			List attributes = tagNode.getChildren();
			// A tag without attribute nodes writes its value only when the value is non-null and
			// non-empty. removeAllAttributes then runs for every tag before the attribute nodes
			// are written as name/value pairs.
			if (attributes.size() == 0) {
				String value = (String) tagNode.getProperty(VALUE_KEY);
				if (value != null && !value.equals("")) {
					tag.setValue(value);					
				}
			}
			tag.removeAllAttributes();
			Iterator k = attributes.iterator();
			while (k.hasNext()) {
				Node a = (Node) k.next();
				tag.setAttributeValue(a.getName(), (String) a.getProperty(VALUE_KEY));				
			}
		}
		// The final text comes from the helper after all tags are created.
		return javadocHelper.getContent();
	}
		
	/**
	 * Tests if the last Javadoc input could not be parsed.
	 * 
	 * @return <code>true</code> if the last set Javadoc input
	 * 	could not be parsed, <code>false</code> otherwise.
	 */
	public boolean hasParsingError() {
		return javadocHelper.isOnParsingError();
	}

	/**
	 * Sets a state listener.
	 *
	 * @param l the listener
	 */
	public void setStateListener(StateListener l) {
		stateListener = l;
	}
	
	/**
	 * Returns the current error message, or <code>null</code> if there is no error.
	 * @return the error message or <code>null</code>
	 */
	public String getErrorMessage() {
		// Only a parse error yields a message here; a missing attribute value reaches the listener
		// through onMessage instead.
		if (javadocHelper.isOnParsingError()) {
			return Messages.getString(185); 
		}
		return null;
	}
	
	/**
	 * Returns null when nothing is selected. The viewer is single-select, so the first element is
	 * the whole selection.
	 */
	public Node getSelectedNode() {
		StructuredSelection selection = (StructuredSelection) treeViewer.getSelection();
		if (selection.isEmpty()) {
			return null;
		}
		return (Node) selection.getFirstElement();
	}
	
	private IContentProvider createContentProvider() {
		return new LorsatorTreeContentProvider() {
			// Children come straight from each node's list, so the tree shows whatever order the
			// move actions leave in it.
			public Object[] getChildren(Object parentElement) {
				return ((Node) parentElement).getChildren().toArray();
			}
			public Object getParent(Object element) {
				return null;
			}
		};
	}

	/**
	 * Walks every attribute node and returns the name of the first one whose value is null or
	 * empty; for example, an attribute entered as "" yields its name. A read-only editor skips the
	 * check and gets null.
	 */
	private String findMissingAttribute() {
		if (readOnly) {
			return null;
		}
		Iterator i = rootNode.getChildren().iterator();
		while (i.hasNext()) {
			List container = ((Node) i.next()).getChildren();
			Iterator k = container.iterator();
			while (k.hasNext()) {
				Node a = (Node) k.next();
				Object value = a.getProperty(VALUE_KEY);
				if (value == null || value.equals("")) { //$NON-NLS-1$
					return a.getName();
				}
			}
		}
		return null;
	}

	private ITableLabelProvider createLabelProvider() {
		return new ITableLabelProvider() {
			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}
			// Column 0 shows the name and column 1 the value, both for tags and for attributes.
			// The root shows nothing, and a null value shows as an empty string.
			public String getColumnText(Object element, int columnIndex) {
				Node node = (Node) element;
				String result = ""; //$NON-NLS-1$
				switch (node.getKind()) {
					case 0: {
						return null;
					}
					case 1: {
						result = (columnIndex == 0) ? node.getName() :
								(String) node.getProperty(VALUE_KEY);
					}
					break;
					case 2: {
						result = (columnIndex == 0) ? node.getName() :
								(String) node.getProperty(VALUE_KEY);
					}
					break;
				}
				if (result == null) {
					return ""; //$NON-NLS-1$
				}
				return result;
			}
			public void addListener(ILabelProviderListener listener) {
			}
			public void dispose() {
			}
			public boolean isLabelProperty(Object element, String property) {
				return false;
			}
			public void removeListener(ILabelProviderListener listener) {
			}
		};
	}

	/**
	 * With nothing selected, only the add-tag menu appears. A tag offers rename only while it has
	 * no attributes, then attributes, add-tag, moves and remove. An attribute offers edit, moves
	 * and delete.
	 */
	private void fillContextMenu(IMenuManager mm) {
		Node selectedNode = getSelectedNode();
		if (selectedNode == null) {
			mm.add(createAddTagMenu());
			return;
		}
		switch (selectedNode.getKind()) {
			case 0:
				return;
			case 1: {
				if (selectedNode.getChildren().size() == 0) {
					mm.add(createRenameAction(selectedNode));
					mm.add(new Separator());					
				}
				mm.add(createAttributeMenu(selectedNode));
				mm.add(new Separator());
				mm.add(createAddTagMenu());
				mm.add(new Separator());
				addMoveActions(mm, selectedNode);
				mm.add(new Separator());
				mm.add(createRemoveAction(selectedNode));
			}
			break;
			case 2: {
				mm.add(createEditAction(selectedNode));
				mm.add(new Separator());
				addMoveActions(mm, selectedNode);
				mm.add(new Separator());
				mm.add(createDeleteAction(selectedNode));
			}
			break;
		}
	}
	
	private void addMoveActions(IMenuManager mm, final Node node) {
		List siblings = node.getParent().getChildren();
		// The enable flags are fixed when the menu opens. The first of three siblings gets Up
		// disabled (index 0) and Down enabled (0 is not 2).
		boolean canMoveUp = siblings.indexOf(node) != 0;
		boolean canMoveDown = siblings.indexOf(node) != siblings.size() - 1;
		Action moveUpAction = new Action(Messages.getString(52)) {
			public void run() {
				List siblings = node.getParent().getChildren();
				// The index is looked up again at run time. Returning at 0 keeps the swap from
				// reaching index -1.
				int currentIndex = siblings.indexOf(node);
				if (currentIndex == 0) {
					return;
				}
				siblings.set(currentIndex, siblings.get(currentIndex - 1));
				siblings.set(currentIndex - 1, node);
				JavadocTagEditor.this.refreshTree();
				JavadocTagEditor.this.dirty = true;
			}
		};
		moveUpAction.setImageDescriptor(IconRegistry.moveUpIcon);
		moveUpAction.setEnabled(canMoveUp);
		mm.add(moveUpAction);
		Action moveDownAction = new Action(Messages.getString(53)) {
			public void run() {
				List siblings = node.getParent().getChildren();
				int currentIndex = siblings.indexOf(node);
				// Returning at the last index keeps currentIndex + 1 inside the list.
				if (currentIndex == siblings.size() - 1) {
					return;
				}
				siblings.set(currentIndex, siblings.get(currentIndex + 1));
				siblings.set(currentIndex + 1, node);
				JavadocTagEditor.this.refreshTree();
				JavadocTagEditor.this.dirty = true;
			}
		};
		moveDownAction.setImageDescriptor(IconRegistry.moveDownIcon);
		moveDownAction.setEnabled(canMoveDown);
		mm.add(moveDownAction);
	}
	
	/**
	 * Returns null when the dialog closes without OK, and every caller treats null as a cancel.
	 */
	private String promptForText(String defaultText) {
		SingleTextDialog dialog = new SingleTextDialog(defaultText, readOnly);
		if (dialog.open() == Window.OK) {
			return dialog.getText();
		}
		return null;
	}

	/**
	 * The valid types are exactly the three TYPE_ constants.
	 */
	private boolean isValidTargetType() {
		return targetType == TYPE_CLASSIFIER || targetType == TYPE_FEATURE || targetType == TYPE_OPERATION;
	}

	/**
	 * Counts children by exact name match. Each child must have a non-null name, or equals throws.
	 */
	private int countChildrenNamed(Node parent, String name) {
		int result = 0;
		Iterator i = parent.getChildren().iterator();
		while (i.hasNext()) {
			Node child = (Node) i.next();
			if (child.getName().equals(name)) {
				result++;
			}
		}
		return result;
	}
	
	/**
	 * Offers each child of the tag's descriptor as an attribute to add. A label is left out only
	 * when exactly one attribute node by that name exists, so a label already present twice is
	 * offered again.
	 */
	private IContributionItem createAttributeMenu(final Node tagNode) {
		MenuManager attributesMenu = new MenuManager(Messages.getString(189));
		PropertyDescriptor pd = (PropertyDescriptor) tagNode.getProperty(TAG_KEY);
		Iterator i = pd.getChildren().iterator();
		while (i.hasNext()) {
			final ConfigItem configItem = (ConfigItem) i.next();
			final int occurenceCount = countChildrenNamed(tagNode, configItem.getLabel());
			if (occurenceCount == 1) {
				continue;
			}
			Action action = new Action(configItem.getLabel()) {
				public void run() {
					// A tag that has a direct value must give it up first. After the user
					// confirms, the value is cleared before the new attribute value is asked for.
					if (tagNode.getProperty(VALUE_KEY) != null) {
						if (!MessageDialog.openQuestion(null, Messages.getString(190), Messages.getString(191))) {
							return;
						}
						tagNode.setProperty(VALUE_KEY, null); 
					}
					String value = promptForText(null);
					if (value == null) {
						return;
					}
					// The editor is marked dirty only after a value was entered.
					JavadocTagEditor.this.dirty = true;
					Node subNode = new Node(2);
					subNode.setName(configItem.getLabel());
					subNode.setProperty(VALUE_KEY, value);
					tagNode.getChildren().add(subNode);
					JavadocTagEditor.this.refreshTree();
					// Expands the tag so the new attribute row can be revealed.
					JavadocTagEditor.this.treeViewer.expandToLevel(tagNode, 2);
					JavadocTagEditor.this.treeViewer.reveal(subNode);
				}
			};
			attributesMenu.add(action);
		}
		return attributesMenu;
	}
	
	/**
	 * Builds one submenu per catalog doclet group, taking the list that matches targetType:
	 * namespaces for classifiers, classes for features and fields for operations. A group whose
	 * list is empty gets no submenu.
	 */
	private IContributionItem createAddTagMenu() {
		MenuManager addTagMenu = new MenuManager(Messages.getString(192));
		CodeOutlineNode[] nodes = tagCatalog.getDoclets();
		for (int i = 0; i < nodes.length; i++) {
			CodeOutlineNode parent = nodes[i];
			List subNodes = null;
			
			switch (targetType) {
				case TYPE_CLASSIFIER:		
					subNodes = parent.getNamespaces();
					break;
				case TYPE_FEATURE:		
					subNodes = parent.getClasses();
					break;
				case TYPE_OPERATION:		
					subNodes = parent.getFields();
					break;
				default:				
			}		
			if (subNodes.size() == 0) {
				continue;
			}
			MenuManager subMenu = new MenuManager(parent.getLabel());
			addTagMenu.add(subMenu);
			Iterator k = subNodes.iterator();
			while (k.hasNext()) {
				final PropertyDescriptor pd = (PropertyDescriptor) k.next();
				final String label = pd.getName();
				final int occurenceCount = countChildrenNamed(rootNode, label);
				// A required tag that is already present is not offered again, while a
				// non-required tag can be added any number of times.
				if (pd.isRequired() && occurenceCount != 0) {
					continue;
				}
				Action action = new Action(label) {
					public void run() {
						// A new tag starts with no value and no attributes, so
						// findMissingAttribute has nothing to report for it.
						Node tagNode = new Node(1);
						tagNode.setName(label);
						tagNode.setProperty(TAG_KEY, pd);
						rootNode.getChildren().add(tagNode);
						JavadocTagEditor.this.refreshTree();
						JavadocTagEditor.this.treeViewer.expandToLevel(tagNode, 2);
						JavadocTagEditor.this.treeViewer.reveal(tagNode);
						JavadocTagEditor.this.dirty = true;
				    }
				};
				subMenu.add(action);
			}
		}
		return addTagMenu;
	}
	
	private void createButtons(Composite parent) {
		// Stacks the buttons vertically with 5-pixel margins and spacing. Setting pack to false
		// gives every button the same size.
		Composite buttonBar = new Composite(parent, SWT.NONE);
		GridData buttonBarGridData = new GridData();
		buttonBarGridData.verticalAlignment = GridData.BEGINNING;
		buttonBar.setLayoutData(buttonBarGridData);
		RowLayout groupLayout = new RowLayout(SWT.VERTICAL);
		buttonBar.setLayout(groupLayout);
		groupLayout.justify = true;
		groupLayout.marginBottom = 5;
		groupLayout.marginLeft = 5;
		groupLayout.marginRight = 5;
		groupLayout.marginTop = 5;
		groupLayout.spacing = 5;
		groupLayout.pack = false;

		// create the add button
		addButton = new Button(buttonBar, SWT.PUSH);
		addButton.setText(Messages.getString(494)); //$NON-NLS-1$
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});
		
		// create the edit button
		editButton = new Button(buttonBar, SWT.PUSH);
		editButton.setText(Messages.getString(495)); 
		editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});

        // create the Move Up button
		moveUpButton = new Button(buttonBar, SWT.PUSH);
		moveUpButton.setText(Messages.getString(496)); 
		moveUpButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});
        
		// create the Move Down button
		moveDownButton = new Button(buttonBar, SWT.PUSH);
        moveDownButton.setText(Messages.getString(497)); 
		moveDownButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});

	}
	
    private void createControls(Composite parent) {
            // A one-column grid that fills the parent holds the tree. The tree must exist before
            // createContextMenu attaches the menu to it.
            Composite composite = new Composite(parent, SWT.NONE);
            GridLayout compositeLayout = new GridLayout();
            compositeLayout.numColumns = 1;
            compositeLayout.marginHeight = 5;
            compositeLayout.marginWidth = 5;
            composite.setLayout(compositeLayout);
            GridData compositeGridData = new GridData(GridData.FILL_BOTH);
            composite.setLayoutData(compositeGridData);
            createTreeViewer(composite);
            createContextMenu();
    }
    
    /**
     * Works on the current selection through editSelectedValue rather than on the node passed in;
     * createRenameAction does the same.
     */
    private Action createEditAction(final Node node)  {
        return new Action(Messages.getString(275)) {
            public void run() {
                editSelectedValue();
            }
        };
    }
    
    private Action createRenameAction(final Node node)  {
        return new Action(Messages.getString(274)) {
            public void run() {
            	editSelectedValue();
            }
        };
    }
    
    /**
     * Removes the node from its parent's list, so any attribute children of a tag go with it;
     * createRemoveAction works the same way.
     */
    private Action createDeleteAction(final Node node)  {
    	Action action = new Action(Messages.getString(194)) { 
    		public void run() {
	            node.getParent().getChildren().remove(node);
	            JavadocTagEditor.this.refreshTree();
	            JavadocTagEditor.this.dirty = true;
	        }
        };
		action.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		return action;
    }
    

    private Action createRemoveAction(final Node selectedNode)  {
    	Action action = new Action(Messages.getString(193)) { 
			public void run() {
			    selectedNode.getParent().getChildren().remove(selectedNode);
			    JavadocTagEditor.this.refreshTree();
			    JavadocTagEditor.this.dirty = true;
			}
		};
		action.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		return action;
    }
    
    private void createTreeViewer(Composite parent) {    
		treeViewer = new TreeViewer(parent, SWT.SINGLE | SWT.BORDER);
		
		treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
        Tree table = treeViewer.getTree();
		TableLayout tableLayout = new TableLayout();
        table.setLayout(tableLayout);
 
        new TreeColumn(table, SWT.NONE);
        new TreeColumn(table, SWT.NONE);
        table.setLinesVisible(true);
 
        treeViewer.setContentProvider(createContentProvider());
        treeViewer.setLabelProvider(createLabelProvider());
        // Only column 1 gets a cell editor, and slot 0 stays null, so names cannot be edited in
        // place.
        CellEditor[] cellEditors = new CellEditor[2];
        cellEditors[1] = new TextCellEditor(table);
 
        treeViewer.setColumnProperties(new String[] {NAME_COLUMN, VALUE_COLUMN});
        treeViewer.setCellEditors(cellEditors);
 
        treeViewer.setCellModifier(new ICellModifier() {
            public boolean canModify(Object element, String property) {
                Node node = (Node) element;
                // An in-place edit is allowed only in the value column, only when the editor is
                // not read-only, and only on leaf nodes: attributes and tags without attributes.
                if (!readOnly && VALUE_COLUMN.equals(property) && node.getChildren().size() == 0) {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            public Object getValue(Object element, String property) {
                // A null value is handed to the text editor as an empty string.
                Object value = ((Node) element).getProperty(VALUE_KEY);
                if (value == null) {
                    return ""; //$NON-NLS-1$
                }
                return value;
            }
            public void modify(Object element, String property, Object value) {
                // The viewer passes the TreeItem here, not the Node, so the data must be
                // unwrapped.
                element = ((TreeItem) element).getData();
                Node node = (Node) element;
                if (VALUE_COLUMN.equals(property)) {
                	// Stores the edited text even when it is unchanged and marks the editor dirty,
                	// unlike editSelectedValue.
                	node.setProperty(VALUE_KEY, value);
                	JavadocTagEditor.this.refreshTree();
                	JavadocTagEditor.this.dirty = true;
                }
            }
        });

        // Resize the columns whenever the table is resized
        treeViewer.getTree().addControlListener(new ControlAdapter() {
            public void controlResized(ControlEvent e) {
               JavadocTagEditor.this.resizeColumns();
            } 
        });
        
		treeViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				// A double click opens the prompt dialog for the selected node.
				editSelectedValue();
			}
		});

    }

    private void createContextMenu() {
		MenuManager mm = new MenuManager("a", "a"); //$NON-NLS-1$ //$NON-NLS-2$
		// Because the menu is emptied each time it opens, its items and enable flags always follow
		// the current selection.
		mm.setRemoveAllWhenShown(true);
		mm.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				// No context menu is offered in a read-only editor, or while the input has a parse
				// error or the target type is invalid.
				if (readOnly || JavadocTagEditor.this.javadocHelper.isOnParsingError()) {
					return;
				}
				if (!isValidTargetType()) {
					return;
				}
				fillContextMenu(manager);
			}
		});
		Tree table = treeViewer.getTree();
		table.setMenu(mm.createContextMenu(table));
    }    
    
    /**
     * A repeated STATE_OK is dropped, so onOk fires only on entering OK, while the other states
     * notify every time. The state is stored even when there is no listener, and STATE_UNSET has
     * no callback.
     */
    private void setState(int state, String message) {
		if (this.state == state && state == STATE_OK) {
			return;
		}
		this.state = state;
		if (stateListener == null) {
			return;
		}
		switch (state) {
			case STATE_OK:
				stateListener.onOk();
				break;
			case STATE_PARSE_ERROR:
				stateListener.onParseError();
				break;
			case STATE_HAS_MESSAGE:
				stateListener.onMessage(message);
				break;
		}
	}

	/**
	 * Edits through the prompt dialog rather than in place. A node with children is refused with
	 * an error box, and dirty is set only when the text actually changed.
	 */
	private void editSelectedValue() {
		if (javadocHelper.isOnParsingError()) {
			return;
		}
		Node selectedNode = getSelectedNode();
		if (selectedNode == null) {
			return;
		}
		if (selectedNode.getChildren().size() != 0) {
			MessageDialog.openError(null, Messages.getString(186),
					Messages.getString(187));
			return;
		}
		String oldValue = (String) selectedNode.getProperty(VALUE_KEY);
		String newValue = promptForText(oldValue);
		if (newValue == null) {
			return;
		}
		if (!newValue.equals(oldValue)) {
			selectedNode.setProperty(VALUE_KEY, newValue);
			refreshTree();
			dirty = true;
		}
	}

	private void onRefreshed() {
	}
	
	/**
	 * Splits the tree's inner width evenly between the two columns. A width of 402 with a 1-pixel
	 * border gives 400, so each column gets 200. An empty tree keeps its current widths.
	 */
	private void resizeColumns() {
		Tree table = treeViewer.getTree();
		TreeColumn[] columns = table.getColumns();
		if (table.getItems().length == 0) {
			return;
		}
        Rectangle tableRect = table.getBounds();
        int totalWidth = tableRect.width - 2 * table.getBorderWidth();
        columns[0].setWidth(totalWidth / 2);
        columns[1].setWidth(totalWidth / 2);
	}
	
	/**
	 * Every edit ends here. Setting the same root again reloads the viewer, every level is
	 * expanded, the columns are resized and the state is recomputed.
	 */
	private void refreshTree() {
		treeViewer.setInput(rootNode);
		treeViewer.expandAll();
		resizeColumns();
		updateState();
		onRefreshed();
	}

	private void updateState() {
		// While the input has a parse error, it is reported again instead of being replaced by the
		// missing-attribute check.
		if (javadocHelper.isOnParsingError()) {
			setState(STATE_PARSE_ERROR, null);			
			return;
		}
		String missingAttribute = findMissingAttribute();
		// When no attribute is missing a value the state is OK; otherwise the attribute's name
		// goes out with STATE_HAS_MESSAGE.
		setState(missingAttribute == null ? STATE_OK : STATE_HAS_MESSAGE, missingAttribute);
	}
	
}
