/*
 * Enumeration data holder that adds nothing beyond the classifier data holder contract.
 */
package com.lorsator.uml.std.external.profile;

public interface EnumerationDataHolder extends ClassifierDataHolder {
}
