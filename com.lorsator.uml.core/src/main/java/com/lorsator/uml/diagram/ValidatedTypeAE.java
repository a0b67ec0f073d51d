package com.lorsator.uml.diagram;

/**
 * The partner link element that the partner link item provider labels by its title: a named
 * reference seen from that item provider.
 */
public interface ValidatedTypeAE extends NamedReference {
}
