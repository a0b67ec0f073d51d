/*
 * Each test writes a small UML2 2.1 XMI model into the mda module of a new application and
 * refreshes the project so the workspace sees it. It then runs MavenActionRunner.transformModel on
 * the file's path and reads the NAME.uml2 file produced beside it. The first test spells all of
 * this out and checks namespace, renaming, type links, profile import and result parameter
 * together. The others go through transform() and cover one case each: XMI with no whitespace, a
 * non-ASCII name, and a stereotype with several tagged values.
 */
package com.lorsator.uml.tests;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.junit.Test;

import com.lorsator.uml.jee.maven.actions.MavenActionRunner;

/**
 * The step of the Build actions that makes AndroMDA's model: the UML2 model of the mda module
 * is written beside it as a .uml2 file in the form AndroMDA reads: packaged elements become owned
 * members, library types point into the AndroMDA datatype profile, which the model imports, and an
 * operation without a result gets one.
 */
public class ModelTransformTest {

    @Test
    public void modelIsWrittenForAndroMDA() throws Exception {
        // make(name) uses a new temporary folder, so each test starts from its own application.
        File application = AndroMDAApplications.make("shopmodel");
        File model = new File(application, "mda/src/main/uml/shopmodel.uml");
        model.getParentFile().mkdirs();
        // The input is built so each assertion has a source. Customer is nested in package domain,
        // its attribute is typed by the JavaPrimitiveTypes String, and operation rename has no
        // parameters.
        Files.write(model.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<xmi:XMI xmi:version=\"2.1\" xmlns:xmi=\"http://schema.omg.org/spec/XMI/2.1\" "
            + "xmlns:uml=\"http://www.eclipse.org/uml2/2.1.0/UML\">\n"
            + "  <uml:Model xmi:id=\"m1\" name=\"shopmodel\">\n"
            + "    <packagedElement xmi:type=\"uml:Package\" xmi:id=\"p1\" name=\"domain\">\n"
            + "      <packagedElement xmi:type=\"uml:Class\" xmi:id=\"c1\" name=\"Customer\">\n"
            + "        <ownedAttribute xmi:id=\"a1\" name=\"name\">\n"
            + "          <type xmi:type=\"uml:PrimitiveType\" href=\"pathmap://UML_LIBRARIES/JavaPrimitiveTypes.library.uml#String\"/>\n"
            + "        </ownedAttribute>\n"
            + "        <ownedOperation xmi:id=\"o1\" name=\"rename\"/>\n"
            + "      </packagedElement>\n"
            + "    </packagedElement>\n"
            + "  </uml:Model>\n"
            + "</xmi:XMI>\n").getBytes());
        IProject mda = AndroMDAApplications.project("shopmodel-mda");
        // The file was written through java.io, so a refresh is needed for the workspace to see
        // it.
        mda.refreshLocal(IResource.DEPTH_INFINITE, null);
        IFile modelFile = mda.getFile("src/main/uml/shopmodel.uml");

        MavenActionRunner runner = new MavenActionRunner();
        runner.setSelectedFile(modelFile);
        // The runner gets both the workspace file and its file-system path.
        runner.transformModel(modelFile.getLocation().toOSString());

        // The output path is the input path with "2" appended: shopmodel.uml becomes
        // shopmodel.uml2.
        String written = AndroMDAApplications.read(new File(model.getPath() + "2"));
        assertTrue(written, written.contains("http://www.eclipse.org/uml2/1.0.0/UML"));
        // The expected text fixes the attribute order name, xmi:id, xmi:type. Output with the same
        // data in another order fails this check.
        assertTrue(written, written.contains("<ownedMember name=\"Customer\" xmi:id=\"c1\" xmi:type=\"uml:Class\">"));
        // No packagedElement may remain, neither for the class nor for the enclosing package.
        assertFalse(written, written.contains("packagedElement"));
        // The attribute's String type is now a link into the datatype profile instead of the Java
        // library.
        assertTrue(written, written.contains("andromda-profile-datatype-3.2-SNAPSHOT.uml2#String\""));
        // rename had no result, and now has a parameter named ReturnResultParameter1.
        assertTrue(written, written.contains("ReturnResultParameter1"));
        assertTrue(written, written.contains("<importedPackage href=\"pathmap://m2repository/org/andromda/profiles/emf/uml2/andromda-profile-datatype"));
    }

    @Test
    public void modelWrittenWithoutWhitespaceIsConverted() throws Exception {
        // The same nesting as above, but on one line with a self-closing class element.
        File written = transform("shopcompact", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<xmi:XMI xmi:version=\"2.1\" xmlns:xmi=\"http://schema.omg.org/spec/XMI/2.1\" "
            + "xmlns:uml=\"http://www.eclipse.org/uml2/2.1.0/UML\">"
            + "<uml:Model xmi:id=\"m1\" name=\"shopcompact\">"
            + "<packagedElement xmi:type=\"uml:Package\" xmi:id=\"p1\" name=\"domain\">"
            + "<packagedElement xmi:type=\"uml:Class\" xmi:id=\"c1\" name=\"Customer\"/>"
            + "</packagedElement></uml:Model></xmi:XMI>").getBytes());
        String text = AndroMDAApplications.read(written);
        // The expected text stops before the tag's end, because a self-closing element may close
        // with "/>".
        assertTrue(text, text.contains("<ownedMember name=\"Customer\" xmi:id=\"c1\" xmi:type=\"uml:Class\""));
    }

    @Test
    public void accentedNamesAreWrittenInTheDeclaredEncoding() throws Exception {
        // Encoded as UTF-8, so the accented letter takes two bytes in the input.
        File written = transform("shopaccent", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<xmi:XMI xmi:version=\"2.1\" xmlns:xmi=\"http://schema.omg.org/spec/XMI/2.1\" "
            + "xmlns:uml=\"http://www.eclipse.org/uml2/2.1.0/UML\">\n"
            + "  <uml:Model xmi:id=\"m1\" name=\"shopaccent\">\n"
            + "    <packagedElement xmi:type=\"uml:Class\" xmi:id=\"c1\" name=\"Caf\u00e9\"/>\n"
            + "  </uml:Model>\n"
            + "</xmi:XMI>\n").getBytes(StandardCharsets.UTF_8));
        // The bytes are read as ISO-8859-1, so the name matches only if the output stores the
        // accented letter as one Latin-1 byte. UTF-8 output would read back as two characters and
        // fail.
        String text = new String(Files.readAllBytes(written.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text, text.contains("encoding=\"ISO-8859-1\""));
        assertTrue(text, text.contains("name=\"Caf\u00e9\""));
    }

    @Test
    public void stereotypeKeepsAllItsTaggedValues() throws Exception {
        // The stereotype application sits outside the model, points to c1 through base_Class, and
        // carries two tagged values.
        File written = transform("shoptags", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<xmi:XMI xmi:version=\"2.1\" xmlns:xmi=\"http://schema.omg.org/spec/XMI/2.1\" "
            + "xmlns:uml=\"http://www.eclipse.org/uml2/2.1.0/UML\" xmlns:Shop=\"http:///Shop.profile.uml\">\n"
            + "  <uml:Model xmi:id=\"m1\" name=\"shoptags\">\n"
            + "    <packagedElement xmi:type=\"uml:Class\" xmi:id=\"c1\" name=\"Customer\"/>\n"
            + "  </uml:Model>\n"
            + "  <Shop:Entity xmi:id=\"s1\" base_Class=\"c1\" table=\"CUSTOMERS\" schema=\"SHOP\"/>\n"
            + "</xmi:XMI>\n").getBytes());
        String text = AndroMDAApplications.read(written);
        // Both values are checked, so dropping either one fails the test.
        assertTrue(text, text.contains("table=\"CUSTOMERS\""));
        assertTrue(text, text.contains("schema=\"SHOP\""));
    }

    /**
     * Writes XMI as the model NAME.uml of a new application NAME, converts it as the Transform
     * action does, and returns the .uml2 file written beside it.
     */
    private static File transform(String name, byte[] xmi) throws Exception {
        // The model is named after the application and placed where the mda module's src/main/uml
        // folder is.
        File model = new File(AndroMDAApplications.make(name), "mda/src/main/uml/" + name + ".uml");
        model.getParentFile().mkdirs();
        Files.write(model.toPath(), xmi);
        IProject mda = AndroMDAApplications.project(name + "-mda");
        mda.refreshLocal(IResource.DEPTH_INFINITE, null);
        IFile modelFile = mda.getFile("src/main/uml/" + name + ".uml");

        MavenActionRunner runner = new MavenActionRunner();
        runner.setSelectedFile(modelFile);
        runner.transformModel(modelFile.getLocation().toOSString());
        // Only the path is returned; if no file was written, reading it afterwards throws.
        return new File(model.getPath() + "2");
    }
}
