/*
 * Marks actor data holders; declares nothing beyond the class data holder.
 */
package com.lorsator.uml.std.external.profile;

public interface ActorDataHolder extends ClassDataHolder {
}
