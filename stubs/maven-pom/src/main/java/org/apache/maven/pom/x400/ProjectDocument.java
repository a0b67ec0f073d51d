/*
 * Stand-in for the XMLBeans binding of the Maven 4.0.0 POM schema, which no registry serves. It holds
 * only the members the project calls (the module list of a parent pom.xml) and reads the file with
 * the JDK's DOM parser.
 */
package org.apache.maven.pom.x400;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface ProjectDocument {

    Project getProject();

    interface Project {
        /** The modules element, or null when the POM has none. */
        Modules getModules();
    }

    interface Modules {
        String[] getModuleArray();
    }

    final class Factory {
        private Factory() {
        }

        public static ProjectDocument parse(File file) throws Exception {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            final Element project = dbf.newDocumentBuilder().parse(file).getDocumentElement();
            // Elements are matched by local name only, so a POM without the 4.0.0 namespace is
            // read here, where the XMLBeans binding would reject it.
            final Element modules = child(project, "modules");
            final Modules m = modules == null ? null : () -> {
                List<String> names = new ArrayList<>();
                for (Node n = modules.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element && "module".equals(n.getLocalName())) {
                        names.add(n.getTextContent().trim());
                    }
                }
                return names.toArray(new String[0]);
            };
            return () -> () -> m;
        }

        private static Element child(Element parent, String name) {
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && name.equals(n.getLocalName())) {
                    return (Element) n;
                }
            }
            return null;
        }
    }
}
