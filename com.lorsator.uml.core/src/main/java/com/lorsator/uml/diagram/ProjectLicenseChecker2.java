/*
 * Decides whether licensed work may proceed: per project, per feature, and for adding diagram
 * elements, creating diagrams and loading diagrams. Each decision reads flags and limits from the
 * properties map together with the license status and type from the base class.
 * checkProjectLicense stores one ProjectInfo per project name in the inherited attributes map, so
 * only the first call for a project runs the full check; a project that fails is locked through
 * the bridge system. Refusals either show a message through LicenseLimitation or pass an error
 * dialog creator to the caller's error sender.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.bridges.IDiagramBridge;
import com.pelteno.license.LicenseLimitation;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ProjectLicenseChecker2 extends AbstractLicenseController {

    public ProjectLicenseChecker2(IBridge bridge, Map properties) {
        super(bridge, properties);
    }

    @Override
    public boolean checkProjectLicense(IProject project, boolean showMessages) {
        final String name = project.getName();
        // A cached entry keeps any pending error message in key; it is shown on the first later
        // call that allows messages, then cleared so it appears once.
        ProjectInfo info = (ProjectInfo) attributes.get(name);
        if (info != null) {
            if (showMessages && !info.enabled && info.key != null) {
                LicenseLimitation.showErrorMessage(bridge, info.key, false);
                info.key = null;
            }
            return info.enabled;
        } else {
            info = new ProjectInfo();
            // Without properties the project is cached as disabled with no pending message, so
            // later calls return false silently.
            if (properties == null) {
                canStartPlugin(3, LicenseErrorSender.NULL_SENDER);
                attributes.put(name, info);
                bridge.getSystem().lock(project);
                return false;
            } else {
                // When messages are not wanted the error text is kept in info.key for a later call
                // to show.
                if (!isProjectValid(project)) {
                    info.key = bridge.getMessage().getEvaluationLicenseErrorProjectBuild(project.getName());
                    if (showMessages) {
                        LicenseLimitation.showErrorMessage(bridge, info.key, false);
                        info.key = null;
                    }

                    attributes.put(name, info);
                    bridge.getSystem().lock(project);
                    return false;
                } else {
                    info.enabled = true;
                    attributes.put(name, info);
                    return true;
                }
            }
        }
    }

    /**
     * @return false if the feature is limited (the limitation message is shown)
     */
    public boolean getExpiryDate() {
        if (MapValueParser.parseBoolean(properties, LicenseCheck.xorWithDefaultKey(""))) {
            showFeatureLimitation();
            return false;
        }
        return true;
    }

    @Override
    public boolean isProjectValid(IProject project) {
        // Missing, closed or null projects, and projects without the system nature, count as valid
        // below, so only projects of that nature need a matching key.
        if (!isActive() || getStatus() != 10001) return false; // jesli licencja jest nie aktywna

        try {
            if (project == null || !project.exists() || !project.isOpen()
                    || !project.hasNature(bridge.getSystem().getNatureID())) {
                return true;
            }
        } catch (CoreException e) {
            // A failed nature check falls through to the key lookup instead of accepting the
            // project.
            e.printStackTrace();
        }
        LicenseKey content = LicenseLimitation.getContent(bridge, project);
        boolean ok;
        if (content == null) {
            ok = false;
        } else {
            // Key types 0, 1, 5, 50 and 1000 are accepted for any project; other types must match
            // this project, and a missing key rejects it.
            switch (content.getType()) {
                case 0:
                case 1:
                case 5:
                case 50:
                case 1000:
                    return true;
                default:
                    ok = content.matchesProject(project);
                    break;
            }
        }
        return ok;
    }

    @Override
    public boolean isActive() {
        String s = LicenseCheck.xorWithDefaultKey("");
        if (MapValueParser.parseBoolean(properties, s)) return true;
        return false;
    }

    @Override
    public boolean isFeatureEnable(int featureID, boolean arg1) {
        // Feature 2 follows isActive, features 3 to 6 fail (showing the limitation message) when
        // the flag read by getExpiryDate is set, and every other ID is allowed.
        switch (featureID) {
            case 2:
                return isActive();
            case 3:
            case 4:
            case 5:
            case 6:
                return getExpiryDate();
        }
        return true;
    }

    @Override
    public void setProjectTag(IProject project) {
        // The key string includes user details and is written into the project's signature
        // comment.
        String userKey = (new LicenseKey(bridge, project)).toKeyStringWithUser();
        LicenseLimitation.replaceSignatureInComment(project, userKey);
    }

    /**
     * Same check as getExpiryDate: a set flag shows the limitation message and returns false.
     */
    public boolean isFeatureAvailable() {
        if (MapValueParser.parseBoolean(properties, LicenseCheck.xorWithDefaultKey(""))) {
            showFeatureLimitation();
            return false;
        }
        return true;
    }

    public void showFeatureLimitation() {
        LicenseLimitation.showFeatureMessage(bridge, bridge.getMessage().getEvaluationLicenseFeatureLimitation());
    }

    public void showLoadBuildError() {
        LicenseLimitation.showFeatureMessage(bridge, bridge.getMessage().getEvaluationLicenseErrorLoadBuild());
    }

    public void showCapabilityLimitation() {
        LicenseLimitation.showFeatureMessage(bridge, bridge.getMessage().getEvaluationLicenseCapabilityLimitation());
    }

    public void showCapabilitySaveLimitation() {
        LicenseLimitation.showFeatureMessage(bridge, bridge.getMessage().getEvaluationLicenseCapabilitySave());
    }

    public void showLoadError() {
        LicenseLimitation.showFeatureMessage(bridge, bridge.getMessage().getEvaluationLicenseErrorLoad());
    }

    @Override
    public boolean canAddNewChild(int currentChildrenQty) {
        final int LT = getLicenseType();
        int maxQty = MapValueParser.parseInt(properties, LicenseCheck.xorWithDefaultKey(""));
        // A stored -1 falls back to the default element limit; the limit applies only to license
        // type 10, e.g. a limit of 50 allows 49 children but refuses at 50 with a message.
        if (maxQty == -1) maxQty = LicenseLimitation.DEFAULT_MAX_DIAGRAM_ELEMNTS;

        boolean ok = LT != 10 || currentChildrenQty < maxQty;
        if (!ok) showCapabilityLimitation();
        return ok;
    }

    @Override
    public boolean canLoadDiagram(IProject project, Object model) {
        if (!isActive() || getStatus() != 10001) return false; // jesli licencja jest nie aktywna

        final IDiagramBridge DB = bridge.getDiagram();
        int type = DB.getTag(model);
        // A diagram tagged 0 is judged by the current license type; type 10 needs a stored key
        // matching this project.
        if (type == 0) type = getLicenseType();
        boolean ok = true;
        if (type == 10) {
            String keyStr = DB.getKey(model);
            if (keyStr == null)
                ok = false;
            else {
                LicenseKey key = new LicenseKey(bridge, keyStr);
                ok = key.matchesProject(project);
            }
            if (!ok) showLoadBuildError();
        }
        return ok;
    }

    @Override
    public boolean canCreateDiagram(IProject project, LicenseErrorSender errorSender) {
        final int LT = getLicenseType();
        int maxQty = MapValueParser.parseInt(properties, LicenseCheck.xorWithDefaultKey(""));
        if (maxQty == -1) maxQty = LicenseLimitation.DEFAULT_MAX_DIAGRAMS;

        // Counts the project's existing diagram files; the refusal goes to errorSender instead of
        // being shown here.
        int currentChildrenQty = bridge.getSystem().getDiagramFiles(project).size();
        boolean ok = LT != 10 || currentChildrenQty < maxQty;
        if (!ok) errorSender.sendLicenseError(bridge.getSystem().createErrorDialogCreator(bridge.getMessage().getEvaluationLicenseCapabilitySave()), true);
        return ok;
    }

}
