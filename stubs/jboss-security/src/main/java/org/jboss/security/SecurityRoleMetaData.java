/*
 * Stand-in for the one class of the JBoss 4.2.2 security jar (jbosssx) that Maven Central does not
 * serve: the only jbosssx there, 3.2.3, lacks it. It holds only the members the embedded JBoss 4.2.2
 * metadata classes call: a security role of an ejb-jar.xml or jboss.xml, its name and the names of
 * the principals mapped to it.
 */
package org.jboss.security;

import java.util.HashSet;
import java.util.Set;

public class SecurityRoleMetaData {

    private final String roleName;

    private final Set<String> principals = new HashSet<String>();

    public SecurityRoleMetaData(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleName() {
        return roleName;
    }

    public Set<String> getPrincipals() {
        return principals;
    }

    public void addPrincipalName(String principalName) {
        principals.add(principalName);
    }

    public void addPrincipalNames(Set<String> principalNames) {
        principals.addAll(principalNames);
    }
}
