#!/bin/bash
# Starts the plug-ins in an Eclipse 4.34 IDE assembled from Maven Central.
#
#   bash run.sh         builds if needed, assembles the IDE in host/target/eclipse and opens it on the
#                       workspace folder workspace/ (or $WORKSPACE), on $DISPLAY or under Xvfb
#   bash run.sh test    builds, assembles the same IDE and runs the tests inside it under Xvfb, on a
#                       new workspace host/target/test-workspace; ends with "N passed, N failed"
set -euo pipefail
cd "$(dirname "$0")"
mode=${1:-start}

if [ "$mode" = test ] || [ ! -d host/target/jars ]; then
    mvn -B install
fi

J=host/target/jars
E=host/target/eclipse
rm -rf "$E"
mkdir -p "$E/plugins" "$E/configuration"

header() { # header <jar> <name>: a main-section header of the jar's manifest
    unzip -p "$1" META-INF/MANIFEST.MF 2>/dev/null | tr -d '\r' | sed -e ':a' -e 'N' -e '$!ba' -e 's/\n //g' \
        | sed -n "s/^$2: *\([^;]*\).*/\1/p" | head -1
}

wrap() { # wrap <bsn> <version> <jar>...: makes one bundle exporting every package of the jars
    local bsn=$1 version=$2 dir
    shift 2
    dir=$(mktemp -d)
    for jar in "$@"; do
        unzip -qo "$J/$jar" -d "$dir"
    done
    rm -f "$dir"/META-INF/MANIFEST.MF "$dir"/META-INF/*.SF "$dir"/META-INF/*.RSA "$dir"/META-INF/*.DSA
    {
        printf 'Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: %s\nBundle-Version: %s\n' "$bsn" "$version"
        printf 'Export-Package: '
        (cd "$dir" && find . -name '*.class' | sed -e 's#^\./##' -e 's#/[^/]*$##' | sort -u | tr / .) \
            | sed "s/\$/;version=\"$version\"/" | sed -e '2,$s/^/ /' -e '$!s/$/,/'
        printf 'DynamicImport-Package: *\n'
    } > "$dir.mf"
    jar cfm "$E/plugins/${bsn}_$version.jar" "$dir.mf" -C "$dir" .
    rm -rf "$dir" "$dir.mf"
    bundles+=("$bsn")
}

bundles=()

# Plain jars that the IDE's bundles require by name, and commons-jxpath, whose mandatory imports
# (servlet, jdom, beanutils) nothing here provides.
wrap org.apache.batik.css 1.17.0 org.apache.xmlgraphics.batik-{css,util,i18n,constants,shared-resources}-1.17.jar \
    org.apache.xmlgraphics.xmlgraphics-commons-2.9.jar
wrap org.w3c.css.sac 1.3.0 xml-apis.xml-apis-ext-1.3.04.jar
wrap org.commonmark 0.24.0 org.commonmark.commonmark-0.24.0.jar
wrap org.commonmark-gfm-tables 0.24.0 org.commonmark.commonmark-ext-gfm-tables-0.24.0.jar
wrap org.apache.commons.jxpath 1.3.0 commons-jxpath.commons-jxpath-1.3.jar

repack() { # repack <jar> <edit>: unpacks the jar without its signature, runs the edit on $dir (the
           # manifest, without CRs, is $dir.mf) and packs it again in place
    dir=$(mktemp -d)
    unzip -qo "$1" -d "$dir"
    rm -f "$dir"/META-INF/*.SF "$dir"/META-INF/*.RSA "$dir"/META-INF/*.DSA
    tr -d '\r' < "$dir/META-INF/MANIFEST.MF" > "$dir.mf"
    rm "$dir/META-INF/MANIFEST.MF"
    "$2"
    jar cfm "$1" "$dir.mf" -C "$dir" .
    rm -rf "$dir" "$dir.mf"
}

# EMF validation 1.1.0 asks for com.ibm.icu [3.4.3,4.0.0); the IDE's icu is 76: its range is opened
# so that validation, and EMF transaction / workspace 1.1.0 on it, resolve.
open_icu_range() {
    sed -e ':a' -e 'N' -e '$!ba' -e 's/\n //g' "$dir.mf" \
        | sed 's/com.ibm.icu;bundle-version="\[3.4.3,4.0.0)"/com.ibm.icu;bundle-version="3.4.3"/' \
        | awk '{ while (length($0) > 70) { print substr($0, 1, 70); $0 = " " substr($0, 71) } print }' > "$dir.mf2"
    mv "$dir.mf2" "$dir.mf"
}
for jar in "$J"/*.eclipse.emf.validation-*.jar; do repack "$jar" open_icu_range; done

# EMF transaction 1.1.0's Lock calls Platform.getJobManager(), which Eclipse 4 removed; Job has the
# same static method: the class name in those class files (same length) is pointed at Job.
point_lock_at_job() {
    sed -i 's#org/eclipse/core/runtime/Platform#org/eclipse/core/runtime/jobs/Job#' "$dir"/org/eclipse/emf/transaction/util/Lock*.class
}
for jar in "$J"/*.eclipse.emf.transaction-*.jar; do repack "$jar" point_lock_at_job; done

for jar in "$J"/*.jar; do
    bsn=$(header "$jar" Bundle-SymbolicName)
    case "$bsn" in ''|org.apache.commons.jxpath|*.macosx) continue ;; esac
    if [ "$bsn" = com.lorsator.uml.model ] || [ "$bsn" = com.lorsator.uml.core ]; then
        # installed as folders: the core reads its Velocity templates as files, and the model
        # folder is LORSATOR_MODEL_HOME, where the UML classpath container finds uml.annotations.jar
        # (the model classes, for the user's projects)
        d="$E/plugins/${bsn}_$(header "$jar" Bundle-Version)"
        mkdir -p "$d" && unzip -qo "$jar" -d "$d"
        [ "$bsn" = com.lorsator.uml.core ] || jar cf "$d/uml.annotations.jar" -C "$d" com
    else
        cp "$jar" "$E/plugins/${bsn}_$(header "$jar" Bundle-Version).jar"
    fi
    case "$bsn" in
        org.eclipse.osgi|org.eclipse.equinox.launcher) ;;
        org.apache.felix.scr|org.eclipse.equinox.common|org.eclipse.equinox.event) bundles+=("$bsn@2:start") ;;
        org.eclipse.core.runtime) bundles+=("$bsn@4:start") ;;
        *) bundles+=("$bsn") ;;
    esac
done

application=org.eclipse.ui.ide.workbench
[ "$mode" = test ] && application=com.lorsator.uml.tests.app
{
    echo "osgi.bundles=$(IFS=,; echo "${bundles[*]}")"
    echo "osgi.bundles.defaultStartLevel=4"
    echo "eclipse.product=org.eclipse.platform.ide"
    echo "eclipse.application=$application"
} > "$E/configuration/config.ini"

launcher=("$E"/plugins/org.eclipse.equinox.launcher_*.jar)
xvfb=(xvfb-run -a -s "-screen 0 1280x1024x24")
if [ "$mode" = test ]; then
    rm -rf host/target/test-workspace
    "${xvfb[@]}" java -jar "${launcher[0]}" -configuration "$E/configuration" \
        -data host/target/test-workspace -nosplash -consoleLog
else
    workspace=${WORKSPACE:-workspace}
    echo "Workspace: $workspace"
    [ -n "${DISPLAY:-}" ] && xvfb=()
    exec "${xvfb[@]}" java -jar "${launcher[0]}" -configuration "$E/configuration" -data "$workspace" -consoleLog
fi
