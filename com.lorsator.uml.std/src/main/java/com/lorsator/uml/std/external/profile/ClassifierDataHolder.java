/*
 * Groups classifier holders under the Java model data holder; adds no methods.
 */
package com.lorsator.uml.std.external.profile;

public interface ClassifierDataHolder extends JavaModelDataHolder {
}
