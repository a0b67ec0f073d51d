/*
 * Fills a JFace IPreferenceStore with default values for the UML tool's preferences, each under a
 * string key that other code reads back, such as the board keys read by
 * DiagramBoardTabFieldEditor. setDefaults is the entry point and calls the group setters in a
 * fixed order. setDiagramDefaults in turn calls the class diagram, link, inheritance, package,
 * dependency and archetype setters, so within this class those are reached only through it.
 * setDefault only sets the fallback value, so a value the user has already stored still wins. The
 * constants dependencyKinds and NO_SELECTION_LABEL are not declared in this class and come from
 * the implemented interfaces.
 */
package com.lorsator.uml.ui.preferences;

import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.board.RulerUnit;
import com.pelteno.diagrams.RouterType;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Initialize default preference values.
 */
public class CorePreferencesInitializer implements GeneralPreferenceConstants, ClassDiagramPreferenceConstants,
		SequenceDiagramPreferenceConstants {

	/**
	 * Default depth for reverse engineering classes, which setDiagramDefaults writes under the
	 * reverseProperties.class.level key; because it is static, other code can get the same value
	 * without a preference store.
	 */
	public static int defaultClassLevel() {
		return 1;
	}

	/**
	 * Default scope for reverse engineering classes; setDiagramDefaults stores it by getName(), so
	 * the store holds the scope's name string rather than the enum, and readers have to map that
	 * name back.
	 */
	public static ShowScope defaultClassScope() {
		return ShowScope.IN_PROJECT;
	}

	/**
	 * Initializes preference store with default values.
	 */
	public void setDefaults(IPreferenceStore store) {
		// Each setter writes its own keys; if two setters wrote the same key, setDefault in the
		// later call would replace the earlier default, so the call order would decide the result.
		// The link, inheritance, package, dependency and archetype defaults are not called here
		// directly but through setDiagramDefaults.
		setNotationDefaults(store);
		setToolBarDefaults(store);
		setGeneralDefaults(store);
		setPrintDefaults(store);
		setBoardDefaults(store);

		setDiagramDefaults(store);
		setSequenceDefaults(store);
		setCompartmentDefaults(store);
		setLabelDefaults(store);
		setTransactionDefaults(store);

	}

	/**
	 * Puts ";" between items and none at either end. For example, {"a","b","c"} gives "a;b;c", a
	 * single item gives itself, and an empty array gives "". A null array throws
	 * NullPointerException, and a null element is appended as the text "null".
	 */
	public String join(String[] dependencyKinds) {
		StringBuffer dependencyKindsStr = new StringBuffer();
		for (int i = 0; i < dependencyKinds.length; i++) {
			if (i != 0) {
				dependencyKindsStr.append(";");
			}
			dependencyKindsStr.append(dependencyKinds[i]);
		}
		return dependencyKindsStr.toString();
	}

	/**
	 * Of the member flags, only transient starts on; routers are stored as RouterType toString()
	 * strings, so the reading side must compare against the same literal text.
	 */
	public void setLinkDefaults(IPreferenceStore store) {
		store.setDefault("UMLClassDiagramPreference.linkProperties.member.final", false);
		store.setDefault("UMLClassDiagramPreference.linkProperties.member.static", false);
		store.setDefault("UMLClassDiagramPreference.linkProperties.member.transient", true);
		store.setDefault("UMLClassDiagramPreference.linkProperties.member.volatile", false);
		store.setDefault("UMLClassDiagramPreference.linkProperties.router.association",
				RouterType.MANHATTAN_LITERAL.toString());
		store.setDefault("UMLClassDiagramPreference.linkProperties.router.interface.provider",
				RouterType.MANHATTAN_LITERAL.toString());
		store.setDefault("UMLClassDiagramPreference.linkProperties.router.required.interface",
				RouterType.MANHATTAN_LITERAL.toString());
		// The interface connection is the one link in this method whose router defaults to manual
		// rather than Manhattan.
		store.setDefault("UMLClassDiagramPreference.linkProperties.router.interface.connection",
				RouterType.MANUAL_LITERAL.toString());
	}

	/**
	 * Stereotypes start shown, and every visibility level of attributes, methods and inner classes
	 * starts shown, while extra detail such as default values, argument lists and return types
	 * starts hidden.
	 */
	public void setClassDiagramDefaults(IPreferenceStore store) {
		store.setDefault("UMLClassDiagramPreference.stereotypeProperties.class.show", true);
		store.setDefault("UMLClassDiagramPreference.stereotypeProperties.interface.show", true);
		store.setDefault("UMLClassDiagramPreference.stereotypeProperties.enumeration.show", true);

		// A string option rather than a boolean; the text "prefixed" must match what the reader
		// compares against.
		store.setDefault("UMLClassDiagramPreference.classDiagram.package", "prefixed");
		store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.public", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.protected", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.private", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.package", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.static", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.property", false);

		store.setDefault("UMLClassDiagramPreference.classDiagram.association.member", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.method.association.member", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.accessors.member", true);

		// These detail flags start off, unlike the visibility flags around them.
		store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.defaultValue", false);
		store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.parameterType", false);
		store.setDefault("UMLClassDiagramPreference.classDiagram.method.public", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.method.protected", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.method.private", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.method.package", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.method.static", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.method.arguments", false);
		store.setDefault("UMLClassDiagramPreference.classDiagram.method.arguments.name", false);
		store.setDefault("UMLClassDiagramPreference.classDiagram.method.arguments.kind", false);
		store.setDefault("UMLClassDiagramPreference.classDiagram.method.return", false);
		store.setDefault("UMLClassDiagramPreference.classDiagram.innerclass.public", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.innerclass.protected", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.innerclass.private", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.innerclass.package", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.innerclass.static", true);

	}

	/**
	 * dependencyKinds comes from an implemented interface and is turned into one stored string by
	 * join.
	 */
	public void setDependencyDefaults(IPreferenceStore store) {
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.stereotype.show", true);
		// Stored as one ";"-joined string, and the order of dependencyKinds is kept. The
		// key name suggests the order carries priority.
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.stereotype.classPriorities",
				join(dependencyKinds));
		// Class references and attributes count as dependency sources by default, while methods
		// and inheritance do not.
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.classReference", true);
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.attribute", true);
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.method", false);
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.inheritance", false);
		// Dependency router.
		store.setDefault("UMLClassDiagramPreference.linkProperties.router.dependency",
				RouterType.MANHATTAN_LITERAL.toString());
	}

	/**
	 * Inheritance links default to the manual router, unlike the Manhattan default used for
	 * association and dependency links.
	 */
	public void setInheritanceDefaults(IPreferenceStore store) {
		store.setDefault("UMLClassDiagramPreference.linkProperties.router.inheritance",
				RouterType.MANUAL_LITERAL.toString());
	}

	/**
	 * Package names default to the "shortName" format, with stereotypes shown.
	 */
	public void setPackageDefaults(IPreferenceStore store) {
		store.setDefault("UMLClassDiagramPreference.packageProperties.nameFormat", "shortName");
		store.setDefault("UMLClassDiagramPreference.packageProperties.stereotype.show", true);
	}

	/**
	 * Archetype colouring starts on; setDiagramDefaults is the only caller in this class.
	 */
	public void setArchetypeDefaults(IPreferenceStore store) {
		store.setDefault("UMLPreference.archetypecolor", true);
	}

	/**
	 * Initializes the class diagram and reverse engineering default values.
	 */
	public void setDiagramDefaults(IPreferenceStore store) {
		// After reverse engineering, association and dependency wires start hidden and inheritance
		// wires start shown.
		store.setDefault("UMLClassDiagramPreference.classDiagram.source.format", true);
		store.setDefault("UMLClassDiagramPreference.classDiagram.source.import", false);
		store.setDefault("UMLClassDiagramPreference.reverseProperties.wireshow.association", false);
		store.setDefault("UMLClassDiagramPreference.reverseProperties.wireshow.inheritance", true);
		store.setDefault("UMLClassDiagramPreference.reverseProperties.wireshow.dependency", false);
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.class", true);
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.package", false);
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.completePackage", false); // globals
																		// imports
		store.setDefault("UMLClassDiagramPreference.reverseProperties.showClassifierImporter", true);
		store.setDefault("UMLDiagramPreference.dynamicSave", true);
		// Class level and scope take their values from the two static helpers above, so code that
		// uses those helpers sees the same defaults as the store.
		store.setDefault("UMLClassDiagramPreference.reverseProperties.class.level", defaultClassLevel());
		store.setDefault("UMLClassDiagramPreference.reverseProperties.class.scope", defaultClassScope().getName());
		// Package level and scope are set directly to -1 and IN_PACKAGE, and the scope is stored
		// by name like the class scope.
		store.setDefault("UMLClassDiagramPreference.reverseProperties.package.level", -1);
		store.setDefault("UMLClassDiagramPreference.reverseProperties.package.scope", ShowScope.IN_PACKAGE.getName());
		store.setDefault("UMLDiagramPreference.reverseProperties.interactiveNavigation", true);
		// Dependency property detection.
		store.setDefault("UMLClassDiagramPreference.dependencyProperties.property.detection", true);
		// This activation flag uses its own key prefix, outside the UMLClassDiagramPreference
		// group.
		store.setDefault("com.lorsator.uml.CodeGenerationActivation", true);

		// Class diagram.
		setClassDiagramDefaults(store);
		// Links.
		setLinkDefaults(store);
		// Inheritance.
		setInheritanceDefaults(store);
		// Package.
		setPackageDefaults(store);
		// Dependency.
		setDependencyDefaults(store);
		// Archetypecolor.
		setArchetypeDefaults(store);
	}

	/**
	 * Compartment, stereotype, tagged value and icon visibility all default to shown; the method
	 * is private, so only setDefaults calls it.
	 */
	private void setCompartmentDefaults(IPreferenceStore store) {

		// Show hide compartments .
		store.setDefault("UMLClassDiagramPreference.ShowHideCompartments.Attributs", true);
		store.setDefault("UMLClassDiagramPreference.ShowHideCompartments.Methods", true);
		store.setDefault("UMLClassDiagramPreference.ShowHideCompartments.Literal", true);

		// Show hide stereotypes.
		store.setDefault("UMLClassDiagramPreference.ShowHideStereotypes.Attributs", true);
		store.setDefault("UMLClassDiagramPreference.ShowHideStereotypes.Methods", true);
		store.setDefault("UMLClassDiagramPreference.ShowHideStereotypes.Classes", true);
		store.setDefault("UMLClassDiagramPreference.ShowHideStereotypes.Associations", true);
		store.setDefault("UMLClassDiagramPreference.ShowHideStereotypes.Dependencies", true);
		store.setDefault("UMLClassDiagramPreference.ShowHideStereotypes.ShortName", true);

		// Show hide taggedValues.
		store.setDefault("UMLClassDiagramPreference.ShowHideTagged.Attributs", true);
		store.setDefault("UMLClassDiagramPreference.ShowHideTagged.Methods", true);
		store.setDefault("UMLClassDiagramPreference.ShowHideTagged.Classes", true);
		store.setDefault("UMLClassDiagramPreference.ShowHideTagged.Associations", true);
		store.setDefault("UMLClassDiagramPreference.ShowHideTagged.Dependencies", true);

		// Show hide Icons.
		store.setDefault("UMLClassDiagramPreference.ShowHideIcones.Attributs", true);
		store.setDefault("UMLClassDiagramPreference.ShowHideIcones.Methods", true);
		store.setDefault("UMLClassDiagramPreference.ShowHideIcones.Classes", true);
		store.setDefault("UMLClassDiagramPreference.ShowHideIcones.Associations", true);
		store.setDefault("UMLClassDiagramPreference.ShowHideIcones.Dependencies", true);

	}

	/**
	 * The persistence and presentation labels default to the NO_SELECTION_LABEL constant from an
	 * implemented interface, while the web services and JBPM keys hold booleans, so each key must
	 * be read with the getter that matches its type.
	 */
	private void setLabelDefaults(IPreferenceStore store) {
		// PersistenceLabels
		store.setDefault("UMLClassDiagramPreference.Persistence.label", NO_SELECTION_LABEL);
		// presentation
		store.setDefault("UMLClassDiagramPreference.Presentation.label", NO_SELECTION_LABEL);
		// webservices
		store.setDefault("UMLClassDiagramPreference.Webservices.label", false);
		// Jbpm
		store.setDefault("UMLClassDiagramPreference.JBPM.label", false);
	}

	/**
	 * String defaults whose exact text the readers must match.
	 */
	private void setTransactionDefaults(IPreferenceStore store) {
		store.setDefault("UMLPreference.TransactionManagement.label", "Container");
		store.setDefault("UMLPreference.JNDI.label", "Local");
	}

	/**
	 * DiagramBoardTabFieldEditor reads and edits these keys through the same literal strings,
	 * including the spelling "spacing.wdith". A key changed here must also be changed there, or
	 * the reader gets 0, false or "" instead of this default.
	 */
	public void setBoardDefaults(IPreferenceStore store) {
		store.setDefault("UMLPreference.diagram.board.gridEnabled", true);
		store.setDefault("UMLPreference.diagram.board.gridShow", true);
		// The grid origin starts at 0,0 with 14 by 14 spacing, and snapping, the grid and the
		// rulers all start on.
		store.setDefault("UMLPreference.diagram.board.grid.origin.x", 0);
		store.setDefault("UMLPreference.diagram.board.grid.origin.y", 0);
		store.setDefault("UMLPreference.diagram.board.grid.spacing.wdith", 14);
		store.setDefault("UMLPreference.diagram.board.grid.spacing.height", 14);
		store.setDefault("UMLPreference.diagram.board.ruler.visibility", true);
		store.setDefault("UMLPreference.diagram.board.snapEnabled", true);
		// The unit is stored by name, the same form as the RulerUnit names offered by the combo in
		// DiagramBoardTabFieldEditor.
		store.setDefault("UMLPreference.diagram.board.ruler.unit", RulerUnit.CM.getName());
	}

	/**
	 * Notation and style default to fixed strings, and the splash screen starts enabled.
	 */
	public void setNotationDefaults(IPreferenceStore store) {
		// Notation version (default is 2.x).
		store.setDefault("UMLPreference.notation", "2.x");
		// notation style
		store.setDefault("UMLPreference.style", "UML 2.1");
		// Splash Screen
		store.setDefault("UMLPreference.startup.splashscreen", true);
	}

	/**
	 * The note font defaults to Arial at size 8, with the style 0 stored as a plain int.
	 */
	public void setGeneralDefaults(IPreferenceStore store) {
		store.setDefault("UMLClassDiagramPreference.generalProperties.dialog.delete", true);
		store.setDefault("UMLClassDiagramPreference.generalProperties.editor.split", true);
		store.setDefault("UMLClassDiagramPreference.generalProperties.code.status.indication", true);
		store.setDefault("UMLClassDiagramPreference.generalProperties.editor.saveZoomAndScrollingLocation", true);
		store.setDefault("UMLPreference.options.encoding", "UTF-8");
		store.setDefault("UMLPreference.options.note.font.name", "Arial");
		store.setDefault("UMLPreference.options.note.font.size", 8);
		store.setDefault("UMLPreference.options.note.font.style", 0);
	}

	public void setPrintDefaults(IPreferenceStore store) {
		// Marges d'impression.
		store.setDefault("UMLPreference.print.scale", 1.0);
		store.setDefault("UMLPreference.print.margin.left", 50);
		store.setDefault("UMLPreference.print.margin.right", 50);
		store.setDefault("UMLPreference.print.margin.top", 50);
		store.setDefault("UMLPreference.print.margin.bottom", 50);
	}

	/**
	 * The toolbar starts with images and no text, in flat style.
	 */
	public void setToolBarDefaults(IPreferenceStore store) {
		store.setDefault("UMLClassDiagramPreference.toolBar.image", true);
		store.setDefault("UMLClassDiagramPreference.toolBar.text", false);
		store.setDefault("UMLClassDiagramPreference.toolBar.flat", true);
	}

	/**
	 * Sequence numbers start hidden but auto generated; method names, user labels and conditions
	 * start shown; return arrows are not generated.
	 */
	public void setSequenceDefaults(IPreferenceStore store) {
		// Affichage des numéros de séquence
		store.setDefault("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.show", false);
		store.setDefault("UMLSequenceDiagramPreference.generalProperties.methodName.show", true);
		store.setDefault("UMLSequenceDiagramPreference.generalProperties.userLabel.show", true);
		store.setDefault("UMLSequenceDiagramPreference.generalProperties.condition.show", true);
		store.setDefault("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.auto.generation", true);
		store.setDefault("UMLSequenceDiagramPreference.generalProperties.returnArrow.generation", false);
		// The filter list is a single comma-separated string of patterns, so adding a default
		// filter means extending this string.
		store.setDefault("UMLSequenceDiagramPreference.generalProperties.filters.active.list",
				"java.*,*.toString,*.equals");
	}
}
