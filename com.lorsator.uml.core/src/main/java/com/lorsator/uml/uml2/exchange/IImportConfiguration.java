/*
 * Supplies an import's model transformer, source path and profile name.
 */
package com.lorsator.uml.uml2.exchange;

public interface IImportConfiguration {

	public abstract IModelTransformer getTransformer();

	public abstract String getSourcePath();

	public abstract String getProfileName();
}
