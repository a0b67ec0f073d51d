/*
 * Tracks, for one classifier edit model, which literals, attributes, operations, nested
 * classifiers and referencing elements are selected for display, along with the filter and label
 * flags. The constructor runs loadPreferences, which reads the edit model's preference and current
 * DiagramContext, collects the classifier's actual members and builds one TableContent per kind. A
 * caller then changes flags and selections. applyPreferences reconciles them through
 * updateSelection and pushes a new DiagramContext, and savePreferences writes flags and sorter
 * labels back. The static refreshPending flag, raised by TableContent.removeSelected, is shared by
 * all instances.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IMetaModelLabelProvider;
import com.lorsator.uml.diagram.ChainedComparator;
import com.lorsator.uml.diagram.ChildrenCollection;
import com.lorsator.uml.diagram.ClassifierDisplayPreference;
import com.lorsator.uml.diagram.CollectionBackedModel;
import com.lorsator.uml.diagram.CollectionCommand;
import com.lorsator.uml.diagram.DiagramContext;
import com.lorsator.uml.diagram.MemberOffsetComparator;
import com.lorsator.uml.diagram.MemberVisibilityComparator;
import com.lorsator.uml.diagram.ModelElementCollection;
import com.lorsator.uml.diagram.ModelNameComparator;
import com.lorsator.uml.diagram.UnusedAdapter;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.uml2.model.PropertyHelper;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.MetaModelLabelProvider;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.VisibilityKind;
import org.eclipse.uml2.uml.internal.impl.OperationImpl;
import org.eclipse.uml2.uml.internal.impl.PropertyImpl;
import org.eclipse.uml2.uml.resource.UMLResource;

//--------------------------------------------------------------------------------
//class definition
//--------------------------------------------------------------------------------
/**
 * Holds the selection of literals, attributes, operations, nested classifiers and
 * referencing elements shown for a classifier, together with its display preferences.
 * The data is selected from the items of each TableContent (i.e. operations in operationTable)
 * that are contained in the corresponding Set (i.e. operationSet).
 */
public class ClassifierViewSelectionInfo  
{

	/**
	 * Edit model whose represented element is cast to Classifier in loadPreferences and
	 * updateSelection; its preference, contents, project and status drive the decisions below, and
	 * it is used as soon as the constructor calls loadPreferences.
	 */
	private ClassifierEditModel editModel;

	//--------------------------------------------------------------------------------
	// Selected elements
	//--------------------------------------------------------------------------------

	private HashSet attributeSet; 
	/**
	 * Each set holds the items saved in the edit model's DiagramContext for one member kind;
	 * loadPreferences fills them and hands them to the matching TableContent, which copies only
	 * the items also found among the actual members.
	 */
	private HashSet referencingSet; 
	private HashSet nestedSet; 
	private HashSet literalSet; 
	private HashSet operationSet; 

	//--------------------------------------------------------------------------------
	// Tables
	//--------------------------------------------------------------------------------

	private TableContent attributeTable; 
	/**
	 * One TableContent per member kind, built by loadPreferences; applyPreferences and
	 * updateSelection dereference all five without null checks, so a table passed to a setter must
	 * not be null.
	 */
	private TableContent nestedTable; 
	private TableContent referencingTable; 
	private TableContent literalTable; 
	private TableContent operationTable; 

	/**
	 * Operation label options, read from the preference's method-parameter settings in
	 * loadPreferences and written back unchanged by savePreferences.
	 */
	private boolean displayArgumentKind;
	private boolean displayArgumentName;
	private boolean displayArgumentType;
	private boolean displayReturnType;
	/**
	 * When true, updateSelection skips recomputing operations and attributes, so their current
	 * table selection is applied as it stands.
	 */
	private boolean readOnly;

	//--------------------------------------------------------------------------------
	// Filter settings and their initial values
	//--------------------------------------------------------------------------------

	private boolean initialAttributeFilter; 
	/**
	 * Filter flags as they were at load time; isChangedMember and updateSelection compare the
	 * current flags with these to decide whether a member is recomputed and whether the result is
	 * merged with the old selection or replaces it.
	 */
	private boolean initialOperationFilter;
	private boolean initialNestedFilter;
	private boolean initialSourceFlag;	
	/**
	 * Per-table visibility flags captured right after setVisibilities in loadPreferences;
	 * isChangedMember XORs each with the table's current flag, so a member counts as changed only
	 * when the check box for its own visibility differs from load time.
	 */
	private boolean initialAttributePackage; 
	private boolean initialAttributePrivate; 
	private boolean initialAttributeProtected; 
	private boolean initialAttributePublic; 
	private boolean initialNestedPackage; 
	private boolean initialNestedPrivate; 
	private boolean initialNestedProtected; 
	private boolean initialNestedPublic; 
	private boolean initialOperationPackage; 
	private boolean initialOperationPrivate; 
	private boolean initialOperationProtected; 
	private boolean initialOperationPublic; 
	/**
	 * Current filter flags. attributeFilter and operationFilter gate association-backed attributes
	 * and overridden operations, nestedFilter decides unmanaged candidate operations, and
	 * sourceFlag adds the test that the Java method is not generated.
	 */
	private boolean attributeFilter; 
	private boolean operationFilter;
	private boolean nestedFilter;
	private boolean sourceFlag;
	
	/**
	 * Display flags loaded from and saved to preference slots; no other member of this class reads
	 * them.
	 */
	private boolean showInherited;
	private boolean showDerived;
	private boolean showQualified;
	private boolean showStereotypes;

	/**
	 * Besides being stored, sortByName sets the public, protected and private visibilities of
	 * referencingTable in loadPreferences.
	 */
	private boolean sortByName;
	/**
	 * Round-trips through the preference's font-size accessors in loadPreferences and
	 * savePreferences, and is printed by dumpState.
	 */
	private int packageIndication;
	/**
	 * Rebuilt by applyPreferences from the table selections; element order is the iteration order
	 * of the selection HashSet, not the order of the classifier's members.
	 */
	public Vector literalList;
	public Vector attributeList;
	public Vector operationList;
	public Vector nestedList;
	public Vector referencingList;
	/**
	 * indicates that some characteristics such as visibility might be outdated
	 */
	private static boolean refreshPending = false;

	//--------------------------------------------------------------------------------
	//class fields
	//--------------------------------------------------------------------------------
	
	public static ChainedComparator editKinds[];

	/**
	 * The array order matters because kindNames, editKindSubset, kindNameSubset and kindRegistry
	 * refer to indices 0 to 2. This block must stay above those initializers, since static
	 * initializers run in textual order and editKinds would otherwise still be null when they run.
	 */
	static
	{
		ClassifierViewSelectionInfo.editKinds = new ChainedComparator[] 
		                                        {
				new MemberOffsetComparator(), 
				new ModelNameComparator(), 
				new MemberVisibilityComparator()
		                                        };
	}

	/**
	 * Tab titles taken from the resource bundle; labels lists all three, and labelSubset repeats
	 * the first two.
	 */
	public static final String attributeLabel = UMLResources.getString(824);
	public static final String operationLabel = UMLResources.getString(825);
	public static final String nestedLabel = UMLResources.getString(826);
	public static final String labels[] = 
	{
			ClassifierViewSelectionInfo.attributeLabel, 
			ClassifierViewSelectionInfo.operationLabel, 
			ClassifierViewSelectionInfo.nestedLabel
	};
	/**
	 * Labels of the three comparators in editKinds order; each is also a key of kindRegistry, so a
	 * label taken from here resolves back to its comparator through findEditKind.
	 */
	public static final String kindNames[] =
	{
		ClassifierViewSelectionInfo.editKinds[0].getLabel(), 
		ClassifierViewSelectionInfo.editKinds[1].getLabel(), 
		ClassifierViewSelectionInfo.editKinds[2].getLabel()
	};

	/**
	 * subsets holding only the first two edit kinds, labels and kind names
	 */
	public static ChainedComparator editKindSubset[] =
	{
		ClassifierViewSelectionInfo.editKinds[0], 
		ClassifierViewSelectionInfo.editKinds[1]
	};
	/**
	 * Parallel to editKindSubset: index 0 is attributes and index 1 is operations.
	 */
	public static final String labelSubset[] = 
	{
		ClassifierViewSelectionInfo.attributeLabel, 
		ClassifierViewSelectionInfo.operationLabel
	};
	/**
	 * Must list the same comparators as editKindSubset, in the same order, so that a label index
	 * matches a comparator index.
	 */
	public static final String kindNameSubset[] =
	{
		ClassifierViewSelectionInfo.editKinds[0].getLabel(), 
		ClassifierViewSelectionInfo.editKinds[1].getLabel()
	};


	/**
	 * Maps a comparator label to its comparator; the preference stores sorters as these labels, so
	 * a label absent here makes findEditKind return null and leaves the table without a factory.
	 */
	public static HashMap kindRegistry = new HashMap();

	// Allow edit kinds to be looked up by label
	static
	{
		// If two comparators shared a label, the later put would replace the earlier entry.
		ClassifierViewSelectionInfo.kindRegistry.put(ClassifierViewSelectionInfo.editKinds[0].getLabel(), 
				ClassifierViewSelectionInfo.editKinds[0]);
		ClassifierViewSelectionInfo.kindRegistry.put(ClassifierViewSelectionInfo.editKinds[1].getLabel(), 
				ClassifierViewSelectionInfo.editKinds[1]);
		ClassifierViewSelectionInfo.kindRegistry.put(ClassifierViewSelectionInfo.editKinds[2].getLabel(), 
				ClassifierViewSelectionInfo.editKinds[2]);
	}

	/**
	 * Loads state immediately, so the edit model must already represent a Classifier; on return
	 * all five sets and tables exist.
	 */
	public ClassifierViewSelectionInfo(ClassifierEditModel editModel, boolean readOnly)
	{
		super();		 
		this.editModel = editModel;
		this.readOnly = readOnly;
		loadPreferences();
	}


	/**
	 * set if arguments are to be displayed with their kind
	 * @param displayArgumentKind
	 */
	public void setDisplayArgumentKind(boolean displayArgumentKind) {
		this.displayArgumentKind = displayArgumentKind;
	}


	public boolean isDisplayArgumentKind() {
		return displayArgumentKind;
	}


	/**
	 * @param displayArgumentName The displayArgumentName to set.
	 */
	public void setDisplayArgumentName(boolean displayArgumentName) {
		this.displayArgumentName = displayArgumentName;
	}


	/**
	 * @return Returns the displayArgumentName.
	 */
	public boolean isDisplayArgumentName() {
		return displayArgumentName;
	}


	/**
	 * @param displayArgumentType The displayArgumentType to set.
	 */
	public void setDisplayArgumentType(boolean displayArgumentType) {
		this.displayArgumentType = displayArgumentType;
	}


	/**
	 * @return Returns the displayArgumentType.
	 */
	public boolean isDisplayArgumentType() {
		return displayArgumentType;
	}


	/**
	 * @param displayReturnType The displayReturnType to set.
	 */
	public void setDisplayReturnType(boolean displayReturnType) {
		this.displayReturnType = displayReturnType;
	}


	/**
	 * @return Returns the displayReturnType.
	 */
	public boolean isDisplayReturnType() {
		return displayReturnType;
	}


	/**
	 * Replacing a table after load leaves the initial visibility snapshots taken from the old
	 * table, and isChangedMember compares them with the new table's flags.
	 */
	public void setOperationTable(TableContent operationTable) {
		this.operationTable = operationTable;
	}

	public TableContent getOperationTable() {
		return operationTable;
	}

	//--------------------------------------------------------------------------------
	// initialize and access preferences
	//--------------------------------------------------------------------------------

	public void setAttributeSet(HashSet attributeSet) {
		// Stored only; the attribute table keeps its own selectedItems set, so replacing or
		// changing this set afterwards does not change the table's selection.
		this.attributeSet = attributeSet;
	}

	public HashSet getAttributeSet() {
		return attributeSet;
	}

	public HashSet getReferencingSet() {
		return referencingSet;
	}

	public void setReferencingSet(HashSet referencingSet) {
		this.referencingSet = referencingSet;
	}

	public HashSet getNestedSet() {
		return nestedSet;
	}

	public void setLiteralSet(HashSet literalSet) {
		this.literalSet = literalSet;
	}

	public HashSet getLiteralSet() {
		return literalSet;
	}

	public void setPackageIndication(int packageIndication) {
		this.packageIndication = packageIndication;
	}

	public int getPackageIndication() {
		return packageIndication;
	}

	public void setAttributeFilter(boolean attributeFilter) {
		this.attributeFilter = attributeFilter;
	}

	public boolean isAttributeFilter() {
		return attributeFilter;
	}

	public void setOperationFilter(boolean operationFilter) {
		this.operationFilter = operationFilter;
	}

	public boolean isOperationFilter() {
		return operationFilter;
	}

	public void setNestedFilter(boolean nestedFilter) {
		this.nestedFilter = nestedFilter;
	}

	public boolean isNestedFilter() {
		return nestedFilter;
	}

	public void setSourceFlag(boolean sourceFlag) {
		this.sourceFlag = sourceFlag;
	}

	public boolean isSourceFlag() {
		return sourceFlag;
	}

	public void setShowInherited(boolean showInherited) {
		this.showInherited = showInherited;
	}


	public void setShowDerived(boolean showDerived) {
		this.showDerived = showDerived;
	}


	public boolean isShowDerived() {
		return showDerived;
	}


	public void setShowQualified(boolean showQualified) {
		this.showQualified = showQualified;
	}


	public boolean isShowQualified() {
		return showQualified;
	}


	public void setShowStereotypes(boolean showStereotypes) {
		this.showStereotypes = showStereotypes;
	}


	public boolean isShowStereotypes() {
		return showStereotypes;
	}


	public boolean isShowInherited() {
		return showInherited;
	}

	public void setSortByName(boolean sortByName) {
		this.sortByName = sortByName;
	}

	public boolean isSortByName() {
		return sortByName;
	}


	/**
	 * Runs updateSelection, then copies each table's selected items into the public Vectors and
	 * pairs each Vector with its table's comparator. notifyChange is passed on to
	 * setContentsAndRefresh. Requires the tables built by loadPreferences.
	 */
	public void applyPreferences(boolean notifyChange)
	{
		updateSelection();

		//--------------------------------------------------------------------------------
		// literals
		//--------------------------------------------------------------------------------

		Object[] selected = literalTable.getSelected();
		// The factory is null when the stored sorter label was not in kindRegistry; it is passed
		// on unchanged.
		ChainedComparator literalFactory = literalTable.getFactory();

		// A fresh Vector on every call, so a list obtained earlier through getLiteralList keeps
		// the previous selection.
		literalList = new Vector();      
		// getSelected returns a new array built from the HashSet, so the element order is that of
		// the set's iteration.
		int N = selected.length;
		for (int i = 0; i < N; i++)
		{
			literalList.add(selected[i]);       
		}

		//--------------------------------------------------------------------------------
		// attributes
		//--------------------------------------------------------------------------------

		selected = attributeTable.getSelected();

		ChainedComparator attributeFactory = attributeTable.getFactory();

		attributeList = new Vector();      
		N = selected.length;
		for (int i = 0; i < N; i++)
		{
			attributeList.add(selected[i]);
		}

		//--------------------------------------------------------------------------------
		// operations
		//--------------------------------------------------------------------------------

		selected = operationTable.getSelected();
		ChainedComparator operationFactory = operationTable.getFactory();

		operationList = new Vector();
		N = selected.length;
		for (int i = 0; i < N; i++)
		{
			operationList.add(selected[i]);       
		}

		//--------------------------------------------------------------------------------
		// inner classes (nested)
		//--------------------------------------------------------------------------------

		selected = nestedTable.getSelected();
		ChainedComparator nestedFactory = nestedTable.getFactory();

		nestedList = new Vector();
		N = selected.length;
		for (int i = 0; i < N; i++)
		{
			nestedList.add(selected[i]);
		}

		//--------------------------------------------------------------------------------
		// referencing elements 
		//--------------------------------------------------------------------------------

		selected = referencingTable.getSelected();
		ChainedComparator referencingFactory = referencingTable.getFactory();

		referencingList = new Vector();
		N = selected.length;
		for (int i = 0; i < N; i++)
		{
			referencingList.add(selected[i]);
		}

		//--------------------------------------------------------------------------------
		// transform selected items into proper diagram info (like literals, nested classes, etc)
		//--------------------------------------------------------------------------------

		CollectionBackedModel referencing = new CollectionBackedModel(
				referencingList, referencingFactory);
		ClassifierDisplayPreference diagram = new ClassifierDisplayPreference(
				literalList, literalFactory);		
		CollectionCommand view = new CollectionCommand(
				attributeList, attributeFactory);		
		ModelElementCollection elementModel = new ModelElementCollection(
				operationList, operationFactory);		
		ChildrenCollection model = new ChildrenCollection(
				nestedList, nestedFactory);		
		// A new, empty settings object is supplied on every call; loadPreferences calls
		// getSettings but does not keep the result.
		UnusedAdapter settings =
			new UnusedAdapter();

		// The argument order must match the getters read in loadPreferences: getDiagram holds
		// literals, getView attributes, getElementModel operations, getModel nested classifiers
		// and getProfile referencing elements. Swapping two arguments would load one kind into
		// another kind's table on the next load.
		DiagramContext context = new DiagramContext(
				diagram, view, elementModel, model, settings, referencing);

		// Replaces the edit model's contents with the new context, so the refreshContents call
		// below works on this selection.
		editModel.setContentsAndRefresh(context,notifyChange);	
		// getOrCreatePreference may create and attach a preference here if none exists. The edit
		// model is refreshed only when a removed member may have left visibilities outdated.
		UMLClassDiagramClassifierPreference preference = getOrCreatePreference();
		// refreshPending is static, so removals of properties or operations in any instance's
		// tables since the last reset count, for example an operation dropped by updateSelection
		// above; the flag is cleared afterwards even when no refresh ran.
		if(ClassifierViewSelectionInfo.isRefreshPending())
			editModel.refreshContents();
		ClassifierViewSelectionInfo.refreshPending=false;
	}


	/**
	 * Loads the display preferences and the current selection of the classifier
	 * and builds the tables of its literals, attributes, operations, nested classifiers
	 * and referencing elements.
	 */
	public void loadPreferences()

	{
		// The cast is unchecked, so an edit model representing anything other than a Classifier
		// throws ClassCastException here.
		Classifier element = (Classifier)this.editModel.getRepresentedElement();
		// May create and attach a preference, so loading a new edit model also gives it one.
		UMLClassDiagramClassifierPreference pref = getOrCreatePreference();
		// Each field reads one specific preference slot, and savePreferences writes the
		// corresponding setters; the two lists must be kept in step, or settings move between
		// slots across a save and reload.
		this.packageIndication = pref.getFontSize();
		this.sortByName = pref.isHighlighted();
		this.sourceFlag = pref.isShowAttributes();
		// The initial copies are taken before any user change and give updateSelection and
		// isChangedMember their baseline.
		this.initialSourceFlag = sourceFlag;
		this.attributeFilter = pref.isShowStereotypes();
		this.operationFilter = pref.isShowPorts();
		this.nestedFilter = pref.isShowRoles();
		this.showInherited = pref.isShowNotes();
		this.showDerived = pref.isShowEvents();
		this.showQualified = pref.isShowConstraints();
		this.showStereotypes = pref.isShowTags();
		this.initialAttributeFilter = attributeFilter;
		this.initialOperationFilter = operationFilter;
		this.initialNestedFilter = nestedFilter;
		//--------------------------------------------------------------------------------
		// extract info from the context 
		//--------------------------------------------------------------------------------

		DiagramContext context = editModel.getContents();

		//--------------------------------------------------------------------------------
		//pull out internal (preference) state as items and
		//save in a HashSet so we can use Object[] to initialize tables
		//--------------------------------------------------------------------------------

		ClassifierDisplayPreference diagramPreference = context.getDiagram();
		CollectionCommand viewPreference               = context.getView();
		ModelElementCollection editModelPreference = context.getElementModel();
		ChildrenCollection modelPreference         = context.getModel();
		// The settings object is fetched but not kept; only the five element collections feed the
		// sets.
		context.getSettings();
		CollectionBackedModel referencingPreference = context.getProfile();

		// New sets on every load, so a reload discards anything a caller put into the previous
		// sets.
		this.attributeSet = new HashSet();
		this.literalSet   = new HashSet();
		this.operationSet = new HashSet();
		this.nestedSet    = new HashSet();
		this.referencingSet  = new HashSet();


		//--------------------------------------------------------------------------------
		// literals 
		//--------------------------------------------------------------------------------

		Iterator iterator = diagramPreference.getElements().iterator();
		while(iterator.hasNext())
		{
			this.literalSet.add(iterator.next());
		}

		//--------------------------------------------------------------------------------
		// attributes 
		//--------------------------------------------------------------------------------

		iterator = viewPreference.getElements().iterator();
		while(iterator.hasNext())
		{
			this.attributeSet.add(iterator.next());
		}

		//--------------------------------------------------------------------------------
		// operations
		//--------------------------------------------------------------------------------

		iterator = editModelPreference.getElements().iterator();
		while(iterator.hasNext())
		{
			this.operationSet.add(iterator.next());
		}

		//--------------------------------------------------------------------------------
		// nested classes 
		//--------------------------------------------------------------------------------

		iterator = modelPreference.getElements().iterator();
		while(iterator.hasNext())
		{
			this.nestedSet.add(iterator.next());
		}

		// Referencing elements come from the profile collection of the context.
		iterator = referencingPreference.getElements().iterator();
		while(iterator.hasNext())
		{
			this.referencingSet.add(iterator.next());
		}

		// Attributes and operations pass through passesFilter, which reads sourceFlag and
		// therefore needs it loaded above; nested classifiers are not filtered.
		List actualAttributes= filterVisible(HelperFactory.type.getOwnedAttributes(element));
		List actualOperations= filterVisible(HelperFactory.type.getOwnedOperations(element));
		List actualClasses = HelperFactory.type.getNestedClassifiers(element);
		// Referencing objects are searched only among the top-level contents of the classifier's
		// own resource.
		List actualReferences = this.findReferencingObjects(element);
		// One label provider, built from this preference and the project, is shared by all five
		// tables.
		MetaModelLabelProvider labelProvider=new MetaModelLabelProvider(pref,editModel.getProject());
		
		this.displayArgumentType = pref.getShowMethodsParameterTypes();
		this.displayArgumentName = pref.getShowMethodsParameterNames();
		this.displayArgumentKind = pref.getShowMethodsParameterKinds();		
		this.displayReturnType = pref.getShowMethodsReturnType();

		// Only an Enumeration has literals; any other classifier gets an empty literal table,
		// whose selection is empty whatever the saved set contains.
		Object[] init= (element instanceof Enumeration ) ? ((Enumeration)element).getOwnedLiterals().toArray() : ArrayConstants.EMPTY_OBJECT_ARRAY;
		// TableContent selects the intersection of the saved set and the actual items. For
		// example, saved {a, b} with actual [a, c] starts with only a selected, so saved items
		// that no longer exist are dropped.
		this.literalTable  = new TableContent(this.editModel,
				this.literalSet, 
				init, 
				this.findEditKind(pref.getLiteralSorter()), 
				labelProvider);
		this.attributeTable  = new TableContent(this.editModel,
				this.attributeSet, 
				actualAttributes.toArray(), 
				this.findEditKind(pref.getAttributeSorter()), 
				labelProvider);
		// Referencing elements reuse the attribute sorter label, so the attribute sort order also
		// decides theirs on the next load.
		this.referencingTable = new TableContent(this.editModel,
				this.referencingSet,
				actualReferences.toArray(),
				findEditKind(pref.getAttributeSorter()),
				labelProvider);
		this.operationTable  = new TableContent(this.editModel,
				this.operationSet, 
				actualOperations.toArray(), 
				this.findEditKind(pref.getMethodSorter()), 
				labelProvider);
		// Nested classifiers take their comparator from the title-format slot, which
		// savePreferences fills from the nested table's factory label.
		this.nestedTable  = new TableContent(this.editModel,
				this.nestedSet, 
				actualClasses.toArray(), 
				this.findEditKind(pref.getTitleFormat()), 
				labelProvider);

		// visibilities in the order public, protected, private, package, static
		this.attributeTable.setVisibilities(
				pref.isShowDerived(),
				pref.isShowAbstract(),
				pref.isShowSignature(),
				pref.isShowOperations(),
				pref.isShowNavigable()
				);
		// Each table takes its five flags from its own group of preference slots, in public,
		// protected, private, package, static order.
		this.operationTable.setVisibilities(
				pref.isShowUnique(),
				pref.isShowFinal(),
				pref.isShowInitial(),
				pref.isShowNamespace(),
				pref.isShowComposite()
				);
		this.nestedTable.setVisibilities(
				pref.isShowOrdered(),
				pref.isShowStatic(),
				pref.isShowMultiplicity(),
				pref.isShowVisibility(),
				pref.isShowAggregation()
				);
		// The snapshot is taken after setVisibilities, so it holds the loaded check-box state.
		// Static flags are not captured and so never make a member count as changed.
		this.initialAttributePublic = attributeTable.isPublicVisible();
		this.initialAttributeProtected = attributeTable.isProtectedVisible();
		this.initialAttributePrivate = attributeTable.isPrivateVisible();
		this.initialAttributePackage = attributeTable.isPackageVisible();
		this.initialOperationPublic = operationTable.isPublicVisible();
		this.initialOperationProtected = operationTable.isProtectedVisible();
		this.initialOperationPrivate = operationTable.isPrivateVisible();
		this.initialOperationPackage = operationTable.isPackageVisible();
		this.initialNestedPublic = nestedTable.isPublicVisible();
		this.initialNestedProtected = nestedTable.isProtectedVisible();
		this.initialNestedPrivate = nestedTable.isPrivateVisible();
		this.initialNestedPackage = nestedTable.isPackageVisible();
		// The referencing table does not take its flags from the preference: public, protected and
		// private follow sortByName, and package and static are always on. It is not in the
		// snapshot above and savePreferences does not store it.
		this.referencingTable.setVisibilities( 
				this.sortByName,
				this.sortByName,
				this.sortByName,
				true,
				true
				);

	}

	/**
	 * retrieve all elements that cite this object 
	 * @param referencedElement
	 * @return
	 */
	private List findReferencingObjects(Classifier referencedElement) {
		// Collects dynamic objects at the top level of the classifier's resource whose first
		// non-null feature value equals the classifier; the result is empty when there are none.
		List rv = new ArrayList();
		// The cast requires the classifier's resource to be a UMLResource.
		List contents = ((UMLResource)referencedElement.eResource()).getContents();
		Iterator contentIterator = contents.iterator();
		while (contentIterator.hasNext()) {
			Object eObj = contentIterator.next();
			if (eObj instanceof DynamicEObjectImpl) {
				DynamicEObjectImpl refElement = (DynamicEObjectImpl)eObj;
				Object featureContent = refElement.dynamicGet(0);
				// search the position of the encapsulated element
				int count=1;
				try {					
					// Tries feature indexes 1, 2 and so on until a value is non-null; for values
					// [null, null, X] it stops at X with count 3. If a call throws, the empty
					// catch ends the walk with featureContent unchanged, so an object with no
					// non-null value is skipped.
					for (;featureContent==null && !(featureContent instanceof Element);) {
						featureContent = refElement.dynamicGet(count);
						count++;
					}
				} catch (Exception _ex) {
				}
				// equals is used, so only a direct reference to the classifier itself counts.
				if (featureContent != null && featureContent.equals(referencedElement)) {
					rv.add(refElement);
				}
			}
		}
		return rv;
	}

	/**
	 * For every item in every table whose UML visibility equals the given kind, selects it when
	 * select is true and the extra checks pass, and deselects it otherwise. Items are cast to
	 * NamedElement, so each table must hold only named elements. For example, with select and
	 * useJava set, a public operation whose Java method is generated is removed.
	 */
	public static void selectByVisibility(Collection tables,VisibilityKind visibility, boolean select, boolean useJava, boolean forceInAnnotatedProperties, IProject model)
	{
		Iterator tableIterator = tables.iterator();
		while(tableIterator.hasNext())
		{
			TableContent table = (TableContent)tableIterator.next();
			// contentOf gives all items, not only selected ones, so matching unselected items can
			// become selected.
			int N = TableContent.contentOf(table).length;
			for (int i = 0; i < N; i++)
			{
				NamedElement item = (NamedElement)
				TableContent.contentOf(table)[i];
				if(item.getVisibility().equals(visibility))
				{					
					boolean append =true;
		        	// With forceInAnnotatedProperties, a matching property is selected only if
		        	// PropertyHelper reports an association for it in the project.
		        	if(forceInAnnotatedProperties && item instanceof Property)
		        		append = PropertyHelper.hasAssociation(model,(Property)item);
					if(useJava && item instanceof Operation) {
						//getting the associated java method so as to see if it is excluded..
						IMethod method = (IMethod)UMLModelHelper.findJavaMember(model,(Operation)item);
						// For operations with useJava, append becomes false when the Java method
						// is generated.
						append= !PointsFactory.getJavaCodeManager().isGeneratedMethod(method);
					}
					// When select is false, every matching item is removed, whatever append says.
					if(select && append)
						table.addSelected(item);
					else
						table.removeSelected(item);
				}
			}
		}
	}

	/**
	 * 
	 * @param tables
	 * @param staticFlag not static if false
	 * @param select append tables
	 * @param useJava update from Java
	 * @param forceInAnnotatedProperties the selection of a property also depends on its association
	 * @param model containing project of the current class
	 */
	public static void selectByStatic(Collection tables,boolean staticFlag, boolean select, boolean useJava, boolean forceInAnnotatedProperties, IProject model)
	{
		// Follows the same scheme as selectByVisibility, but matches on Feature.isStatic equal to
		// staticFlag; items that are not Features are left untouched.
		Iterator tableIterator = tables.iterator();
		while(tableIterator.hasNext())
		{
			TableContent table = (TableContent)tableIterator.next();
			int N = TableContent.contentOf(table).length;
			for (int i = 0; i < N; i++)
			{
				Object item = TableContent.contentOf(table)[i];
				if(item instanceof Feature)
				{
					Feature _item = (Feature)item;
					if(_item.isStatic()==staticFlag)
					{						
						boolean append=true;
			        	if(forceInAnnotatedProperties && _item instanceof Property)
			        		append = PropertyHelper.hasAssociation(model,(Property)_item);
						if(useJava && _item instanceof Operation) {
							//getting the associated java method so as to see if it is excluded..
							IMethod method = (IMethod)UMLModelHelper.findJavaMember(model,(Operation)_item);
							append= !PointsFactory.getJavaCodeManager().isGeneratedMethod(method);
						}
						if(select && append)
							table.addSelected(_item);
						else
							table.removeSelected(_item);
					}
				}
			}
		}
	}


	//--------------------------------------------------------------------------------
	// element access     
	//--------------------------------------------------------------------------------

	public void setAttributeTable(TableContent attributeTable) {
		this.attributeTable = attributeTable;
	}

	public TableContent getAttributeTable() {
		return attributeTable;
	}

	public void setNestedTable(TableContent nestedTable) {
		this.nestedTable = nestedTable;
	}

	public TableContent getNestedTable() {
		return nestedTable;
	}

	public void setReferencingTable(TableContent referencingTable) {
		this.referencingTable = referencingTable;
	}

	public TableContent getReferencingTable() {
		return referencingTable;
	}


	/**
	 * Replacing the edit model does not rebuild the tables or sets; loadPreferences must run again
	 * to load them for the new model.
	 */
	public void setEditModel(ClassifierEditModel editModel) {
		this.editModel = editModel;
	}

	public ClassifierEditModel getEditModel() {
		return editModel;
	}

	public TableContent getLiteralTable() {
		return literalTable;
	}

	/**
	 * update the selection of the tables for the current classifier from its
	 * applied stereotypes, the Java counterparts and the changed filter settings. 
	 */
	public void updateSelection() {
			// Only operations and attributes are recomputed; literals and nested classifiers keep
			// the selection the caller set.
			Object obj = editModel.getRepresentedElement();
			Classifier classifier=(Classifier)obj;
			IProject project = editModel.getProject();
			List elementAttributes=HelperFactory.type.getOwnedAttributes(classifier);
			List elementOperations=HelperFactory.type.getOwnedOperations(classifier);
			List appliedStereotypes = classifier.getAppliedStereotypes();

				// The dialog is created on every call but opened only for larger classifiers.
				// monitor stays null otherwise, and every later use of monitor and the final close
				// depend on that.
				ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getShell());
				IProgressMonitor monitor=null;
				// Opens when attributes plus operations exceed 10; for example 6 + 5 = 11 opens it
				// and 5 + 5 = 10 does not. A single list above 10 also makes the sum exceed 10.
				if(elementOperations.size()>10|| elementAttributes.size()>10 || (elementAttributes.size()+elementOperations.size())>10) {
					dialog.open();
					monitor=dialog.getProgressMonitor();
					// The total work equals the member count, and each iteration of the two loops
					// below reports one unit.
					monitor.beginTask("Apply classifier preferences",elementAttributes.size()+elementOperations.size());
				}
			// Each applied stereotype keeps its current membership in the referencing table;
			// removing a Stereotype does not raise refreshPending, because only PropertyImpl and
			// OperationImpl do.
			for (Iterator iterator = appliedStereotypes.iterator(); iterator.hasNext();) {
				Stereotype appliedStereotype = (Stereotype) iterator.next();
					if(referencingTable.containsSelected(appliedStereotype)) {
						referencingTable.addSelected(appliedStereotype);
					} else {
						referencingTable.removeSelected(appliedStereotype);
					}					
				}

			Iterator iterator = elementOperations.iterator();
			while (iterator.hasNext()) {
				Operation _operation=(Operation)iterator.next();
				// Starts from the current selection, which unchanged members and read-only views
				// keep.
				boolean sMem = operationTable.containsSelected(_operation);
				// May be null when no Java member is found; it is passed to the override and
				// candidate checks below.
				IMethod iMethod = (IMethod)UMLModelHelper.findJavaMember(editModel.getProject(),_operation);
				if(monitor!=null)
					monitor.subTask(_operation.getName());
				// only operations whose visibility or filter settings changed are recomputed
				if(!readOnly && this.isChangedMember(_operation)) {
					
					IMethod mem = (IMethod)UMLModelHelper.findJavaMember(editModel.getProject(),_operation);					
					// For an overridden operation, selectionFlag is false when operationFilter is
					// off; otherwise it is the visibility of the Java method's modifiers, and with
					// sourceFlag the method must also not be generated.
					if(PointsFactory.getJavaCodeManager().isOverriddenMethod(project, classifier, _operation,iMethod)) {
							// overridden operation: the selection follows the operation filter and the source flag
							boolean sm2 = sMem;
							boolean selectionFlag = operationFilter ? ((sourceFlag ? (!PointsFactory.getJavaCodeManager().isGeneratedMethod(mem) && isMemberVisible(mem,false)):isMemberVisible(mem,false))):false;
							// If operationFilter and sourceFlag are unchanged, the old selection
							// is kept and newly visible operations are added (OR); if either
							// changed, selectionFlag replaces the old value.
							if(operationFilter==initialOperationFilter && sourceFlag==initialSourceFlag) {
								sMem = (sm2 || selectionFlag);
							} else {
								sMem = selectionFlag;
							}
						
					} else {
						sMem=operationTable.containsSelected(_operation);
						// Without an existing Java method, the selection is left as it was.
						if(mem !=null && mem.exists()) {
							boolean sm2 = sMem;
							boolean selectionFlag = sourceFlag ? 
									(!PointsFactory.getJavaCodeManager().isGeneratedMethod(mem) && isMemberVisible(mem,false)):
									isMemberVisible(mem,false);
							// With sourceFlag unchanged the result can only drop operations (AND):
							// selected but now hidden gives false, and unselected stays unselected
							// even if visible. A change of sourceFlag replaces the value with
							// selectionFlag.
							if(sourceFlag==initialSourceFlag) {
								sMem= (sMem && selectionFlag);
								} else {
								sMem = selectionFlag;
							}							
						}
					}
					
					// Runs after either branch and overrides it: an operation without the "UML"
					// annotation, in an edit model whose status is not "UML" and whose model
					// element is not a BinaryType, that the code manager reports as an operation
					// method and not overridden, follows nestedFilter alone.
					if(_operation.getEAnnotation("UML")==null && !"UML".equals(editModel.getStatus())&& !(editModel.getModelElement() instanceof BinaryType) && PointsFactory.getJavaCodeManager().isOperationMethod(project, classifier, _operation, iMethod) && !PointsFactory.getJavaCodeManager().isOverriddenMethod(project, classifier, _operation,iMethod)) {
						// operations not managed by UML that are candidates and not overridden
						if(nestedFilter) sMem=true; else sMem=false;
					}
				}
				// removeSelected is called for unselected operations too, and for an OperationImpl
				// item it raises refreshPending on each call.
				if(sMem)
					operationTable.addSelected(_operation);
				else
					operationTable.removeSelected(_operation);
				if(monitor!=null)
					monitor.worked(1);
			}

			iterator = elementAttributes.iterator();
			while (iterator.hasNext()) {
				Property _property=(Property)iterator.next();
				if(monitor!=null)
					monitor.subTask(_property.getName());
				boolean sAtt =attributeTable.containsSelected(_property);

				// A property is UML-managed when it carries the "UML" annotation, the edit model
				// status is "UML", or the model element is a JDT BinaryType; managed properties
				// are judged by UML visibility, the others through their Java field or accessor.
				boolean isUMLManaged = _property.getEAnnotation("UML")!=null || "UML".equals(editModel.getStatus()) || (editModel.getModelElement() instanceof BinaryType);
				// Recomputation also requires the classifier's model to have the same name as the
				// project; otherwise the current selection stands.
				if(!readOnly&& this.isChangedMember(_property) && ((Classifier)this.editModel.getRepresentedElement()).getModel().getName().equals(this.editModel.getProject().getName())) {				
					boolean sm2 = sAtt;
					Type classType = (Type)classifier;
					IType iType=UMLModelHelper.findJavaType(editModel.getProject(), classType);
					IField field = (IField)UMLModelHelper.findJavaMember(editModel.getProject(),_property);
					IMethod method=null;
					// The accessor is looked up only for unmanaged properties whose Java type was
					// found; otherwise method stays null and isVisibleElement falls back to UML
					// visibility.
					if(iType !=null & !isUMLManaged)
						method=PointsFactory.getJavaCodeManager().findMethod(iType,_property.getName());
					// Association-backed properties are gated by attributeFilter. With sourceFlag,
					// a managed one is selected when it has an association, and an unmanaged one
					// when validateParameterNames on its name is not OK and its accessor is
					// visible.
					if(PropertyHelper.hasAssociation(project,_property)){
						boolean selectionFlag=attributeFilter ? 
								(sourceFlag ? 
										(isUMLManaged ? 
												(_property.getAssociation()!=null):
													(!PointsFactory.getJavaCodeManager().validateParameterNames(iType, _property.getName(), (String[]) null).isOK() && isVisibleElement(_property,method,true))):
										(isUMLManaged ? isElementVisible(_property):isVisibleElement(_property,field,true))):
								false;
						// Merged when attributeFilter and sourceFlag are both unchanged and
						// replaced otherwise, as for overridden operations.
						if(attributeFilter == initialAttributeFilter && sourceFlag==initialSourceFlag) {
							sAtt= (sm2 || selectionFlag);
						}
						else
							sAtt= selectionFlag;
					}
					else {
						// Properties without an association ignore attributeFilter. Managed ones
						// are judged by UML visibility; unmanaged ones by the accessor check with
						// sourceFlag, or by the field's modifiers without it.
						boolean selectionFlag = sourceFlag ? 
								(isUMLManaged ?
										isElementVisible(_property):													
										(!PointsFactory.getJavaCodeManager().validateParameterNames(iType, _property.getName(), (String[]) null).isOK() && isVisibleElement(_property,method,true))
										) : (isUMLManaged ? 
													isElementVisible(_property): isVisibleElement(_property,field,true));
						// AND while sourceFlag is unchanged, replacement after it changed.
						if(sourceFlag==initialSourceFlag) {
							sAtt= (sAtt && selectionFlag);
						} else {
							sAtt = selectionFlag;		
						}
					}
				}
				// Both branches are guarded by containsSelected, so refreshPending is raised only
				// when a selected property is actually removed.
				if(sAtt && !attributeTable.containsSelected(_property))
					attributeTable.addSelected(_property);
				else if(!sAtt && attributeTable.containsSelected(_property))
					attributeTable.removeSelected(_property);
				if(monitor!=null)
					monitor.worked(1);
			}
			// Closed only if it was opened, since monitor is set only then.
			if(monitor!=null)
				dialog.close();
	}

	/**
	 * writes the current settings back into the preference of the edit model
	 */
	public void savePreferences()
	{		
		// The cast has no null check, so the edit model must already have a preference, as it does
		// after loadPreferences called getOrCreatePreference.
		UMLClassDiagramClassifierPreference preference = (UMLClassDiagramClassifierPreference)editModel.getPreference();

		preference.setShowMethodsParameterTypes(this.displayArgumentType);
		preference.setShowMethodsParameterNames(this.displayArgumentName);
		preference.setShowMethodsParameterKinds(this.displayArgumentKind);
		preference.setShowMethodsReturnType(this.displayReturnType);
		
		//-----------------------------------------------------------------
		// attributes-----------------------------------------------------
		//-----------------------------------------------------------------

		preference.setShowDerived(TableContent.isPublicIn(this.attributeTable));
		// Each table's five flags are written in public, protected, private, package, static
		// order, the order setVisibilities takes them in.
		preference.setShowAbstract(TableContent.isProtectedIn(this.attributeTable));
		preference.setShowSignature(TableContent.isPrivateIn(this.attributeTable));
		preference.setShowOperations2(TableContent.isPackageIn(this.attributeTable));
		preference.setShowNavigable(TableContent.isStaticIn(this.attributeTable));

		//------------------------------------------------------------------------------------------------------
		// operations -----------------------------------------------------
		//-----------------------------------------------------------------

		preference.setShowUnique(TableContent.isPublicIn(this.operationTable));
		preference.setShowFinal(TableContent.isProtectedIn(this.operationTable));
		preference.setShowInitial(TableContent.isPrivateIn(this.operationTable));
		preference.setShowNamespace(TableContent.isPackageIn(this.operationTable));
		preference.setShowComposite(TableContent.isStaticIn(this.operationTable));

		//-----------------------------------------------------------------
		// inner classes--------------------------------------------------
		//-----------------------------------------------------------------


		preference.setShowOrdered(TableContent.isPublicIn(this.nestedTable));
		preference.setShowStatic(TableContent.isProtectedIn(this.nestedTable));
		preference.setShowMultiplicity(TableContent.isPrivateIn(this.nestedTable));
		preference.setShowVisibility(TableContent.isPackageIn(this.nestedTable));
		preference.setShowAggregation(TableContent.isStaticIn(this.nestedTable));

		//-----------------------------------------------------------------
		// package indication--------------------------------------------------
		//-----------------------------------------------------------------

		preference.setFontSize(this.packageIndication);

		//-----------------------------------------------------------------
		// literals-------------------------------------------------------
		//-----------------------------------------------------------------

		if (TableContent.factoryOf(this.literalTable) !=  null)
		{
			// A table with no comparator stores a null sorter, which findEditKind maps back to
			// null on the next load; a stored label is resolved through kindRegistry.
			preference.setLiteralSorter(TableContent.factoryOf(this.literalTable).getLabel());	
		}	
		else
		{
			preference.setLiteralSorter(null);
		}

		//-----------------------------------------------------------------
		// attributes-----------------------------------------------------
		//-----------------------------------------------------------------

		if (TableContent.factoryOf(this.attributeTable) !=  null)
		{
			preference.setAttributeSorter(TableContent.factoryOf(this.attributeTable).getLabel());	
		}	
		else
		{
			preference.setAttributeSorter(null);
		}

		//------------------------------------------------------------------------------------------------------
		// operations -----------------------------------------------------
		//-----------------------------------------------------------------

		if(TableContent.factoryOf(this.operationTable) !=  null)
		{
			preference.setMethodSorter(TableContent.factoryOf(this.operationTable).getLabel());
		}
		else
		{
			preference.setMethodSorter(null);	
		}

		//-----------------------------------------------------------------
		// inner classes--------------------------------------------------
		//-----------------------------------------------------------------

		if(TableContent.factoryOf(this.nestedTable) !=  null)
		{
			// The nested table's comparator label goes into the title-format slot, which
			// loadPreferences reads for that table.
			preference.setTitleFormat(TableContent.factoryOf(this.nestedTable).getLabel());
		}	
		else
		{
			preference.setTitleFormat((String)null);
		}

		//--------------------------------------------------------------------------------
		// misc. settings
		//--------------------------------------------------------------------------------

		preference.setHighlighted(this.sortByName);
		// These writes match the reads at the start of loadPreferences; the referencing table's
		// visibilities are not saved, since loadPreferences derives them from sortByName.
		preference.setShowAttributes2(this.sourceFlag);
		preference.setShowStereotypes(this.attributeFilter);
		preference.setShowPorts(this.operationFilter);
		preference.setShowRoles(this.nestedFilter);
		preference.setShowEvents(this.showDerived);
		preference.setShowNotes(this.showInherited);
		preference.setShowConstraints(this.showQualified);
		preference.setShowTags(this.showStereotypes);


	}
	
	/**
	 * Keeps, in their original order, the items for which passesFilter is true; an empty input
	 * gives an empty list.
	 */
	private List filterVisible(List elementAttributes) {
		List rv= new ArrayList(); 
		for (Iterator iterator = elementAttributes.iterator(); iterator.hasNext();) {
			Object object = iterator.next();
			if(passesFilter(object))
				rv.add(object);
		}
		return rv;
	}

	/**
	 * Returns the edit model's preference, creating and attaching one if missing so that later
	 * calls see the same instance. Inside a class diagram it is initialized from the diagram
	 * preference, which is itself created with defaults when absent. Otherwise, when the parent
	 * is a compartment whose parent is a classifier, that classifier's preference is copied
	 * into it. If neither holds, the new preference is attached without either step.
	 */
	private UMLClassDiagramClassifierPreference getOrCreatePreference() {
		UMLClassDiagramClassifierPreference preference = (UMLClassDiagramClassifierPreference)editModel.getPreference();
		if (preference == null)
		{
			preference = (UMLClassDiagramClassifierPreference)editModel.getDomainFactory().getEditModelFactory().
			createClassDiagramClassifierPreference();

			// The container is cast to ClassDiagramEditModel, so it must be one or null.
			ClassDiagramEditModel classDiagram = (ClassDiagramEditModel)editModel.getContainer();
			if (classDiagram != null)
			{
				ClassDiagramPreference map = classDiagram.getDiagramPreference();
				if (map == null)
				{
					map = editModel.getDomainFactory().getEditModelFactory().createClassDiagramPreference();
					// Defaults are reset before the diagram preference is attached and applied, so
					// the new classifier preference starts from them.
					map.resetDefaults();
					classDiagram.setDiagramPreference(map);				
				}

				// Initialize properties of new preference

				preference.applyPreference(map, editModel);		
			}
			else
			{
				// Copy the preference of the classifier that owns the compartment

				GraphicalEditModel compartmentEditModel = editModel.getParent();		
				if (((compartmentEditModel instanceof CompartmentEditModel)) 
						&& (compartmentEditModel.getParent() instanceof ClassifierEditModel))
				{
					ClassifierEditModel classifierEditModel = (ClassifierEditModel)compartmentEditModel.getParent();
					preference.copyFrom(classifierEditModel.getPreference());
				}
			}

			editModel.setPreference(preference);
		}
		return preference;
	}

	/**
	 * Returns the comparator registered under title, or null for an unknown or null label.
	 */
	private ChainedComparator findEditKind(String title)
	{
		return (ChainedComparator)ClassifierViewSelectionInfo.kindRegistry.get(title);
	}


	/**
	 * Decides whether a member is listed in its table at all. a1 starts true, so anything not
	 * excluded below, including kinds not handled here, passes.
	 */
	private boolean passesFilter(Object object) {
		boolean a1 = true;
		if (object instanceof Operation)
		{
				if(((Operation)object).getEAnnotation("UML")  !=null || "UML".equals(editModel.getStatus()) ||(editModel.getModelElement() instanceof BinaryType)) {
					// UML-managed operation: always kept
					if(sourceFlag)
						a1 = true;
				} else {
					IMethod mem = (IMethod)UMLModelHelper.findJavaMember(editModel.getProject(),(Operation)object);
					// An unmanaged operation is dropped only when sourceFlag is on and its Java
					// method exists and is generated; an operation with no Java method is kept.
					if(mem!=null && mem.exists() && sourceFlag)
						a1= !PointsFactory.getJavaCodeManager().isGeneratedMethod(mem);					
				}
		}
		else if (object instanceof Property)
		{
			boolean isUMLManaged = ((Property)object).getEAnnotation("UML")!=null || "UML".equals(editModel.getStatus()) || (editModel.getModelElement() instanceof BinaryType);
			// With sourceFlag on, every property passes; the field check applies only when it is
			// off.
			if(!sourceFlag){
				if(isUMLManaged){
					a1= true;				
				}
				else {
					// other properties are kept only if their Java field exists
					IField field = (IField)UMLModelHelper.findJavaMember(editModel.getProject(),(Property)object);
					a1= field!=null && field.exists();
				}
			}
			
		} else if (object instanceof EnumerationLiteral) {
			// an enumeration literal is always kept
			return true;
		}
		return a1;
	}
		

	/**
	 * Tells updateSelection whether a member must be recomputed: true when the check box for its
	 * visibility differs from its load-time value, or when a filter flag that applies to its kind
	 * changed.
	 */
	private boolean isChangedMember(Object object) {
		boolean isChange=false;
		if (object instanceof Operation)
		{
			Operation operation = (Operation) object;
			// Cases 0 to 3 each compare the initial and current flags of one visibility; XOR is
			// true only when they differ. Public shown at load and hidden now gives true ^ false =
			// true, while toggling it twice gives false.
			switch(operation.getVisibility().getValue()) {
			case 0: 
				isChange =this.initialOperationPublic ^ operationTable.isPublicVisible();
				break;
			case 1: 
				isChange =this.initialOperationPrivate ^ operationTable.isPrivateVisible();
				break;
			case 2: 
				isChange =this.initialOperationProtected ^ operationTable.isProtectedVisible();
				break;
			case 3: 
				isChange =this.initialOperationPackage ^ operationTable.isPackageVisible();
			}		
			// Operations also count as changed when sourceFlag, operationFilter or nestedFilter
			// differ from their load-time values, since all three feed the operation rules in
			// updateSelection.
			isChange=isChange
			|| this.initialSourceFlag!=this.sourceFlag
			|| this.initialOperationFilter!=this.operationFilter
			|| this.initialNestedFilter!=this.nestedFilter;
		}
		
		else if (object instanceof Property)
		{
			Property property = (Property) object;
			switch(property.getVisibility().getValue()) {
			case 0: 
				isChange =this.initialAttributePublic ^ attributeTable.isPublicVisible();
				break;
			case 1: 
				isChange =this.initialAttributePrivate ^ attributeTable.isPrivateVisible();
				break;
			case 2: 
				isChange =this.initialAttributeProtected ^ attributeTable.isProtectedVisible();
				break;
			case 3: 
				isChange =this.initialAttributePackage ^ attributeTable.isPackageVisible();
			}		
			// For properties, only sourceFlag and attributeFilter are added to the visibility
			// test.
			isChange=isChange 
			|| this.initialSourceFlag!=this.sourceFlag
			|| this.initialAttributeFilter!=this.attributeFilter;
		}
		else if (object instanceof Classifier)
		{
			Classifier classifier = (Classifier) object;
			// Nested classifiers use only their visibility flags; no filter flag applies to them.
			switch(classifier.getVisibility().getValue()) {
			case 0: 
				isChange =this.initialNestedPublic ^ nestedTable.isPublicVisible();
				break;
			case 1: 
				isChange =this.initialNestedPrivate ^ nestedTable.isPrivateVisible();
				break;
			case 2: 
				isChange =this.initialNestedProtected ^ nestedTable.isProtectedVisible();
				break;
			case 3: 
				isChange =this.initialNestedPackage ^ nestedTable.isPackageVisible();
			}		
		} else if (object instanceof EnumerationLiteral) {
			// Enumeration literals always count as changed.
			isChange= true;
		}
		return isChange;
	}

	//--------------------------------------------------------------------------------
	// debugging output     
	//--------------------------------------------------------------------------------

	private void dumpState() {
		// Prints the method display options and the per-table visibility flags to standard output;
		// the tables must already be built.
		System.out.println("--- Class "+this.editModel.getTitle());
		System.out.println("* Methods:");
		System.out.println("\tdisplay arguments type="+this.displayArgumentType);
		System.out.println("\tdisplay arguments name="+this.displayArgumentName);
		System.out.println("\tdisplay arguments kind="+this.displayArgumentKind);
		System.out.println("\tdisplay return type="+this.displayReturnType);
		System.out.println("* Visibility:");
		System.out.println("    Attributes:");
		System.out.println("    \tpublic   ="+TableContent.isPublicIn(this.attributeTable));
		System.out.println("    \tprotected="+TableContent.isProtectedIn(this.attributeTable));
		System.out.println("    \tprivate  ="+TableContent.isPrivateIn(this.attributeTable));
		System.out.println("    \tpackage  ="+TableContent.isPackageIn(this.attributeTable));
		System.out.println("    \tstatic   ="+TableContent.isStaticIn(this.attributeTable));

		System.out.println("     Methods:");
		System.out.println("    \tpublic   ="+TableContent.isPublicIn(this.operationTable));
		System.out.println("    \tprotected="+TableContent.isProtectedIn(this.operationTable));
		System.out.println("    \tprivate  ="+TableContent.isPrivateIn(this.operationTable));
		System.out.println("    \tpackage  ="+TableContent.isPackageIn(this.operationTable));
		System.out.println("    \tstatic   ="+TableContent.isStaticIn(this.operationTable));
		System.out.println("     Inner classes:");
		System.out.println("    \tpublic   ="+TableContent.isPublicIn(this.nestedTable));
		System.out.println("    \tprotected="+TableContent.isProtectedIn(this.nestedTable));
		System.out.println("    \tprivate  ="+TableContent.isPrivateIn(this.nestedTable));
		System.out.println("    \tpackage  ="+TableContent.isPackageIn(this.nestedTable));
		System.out.println("    \tstatic   ="+TableContent.isStaticIn(this.nestedTable));

	System.out.println("* Package indication="+this.packageIndication);

	}

	//--------------------------------------------------------------------------------
	// items, selection and visibility settings for attributes, operations, classes...
	//--------------------------------------------------------------------------------

	public class TableContent
	{

		/**
		 * Read only by getEditModel and isEnumeration.
		 */
		private ClassifierEditModel   editModel;
		/**
		 * Each table keeps its own selection set, separate from the HashSet passed to the
		 * constructor, so later changes to either one do not reach the other.
		 */
		private HashSet selectedItems = new HashSet();
		private IMetaModelLabelProvider labelProvider;
		private ChainedComparator factory;
		/**
		 * All candidate items; the array is stored as given and returned by getItems and contentOf
		 * without being copied.
		 */
		private Object[] items;
		/**
		 * Check-box state, set by setVisibilities or the single setters and read by the enclosing
		 * class for visibility tests and for saving.
		 */
		private boolean packageVisible;
		private boolean privateVisible;
		private boolean protectedVisible;
		private boolean publicVisible;
		private boolean staticVisible;

		//--------------------------------------------------------------------------------
		// this constructor initializes the settings based on item and set settings
		//--------------------------------------------------------------------------------

		public TableContent(ClassifierEditModel editModel, HashSet itemSet, Object[] items, ChainedComparator factory, IMetaModelLabelProvider labelProvider)
		{
			super();

			this.editModel = editModel;

			this.items = items;
			this.factory = factory;
			this.labelProvider = labelProvider;

			for(int i = 0, N = items.length; i < N; i++)
			{
				// only items that are in the given set start selected
				if(itemSet.contains(items[i]))
				{
					this.selectedItems.add(items[i]);
				}
			}
		}

		//--------------------------------------------------------------------------------
		// properties accessing
		//--------------------------------------------------------------------------------

		public Object[] getItems()
		{
			return this.items;
		}

		public boolean containsSelected(Object item)
		{
			return this.selectedItems.contains(item);
		}

		public void setSelected(Object[] items)
		{
			// Replaces the whole selection; unlike removeSelected, it never raises refreshPending,
			// even when properties or operations are dropped.
			this.selectedItems.clear();

			for(int i = 0, N = items.length; i < N; i++)
			{
				selectedItems.add(items[i]);
			}
		}

		public Object[] getSelected()
		{
			// Returns a new array in the set's iteration order.
			return this.selectedItems.toArray();
		}

		public ClassifierEditModel getEditModel()
		{
			return this.editModel;
		}

		public boolean isEnumeration()
		{
			// Decided by the edit model's type, not by the represented element.
			return this.editModel instanceof EnumerationEditModel;
		}

		
		public IMetaModelLabelProvider getLabelProvider() {
			return labelProvider;
		}

		//--------------------------------------------------------------------------------
		// Check box settings 
		//--------------------------------------------------------------------------------

		public void setPackageVisible(boolean packageVisible) {
			this.packageVisible = packageVisible;
		}

		public boolean isPackageVisible() {
			return packageVisible;
		}

		public void setPrivateVisible(boolean privateVisible) {
			this.privateVisible = privateVisible;
		}

		public boolean isPrivateVisible() {
			return privateVisible;
		}

		public void setProtectedVisible(boolean protectedVisible) {
			this.protectedVisible = protectedVisible;
		}

		public boolean isProtectedVisible() {
			return protectedVisible;
		}

		public void setPublicVisible(boolean publicVisible) {
			this.publicVisible = publicVisible;
		}

		public boolean isPublicVisible() {
			return publicVisible;
		}

		public void setStaticVisible(boolean staticVisible) {
			this.staticVisible = staticVisible;
		}

		public boolean isStaticVisible() {
			return staticVisible;
		}

		public void setFactory(ChainedComparator factory) {
			this.factory = factory;
		}

		public ChainedComparator getFactory() {
			return factory;
		}

		/**
		 * The arguments are in public, protected, private, package, static order, and the calls in
		 * loadPreferences depend on it.
		 */
		public void setVisibilities(boolean publicVisible, boolean protectedVisible, boolean privateVisible, boolean packageVisible, boolean staticVisible) {
			this.publicVisible = publicVisible;
			this.protectedVisible = protectedVisible;
			this.privateVisible = privateVisible;
			this.packageVisible = packageVisible;
			this.staticVisible = staticVisible;
		}

		//--------------------------------------------------------------------------------
		// Static accessors
		//--------------------------------------------------------------------------------

		public static Object[] contentOf(TableContent table)
		{
			// The static accessors read the fields directly and give the same results as the
			// instance getters.
			return table.items;
		}

		public static boolean isPublicIn(TableContent table)
		{
			return table.publicVisible;
		}

		public static boolean isProtectedIn(TableContent table)
		{
			return table.protectedVisible;
		}

		public static boolean isPrivateIn(TableContent table)
		{
			return table.privateVisible;
		}

		public static boolean isPackageIn(TableContent table)
		{
			return table.packageVisible;
		}

		public static boolean isStaticIn(TableContent table)
		{
			return table.staticVisible;
		}

		public static ChainedComparator factoryOf(TableContent table)
		{
			return table.factory;
		}


		//--------------------------------------------------------------------------------
		// TableContent methods
		//--------------------------------------------------------------------------------

		public void addSelected(Object obj) {
			// Adding never changes refreshPending.
			this.selectedItems.add(obj);
		}

		public void removeSelected(Object obj) {
			this.selectedItems.remove(obj);
			// removing a property or an operation may leave visibilities outdated
			if(obj instanceof PropertyImpl || obj instanceof OperationImpl)
				ClassifierViewSelectionInfo.setRefreshPending(true);
		}
	}

	public Vector getLiteralList() {
		return this.literalList;
	}

	public void setLiteralList(Vector list) {
		this.literalList = list;
	}

	public Vector getAttributeList() {
		return this.attributeList;
	}

	public void setAttributeList(Vector list) {
		this.attributeList = list;
	}

	public Vector getOperationList() {
		return this.operationList;
	}

	public void setOperationList(Vector list) {
		this.operationList = list;
	}

	public Vector getNestedList() {
		return this.nestedList;
	}

	public void setNestedList(Vector list) {
		this.nestedList = list;
	}

	public Vector getReferencingList() {
		return this.referencingList;
	}

	public void setReferencingList(Vector list) {
		this.referencingList = list;
	}
	/**
	 * 
	 * @return refresh Pending.
	 		*/
	public static boolean  isRefreshPending() {
		// Static, so one value is shared by every instance of this class.
		return refreshPending;		
	}
	/**
	 * @param b flag to indicate if characteristics (visibility actually) might be outdated.
	 */
	public static void setRefreshPending(boolean b) {
		// Set to true by TableContent.removeSelected and reset by applyPreferences.
		refreshPending = b;
	}
	

private boolean isVisibleElement(NamedElement representedElement, IMember method, boolean signatureFlag) {
	// Uses the Java member's modifiers when one is given and the UML visibility otherwise; for
	// example, a property with a found private field checks the attribute table's private flag.
	return method==null ? isElementVisible(representedElement): isMemberVisible(method,signatureFlag);
}

	private boolean isMemberVisible(IMember mem,boolean signatureFlag) {
		TableContent tC=null;
		// signatureFlag forces the attribute table, so an accessor method found for a property is
		// judged by the attribute check boxes. With false, the JDT element type picks the table,
		// and any other element type is never visible.
		if(mem.getElementType()==IJavaElement.FIELD || signatureFlag)
			tC=attributeTable;
		else if (mem.getElementType()==IJavaElement.METHOD)
			tC=operationTable;
		else if (mem.getElementType()==IJavaElement.TYPE)
			tC=nestedTable;
		else
			return false;
		try {
			// The modifiers are tested in the order public, private, protected, and a member with
			// none of these counts as package visible; a JavaModelException while reading the
			// flags counts as not visible.
			if(Flags.isPublic(mem.getFlags()))
				return TableContent.isPublicIn(tC);
			else if(Flags.isPrivate(mem.getFlags()))
				return TableContent.isPrivateIn(tC);
			else if(Flags.isProtected(mem.getFlags()))
				return TableContent.isProtectedIn(tC);
			else 
				return TableContent.isPackageIn(tC);
		} catch (JavaModelException e) {
			return false;
		}
	}

	// checks the UML visibility of an element against the table of its kind
	private boolean isElementVisible(NamedElement element) {
		// Picks the table by UML element kind: Property is tested first, then Operation, then
		// Classifier.
		TableContent tC =null;
		if (element instanceof Property)
			tC= attributeTable;
		else if (element instanceof Operation)
			tC =operationTable;
		else if (element instanceof Classifier)
			tC =nestedTable;
		else if (element instanceof EnumerationLiteral) {
			// enumeration literals are always visible
			return true;
		}	else 
			return false;
		// A visibility outside the four cases falls through to false.
		switch(element.getVisibility().getValue()) {
		case VisibilityKind.PUBLIC : 
			return TableContent.isPublicIn(tC);
		case VisibilityKind.PRIVATE : 
			return TableContent.isPrivateIn(tC);
		case VisibilityKind.PROTECTED: 
			return TableContent.isProtectedIn(tC);
		case VisibilityKind.PACKAGE: 
			return TableContent.isPackageIn(tC);
		}
		return false;
	}
}
