/*
 * Shows the stereotypes and the first keyword of a UML element in a dialog tab, and writes them
 * back to the element together with persistence annotations on the model builder. create builds
 * the keyword field and a StereotypeComposite, fills them from the edited model (or from a
 * namespace plus an initial stereotype string), mirrors the applied stereotypes into the
 * ModelDataHolder, and only then attaches change listeners that call the notifier. save resolves
 * the PSM preferences, clears the builder's annotations, re-applies keyword and stereotypes to the
 * element, and then rebuilds annotations. saveStereotypes must run before constructAnnotations,
 * because it fills the list that constructAnnotations reads.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.annotations.PersistenceLorsatorAnnotation;
import com.lorsator.uml.support.JavaClassifierBuilder;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.IconRegistry;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.support.AttributeAnnotationImpl;
import com.lorsator.uml.support.PropertyEditorBuilder;
import com.lorsator.uml.support.AssociationPropertiesDialog2;
import com.lorsator.uml.support.DataHolderUtils;
import com.lorsator.uml.support.MethodBuilder;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;
import com.lorsator.uml.ui.editors.dialogs.IPropertyPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;
import com.lorsator.uml.uml2.model.builders.IModelBuilder;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.PropertyNode;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeComposite;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeNode;
import com.lorsator.uml.util.Node;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.internal.impl.AssociationImpl;

/**
 * getCurrentState gives a DataHolder snapshot of the applied stereotypes, their property names and
 * values, and the keyword text.
 */
public class MultipleStereotypeTabItem extends DialogBase.StereotypeTabItem implements
		TrackableState {

	/**
	 * Receives hasChanged whenever the keyword text or the applied stereotypes change.
	 */
	private ExtensionTabItemNotifier notifier;

	/**
	 * Used by initStereotypes only when the edited model has no element: its namespace supplies
	 * the applicable stereotypes, filtered by elementType, and initialStereotypes is parsed for
	 * the applied ones.
	 */
	public SchemaEditModel modelContainer;

	public EClass elementType;

	public String initialStereotypes;

	/**
	 * Set only by the two-argument constructor; save dereferences it whenever the builder is a
	 * JavaClassifierBuilder.
	 */
	private ClassifierEditModel classifier;

	/**
	 * Qualified names of the stereotypes applied by the last saveStereotypes; constructAnnotations
	 * turns them into annotations.
	 */
	private Vector<String> stereotypeToConvert;

	// PSM code generation preferences of the owning diagram, or the default ones
	private int psmPreferences = 0;

	/**
	 * With this constructor, initStereotypes still needs getModel() to return a model, otherwise
	 * it throws IllegalStateException.
	 */
	public MultipleStereotypeTabItem(DialogBase container) {
		super(container);
	}

	public MultipleStereotypeTabItem(DialogBase container, ClassifierEditModel classifier) {
		super(container);
		this.classifier = classifier;
	}
	
	public MultipleStereotypeTabItem(DialogBase container,
			SchemaEditModel modelContainer, EClass elementType,
			String initialStereotypes) {
		super(container);
		this.modelContainer = modelContainer;
		this.elementType = elementType;
		this.initialStereotypes = initialStereotypes;
	}

	/**
	 * Also serves as the tab's id through getId.
	 */
	public String tabLabel = Messages.getString(0);

	private StringDialogField keywordsField;

	/**
	 * Set in create; holds the stereotype names as items and one property-value map per stereotype
	 * name.
	 */
	public ModelDataHolder holder;
	
	/**
	 * Derived from the holder in create; save, constructAnnotations and constructAnnotation edit
	 * its annotation list.
	 */
	public IModelBuilder builder;

	public StereotypeComposite stereotypeComposite;

	public List<Node> stereotypes;

	/**
	 * The stereotype listener is attached only after initStereotypes and initFields have filled
	 * the composite, so loading the initial nodes happens before any stereotypesChanged callback
	 * is registered.
	 */
	public final TabItem create(ModelDataHolder holder, TabFolder tabFolder,
			ExtensionTabItemNotifier notifier, boolean readOnly) {
		setReadOnly(readOnly);
		this.holder = holder;
		// Must be resolved before anything that reads the builder runs.
		this.builder = DataHolderUtils.getModelBuilder(this.holder);
		this.notifier = notifier;

		Composite comp = new Composite(tabFolder, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = getNumColumns();
		layout.marginHeight = getMargin();
		layout.marginWidth = getMargin();

		comp.setLayout(layout);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		createContent(comp, notifier);
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(getTabLabel());
		tabItem.setControl(comp);
		tabItem.setImage(getTabImage());

		initStereotypes();

		initFields();
		enableFields();
		addListeners(notifier);
		return tabItem;
	}
	
	public String getId() {
		return this.tabLabel;
	}
	
	public void setNotifier(ExtensionTabItemNotifier notifier) {
		this.notifier = notifier;
	}
	
	public ExtensionTabItemNotifier getNotifier() {
		return this.notifier;
	}

	public void setTabLabel(String tabLabel) {
		this.tabLabel = tabLabel;
	}

	public String getTabLabel() {
		return tabLabel;
	}

	/**
	 * Overwrites each applied stereotype's property values with those stored in the holder under
	 * the stereotype's name; a property missing from that map gets null. Setting the list back
	 * makes the composite take the new values. Nothing happens when the tab is read-only or has no
	 * composite.
	 */
	public void read() {
		if (stereotypeComposite == null || isReadOnly())
			return;

		List appliedStereotypes = stereotypeComposite.getAppliedStereotypes();
		for (Iterator iter = appliedStereotypes.iterator(); iter.hasNext();) {
			StereotypeNode stereotypeNode = (StereotypeNode) iter.next();
			List props = Arrays.asList(stereotypeNode.getProperties());
			Map defaultValues = holder.getStereotypePropertyValues(stereotypeNode
					.getName());
			for (Iterator iterator = props.iterator(); iterator.hasNext();) {
				PropertyNode node = (PropertyNode) iterator.next();
				Object defaule = defaultValues.get(node.getName());
				node.setValue(defaule);
			}
		}
		stereotypeComposite.setAppliedStereotypes(appliedStereotypes);
	}

	/**
	 * Order matters: annotations are cleared first, stereotypes are re-applied (filling
	 * stereotypeToConvert), single-entry annotations are added, and valued annotations are built
	 * last, so they can extend what is already there.
	 */
	public void save() {
		// resolve the PSM code generation preferences of the owning diagram
		if(builder instanceof JavaClassifierBuilder && classifier.eContainer() instanceof ClassDiagramEditModel) {
			psmPreferences = ((ClassDiagramEditModel)classifier.eContainer()).getPSMCodeGenerationPreferences();
		}
		else if(builder instanceof PropertyEditorBuilder && ((IPropertyBuilder)builder).getEditModel().eContainer() instanceof ClassDiagramEditModel) {
			psmPreferences = ((ClassDiagramEditModel)((IPropertyBuilder)builder).getEditModel().eContainer()).getPSMCodeGenerationPreferences();
		}
		else if(builder instanceof MethodBuilder && ((IMethodBuilder)builder).getEditModel().eContainer() instanceof ClassDiagramEditModel) {
			psmPreferences = ((ClassDiagramEditModel)((IMethodBuilder)builder).getEditModel().eContainer()).getPSMCodeGenerationPreferences();
		}
	
		else{
			psmPreferences = UMLPreferences.getPSMCodeGenerationPreferences();
		}
			
		// Annotations are rebuilt from scratch on each save, except for a property dialog that
		// edits an association end, whose annotations are kept.
		if(this.builder != null)
			if(this.builder.getAnnotations()!=null)
				if(!(this.builder instanceof PropertyEditorBuilder) || !((IPropertyPropertiesDialog)this.container).isAssociationEnd())
					this.builder.getAnnotations().clear(); 
		
		if (stereotypeComposite != null) {

			List appliedStereotypes = stereotypeComposite.getAppliedStereotypes();

			setAppliedStereotypes(appliedStereotypes);
			// The applied stereotype names are merged into one string and stored on the container
			// dialog.
			String stereotype = HelperFactory.stereotypeString
					.merge(StereotypeCompositeHelper.getNodeNames(appliedStereotypes));
			setContainerStereotype(stereotype);
			// apply stereotypes to the model
			Element element = null;

			// A RuntimeException from the holder counts as "no element", so only the container's
			// stereotype string is updated.
			try {
				element = holder.getElement();
			} catch (RuntimeException e) {
				element = null;
			}
			if (element != null) {
				saveStereotypes(element);

				// construct entity annotation
				constructAnnotations();
				
				// Values are written when the string is null, when it does not end with
				// "MultidimensionalArray", or when it does and the property builder's dimension is
				// above zero. For example, "P::MultidimensionalArray" with dimension 0 skips the
				// values; only in that case is the builder cast to PropertyEditorBuilder.
				if(stereotype != null && (stereotype.endsWith("MultidimensionalArray") && ((PropertyEditorBuilder)builder).getDimension()>0 || !(stereotype.endsWith("MultidimensionalArray"))) || stereotype == null)
					saveStereotypeValues(element);
			}
		}
	}

	/**
	 * Writes every property of every applied stereotype onto the element and feeds each value to
	 * constructAnnotation. A stereotype with several properties therefore calls
	 * constructAnnotation several times, and later calls extend the annotation built by earlier
	 * ones.
	 */
	public void saveStereotypeValues(Element element) {

		// save stereotype values
		List appliedStereotypes = stereotypeComposite.getAppliedStereotypes();
		for (Iterator iter = appliedStereotypes.iterator(); iter.hasNext();) {
			StereotypeNode stereotypeNode = (StereotypeNode) iter.next();
			List props = Arrays.asList(stereotypeNode.getProperties());

			if (!props.isEmpty()) { // may be empty
				for (Iterator iterator = props.iterator(); iterator.hasNext();) {
					PropertyNode propertyNode = (PropertyNode) iterator.next();
					Object value = propertyNode.getValue();
					// An unset property falls back to its default, matching what
					// saveStereotype2holder stores.
					if (value == null) {
						value = propertyNode.getDefaultValue();
					}
					if (value instanceof List) {
						List list = (List) value;
						element.setValue(stereotypeNode.getStereotype(), propertyNode
								.getName(), list);
					}
					element.setValue(stereotypeNode.getStereotype(), propertyNode.getName(),
							value);
					constructAnnotation(stereotypeNode.getStereotype(), value);
				}
			}
		}
	}

	/**
	 * Only one keyword is kept: the first existing keyword is replaced by the field text, or just
	 * removed when the text is empty.
	 */
	public void saveStereotypes(Element element) {
		// update keywords
		if (!keywordsField.getText().equals("")) {
			if (!element.getKeywords().isEmpty()) {
				element.removeKeyword(element.getKeywords().get(0));
			}
			element.addKeyword(keywordsField.getText());
		} else { // delete the keyword
			if (!element.getKeywords().isEmpty()) {
				element.removeKeyword(element.getKeywords().get(0));
			}
		}

		// remove previous stereotypes 
		stereotypeToConvert = new Vector<String>();
		// Every stereotype is unapplied first, so stereotypes the user removed disappear before
		// the composite's list is applied again.
		for(Iterator iter = element.getAppliedStereotypes().iterator(); iter.hasNext();) {
			Stereotype s = (Stereotype)iter.next();
			element.unapplyStereotype(s);
		}

		// save applied stereotypes
		for (Iterator j = stereotypeComposite.getAppliedStereotypes().iterator(); j
				.hasNext();) {
			Node node = (Node) j.next();
			// The check skips duplicate nodes, so each stereotype is applied, and recorded for
			// constructAnnotations, at most once.
			if (!element.isStereotypeApplied(node.getStereotype())) {
				element.applyStereotype(node.getStereotype());
				stereotypeToConvert.add(node.getStereotype().getQualifiedName());
			}
		}

		// if property then update the multiplicity
		if (this instanceof PropertyTabItem) {
			// Only the PropertyTabItem subclass edits a Property, so only it pushes the builder's
			// multiplicity to the element.
			UMLModelCore.setMultiplicity(this.builder.getProject(),
					(Property) element,((PropertyEditorBuilder) this.builder).getMultiplicity());
		}
		// re-assign the name so that the element gets notified of the change
		((NamedElement) element).setName(((NamedElement) element).getName()); 
	}
		
	//  ****************************************
	//  methods for annotations
	//  ****************************************
	
	public void constructAnnotations() {
		
		// Adds the bare annotation for each stereotype whose mapping has exactly one entry, unless
		// it is already present. Mappings with more entries need a property value and are handled
		// by constructAnnotation.
		if(stereotypeToConvert==null || stereotypeToConvert.isEmpty())
			return;
		
		 Iterator it = stereotypeToConvert.iterator();
		 while(it.hasNext()) {
			 String stereotype = (String)it.next();
			
			 if(PersistenceLorsatorAnnotation.isPropertyAnnotationMapped(stereotype)) {
				 String name = PersistenceLorsatorAnnotation.getPropertyAnnotationMapping().get(stereotype)[0];
				 if(PersistenceLorsatorAnnotation.getPropertyAnnotationMapping().get(stereotype).length==1 && !this.builder.getAnnotations().contains(name)) {
					 this.builder.addAnnotation(name);
				 }
			 }				 
		 }			
	}
	
	/**
	 * For a valued mapping, entry 0 is the annotation text, entry 1 the attribute name and entry 2
	 * the value kind; the result is added to the builder or replaces the earlier version of the
	 * same annotation.
	 */
	public void constructAnnotation(Stereotype stereotype, Object value) {
		
		
		String annotation = null;
		String processed = null;
		
		String steroName = stereotype.getQualifiedName();
		if(builder.getAnnotation() instanceof AttributeAnnotationImpl) { 			
			// Two cases add nothing: the cascade type stereotype when there is no association end
			// annotation, and the optional stereotype on an association end whose upper
			// multiplicity is -1 (unbounded).
			if((((AttributeAnnotationImpl)builder.getAnnotation()).getAssociationEndAnnotation()==null && steroName.equals("AndroMDA Profile Persistence::andromda_persistence_cascade_type")) ||(((AttributeAnnotationImpl)builder.getAnnotation()).getAssociationEndAnnotation()!=null && ((AttributeAnnotationImpl)builder.getAnnotation()).getMultiplicity().getUpper()==-1 &&  steroName.equals("AndroMDA Profile Persistence::andromda_persistence_optional")))
				return;
		}	
		
		//  from list of stereotypes
		List list = Arrays.asList(PersistenceLorsatorAnnotation.VALUED_SERVICE_STEREOTYPES);		
		if(list.contains(steroName)) {
			 // For these stereotypes the mapping key is the qualified name followed by the value's
			 // string form, so a null value throws NullPointerException here.
			 annotation = PersistenceLorsatorAnnotation.getPropertyAnnotationMapping().get(steroName+value.toString())[0];
			 processed = annotation;
		}
						
		// valued stereotypes
		if(PersistenceLorsatorAnnotation.isPropertyAnnotationMapped(steroName)) {			
			if(PersistenceLorsatorAnnotation.getPropertyAnnotationMapping().get(steroName).length>1) {	
				annotation = PersistenceLorsatorAnnotation.getPropertyAnnotationMapping().get(steroName)[0];
				// If an annotation with the same prefix already exists, the new attribute is
				// appended to it instead of to the bare text.
				if(getProcessedAnnotation(annotation)==null)
					processed = processAnnotation(annotation, steroName, value);
				else
					processed = processAnnotation(getProcessedAnnotation(annotation),steroName, value);
			}				
		}
		
		// Nothing is added when no mapping matched. Otherwise the processed text is added new, or
		// inserted at the old one's index before the old one is removed, which keeps the
		// annotation's position in the list.
		if(annotation==null || processed==null) 
			return;
		else 
			if(processed!=null && getProcessedAnnotation(annotation)==null) 
				builder.addAnnotation(processed);			
			else
				if(getProcessedAnnotation(annotation)!=null) {
					String oldAnnotation = getProcessedAnnotation(annotation);
					builder.getAnnotations().add(builder.getAnnotations().indexOf(oldAnnotation), processed);
					builder.getAnnotations().remove(oldAnnotation);
				}
	}
	
	public String processAnnotation(String annotation, String steroName, Object value) {
		
		String values = null;
		String[] v = PersistenceLorsatorAnnotation.getPropertyAnnotationMapping().get(steroName);
		
		String key = "";
		if(v[2].equals("bi"))
			key = v[1]+"="+value;
		else
		if(v[2].equals("s"))
			key = v[1]+"=\""+value+"\"";
		else {
			key = v[1]+"="+v[2]+"."+value;
			builder.addAnnotation(v[2]);
		}
			
		if(annotation.indexOf("(") == -1) {
			values = annotation+"("+key+")";
		}
		else {
			// Every ")" in the text is replaced, which appends the key inside the closing
			// parenthesis.
			values = annotation.replace(")", ","+key+")");
		}
		return values;
	}
	
	/**
	 * Returns the first builder annotation that starts with the given text, or null. The match is
	 * by prefix, so any longer annotation that begins with the same text also counts.
	 */
	public String getProcessedAnnotation(String annotation) {
			
		Iterator it = builder.getAnnotations().iterator();
		String previous = null;
		while(it.hasNext()) {
			String anno = (String)it.next();
			if(anno.startsWith(annotation)) {
				previous = anno;
				break;
			}
		}	
		return previous;
	}
	//	****************************************************************************
	//	end of annotations
	//	****************************************************************************

	private boolean activated(int f1, int f4) {
		// True only when every bit of f4 is also set in f1: f1=6 and f4=2 gives true, while f1=6
		// and f4=3 gives false.
		if ((f1 & f4) == f4)
			return true;
		return false;
	}

	/**
	 * Keeps the list exactly as given; getAppliedStereotypes returns this same reference.
	 */
	private void setAppliedStereotypes(List<Node> stereotypes) {
		this.stereotypes = stereotypes;
	}

	public List<Node> getAppliedStereotypes() {
		return stereotypes;
	}

	/**
	 * Used as both the vertical and the horizontal margin of the tab's grid.
	 */
	public int getMargin() {
		return 15;
	}

	/**
	 * Two columns fit the keyword label and text field; the stereotype composite spans all of
	 * them.
	 */
	public int getNumColumns() {
		return 2;
	}

	public Image getTabImage() {
		return SystemResourcesManager
				.getImage(IconRegistry.propertiesIcon);
	}

	/**
	 * On each change, the merged stereotype string is pushed to the container right away, but the
	 * notifier is told only when enableTabs accepts that string.
	 */
	public void addListeners(final ExtensionTabItemNotifier notifier) {
		if (stereotypeComposite != null)
			stereotypeComposite
					.setListener(new StereotypeComposite.ListenerAdapter() {
						public void stereotypesChanged() {
							List appliedStereotypes = stereotypeComposite
									.getAppliedStereotypes();
							String stereotype = HelperFactory.stereotypeString
									.merge(StereotypeCompositeHelper
											.getNodeNames(appliedStereotypes));
							setContainerStereotype(stereotype);
							if (enableTabs(stereotype)) {
								notifier.hasChanged(MultipleStereotypeTabItem.this);
							}
						}
					});
	}

	/**
	 * The keyword field fills the two grid columns. It stays disabled when there is no model,
	 * because then there is no element to hold a keyword.
	 */
	public void createContent(Composite parent, ExtensionTabItemNotifier notifier) {
		keywordsField = new StringDialogField();
		keywordsField.setLabelText("Keywords");
		keywordsField.doFillIntoGrid(parent, 2);

		keywordsField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				notifier.hasChanged(MultipleStereotypeTabItem.this);
			}
		});

		if (getModel() == null) {
			keywordsField.setEnabled(false);
		}

		createStereotypeComposite(parent, notifier);
	}

	public void createStereotypeComposite(Composite parent, ExtensionTabItemNotifier notifier) {

		stereotypeComposite = new StereotypeComposite(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.FILL_VERTICAL);
		gridData.horizontalSpan = getNumColumns();
		stereotypeComposite.setLayoutData(gridData);
	}

	/**
	 * The composite is editable only when the tab is not read-only.
	 */
	public void enableFields() {
		if (stereotypeComposite != null) {
			stereotypeComposite.setEnabled(!isReadOnly());
		}

	}

	/**
	 * Only the first keyword is shown, matching saveStereotypes, which keeps a single keyword.
	 */
	public void initFields() {
		initStereotypes();
		if (stereotypeComposite != null) {
			setAppliedStereotypes(stereotypeComposite
					.getAppliedStereotypes());
		}
		SchemaEditModel model = getModel();
		if (model != null) {

			Element element = (Element) model.getRepresentedElement();
			if (element != null) {
				if (element.getKeywords().isEmpty()) {
				} else {
					keywordsField.setText(element.getKeywords()
							.get(0));
				}
			}
		}
	}

	/**
	 * The stereotypes come from the model's represented element, else from its UML element, else
	 * from the namespace of modelContainer and the parsed initialStereotypes. If none of these
	 * exists, it throws IllegalStateException.
	 */
	public void initStereotypes() {
		if (stereotypeComposite != null) {
			SchemaEditModel model = getModel();
			if (model != null && model.getRepresentedElement() != null) {
				Element element = (Element) (model.getRepresentedElement());
				if (element instanceof AssociationImpl) {
					// For associations, the shared lock flag disables adding new stereotypes;
					// otherwise the composite is enabled.
					if (AssociationPropertiesDialog2.LOCKED_FLAG)
						stereotypeComposite
								.setEnabledAddNewStereotype(false);
					else
						stereotypeComposite.setEnabled(true);
				}
					
				IProject project = (getModel()).getProject();
				stereotypeComposite
						.setApplicableStereotypes(StereotypeCompositeHelper
								.getNodesForElementValues(project, element));
				stereotypeComposite
						.setAppliedStereotypes(StereotypeCompositeHelper
								.getNodesForElement(project, element));
			} else {
				Element element = null;
				if (model != null)
					element = model.getUmlElement();
				if (element != null) {
					stereotypeComposite
							.setApplicableStereotypes(StereotypeCompositeHelper
									.getNodesForElementValues(model.getProject(), element));
					stereotypeComposite
							.setAppliedStereotypes(StereotypeCompositeHelper
									.getNodesForElement(model.getProject(),
											element));
				} else {
					if (elementType != null && modelContainer != null) {
						// With no element yet, new stereotypes cannot be added; only those
						// applicable in the namespace for elementType are offered.
						stereotypeComposite
								.setEnabledAddNewStereotype(false);
						stereotypeComposite
								.setApplicableStereotypes(StereotypeCompositeHelper
										.getNodesForNamespace(modelContainer
												.getProject(), (Namespace) modelContainer
												.getRepresentedElement(),
												elementType));
						stereotypeComposite
								.setAppliedStereotypes(StereotypeCompositeHelper
										.parseStereotypes(initialStereotypes));
					} else {
						throw new IllegalStateException(
								"uninitialized elements ...");
					}
				}
			}
			// Each load is mirrored into the holder, so the holder matches the composite from the
			// start.
			saveStereotype2holder();
		}
	}

	/**
	 * Stores, for each applied stereotype, a map of property name to value (or default) and then
	 * the list of stereotype names. A list value is reduced to its single element, an empty list
	 * becomes null, and a list with two or more elements throws UnsupportedOperationException.
	 */
	public void saveStereotype2holder() {
		List nodes = stereotypeComposite.getAppliedStereotypes();
		List stereotypes = new ArrayList();
		for (Iterator iter = nodes.iterator(); iter.hasNext();) {
			StereotypeNode node = (StereotypeNode) iter.next();
			List props = Arrays.asList(node.getProperties());
			Map propertyValues = new HashMap();
			for (Iterator iterator = props.iterator(); iterator.hasNext();) {
				PropertyNode prop = (PropertyNode) iterator.next();
				Object value = prop.getValue();
				if (value == null) {
					value = prop.getDefaultValue();
				}
				if (value instanceof List) {
					List list = (List) value;
					Object server;
					if (list.size() == 0) {
						server = null;
					} else if (list.size() == 1) {
						server = list.get(0);
					} else {
						throw new UnsupportedOperationException(
								"Stereotype properties with mutiple values are not supported. "
										+ prop);
					}
					propertyValues.put(prop.getName(), server);
				} else {
					propertyValues.put(prop.getName(), value);
				}
			}
			stereotypes.add(node.getName());
			DataHolderUtils.setNamedMap(this.holder, node.getName(),
					(HashMap) propertyValues);
		}
		DataHolderUtils.setItems(this.holder, stereotypes);
	}

	/**
	 * Entries are added in a fixed order (each node, then its property name and value pairs, then
	 * the keyword text), so two snapshots line up element by element.
	 */
	public DataHolder getCurrentState() {
		DataHolder state = new DataHolder();

		for (Iterator iter = stereotypeComposite
				.getAppliedStereotypes().iterator(); iter.hasNext();) {
			Node node = (Node) iter.next();
			state.add(node);
			for (Iterator iterator = Arrays.asList(((StereotypeNode) node).getProperties()).iterator(); iterator
					.hasNext();) {
				PropertyNode propertyNode = (PropertyNode) iterator
						.next();
				state.add(propertyNode.getName());
				state.add(propertyNode.getValue());
			}
		}

		state.add(keywordsField.getText());
		return state;
	}

	/**
	 * Returns the raw field text, which may be empty.
	 */
	public String getkeyWord() {
		return keywordsField.getText();
	}
}
