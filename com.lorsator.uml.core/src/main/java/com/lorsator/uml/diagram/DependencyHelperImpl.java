/*
 * Finds UML dependencies in which an element is a client by reading a named element's client
 * dependencies through one shared UMLSwitch. Lookups filter that list by supplier and by
 * dependency EClass, and return the first match, all matches, or a map from supplier to
 * dependency. Elements that are not named elements have no dependencies here, so they yield null,
 * an empty list or an empty map.
 */
package com.lorsator.uml.diagram;

import com.pelteno.uml2.helpers.IDependencyHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.util.UMLSwitch;

public class DependencyHelperImpl implements IDependencyHelper {

    /**
     * Returns a named element's client dependencies; any other element falls through to
     * UMLSwitch's default case, which yields null, and every caller below reads null as no
     * dependencies.
     */
    public static final UMLSwitch clientDependencySwitch = new UMLSwitch() {
        @Override
        public Object caseNamedElement(final NamedElement namedElement) {
            return namedElement.getClientDependencies();
        }
    };

    @Override
    public Dependency findDependency(final Element client,
                                     final Element supplier,
                                     final EClass dependencyClass) {
        // Returns the first dependency, in client-dependency order, that lists both client and
        // supplier and is an instance of dependencyClass, or null when none does.
        for (final Iterator i = getAllDependencies(client).iterator(); i
                .hasNext();) {
            final Dependency dependency = (Dependency) i.next();
            if (dependency.getClients().contains(client)
                    && dependency.getSuppliers().contains(supplier)
                    && dependencyClass.isInstance(dependency)) {
                return dependency;
            }
        }
        return null;
    }

    @Override
    public List findDependencies(final Element client,
                                 final Element supplier,
                                 final EClass dependencyClass) {
        // Uses the same test as findDependency but collects every match into a new list, which
        // stays empty when nothing matches.
        final List result = new ArrayList();
        for (final Iterator i = getAllDependencies(client).iterator(); i
                .hasNext();) {
            final Dependency dependency = (Dependency) i.next();
            if (dependency.getClients().contains(client)
                    && dependency.getSuppliers().contains(supplier)
                    && dependencyClass.isInstance(dependency)) {
                result.add(dependency);
            }
        }
        return result;
    }

    @Override
    public List getAllDependencies(final Element element) {
        final List result = (List) DependencyHelperImpl.clientDependencySwitch
                .doSwitch(element);
        // Non-named elements get the shared immutable empty list, so callers must not add to the
        // result.
        return result != null ? result : Collections.EMPTY_LIST;
    }

    @Override
    public Map getAllDependencies(final Element element,
                                  final EClass supplierClass,
                                  final EClass dependencyClass) {
        final List allDependencies = (List) DependencyHelperImpl.clientDependencySwitch
                .doSwitch(element);
        if (allDependencies != null) {
            final Map result = new HashMap();
            for (final Iterator i = allDependencies.iterator(); i.hasNext();) {
                final Object next = i.next();
                if (dependencyClass.isInstance(next)) {
                    final Dependency dependency = (Dependency) next;
                    for (final Iterator j = dependency.getSuppliers()
                            .iterator(); j.hasNext();) {
                        final Object supplier = j.next();
                        if (supplierClass.isInstance(supplier)) {
                            // A supplier reached by several matching dependencies keeps only the
                            // last: if D1 and then D2 both supply S, the map ends with S mapped to
                            // D2.
                            result.put(supplier, dependency);
                        }
                    }
                }
            }
            return result;
        } else {
            // Non-named elements get the shared immutable empty map.
            return Collections.EMPTY_MAP;
        }
    }
}
