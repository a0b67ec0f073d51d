package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a database diagram edit model
 */

public interface DatabaseDiagramEditModel extends DiagramEditModel {

	/**
	 * The Boolean accessors use the wrapper type, so null is representable, while the isShow forms
	 * below return primitives.
	 */
	public abstract void setShowTables(Boolean showTables);

	public abstract Boolean getShowTables();

	/**
	 * Methods are implicitly public abstract in an interface, so the modifiers add nothing.
	 */
	public abstract boolean isShowTables();

	public abstract void setShowViews(Boolean showViews);

	public abstract Boolean getShowViews();

	public abstract void setShowColumns(Boolean showColumns);

	public abstract Boolean getShowColumns();

	public abstract void setShowKeys(Boolean showKeys);

	public abstract Boolean getShowKeys();

	public abstract void setShowIndexes(Boolean showIndexes);

	public abstract Boolean getShowIndexes();

	public abstract void setShowTriggers(Boolean showTriggers);

	public abstract Boolean getShowTriggers();

	public abstract void setShowSequences(Boolean showSequences);

	public abstract Boolean getShowSequences();

	public abstract void setShowConstraints(Boolean showConstraints);

	public abstract Boolean getShowConstraints();

	public abstract boolean isShowViews();

	public abstract boolean isShowColumns();

	public abstract boolean isShowKeys();

	public abstract boolean isShowIndexes();

	public abstract boolean isShowTriggers();

	public abstract boolean isShowSequences();

	public abstract boolean isShowConstraints();

	/**
	 * Names have only the primitive form, with no Boolean getter or setter.
	 */
	public abstract boolean isShowNames();
}
