/*
 * Fills a label list with one "name=value" label per tagged value, walking a two-level tree:
 * top-level entries whose children wrap property nodes. Display is driven by a bit mask. Bit 0x2
 * must be set for any label to appear. Bits 0x4 and 0x10 together turn on icons, chosen first by
 * the value and then by the property name. Entries whose parent name contains "JavaProfile" are
 * skipped unless the Java profile flag is on. Both settings are read only while writeTaggedValues
 * runs, so set them before calling it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.uml2.model.DecorationHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.PropertyNode;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.tree.StereotypeNodeRepresenter;

import java.util.List;

import org.eclipse.swt.graphics.Font;

/**
 * <p>
 * Label list figure showing the tagged values of applied stereotypes,
 * depending on the display flags with or without icons.
 * </p>
 * 
 */
public class TaggedValuesFigure extends LabelListFigure {
    /**
     * Bit mask read by the hasBit helpers; only 0x2, 0x4 and 0x10 are tested here, and any other
     * bits are ignored.
     */
    private int flags;
    private boolean javaProfileEnabled;

    public TaggedValuesFigure(Font aFont) {
        super(0, aFont);
        this.setHeaderText("  {");
        this.setFooterText("}  ");
        this.setTitle(", ");
    }

    /**
     * Clears the existing labels first, so each call replaces the list instead of appending to it;
     * an empty input leaves the figure without labels.
     */
    public void writeTaggedValues(List<TreeNode2<String>> taggedValues) {
        clearLabels();

        for (TreeNode2<String> entry : taggedValues) {
            // Raw cast of the children list; the labels follow the order of the top-level entries
            // and then the order of their children.
            List<TreeNode2> propertyNodes = (List) entry.getChildren();
            for (TreeNode2 stereotypeEntry : propertyNodes) {
                // Each child's data must be a StereotypeNodeRepresenter wrapping a PropertyNode,
                // or the casts throw ClassCastException.
                PropertyNode stereoType = (PropertyNode) ((StereotypeNodeRepresenter) stereotypeEntry.getData()).getNode();

                // With flags lacking 0x2 (for example 0 or 0x14), nothing is added and the figure
                // stays empty after clearLabels.
                if (hasBitTwo()) {

                    // The profile name is the first component of the parent node's data.
                    String profileName = (String) stereotypeEntry.getParent().getData().getFirst();
                    if (profileName.contains("JavaProfile")) {
                        // Inside this branch the name already contains "JavaProfile", so the test
                        // reduces to skipping whenever the Java profile flag is off; for example,
                        // "MyJavaProfile" with the flag false is skipped.
                        if (!(profileName.contains("JavaProfile") && isJavaProfileEnabled())) {
                            continue;
                        }
                    }

                    // Icons need both bits: flags 0x16 take this branch, while 0x06 or 0x12 fall
                    // to the plain label without an icon.
                    if (hasBitFour() && hasBitSixteen()) {
                        // icons, labels and values, further handling is done
                        // below.
                        if (stereoType.getValue() != null) {
                            if (stereoType.getValue().equals("Stateless")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Session Bean Stateless"));
                            } else if (stereoType.getValue().equals("Stateful")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Session Bean Statefull"));
                            } else if (stereoType.getValue().equals("AUTO_ACKNOWLEDGE")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Driven Bean Auto Acknowledge"));
                            } else if (stereoType.getValue().equals("DUPS_OK_ACKNOWLEDGE")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(),
                                        DecorationHelper.getIconUrl("Driven Bean Dups Ok Acknowledge"));
                            } else if (stereoType.getValue().equals("javax.jms.Queue")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(),
                                        DecorationHelper.getIconUrl("Driven Bean Destination Javax.jms.queue"));
                            } else if (stereoType.getValue().equals("javax.jms.Topic")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(),
                                        DecorationHelper.getIconUrl("Driven Bean Destination Javax.jms.topic"));
                            } else if (stereoType.getValue().equals("Durable")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Driven Bean Durable"));
                            } else if (stereoType.getValue().equals("NonDurable")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Driven Bean Non Durable"));
                            }else if (stereoType.getValue().equals("PROPAGATION_MANDATORY")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Spring Propagation Mandatory"));
                            }else if (stereoType.getValue().equals("PROPAGATION_NESTED")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Spring Propagation Nested"));
                            }else if (stereoType.getValue().equals("PROPAGATION_NEVER")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Spring Propagation Never"));
                            }else if (stereoType.getValue().equals("PROPAGATION_NOT_SUPPORTED")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Spring Propagation Not Supported"));
                            }else if (stereoType.getValue().equals("PROPAGATION_REQUIRED")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Spring Propagation Required"));
                            }else if (stereoType.getValue().equals("PROPAGATION_REQUIRES_NEW")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Spring Propagation Required New"));
                            }else if (stereoType.getValue().equals("PROPAGATION_SUPPORTS")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Spring Propagation Required Supports"));
                            }else if (stereoType.getValue().equals("none")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Spring Remoting Type None"));
                            }else if (stereoType.getValue().equals("rmi")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Spring Remoting Type RMI"));
                            }else if (stereoType.getValue().equals("httpinvoker")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Spring Remoting Type HTTP"));
                            }else if (stereoType.getValue().equals("burlap")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Spring Remoting Type BURLAP"));
                            }else if (stereoType.getValue().equals("hessian")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Spring Remoting Type Hessian"));
                            }else if (stereoType.getValue().equals("AUTO_ACKNOWLEDGE")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Driven Bean Acknowledge Mode Default"));
                            }else if (stereoType.getValue().equals("DUPS_OK_ACKNOWLEDGE")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Driven Bean Acknowledge Mode Auto"));
                            }else if (stereoType.getValue().equals("identity")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("hibernate_generator_class__identity"));
                            }else if (stereoType.getValue().equals("foreign")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("hibernate_generator_class__foreign"));
                            }else if (stereoType.getValue().equals("uuid")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("hibernate_generator_class__uuid"));
                            }else if (stereoType.getValue().equals("guid")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("hibernate_generator_class__guid"));
                            }else if (stereoType.getValue().equals("native")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("hibernate_generator_class__native"));
                            }
                        }
                        
                        // Marks values the chain above already labelled, so the name-based chain
                        // below does not add a second label for them.
                        Boolean isValue = false; 
                        String value = "";
                        
                        // Only String values can set isValue; Boolean or other non-String values
                        // keep it false and go to the name-based icons.
                        if (stereoType.getValue() != null && ! stereoType.getValue().equals(true) && !stereoType.getValue().equals(false)  && stereoType.getValue() instanceof String) {
                            isValue = (((String)stereoType.getValue()).equalsIgnoreCase("Stateless") || ((String)stereoType.getValue()).equalsIgnoreCase("Stateful") || ((String)stereoType.getValue()).equalsIgnoreCase("AUTO_ACKNOWLEDGE")
                                || ((String)stereoType.getValue()).equalsIgnoreCase("DUPS_OK_ACKNOWLEDGE") || ((String)stereoType.getValue()).equalsIgnoreCase("javax.jms.Queue")
                                || ((String)stereoType.getValue()).equalsIgnoreCase("javax.jms.Topic") || ((String)stereoType.getValue()).equalsIgnoreCase("Durable")
                                || ((String)stereoType.getValue()).equalsIgnoreCase("NonDurable") || ((String)stereoType.getValue()).equalsIgnoreCase("PROPAGATION_MANDATORY")
                                || ((String)stereoType.getValue()).equalsIgnoreCase("PROPAGATION_NESTED") || ((String)stereoType.getValue()).equalsIgnoreCase("PROPAGATION_NEVER")
                                || ((String)stereoType.getValue()).equalsIgnoreCase("PROPAGATION_NOT_SUPPORTED") || ((String)stereoType.getValue()).equalsIgnoreCase("PROPAGATION_REQUIRED")
                                || ((String)stereoType.getValue()).equalsIgnoreCase("PROPAGATION_REQUIRES_NEW") || ((String)stereoType.getValue()).equalsIgnoreCase("PROPAGATION_SUPPORTS")
                                || ((String)stereoType.getValue()).equalsIgnoreCase("none") || ((String)stereoType.getValue()).equalsIgnoreCase("rmi")
                                || ((String)stereoType.getValue()).equalsIgnoreCase("httpinvoker") || ((String)stereoType.getValue()).equalsIgnoreCase("burlap")
                                || ((String)stereoType.getValue()).equalsIgnoreCase("hessian") || ((String)stereoType.getValue()).equalsIgnoreCase("AUTO_ACKNOWLEDGE")
                                || ((String)stereoType.getValue()).equalsIgnoreCase("DUPS_OK_ACKNOWLEDGE") || ((String)stereoType.getValue()).equalsIgnoreCase("identity")
                                || ((String)stereoType.getValue()).equalsIgnoreCase("foreign") || ((String)stereoType.getValue()).equalsIgnoreCase("uuid")
                                || ((String)stereoType.getValue()).equalsIgnoreCase("guid") || ((String)stereoType.getValue()).equalsIgnoreCase("native") );                          
                        }
                        
                        
                        
                        // Reached for null values, non-String values and strings outside the list.
                        // A null value skips the chain above and ends here, giving a label such as
                        // "name=null" through string concatenation.
                        if (!isValue) {
                            // manual assigning of icons depending on the
                            // property name
                            if (stereoType.getName().equals("andromda_spring_service_interceptors")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Spring Remoting Interceptors"));
                            } else if (stereoType.getName().equals("andromda_spring_service_remote_port")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Spring Remote Port"));
                            } else if (stereoType.getName().equals("andromda_ejb_mdb_destination")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Driven Bean Destination"));
                            } else if (stereoType.getName().equals("andromda_ejb_mdb_pool_size_max")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Driven Bean Pool max"));
                            } else if (stereoType.getName().equals("andromda_ejb_mdb_pool_size_min")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Driven Bean Pool min"));
                            } else if (stereoType.getName().equals("andromda_ejb_mdb_selector")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Driven Bean Selector"));
                            } else if (stereoType.getName().equals("andromda_manageable_table_displayname")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Andro Display Name"));
                            } else if (stereoType.getName().equals("andromda_manageable_table_maxlistsize")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Andro Max List Size"));
                            } else if (stereoType.getName().equals("andromda_manageable_table_pagesize")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Andro Max Page Size"));
                            } else if (stereoType.getName().equals("andromda_persistence_dummyload_size")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Andro Persistence Dummyload Size"));
                            } else if (stereoType.getName().equals("andromda_ejb_noSyntheticCreateMethod")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Andro EJB No Synthetic Create Method"));
                            } else if (stereoType.getName().equals("andromda_persistence_schema")) {
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl("Andro Persistence Schema"));
                            } else                       
                                addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), DecorationHelper.getIconUrl(stereoType.getStereotype().getName()));
                        }
                    } else { // only name and value, no icon

                        // Reached when bit 0x2 is set but 0x4 and 0x10 are not both set; the label
                        // gets no icon.
                        addLabel((String) stereotypeEntry.getData().getFirst() + "=" + stereoType.getValue(), null);

                    }
                }
            }
        }
    }

    /**
     * Tests bit 0x10; for flags 0x12 it returns true, while hasBitFour returns false.
     */
    private boolean hasBitSixteen() {
        if ((getFlags() & 0x10) == 0x10) {
            return true;
        }
        return false;
    }

    private boolean hasBitFour() {
        if ((getFlags() & 0x4) == 0x4) {
            return true;
        }
        return false;
    }

    private boolean hasBitTwo() {
        if ((getFlags() & 0x2) == 0x2) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the whole mask; existing labels are not rebuilt until writeTaggedValues runs again.
     */
    public void setFlags(int aFlags) {
        flags = aFlags;
    }

    public int getFlags() {
        return flags;
    }

    public boolean isJavaProfileEnabled() {
        return javaProfileEnabled;
    }

    /**
     * Like setFlags, this takes effect only on the next writeTaggedValues call.
     */
    public void setJavaProfileEnabled(boolean javaProfileEnabled) {
        this.javaProfileEnabled = javaProfileEnabled;
    }
}
