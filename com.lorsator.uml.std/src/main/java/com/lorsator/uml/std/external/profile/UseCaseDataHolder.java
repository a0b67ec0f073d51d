/*
 * Marker type: a use case exposes classifier data and adds no members.
 */
package com.lorsator.uml.std.external.profile;

public interface UseCaseDataHolder extends ClassifierDataHolder {
}
