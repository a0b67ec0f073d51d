/*
 * Resolves an options object by walking its EMF class. Classes that belong to OptionsPackage are
 * dispatched on their classifier id. Any other class climbs to its first super type until it
 * reaches one from the package or runs out. Each id tries its own typed resolveOptions hook, then
 * the DiagramOptions hook, then resolveFallback, and the first non-null result wins. Every hook
 * here returns null, so results come only from a class that overrides a hook.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.AllModelElementsDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.CompositeStructureDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;
import com.lorsator.uml.ui.editors.editmodel.options.ProfileDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class DiagramOptionsResolver {
	/**
	 * Static and public, so it is shared by all instances; the first constructor call fills it
	 * with OptionsPackage.INSTANCE, and a value already set is kept.
	 */
	public static OptionsPackage optionsPackage;

	public DiagramOptionsResolver() {
		if (optionsPackage == null)
			optionsPackage = OptionsPackage.INSTANCE;
	}

	/**
	 * Last step of every chain, including classes with no super types and unknown ids.
	 */
	public Object resolveFallback(EObject target) {
		return null;
	}

	public Object resolve(EObject eObject) {
		// A null eObject throws NullPointerException here.
		EClass eClass = eObject.eClass();
		return resolveByClass(eClass, eObject);
	}

	/**
	 * Recursion ends at a package class or a root class. Only the first super type is followed, so
	 * a class with super types [X, Y] is resolved through X alone.
	 */
	public Object resolveByClass(EClass eClass, EObject eObject) {
		// Classes of the options package dispatch by classifier id, others climb to their first super type
		if (eClass.eContainer() == optionsPackage)
			return resolveByClassifierId(eClass.getClassifierID(), eObject);
		List<EClass> superTypes = eClass.getESuperTypes();
		if (superTypes.isEmpty())
			return resolveFallback(eObject);
		return resolveByClass(superTypes.get(0), eObject);
	}

	public Object resolveByClassifierId(int classifierId, EObject n) {
		// Ids 0 to 14 each name one options type; n is cast to that type before any hook runs.
		switch (classifierId) {
		// The base type has no more general hook, so it goes straight from its own hook to the
		// fallback.
		case 0:
			DiagramOptions diagramOptions = (DiagramOptions) n;
			Object diagramResult = resolveOptions(diagramOptions);
			if (diagramResult == null)
				diagramResult = resolveFallback(diagramOptions);
			return diagramResult;
		case 1:
			ClassDiagramOptions classOptions = (ClassDiagramOptions) n;
			Object result = resolveOptions(classOptions);
			// The cast picks the DiagramOptions overload at compile time, giving the general
			// second step.
			if (result == null)
				result = resolveOptions((DiagramOptions) classOptions);
			if (result == null)
				result = resolveFallback(classOptions);
			return result;
		// Cases 2 to 14 repeat the same three-step chain, each for its own options type.
		case 2:
			ActivityDiagramOptions activityOptions = (ActivityDiagramOptions) n;
			Object activityResult = resolveOptions(activityOptions);
			if (activityResult == null)
				activityResult = resolveOptions((DiagramOptions) activityOptions);
			if (activityResult == null)
				activityResult = resolveFallback(activityOptions);
			return activityResult;
		case 3:
			RobustnessDiagramOptions robustnessOptions = (RobustnessDiagramOptions) n;
			Object robustnessResult = resolveOptions(robustnessOptions);
			if (robustnessResult == null)
				robustnessResult = resolveOptions((DiagramOptions) robustnessOptions);
			if (robustnessResult == null)
				robustnessResult = resolveFallback(robustnessOptions);
			return robustnessResult;
		case 4:
			StateDiagramOptions stateOptions = (StateDiagramOptions) n;
			Object stateResult = resolveOptions(stateOptions);
			if (stateResult == null)
				stateResult = resolveOptions((DiagramOptions) stateOptions);
			if (stateResult == null)
				stateResult = resolveFallback(stateOptions);
			return stateResult;
		case 5:
			CollaborationDiagramOptions collaborationOptions = (CollaborationDiagramOptions) n;
			Object collaborationResult = resolveOptions(collaborationOptions);
			if (collaborationResult == null)
				collaborationResult = resolveOptions((DiagramOptions) collaborationOptions);
			if (collaborationResult == null)
				collaborationResult = resolveFallback(collaborationOptions);
			return collaborationResult;
		case 6:
			UseCaseDiagramOptions useCaseOptions = (UseCaseDiagramOptions) n;
			Object useCaseResult = resolveOptions(useCaseOptions);
			if (useCaseResult == null)
				useCaseResult = resolveOptions((DiagramOptions) useCaseOptions);
			if (useCaseResult == null)
				useCaseResult = resolveFallback(useCaseOptions);
			return useCaseResult;
		case 7:
			ComponentDiagramOptions componentOptions = (ComponentDiagramOptions) n;
			Object componentResult = resolveOptions(componentOptions);
			if (componentResult == null)
				componentResult = resolveOptions((DiagramOptions) componentOptions);
			if (componentResult == null)
				componentResult = resolveFallback(componentOptions);
			return componentResult;
		case 8:
			DatabaseDiagramOptions databaseOptions = (DatabaseDiagramOptions) n;
			Object databaseResult = resolveOptions(databaseOptions);
			if (databaseResult == null)
				databaseResult = resolveOptions((DiagramOptions) databaseOptions);
			if (databaseResult == null)
				databaseResult = resolveFallback(databaseOptions);
			return databaseResult;
		case 9:
			SequenceDiagramOptions sequenceOptions = (SequenceDiagramOptions) n;
			Object sequenceResult = resolveOptions(sequenceOptions);
			if (sequenceResult == null)
				sequenceResult = resolveOptions((DiagramOptions) sequenceOptions);
			if (sequenceResult == null)
				sequenceResult = resolveFallback(sequenceOptions);
			return sequenceResult;
		case 10:
			DeploymentDiagramOptions deploymentOptions = (DeploymentDiagramOptions) n;
			Object deploymentResult = resolveOptions(deploymentOptions);
			if (deploymentResult == null)
				deploymentResult = resolveOptions((DiagramOptions) deploymentOptions);
			if (deploymentResult == null)
				deploymentResult = resolveFallback(deploymentOptions);
			return deploymentResult;
		case 11:
			ObjectDiagramOptions objectOptions = (ObjectDiagramOptions) n;
			Object objectResult = resolveOptions(objectOptions);
			if (objectResult == null)
				objectResult = resolveOptions((DiagramOptions) objectOptions);
			if (objectResult == null)
				objectResult = resolveFallback(objectOptions);
			return objectResult;
		case 12:
			ProfileDiagramOptions profileOptions = (ProfileDiagramOptions) n;
			Object profileResult = resolveOptions(profileOptions);
			if (profileResult == null)
				profileResult = resolveOptions((DiagramOptions) profileOptions);
			if (profileResult == null)
				profileResult = resolveFallback(profileOptions);
			return profileResult;
		case 13:
			CompositeStructureDiagramOptions compositeOptions = (CompositeStructureDiagramOptions) n;
			Object compositeResult = resolveOptions(compositeOptions);
			if (compositeResult == null)
				compositeResult = resolveOptions((DiagramOptions) compositeOptions);
			if (compositeResult == null)
				compositeResult = resolveFallback(compositeOptions);
			return compositeResult;
		case 14:
			AllModelElementsDiagramOptions allElementsOptions = (AllModelElementsDiagramOptions) n;
			Object allElementsResult = resolveOptions(allElementsOptions);
			if (allElementsResult == null)
				allElementsResult = resolveOptions((DiagramOptions) allElementsOptions);
			if (allElementsResult == null)
				allElementsResult = resolveFallback(allElementsOptions);
			return allElementsResult;
		}
		// Ids outside 0 to 14 go straight to the fallback.
		return resolveFallback(n);
	}

	/**
	 * A null return means not handled and moves resolution to the DiagramOptions hook.
	 */
	public Object resolveOptions(ActivityDiagramOptions n) {
		return null;
	}

	public Object resolveOptions(ClassDiagramOptions n) {
		return null;
	}

	public Object resolveOptions(CollaborationDiagramOptions n) {
		return null;
	}

	public Object resolveOptions(ComponentDiagramOptions n) {
		return null;
	}

	public Object resolveOptions(CompositeStructureDiagramOptions n) {
		return null;
	}

	public Object resolveOptions(DatabaseDiagramOptions n) {
		return null;
	}

	public Object resolveOptions(DeploymentDiagramOptions n) {
		return null;
	}

	/**
	 * Shared second step for every subtype id and the only typed step for id 0.
	 */
	public Object resolveOptions(DiagramOptions n) {
		return null;
	}

	public Object resolveOptions(ObjectDiagramOptions n) {
		return null;
	}

	public Object resolveOptions(ProfileDiagramOptions n) {
		return null;
	}

	public Object resolveOptions(RobustnessDiagramOptions n) {
		return null;
	}

	public Object resolveOptions(SequenceDiagramOptions n) {
		return null;
	}

	public Object resolveOptions(StateDiagramOptions n) {
		return null;
	}

	public Object resolveOptions(UseCaseDiagramOptions n) {
		return null;
	}

	public Object resolveOptions(AllModelElementsDiagramOptions n) {
		return null;
	}
}
