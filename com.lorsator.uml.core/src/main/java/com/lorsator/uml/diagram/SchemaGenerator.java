package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;

/**
 * An interface working on schema edit models.
 */
public interface SchemaGenerator {

	/**
	 * Mode codes are consecutive ints from 0 to 5 and must stay distinct, with MODE_DEFAULT being
	 * 0.
	 */
	public static final int MODE_DEFAULT = 0;

	public static final int MODE_ADD = 1;

	public static final int MODE_REPLACE = 2;

	public static final int MODE_REMOVE = 3;

	public static final int MODE_MERGE = 4;

	public static final int MODE_SKIP = 5;

	/**
	 * Handles the schema for the given domain factory and project.
	 *
	 * @param model schema edit model
	 * @param factory IDomainFactory
	 * @param project IProject
	 */
	public abstract void generateSchema(SchemaEditModel model,
			IDomainFactory factory, IProject project);

	/**
	 * Handles the given schema edit model.
	 *
	 * @param model schema edit model
	 */
	public abstract void validateSchema(SchemaEditModel model);

}
