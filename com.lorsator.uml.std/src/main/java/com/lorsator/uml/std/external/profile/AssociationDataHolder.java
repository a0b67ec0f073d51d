/*
 * Data holder for an association, giving access to its two association ends.
 */
package com.lorsator.uml.std.external.profile;

public interface AssociationDataHolder extends ModelDataHolder {

	public AssociationEndDataHolder getFirstAssociationEndBuilder();

	public AssociationEndDataHolder getSecondAssociationEndBuilder();
}
