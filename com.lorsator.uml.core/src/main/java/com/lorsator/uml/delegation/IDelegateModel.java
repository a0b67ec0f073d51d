package com.lorsator.uml.delegation;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.messages.Message;
import com.lorsator.uml.diagram.Toggle;
import com.lorsator.uml.diagram.InheritanceStateImpl;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.uml2.model.StereotypedModel;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.uml.Element;

/**
 * Delegate interface for all models used by the application.
 * 
 * @see StereotypedModel
 */
public interface IDelegateModel extends StereotypedModel {

	/**
	 * Hands a message to this model for display.
	 */
	public void showMessage(Message msg);

	/**
	 * Counterpart of hideElement, which takes the same state and scope arguments.
	 */
	public void showElement(InheritanceStateImpl state, ShowScope scope);

	/**
	 * Counterpart of showElement.
	 */
	public void hideElement(InheritanceStateImpl state, ShowScope scope);

	/**
	 * Sets the diagram name for this model object.
	 * 
	 * @param label
	 *            the new diagram name.
	 */
	public void setDiagramName(String label);

	/**
	 * Returns the diagram name for this model object.
	 * 
	 * @return the diagram name.
	 */
	public String getDiagramName();

	/**
	 * Returns the schema model.
	 * 
	 * @return the schema model.
	 */
	public SchemaEditModel getSchemaEditModel();

	/**
	 * Returns the domain factory instance for this model.
	 * 
	 * @return the domain factory instance for this model.
	 */
	public IDomainFactory getDomainFactory();

	/**
	 * Returns the model object referenced by this model.
	 * 
	 * @return the model object referenced by this model.
	 */
	public Object getModelObject();

	/**
	 * Returns the label for this model object.
	 * 
	 * @return the label for this model object.
	 */
	public String getLabel();

	/**
	 * Returns the context model object for this model.
	 * 
	 * @return the context object for this model.
	 */
	public Object getContext();

	/**
	 * Returns <code>true</code> if the elment has not been persisted,
	 * otherwise it returns <code>false</code>.
	 * 
	 * @return <code>true</code> if the elment has not been persisted,
	 *         otherwise it returns <code>false</code>.
	 */
	public boolean isDirty();

	/**
	 * Returns <code>true</code> if the element cannot be edited,
	 * otherwise it returns <code>false</code>.
	 * 
	 * @return <code>true</code> if the element cannot be edited,
	 *         otherwise it returns <code>false</code>.
	 */
	public boolean isReadOnly();

	/**
	 * Returns <code>true</code> if the UML model has been loaded in memory,
	 * otherwise it returns <code>false</code>.
	 * 
	 * @return <code>true</code> if the UML model has been loaded in memory,
	 *         otherwise it returns <code>false</code>.
	 */
	public boolean isLoaded();

	/**
	 * Returns <code>true</code> if this model is saveable otherwise
	 * <code>false</code> is returned.
	 * 
	 * @return <code>true</code> if this model is saveable otherwise
	 *         <code>false</code> is returned.
	 */
	public boolean isSaveable();

	/**
	 * Returns the name of the model element, or null when it is not a named element.
	 * 
	 * @return the name of the model element, or null.
	 */
	public String getElementName();

	/**
	 * Sets the project for this delegate model.
	 * 
	 * @param project
	 *            the project for this delegate model.
	 */
	public void setProject(IProject project);

	/**
	 * Returns the project for this delegate model.
	 * 
	 * @return the project for this delegate model.
	 */
	public IProject getProject();

	/**
	 * Returns the description for the model object.
	 * 
	 * @param modelObject
	 * @return the description for the model object.
	 */
	public String getQualifiedName(Object modelObject);

	/**
	 * Sets the label for this model object.
	 * 
	 * @param label
	 *            the label.
	 */
	public void setLabel(String label);

	/**
	 * Returns the short description for this model.
	 * 
	 * @return the short description for this model.
	 */
	public String getDescription();

	/**
	 * Apply the properties to extended elements.
	 * 
	 * @param properties
	 *            the extension properties.
	 */
	public void applyProperties(Properties properties);

	/**
	 * Returns the additional properties used by extensions external to the UML
	 * specifications.
	 * 
	 * @return the additional properties used by extensions to refer to the
	 *         model.
	 */
	public Properties getProperties();

	/**
	 * Returns the last time stamp when the associated resource was saved.
	 * 
	 * @return the last time stamp when the associated resource was saved.
	 */
	public long getTimestamp();

	/**
	 * Sets the schema edit model.
	 */
	public void setSchemaEditModel(SchemaEditModel schemaModel);

	/**
	 * Loads the model.
	 * 
	 * @param monitor
	 *            the progress monitor.
	 */
	public void loadModel(IProgressMonitor monitor);

	/**
	 * Notification that prompt the model to synchronize with the active edit
	 * model.
	 * 
	 * @param graphicalEditModel
	 */
	public void setGraphicalEditModel(GraphicalEditModel graphicalEditModel);

	/**
	 * Returns <code>true</code> if the delegate model has been modified,
	 * otherwise it returns <code>false</code>.
	 * 
	 * @return <code>true</code> if the delegate model has been modified.
	 */
	public boolean isModified();

	/**
	 * Includes the given collection of model objects inside the active diagram.
	 * 
	 * @param modelObjects
	 *            the given list of model objects
	 */
	public void addElements(Collection modelObjects);

	/**
	 * Notification that prompt the model to synchronize its status after being
	 * saved.
	 * 
	 * @param monitor
	 */
	public void saveModel(IProgressMonitor monitor);

	/**
	 * Clears the selection in the first data model.
	 */
	public void clearSelection();

	/**
	 * Reset this model by removing all the elements inside the active edit
	 * model.
	 */
	public void reset();

	/**
	 * Returns <code>true</code> if this data model can be exported to a file
	 * format, otherwise it returns <code>false</code>.
	 * 
	 * @return <code>true</code> if this data model can be exported, otherwise
	 *         it returns <code>false</code>.
	 */
	public boolean isExportable();

	/**
	 * Returns <code>true</code> if this model or any of the models starting with
	 * the same resource URI can be edited, otherwise it returns
	 * <code>false</code>.
	 * 
	 * @return <code>true</code> if this model can be edited.
	 */
	public boolean isEditable();

	/**
	 * Returns <code>true</code> if this model objects have the visible property.
	 * 
	 * @return <code>true</code> if this model objects are visible in the
	 *         diagram, otherwise returns <code>false</code>.
	 */
	public boolean isVisible();

	/**
	 * Returns <code>true</code> if the model has been initialized with all the
	 * visiible elements in the diagram.
	 * 
	 * @return <code>true</code> if the model has been initialized.
	 */
	public boolean isInitialized();

	/**
	 * Notification that an activation of the associated diagram happened.
	 * 
	 * @param graphicalEditModel
	 *            the active edit model associated with the diagram.
	 */
	public void setActiveEditModel(GraphicalEditModel graphicalEditModel);

	/**
	 * Renames the model element, through a Java rename with updated references where it has a
	 * Java counterpart.
	 * 
	 * @param typeName
	 *            the new name.
	 * @return <code>true</code> when the implementation reports the rename as done.
	 */
	public boolean renameElement(String typeName);

	/**
	 * Returns <code>true</code> if the delegate model and the graphical model
	 * are compatible, otherwise it returns <code>false</code>.
	 * 
	 * @param graphicalEditModel
	 * @return <code>true</code> if the delegate model and the graphical model
	 *         are compatible.
	 */
	public boolean isCompatible(GraphicalEditModel graphicalEditModel);

	/**
	 * Validate this model and returns the command result that hold the
	 * information related to the validation.
	 * 
	 * @param result
	 * @param monitor
	 * @return the validation outcome.
	 */
	public boolean validateModel(Toggle result, IProgressMonitor monitor);

	/**
	 * Returns the command results for this model.
	 * 
	 * @return the command results for this model.
	 */
	public Toggle buildResult(IProgressMonitor monitor);

	/**
	 * Prepare the delegate for removal.
	 */
	public void prepare(IProgressMonitor monitor);

	/**
	 * Close the associated diagram files.
	 */
	public void close();

	/**
	 * Dispose the associated model.
	 */
	public void dispose();

	/**
	 * Synchronize the delegate model with the compatible edit models.
	 * 
	 * @param monitor
	 *            the progress monitor.
	 */
	public void refresh(IProgressMonitor monitor);

	/**
	 * Resolve the path of the give relative resource file path.
	 * 
	 * @param path
	 *            the given path of the resource file
	 * @return resolved path.
	 */
	public String resolvePath(String path);

	/**
	 * Returns the UML element related to this model.
	 * 
	 * @return the UML element related to this model.
	 */
	public Element getUmlElement();

	/**
	 * Flushes the command stack of the target edit domain and releasing all the
	 * options it holds.
	 */
	public void flush();

	/**
	 * Sets the uml element for this model.
	 * 
	 * @param umlElement
	 *            the uml element for this model.
	 */
	public void setUmlElement(Element umlElement);

}
