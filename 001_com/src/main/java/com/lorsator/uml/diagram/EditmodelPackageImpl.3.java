package com.lorsator.uml.diagram;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

// Holds the fields for EMF classes, data types and enums of the edit model, and
// the accessors that return them and their attributes and references.
public class EditmodelPackageImpl extends EPackageImpl implements EditmodelPackage {
    /**
     * Each field stays null until it is assigned its EClass, EDataType or EEnum. Until then, the
     * plain getters return null. The feature accessors throw NullPointerException instead, because
     * they call getEStructuralFeatures() on the field.
     */
    private EClass classifier44 = null;

    private EClass classifier38 = null;

    private EClass classifier84 = null;

    private EClass classifier130 = null;

    private EClass classifier70 = null;

    private EClass classifier128 = null;

    private EClass classifier122 = null;

    private EClass classifier45 = null;

    private EClass classifier17 = null;

    private EClass classifier138 = null;

    private EClass classifier46 = null;

    private EClass classifier136 = null;

    private EClass classifier135 = null;

    private EClass classifier47 = null;

    private EClass classifier132 = null;

    private EClass classifier48 = null;

    private EClass classifier21 = null;

    private EClass classifier49 = null;

    private EClass classifier50 = null;

    private EClass classifier98 = null;

    private EClass classifier97 = null;

    private EClass classifier213 = null;

    private EClass classifier214 = null;

    private EClass classifier51 = null;

    private EClass classifier169 = null;

    private EClass classifier170 = null;

    private EClass classifier91 = null;

    private EClass classifier32 = null;

    private EClass classifier89 = null;

    private EClass classifier87 = null;

    private EClass classifier92 = null;

    private EClass classifier52 = null;

    private EClass classifier76 = null;

    private EClass classifier182 = null;

    private EClass classifier105 = null;

    private EClass classifier125 = null;

    private EClass classifier123 = null;

    private EClass classifier53 = null;

    private EClass classifier30 = null;

    private EClass classifier23 = null;

    private EClass classifier14 = null;

    private EClass classifier137 = null;

    private EClass classifier131 = null;

    private EClass classifier60 = null;

    private EClass classifier134 = null;

    private EClass classifier54 = null;

    private EClass classifier218 = null;

    private EClass classifier219 = null;

    private EClass classifier220 = null;

    private EClass classifier221 = null;

    private EClass classifier222 = null;

    private EClass classifier227 = null;

    private EClass classifier228 = null;

    private EClass classifier223 = null;

    private EClass classifier224 = null;

    private EClass classifier225 = null;

    private EClass classifier226 = null;

    private EClass classifier229 = null;

    private EClass classifier230 = null;

    private EClass classifier231 = null;

    private EClass classifier61 = null;

    private EClass classifier34 = null;

    private EClass classifier20 = null;

    private EClass classifier19 = null;

    private EClass classifier8 = null;

    private EClass classifier79 = null;

    private EClass classifier80 = null;

    private EClass classifier74 = null;

    private EClass classifier192 = null;

    private EClass classifier168 = null;

    private EClass classifier186 = null;

    private EClass classifier187 = null;

    private EClass classifier188 = null;

    private EClass classifier28 = null;

    private EClass classifier83 = null;

    private EClass classifier191 = null;

    private EClass classifier88 = null;

    private EClass classifier72 = null;

    /**
     * The auxiliary classifiers follow the same rule as the numbered ones: each field is null
     * until it is assigned, and its getter returns it unchanged.
     */
    private EClass auxiliaryClassifier1 = null;

    private EClass auxiliaryClassifier2 = null;

    private EClass auxiliaryClassifier3 = null;

    /**
     * The data type fields start null. Their getters return whatever is stored at the time of the
     * call.
     */
    private EDataType dataType1 = null;

    private EDataType dataType2 = null;

    private EDataType dataType3 = null;

    private EDataType dataType4 = null;

    private EDataType dataType5 = null;

    private EDataType dataType6 = null;

    private EDataType dataType7 = null;

    private EDataType dataType8 = null;

    private EDataType dataType9 = null;

    private EDataType dataType10 = null;

    /**
     * The enum fields start null. Their getters return whatever is stored at the time of the call.
     */
    private EEnum enum1 = null;

    private EEnum enum2 = null;

    private EEnum enum3 = null;

    private EEnum enum4 = null;

    private EEnum enum5 = null;

    private EEnum enum6 = null;


    /**
     * The index passed to get() is the feature's position among the features this class declares
     * itself, since getEStructuralFeatures() excludes inherited ones. For example, index 19 needs
     * at least 20 declared features (positions 0 to 19) on classifier44. Adding, removing or
     * reordering features before that position makes this return a different feature or throw
     * IndexOutOfBoundsException.
     */
    public EAttribute getClassifier44Attribute13() {
        return (EAttribute) classifier44.getEStructuralFeatures().get(13);
    }

    public EAttribute getClassifier44Attribute19() {
        return (EAttribute) classifier44.getEStructuralFeatures().get(19);
    }

    public EClass getClassifier38() {
        return classifier38;
    }

    /**
     * The data type getters return the stored EDataType without checking it, so the result is null
     * while the field is unassigned.
     */
    public EDataType getDataType1() {
        return dataType1;
    }

    public EClass getClassifier84() {
        return classifier84;
    }

    /**
     * A feature accessor with index 0 needs at least one declared feature, and that feature must
     * be an EAttribute. An empty feature list makes get(0) throw IndexOutOfBoundsException.
     */
    public EAttribute getClassifier84Attribute0() {
        return (EAttribute) classifier84.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier130() {
        return classifier130;
    }

    public EAttribute getClassifier130Attribute0() {
        return (EAttribute) classifier130.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier130Attribute1() {
        return (EAttribute) classifier130.getEStructuralFeatures().get(1);
    }

    public EAttribute getClassifier130Attribute2() {
        return (EAttribute) classifier130.getEStructuralFeatures().get(2);
    }

    public EDataType getDataType2() {
        return dataType2;
    }

    public EDataType getDataType3() {
        return dataType3;
    }

    public EDataType getDataType4() {
        return dataType4;
    }

    public EClass getClassifier70() {
        return classifier70;
    }

    public EClass getClassifier128() {
        return classifier128;
    }

    public EAttribute getClassifier128Attribute0() {
        return (EAttribute) classifier128.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier128Attribute1() {
        return (EAttribute) classifier128.getEStructuralFeatures().get(1);
    }

    public EClass getClassifier122() {
        return classifier122;
    }

    public EAttribute getClassifier122Attribute0() {
        return (EAttribute) classifier122.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier122Attribute1() {
        return (EAttribute) classifier122.getEStructuralFeatures().get(1);
    }

    public EClass getClassifier45() {
        return classifier45;
    }


    /**
     * These three getters return their fields as they stand, so each returns null until the field
     * is assigned, like the other getters here.
     */
    public EClass getAuxiliaryClassifier1() {
        return auxiliaryClassifier1;
    }

    public EClass getAuxiliaryClassifier2() {
        return auxiliaryClassifier2;
    }

    public EClass getAuxiliaryClassifier3() {
        return auxiliaryClassifier3;
    }

    /**
     * The enum getters return the stored EEnum, or null while the field is unassigned. Each of the
     * six enum fields has exactly one getter.
     */
    public EEnum getEnum1() {
        return enum1;
    }

    public EClass getClassifier17() {
        return classifier17;
    }

    /**
     * The number in these names is the shared position in the feature list, not a separate count
     * of references or attributes. For example, references take positions 0 and 1 here, so the
     * first attribute accessor reads position 2 and is named Attribute2. Turning a reference at
     * these positions into an attribute, or the reverse, makes the cast throw ClassCastException.
     */
    public EReference getClassifier17Reference0() {
        return (EReference) classifier17.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier17Attribute2() {
        return (EAttribute) classifier17.getEStructuralFeatures().get(2);
    }

    public EReference getClassifier17Reference1() {
        return (EReference) classifier17.getEStructuralFeatures().get(1);
    }

    public EAttribute getClassifier17Attribute3() {
        return (EAttribute) classifier17.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier17Attribute4() {
        return (EAttribute) classifier17.getEStructuralFeatures().get(4);
    }

    public EClass getClassifier138() {
        return classifier138;
    }

    public EClass getClassifier46() {
        return classifier46;
    }

    /**
     * Declaration order of these methods has no effect: each one looks up its feature by its fixed
     * index on every call, with no caching. Any change to the feature list shows up on the next
     * call.
     */
    public EAttribute getClassifier46Attribute2() {
        return (EAttribute) classifier46.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier46Attribute0() {
        return (EAttribute) classifier46.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier46Attribute1() {
        return (EAttribute) classifier46.getEStructuralFeatures().get(1);
    }

    public EEnum getEnum2() {
        return enum2;
    }

    public EClass getClassifier136() {
        return classifier136;
    }

    public EClass getClassifier135() {
        return classifier135;
    }

    public EEnum getEnum3() {
        return enum3;
    }

    public EClass getClassifier47() {
        return classifier47;
    }

    public EAttribute getClassifier47Attribute3() {
        return (EAttribute) classifier47.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier47Attribute0() {
        return (EAttribute) classifier47.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier47Attribute2() {
        return (EAttribute) classifier47.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier47Attribute1() {
        return (EAttribute) classifier47.getEStructuralFeatures().get(1);
    }

    public EClass getClassifier132() {
        return classifier132;
    }

    public EDataType getDataType5() {
        return dataType5;
    }

    public EEnum getEnum4() {
        return enum4;
    }

    public EDataType getDataType6() {
        return dataType6;
    }

    public EClass getClassifier48() {
        return classifier48;
    }

    public EAttribute getClassifier48Attribute0() {
        return (EAttribute) classifier48.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier21() {
        return classifier21;
    }

    public EAttribute getClassifier21Attribute0() {
        return (EAttribute) classifier21.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier49() {
        return classifier49;
    }

    public EAttribute getClassifier49Attribute1() {
        return (EAttribute) classifier49.getEStructuralFeatures().get(1);
    }

    public EAttribute getClassifier49Attribute0() {
        return (EAttribute) classifier49.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier49Attribute2() {
        return (EAttribute) classifier49.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier49Attribute3() {
        return (EAttribute) classifier49.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier49Attribute4() {
        return (EAttribute) classifier49.getEStructuralFeatures().get(4);
    }

    public EAttribute getClassifier49Attribute5() {
        return (EAttribute) classifier49.getEStructuralFeatures().get(5);
    }

    public EClass getClassifier50() {
        return classifier50;
    }

    public EDataType getDataType7() {
        return dataType7;
    }

    public EClass getClassifier98() {
        return classifier98;
    }

    public EAttribute getClassifier98Attribute5() {
        return (EAttribute) classifier98.getEStructuralFeatures().get(5);
    }

    public EAttribute getClassifier98Attribute1() {
        return (EAttribute) classifier98.getEStructuralFeatures().get(1);
    }

    public EAttribute getClassifier98Attribute3() {
        return (EAttribute) classifier98.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier98Attribute6() {
        return (EAttribute) classifier98.getEStructuralFeatures().get(6);
    }

    public EAttribute getClassifier98Attribute2() {
        return (EAttribute) classifier98.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier98Attribute4() {
        return (EAttribute) classifier98.getEStructuralFeatures().get(4);
    }

    public EAttribute getClassifier98Attribute0() {
        return (EAttribute) classifier98.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier97() {
        return classifier97;
    }

    public EClass getClassifier213() {
        return classifier213;
    }

    public EClass getClassifier214() {
        return classifier214;
    }

    /**
     * The accessors for classifier97, classifier213 and classifier214 use the same positions 0 to
     * 3. Each of the three classes must declare its own four attributes in the same order.
     * Changing the order on only one of them makes its accessors at that index return a different
     * attribute than the other two.
     */
    public EAttribute getClassifier97Attribute2() {
        return (EAttribute) classifier97.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier213Attribute2() {
        return (EAttribute) classifier213.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier214Attribute2() {
        return (EAttribute) classifier214.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier97Attribute0() {
        return (EAttribute) classifier97.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier213Attribute0() {
        return (EAttribute) classifier213.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier214Attribute0() {
        return (EAttribute) classifier214.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier97Attribute3() {
        return (EAttribute) classifier97.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier213Attribute3() {
        return (EAttribute) classifier213.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier214Attribute3() {
        return (EAttribute) classifier214.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier97Attribute1() {
        return (EAttribute) classifier97.getEStructuralFeatures().get(1);
    }

    public EAttribute getClassifier213Attribute1() {
        return (EAttribute) classifier213.getEStructuralFeatures().get(1);
    }

    public EAttribute getClassifier214Attribute1() {
        return (EAttribute) classifier214.getEStructuralFeatures().get(1);
    }

    public EClass getClassifier51() {
        return classifier51;
    }

    public EAttribute getClassifier51Attribute0() {
        return (EAttribute) classifier51.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier169() {
        return classifier169;
    }

    public EAttribute getClassifier169Attribute0() {
        return (EAttribute) classifier169.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier169Attribute1() {
        return (EAttribute) classifier169.getEStructuralFeatures().get(1);
    }

    public EClass getClassifier170() {
        return classifier170;
    }

    public EAttribute getClassifier170Attribute0() {
        return (EAttribute) classifier170.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier170Attribute1() {
        return (EAttribute) classifier170.getEStructuralFeatures().get(1);
    }

    public EClass getClassifier91() {
        return classifier91;
    }

    public EAttribute getClassifier91Attribute0() {
        return (EAttribute) classifier91.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier91Attribute1() {
        return (EAttribute) classifier91.getEStructuralFeatures().get(1);
    }

    public EClass getClassifier32() {
        return classifier32;
    }

    public EClass getClassifier89() {
        return classifier89;
    }

    public EClass getClassifier87() {
        return classifier87;
    }

    public EAttribute getClassifier87Attribute0() {
        return (EAttribute) classifier87.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier92() {
        return classifier92;
    }

    public EAttribute getClassifier92Attribute2() {
        return (EAttribute) classifier92.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier92Attribute1() {
        return (EAttribute) classifier92.getEStructuralFeatures().get(1);
    }

    public EAttribute getClassifier92Attribute0() {
        return (EAttribute) classifier92.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier92Attribute3() {
        return (EAttribute) classifier92.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier92Attribute4() {
        return (EAttribute) classifier92.getEStructuralFeatures().get(4);
    }

    public EClass getClassifier52() {
        return classifier52;
    }

    public EAttribute getClassifier52Attribute1() {
        return (EAttribute) classifier52.getEStructuralFeatures().get(1);
    }

    /**
     * Position 0 must be the reference and positions 1 to 3 must be attributes. The accessors are
     * declared out of index order, but only the index passed to get() decides which feature is
     * returned.
     */
    public EReference getClassifier52Reference0() {
        return (EReference) classifier52.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier52Attribute3() {
        return (EAttribute) classifier52.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier52Attribute2() {
        return (EAttribute) classifier52.getEStructuralFeatures().get(2);
    }

    public EClass getClassifier76() {
        return classifier76;
    }

    public EClass getClassifier182() {
        return classifier182;
    }

    public EDataType getDataType8() {
        return dataType8;
    }

    public EClass getClassifier105() {
        return classifier105;
    }

    public EClass getClassifier125() {
        return classifier125;
    }

    public EAttribute getClassifier125Attribute0() {
        return (EAttribute) classifier125.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier123() {
        return classifier123;
    }

    public EAttribute getClassifier123Attribute0() {
        return (EAttribute) classifier123.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier53() {
        return classifier53;
    }

    public EClass getClassifier30() {
        return classifier30;
    }

    public EDataType getDataType9() {
        return dataType9;
    }

    public EClass getClassifier23() {
        return classifier23;
    }

    public EAttribute getClassifier23Attribute0() {
        return (EAttribute) classifier23.getEStructuralFeatures().get(0);
    }

    public EDataType getDataType10() {
        return dataType10;
    }

    public EClass getClassifier14() {
        return classifier14;
    }

    public EClass getClassifier137() {
        return classifier137;
    }

    public EClass getClassifier131() {
        return classifier131;
    }

    public EClass getClassifier60() {
        return classifier60;
    }

    public EClass getClassifier134() {
        return classifier134;
    }

    public EEnum getEnum5() {
        return enum5;
    }

    public EClass getClassifier54() {
        return classifier54;
    }

    public EAttribute getClassifier54Attribute6() {
        return (EAttribute) classifier54.getEStructuralFeatures().get(6);
    }

    public EAttribute getClassifier54Attribute5() {
        return (EAttribute) classifier54.getEStructuralFeatures().get(5);
    }

    public EAttribute getClassifier54Attribute1() {
        return (EAttribute) classifier54.getEStructuralFeatures().get(1);
    }

    /**
     * Position 0 must be the reference and positions 1 to 6 must be attributes, so this class must
     * declare at least 7 features. Inserting a feature before position 6 shifts every later
     * accessor by one.
     */
    public EReference getClassifier54Reference0() {
        return (EReference) classifier54.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier54Attribute4() {
        return (EAttribute) classifier54.getEStructuralFeatures().get(4);
    }

    public EAttribute getClassifier54Attribute3() {
        return (EAttribute) classifier54.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier54Attribute2() {
        return (EAttribute) classifier54.getEStructuralFeatures().get(2);
    }

    public EClass getClassifier218() {
        return classifier218;
    }

    public EClass getClassifier219() {
        return classifier219;
    }

    public EClass getClassifier220() {
        return classifier220;
    }

    public EClass getClassifier221() {
        return classifier221;
    }

    public EClass getClassifier222() {
        return classifier222;
    }

    public EClass getClassifier227() {
        return classifier227;
    }

    public EClass getClassifier228() {
        return classifier228;
    }

    public EClass getClassifier223() {
        return classifier223;
    }

    public EClass getClassifier224() {
        return classifier224;
    }

    public EClass getClassifier225() {
        return classifier225;
    }

    public EClass getClassifier226() {
        return classifier226;
    }

    public EClass getClassifier229() {
        return classifier229;
    }

    public EClass getClassifier230() {
        return classifier230;
    }

    public EClass getClassifier231() {
        return classifier231;
    }

    public EClass getClassifier61() {
        return classifier61;
    }

    public EClass getClassifier34() {
        return classifier34;
    }

    public EClass getClassifier20() {
        return classifier20;
    }

    /**
     * All four positions 0 to 3 are cast to EReference, so this class must declare its references
     * first in that order. An attribute placed among the first four positions breaks the accessor
     * that reads it.
     */
    public EReference getClassifier20Reference1() {
        return (EReference) classifier20.getEStructuralFeatures().get(1);
    }

    public EReference getClassifier20Reference2() {
        return (EReference) classifier20.getEStructuralFeatures().get(2);
    }

    public EReference getClassifier20Reference3() {
        return (EReference) classifier20.getEStructuralFeatures().get(3);
    }

    public EReference getClassifier20Reference0() {
        return (EReference) classifier20.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier19() {
        return classifier19;
    }

    public EAttribute getClassifier19Attribute0() {
        return (EAttribute) classifier19.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier8() {
        return classifier8;
    }

    /**
     * Positions 0 and 1 must hold references, and positions 2 to 7 must hold attributes. That
     * means at least 8 declared features. A cast to the wrong kind fails with ClassCastException
     * as soon as the accessor is called, not when the model is built.
     */
    public EReference getClassifier8Reference0() {
        return (EReference) classifier8.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier8Attribute5() {
        return (EAttribute) classifier8.getEStructuralFeatures().get(5);
    }

    public EAttribute getClassifier8Attribute2() {
        return (EAttribute) classifier8.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier8Attribute3() {
        return (EAttribute) classifier8.getEStructuralFeatures().get(3);
    }

    public EReference getClassifier8Reference1() {
        return (EReference) classifier8.getEStructuralFeatures().get(1);
    }

    public EAttribute getClassifier8Attribute4() {
        return (EAttribute) classifier8.getEStructuralFeatures().get(4);
    }

    public EAttribute getClassifier8Attribute6() {
        return (EAttribute) classifier8.getEStructuralFeatures().get(6);
    }

    public EAttribute getClassifier8Attribute7() {
        return (EAttribute) classifier8.getEStructuralFeatures().get(7);
    }

    public EEnum getEnum6() {
        return enum6;
    }

    public EClass getClassifier79() {
        return classifier79;
    }

    public EClass getClassifier80() {
        return classifier80;
    }

    public EClass getClassifier74() {
        return classifier74;
    }

    public EClass getClassifier192() {
        return classifier192;
    }

    public EClass getClassifier168() {
        return classifier168;
    }

    public EClass getClassifier186() {
        return classifier186;
    }

    public EClass getClassifier187() {
        return classifier187;
    }

    public EClass getClassifier188() {
        return classifier188;
    }

    public EClass getClassifier28() {
        return classifier28;
    }

    public EAttribute getClassifier28Attribute0() {
        return (EAttribute) classifier28.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier83() {
        return classifier83;
    }

    public EClass getClassifier191() {
        return classifier191;
    }

    /**
     * Positions 0 to 2 must all be attributes. The accessors read them in descending order, and
     * that order does not matter because each index is fixed.
     */
    public EAttribute getClassifier83Attribute2() {
        return (EAttribute) classifier83.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier83Attribute1() {
        return (EAttribute) classifier83.getEStructuralFeatures().get(1);
    }

    public EAttribute getClassifier83Attribute0() {
        return (EAttribute) classifier83.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier88() {
        return classifier88;
    }

    public EClass getClassifier72() {
        return classifier72;
    }

    public EAttribute getClassifier72Attribute0() {
        return (EAttribute) classifier72.getEStructuralFeatures().get(0);
    }

}
