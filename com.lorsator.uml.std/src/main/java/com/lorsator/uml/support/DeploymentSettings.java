/*
 * Holds one named server's deployment configuration: an optional primary and secondary ProfileNode
 * target, plus lists of resources, dependencies and exclusions. The three directory constants are
 * keys for per-module deployment directories. clone and equals are overridden to throw, so
 * instances cannot be copied or compared by value.
 */
package com.lorsator.uml.support;

import java.util.ArrayList;
import java.util.List;

public class DeploymentSettings extends ModelNode {

    private ProfileNode primaryTarget;
    private ProfileNode secondaryTarget;
    /**
     * The getters return these lists themselves rather than copies, so callers fill and edit them
     * in place. The lists are raw, so element types are not checked.
     */
    private List resources = new ArrayList();
    private List dependencies = new ArrayList();
    private List exclusions = new ArrayList();
    private String serverName;

    public static final String WEB_DEPLOYMENT_DIRECTORY = "web.deployment.directory";
    public static final String EAR_DEPLOYMENT_DIRECTORY = "ear.deployment.directory";
    public static final String EJB_DEPLOYMENT_DIRECTORY = "ejb.deployment.directory";

    public DeploymentSettings(String name) {
        this.serverName = name;
    }

    public List getResources() {
        return resources;
    }

    public String getServerName() {
        return serverName;
    }

    public List getDependencies() {
        return dependencies;
    }

    public void setPrimaryTarget(ProfileNode primaryTarget) {
        this.primaryTarget = primaryTarget;
    }

    public ProfileNode getPrimaryTarget() {
        return primaryTarget;
    }

    public void setSecondaryTarget(ProfileNode secondaryTarget) {
        this.secondaryTarget = secondaryTarget;
    }

    public ProfileNode getSecondaryTarget() {
        return secondaryTarget;
    }

    public List getExclusions() {
        return exclusions;
    }

    @Override
    public Object clone() {
        throw new UnsupportedOperationException();
    }

    /**
     * Any collection operation that calls equals on an instance of this class throws
     * UnsupportedOperationException.
     */
    @Override
    public boolean equals(Object obj) {
        throw new UnsupportedOperationException();
    }

}
