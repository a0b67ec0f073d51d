/*
 * Maps a diagram file extension to the EMF class of its root edit model, a one-letter tag and a
 * numeric scope. The table is built lazily on the first forExtension call and shared from then on;
 * each entry is immutable after construction. Scope ranges sort extensions into groups: 2 to 11
 * are model types and 16 to 24 are editor types, while the other registered scopes, 12, 13, 15 and
 * 25, belong to neither.
 */
package com.lorsator.uml.resources;

import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;

import java.util.HashMap;

import org.eclipse.emf.ecore.EClass;

public class DiagramMetadata {	
	private EClass eClass;
	private String extension;
	private char tag;
	private int scope;
	/**
	 * Extension to metadata; null until the first forExtension call fills it.
	 */
	private static HashMap registry;
	
	private DiagramMetadata(String extension, EClass eClass, char tag, int scope) {
		super();			
		this.extension = extension;
		this.eClass = eClass;
		this.tag = tag;
		this.scope = scope;
	}	
	public static DiagramMetadata forExtension(String extension) {
		// Only the first call registers entries; later calls just look up.
		if (registry == null) {
			registry = new HashMap();
			// Each e-prefixed extension shares its root class and tag with the matching u-prefixed
			// one and differs only in scope, 16 to 24 instead of 2 to 10, which is what
			// isEditorType tests.
			register("ead", EditmodelPackage.eINSTANCE.getActivityDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_F, IDiagramConstants.Scope.SCOPE_16);
			register("ecd", EditmodelPackage.eINSTANCE.getClassDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_A, IDiagramConstants.Scope.SCOPE_17);
			register("eld", EditmodelPackage.eINSTANCE.getCollaborationDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_E, IDiagramConstants.Scope.SCOPE_18);
			register("epd", EditmodelPackage.eINSTANCE.getComponentDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_H, IDiagramConstants.Scope.SCOPE_19);
			register("edd", EditmodelPackage.eINSTANCE.getDeploymentDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_I, IDiagramConstants.Scope.SCOPE_20);
			register("eod", EditmodelPackage.eINSTANCE.getObjectDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_G, IDiagramConstants.Scope.SCOPE_21);
			register("esd", EditmodelPackage.eINSTANCE.getSequenceDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_B, IDiagramConstants.Scope.SCOPE_22);
			register("etd", EditmodelPackage.eINSTANCE.getStateDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_D, IDiagramConstants.Scope.SCOPE_23);
			register("eud", EditmodelPackage.eINSTANCE.getUseCaseDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_C, IDiagramConstants.Scope.SCOPE_24);

			register("uad", EditmodelPackage.eINSTANCE.getActivityDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_F, IDiagramConstants.Scope.SCOPE_2);
			register("ucd", EditmodelPackage.eINSTANCE.getClassDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_A, IDiagramConstants.Scope.SCOPE_3);
			register("uld", EditmodelPackage.eINSTANCE.getCollaborationDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_E, IDiagramConstants.Scope.SCOPE_4);
			// cop, ame, prd and odd get scopes 12, 15, 13 and 25, outside both ranges, so they are
			// neither model nor editor types.
			register("cop", EditmodelPackage.eINSTANCE.getCompositeStructureDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_M, IDiagramConstants.Scope.SCOPE_12);
			register("ame", EditmodelPackage.eINSTANCE.getAllModelElementsDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_N, IDiagramConstants.Scope.SCOPE_15);
			register("upd", EditmodelPackage.eINSTANCE.getComponentDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_H, IDiagramConstants.Scope.SCOPE_5);
			register("udd", EditmodelPackage.eINSTANCE.getDeploymentDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_I, IDiagramConstants.Scope.SCOPE_6);
			register("uod", EditmodelPackage.eINSTANCE.getObjectDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_G, IDiagramConstants.Scope.SCOPE_7);
			register("usd", EditmodelPackage.eINSTANCE.getSequenceDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_B, IDiagramConstants.Scope.SCOPE_8);
			register("utd", EditmodelPackage.eINSTANCE.getStateDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_D, IDiagramConstants.Scope.SCOPE_9);
			register("uud", EditmodelPackage.eINSTANCE.getUseCaseDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_C, IDiagramConstants.Scope.SCOPE_10);
			register("odd", EditmodelPackage.eINSTANCE.getDatabaseDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_J, IDiagramConstants.Scope.SCOPE_25);
			register("urd", EditmodelPackage.eINSTANCE.getRobustnessDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_K, IDiagramConstants.Scope.SCOPE_11);
			register("prd", EditmodelPackage.eINSTANCE.getProfileDiagramEditModel(), IDiagramConstants.Tag.CHAR_TAG_L, IDiagramConstants.Scope.SCOPE_13);
		}
		// Returns null for an unregistered extension, such as eame or xcd, and for null.
		return (DiagramMetadata) registry.get(extension);
	}	
	public EClass getEClass() {
		return eClass;
	}	
	public boolean isEditorType() {
		// For example ecd has scope 17 and is an editor type, while ucd has scope 3 and is not.
		return scope >= 16 && scope <= 24;
	}	
	public String getExtension() {
		return extension;
	}	
	public int getScope() {
		return scope;
	}	
	public char getTag() {
		return tag;
	}	
	public boolean isModelType() {
		// Covers uad through uud at 2 to 10 plus urd at 11.
		return scope >= 2 && scope <= 11;
	}	
	private static void register(String extension, EClass eClass, char tag, int scope) {		
		registry.put(extension, new DiagramMetadata(extension, eClass, tag, scope));
	}
}
