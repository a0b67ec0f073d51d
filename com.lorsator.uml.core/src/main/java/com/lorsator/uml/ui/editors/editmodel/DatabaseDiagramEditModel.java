package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a database diagram edit model
 */

public interface DatabaseDiagramEditModel extends DiagramEditModel {

	/**
	 * The eight attributes of the DatabaseDiagramEditModel class. The Boolean accessors use the
	 * wrapper type, so null (no choice of this diagram) is representable, while the is forms return
	 * the effective flag.
	 */
	Boolean getPackView();

	boolean isPackView();

	void setPackView(Boolean packView);

	Boolean getShowColumnsOnForeignKeys();

	boolean isShowColumnsOnForeignKeys();

	void setShowColumnsOnForeignKeys(Boolean showColumnsOnForeignKeys);

	Boolean getShowColumnsOnPrimaryKeys();

	boolean isShowColumnsOnPrimaryKeys();

	void setShowColumnsOnPrimaryKeys(Boolean showColumnsOnPrimaryKeys);

	Boolean getShowColumnsOnTable();

	boolean isShowColumnsOnTable();

	void setShowColumnsOnTable(Boolean showColumnsOnTable);

	Boolean getShowColumnsOnIndex();

	boolean isShowColumnsOnIndex();

	void setShowColumnsOnIndex(Boolean showColumnsOnIndex);

	Boolean getShowPrimaryKeys();

	boolean isShowPrimaryKeys();

	void setShowPrimaryKeys(Boolean showPrimaryKeys);

	Boolean getShowForeignKeys();

	boolean isShowForeignKeys();

	void setShowForeignKeys(Boolean showForeignKeys);

	Boolean getShowIndexes();

	boolean isShowIndexes();

	void setShowIndexes(Boolean showIndexes);
}
