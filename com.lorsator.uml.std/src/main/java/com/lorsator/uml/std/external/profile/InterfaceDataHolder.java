/*
 * Interface data holder with no members beyond the classifier data holder.
 */
package com.lorsator.uml.std.external.profile;

public interface InterfaceDataHolder extends ClassifierDataHolder {

}
