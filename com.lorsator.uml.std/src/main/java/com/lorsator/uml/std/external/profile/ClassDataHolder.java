/*
 * Class-level data holder that declares no members beyond the classifier data holder.
 */
package com.lorsator.uml.std.external.profile;

public interface ClassDataHolder extends ClassifierDataHolder {
}
