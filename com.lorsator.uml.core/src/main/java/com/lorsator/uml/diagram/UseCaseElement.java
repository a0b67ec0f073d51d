/*
 * Connects a diagram's use-case shape to a UML UseCase and edits it through a properties dialog.
 * When the diagram represents a UML element, isCompatible creates a UseCase, adds it to the
 * parent's package or component and runs applyDialog; close reruns the dialog on the bound
 * element. applyDialog writes the dialog fields into the use case's triggers, extension points,
 * abstract flag and an "info" annotation. dispose reads the same annotation keys back into the
 * edit model, so the two methods must agree on the key names. loadModel binds a use case from the
 * context or by name through formatName, and the stereotype methods act on the bound usecase
 * field.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UseCase;

public class UseCaseElement extends UseCaseClassifierDelegate implements UseCaseDelegate {

	/**
	 * Set only by the String constructor. loadModel reads it for the lookup by name when there is
	 * no context.
	 */
	private UseCaseEditModel editModel15;
	/**
	 * Set only by the String constructor; formatName reads it.
	 */
	private IUMLModelManager modelManager;
	/**
	 * The bound use case, under both names the methods below read; setElement keeps them current.
	 */
	private Element usecase;
	private Classifier classifier;
	/**
	 * Whether the diagram represents a UML element, so that the use case lives in the model.
	 */
	private boolean inDiagram;
	

	public UseCaseElement(UseCaseEditModel model, Classifier useCase, IProject project, IDomainFactory factory) {
		super(model, useCase, project, factory);
		// Going through setElement fills the usecase and classifier fields as well as the
		// superclass element.
		setElement(useCase);
	}

	public UseCaseElement(UseCaseEditModel editModel, String string, IProject project, IDomainFactory factory) {
		super(editModel, string, project, factory);
		this.editModel15 = editModel;
		modelManager = UMLModelCore.getModelManager(getProject());
	}

	@Override
	public boolean isCompatible(GraphicalEditModel parent) {
		// A real UseCase is created and added to the model only when the container diagram
		// represents a UML element.
		inDiagram = ((DiagramEditModel)parent.getContainer()).getRepresentedElement() != null;
		if (inDiagram) {
			usecase = UMLFactory.eINSTANCE.createUseCase();
			
			//add new use case to model
			Element element = ((SchemaEditModel) parent).getRepresentedElement() != null ? (Element) ((SchemaEditModel) parent).getRepresentedElement(): ((SchemaEditModel) parent).getDelegate().getUmlElement();

			// A Package owner takes the use case as a packaged element. Any other owner is cast to
			// Component, so an owner that is neither throws ClassCastException.
			if (element instanceof org.eclipse.uml2.uml.Package)
				((org.eclipse.uml2.uml.Package) element).getPackagedElements().add((PackageableElement) usecase);
			else
				((Component) element).getOwnedUseCases().add((UseCase) usecase);
			
			this.setUmlElement(usecase);
		}

		// The result is the dialog outcome. On cancel, applyDialog destroys the use case that was
		// just created.
		return applyDialog(true, parent);
	}
	
	@Override
	public void close() {
		// Reruns the dialog as an edit of the bound element, using the schema model's parent as
		// the dialog's parent.
		GraphicalEditModel nextSibling = getSchemaEditModel().getParent();
		this.applyDialog(false, nextSibling);
		
	}
	
	private boolean applyDialog(boolean isNew, GraphicalEditModel parent) {
		boolean performFinish = true;
		
		inDiagram = ((DiagramEditModel)parent.getContainer()).getRepresentedElement() != null;

		// open dialog
		int dialogResult = -1;
		UseCaseEditModel editModel = (UseCaseEditModel) this.editModel;
		IModelElementPropertiesDialog dialog = null;
		IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
		dialog = openDialog(isNew, parent, editModel, wb);
		// Index 0 is taken as OK; any other index counts as cancel.
		dialogResult = dialog.getIndex();

		// on ok
		if (dialogResult == 0) {
			editModel.clearCache();
			if (inDiagram) {
				UseCase useCaseByName = null;
				// A same-named use case is looked up only for a new element whose documentation is
				// empty. If one is found, the newly created element is destroyed and the existing
				// one is bound instead, which avoids a duplicate.
				if (isNew && editModel.getDocumentation().equals(""))
					useCaseByName = formatName(editModel.getItemName());

				if (useCaseByName == null) {
					UseCase useCase = (UseCase) usecase;

					// The version field becomes the single owned trigger and the trigger field the
					// single extension point, replacing any earlier ones. An empty field leaves
					// the existing entries as they are.
					String caption2 = editModel.getVersion();  
					if (caption2 != null && !caption2.equals("")) {
						useCase.getOwnedTriggers().clear();
						useCase.createOwnedTrigger(caption2);
					}
					
					String caption3 = editModel.getTrigger();
					if (caption3 != null && !caption3.equals("")) {
						useCase.getExtensionPoints().clear();
						useCase.createExtensionPoint(caption3);
					}
						
					// The edit model's static flag is stored as the use case's isAbstract.
					useCase.setIsAbstract(editModel.isStatic());
					
					//create or retrieve the 'info' annotation
					EAnnotation xInfo = useCase.getEAnnotation("info");
					if (xInfo == null) xInfo = useCase.createEAnnotation("info");
					Map<String, String> detailsMap = xInfo.getDetails().map();
					
					// Each field is written under its own "info" detail key, and an empty field
					// removes that key so a cleared value is not kept. dispose reads the keys back
					// with the matching setters; for example, getDescription goes to
					// "Pre-Condition", which dispose returns through setDescription.
					String caption5 = editModel.getDescription();
					if (caption5 != null && !caption5.equals(""))
						detailsMap.put("Pre-Condition", caption5);
					else
						detailsMap.remove("Pre-Condition");

					String caption6 = editModel.getPostcondition();
					if (caption6 != null && !caption6.equals(""))
						detailsMap.put("Post-Condition", caption6);
					else
						detailsMap.remove("Post-Condition");

					String caption7 = editModel.getStatus2();
					if (caption7 != null && !caption7.equals(""))
						detailsMap.put("Priority", caption7);
					else
						detailsMap.remove("Priority");

					String caption8 = editModel.getAuthor();
					if (caption8 != null && !caption8.equals(""))
						detailsMap.put("Rank", caption8);
					else
						detailsMap.remove("Rank");

					String caption9 = editModel.getPriority();
					if (caption9 != null && !caption9.equals(""))
						detailsMap.put("Scope", caption9);
					else
						detailsMap.remove("Scope");

					String caption10 = editModel.getNote3();
					if (caption10 != null && !caption10.equals(""))
						detailsMap.put("Complexity", caption10);
					else
						detailsMap.remove("Complexity");

					String caption11 = editModel.getFlow();
					if (caption11 != null && !caption11.equals(""))
						detailsMap.put("Application", caption11);
					else
						detailsMap.remove("Application");

					String caption12 = editModel.getPrecondition();
					if (caption12 != null && !caption12.equals(""))
						detailsMap.put("NormalFlow", caption12);
					else
						detailsMap.remove("NormalFlow");

					// Non-empty alternative flows are stored in order as AlternativeFlow0,
					// AlternativeFlow1 and so on. dispose reads them back only up to the first
					// missing index.
					int i=0;
					// The cast needs getExtensionPoints to return an ArrayList.
					ArrayList<String> extensionPoints = (ArrayList<String>) editModel.getExtensionPoints();
					for(String string : extensionPoints){						
						if (string != null && !string.equals("")) {
							detailsMap.put("AlternativeFlow"+i, string);
							i++;
						}
					}
					// Higher entries left from earlier saves are then removed up to the first gap.
					// For example, with four flows stored before and two non-empty now, keys 0 and
					// 1 are rewritten and keys 2 and 3 are removed.
					while (detailsMap.remove("AlternativeFlow"+i) != null)
						i++;

					// An annotation left with no details is removed from the use case entirely.
					if (detailsMap.isEmpty())
						useCase.getEAnnotations().remove(xInfo);

							applyProperties(dialog);
							performFinish =  true; 
				} else {
					if (isNew) {
						this.usecase.destroy();
					}
					// Binding the found use case through setElement updates both usecase and
					// classifier.
					setElement(useCaseByName);
					applyProperties(dialog);
				}
			}
		} else {
			// Cancelling a new element in a model-backed diagram destroys the use case that
			// isCompatible added to the model.
			if (isNew && inDiagram)
				this.usecase.destroy();
			performFinish =  false;
		}
		
		return performFinish;		
			
	}

	private IModelElementPropertiesDialog openDialog(boolean isNew,
			GraphicalEditModel parent, UseCaseEditModel editModel, IWorkbench wb) {
		IModelElementPropertiesDialog d;
		// The dialog is created with the edit model's current item name.
		d = PointsFactory.getUseCaseDiagramPoints().createUseCaseDialog(UMLPlugin.getShell(), editModel, isNew, parent, editModel.getItemName());

		d.setEditModel(editModel);
		return d;
	}
	
	@Override
	public void setElement(Element element) {
		super.setElement(element);
		usecase = element;
		// A null element passes the cast, so binding nothing clears both fields. An element that
		// is not a Classifier throws ClassCastException.
		classifier = (Classifier) element;
	}

	public UseCase getUseCase() {
		return (UseCase) usecase;
	}
	
	public UseCase formatName(String formatName) {	
		UseCase useCase = null;
		// Scans every element owned by the project model and returns the first UseCase whose name
		// equals the argument. It returns null when nothing matches or the argument is null.
		EList<Element> allContents = modelManager.getProjectModel().allOwnedElements();
		for(Element element : allContents){
			if(element instanceof UseCase){
				if(((UseCase)element).getName() != null)
					if(((UseCase)element).getName().equals(formatName)) {
						useCase = (UseCase)element;
						break;
					}
			}
		}
		return useCase;
	}
	
	@Override
	public void loadModel(IProgressMonitor monitor) {
		// The context element takes priority. Otherwise the use case is found by the edit model's
		// item name and is also set as the UML element.
		if (this.getContext() != null) {
			this.setElement((Element) this.getContext());
		}
		else {
			setElement(formatName(editModel15.getItemName()));
			this.setUmlElement((Element) getUseCase());
		}

		// inDiagram ends up true exactly when a use case was bound.
		inDiagram = usecase != null;
	}
	
	@Override
	public List<Stereotype> getStereotypes() {
		return UMLModelCore.getAvailableStereotypes(getProject(), usecase);
	}

	@Override
	public List<Stereotype> getStereotypesByFlag(boolean b) {
		return UMLModelCore.getAppliedStereotypes(getProject(), usecase);
	}
	
	@Override
	public void addStereotype(Stereotype st) {
		usecase.applyStereotype(st);
	}
	
	@Override
	public void removeStereotype(Stereotype st) {
		usecase.unapplyStereotype(st);
	}
	
	@Override
	public void setStereotypeValue(Stereotype st, String propName, Object value) {
		usecase.setValue(st, propName, value);
	}
	
	@Override
	public Object getStereotypeValue(Stereotype st, String propName) {
		return ((Element)getUseCase()).getValue(st, propName);
	}

	@Override
	public void setLabel(String label) {
		if (usecase == null)
			return;
		// Applies the stereotypes parsed from the label text to the use case; an unbound element
		// ignores the label.
		StereotypeHelper.applyStereotypesFromString(getProject(), usecase, label);
	}
	
	@Override
	public String getDescription() {
		// Joins extra info with the stereotype text, putting the classifier's first keyword in
		// front of the stereotypes. For example, info "A", keyword "K" and stereotypes "S" give
		// "A, K,S". When there is nothing to show, the result is null.
		String description = getExtraInfo();

		String desc = "";
		if (description != null)
			desc = description;

		String customStereotypeI;
		if (usecase == null) {
			// When no use case is bound, the edit model's caption is used in place of stereotype
			// keywords.
			customStereotypeI = editModel.getCaption();
		} else {
			customStereotypeI = StereotypeHelper.getStereotypeKeywords(UMLModelCore.getAvailableStereotypes(getProject(), usecase));
		}
		
		if (classifier != null && !classifier.getKeywords().isEmpty()) { //prepend the classifier's first keyword
			customStereotypeI = (customStereotypeI != null) ? classifier.getKeywords().get(0) + "," + customStereotypeI : classifier.getKeywords().get(0);
		}

		if (customStereotypeI != null && !customStereotypeI.equals(""))
			if (desc.equals(""))
				return customStereotypeI;
			else
				return desc + ", " + customStereotypeI;
		else
			if (desc.equals(""))
				return null;
			else
				return desc;
	}

	@Override
	public void dispose() {
		// Copies the "info" details, the first extension point, the first owned trigger and the
		// first comment back into the edit model before the superclass disposes. A missing key
		// leaves the edit model's value as it was.
		if (classifier != null) {
			UseCaseEditModel editModel = (UseCaseEditModel) this.editModel;

			if (classifier.getEAnnotation("info") != null) {

				Map<String, String> detailsMap = classifier.getEAnnotation("info").getDetails().map();
				if (detailsMap.get("Pre-Condition") != null)
					editModel.setDescription(detailsMap.get("Pre-Condition"));
				if (detailsMap.get("Post-Condition") != null)
					editModel.setPostcondition(detailsMap.get("Post-Condition"));
				if (detailsMap.get("Priority") != null)
					editModel.setStatus2(detailsMap.get("Priority"));
				if (detailsMap.get("Rank") != null)
					editModel.setAuthor(detailsMap.get("Rank"));
				if (detailsMap.get("Scope") != null)
					editModel.setPriority(detailsMap.get("Scope"));
				if (detailsMap.get("Complexity") != null)
					editModel.setNote3(detailsMap.get("Complexity"));
				if (detailsMap.get("Application") != null)
					editModel.setFlow(detailsMap.get("Application"));
				if (detailsMap.get("NormalFlow") != null)
					editModel.setPrecondition(detailsMap.get("NormalFlow"));
				int i=0;
				ArrayList<String> stringList = new ArrayList<String>();
				while(detailsMap.get("AlternativeFlow"+i) != null){
					stringList.add(i, detailsMap.get("AlternativeFlow"+i));
					i++;
				}
				editModel.setExtensionPoints(stringList);
			}

			// classifier is cast to UseCase here, so the bound element must be a use case.
			if (!((UseCase)classifier).getExtensionPoints().isEmpty())
				editModel.setTrigger(((UseCase)classifier).getExtensionPoints().get(0).getName());

			if (!((UseCase)classifier).getOwnedTriggers().isEmpty())
				editModel.setVersion(((UseCase)classifier).getOwnedTriggers().get(0).getName());
			
			if (!classifier.getOwnedComments().isEmpty())
				editModel.setComment(classifier.getOwnedComments().get(0).getBody());
		}
		
		super.dispose();
	}
	
	@Override
	public Element getUmlElement() {
		// Returns null when no use case is bound.
		return getUseCase();
	}
}
