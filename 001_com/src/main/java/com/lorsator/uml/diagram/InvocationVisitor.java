package com.lorsator.uml.diagram;

import com.pelteno.jre.utils.MethodSignatureAnalyzer;

/**
 * Tracks values on the operand stack while bytecode is scanned. It records which collection or map
 * call consumes them through pendingAction codes.
 */
public class InvocationVisitor extends StackStateTracker {

    public void analyzeInvoke(ClassFileData classFile, int pc, String cn, String mn, String md) {

        // First, check to see if the call implicates a change in behavior...
        if (MethodSignatureAnalyzer.isIteratorMethod(cn, mn)) {
            this.pendingAction = 12;
        } else if (MethodSignatureAnalyzer.isContainerContainValue(cn, mn)) {

            LabelInfo value = this.endBlock();
            if (value!=null && value.getName()!=null)
            	this.typeStack.setPrimaryType(value.getName());
        } else if (MethodSignatureAnalyzer.isQualifierContainKey(cn, mn)) {
            NameTypeUsage oldType = this.typeStack.primaryType;
            this.typeStack.primaryType = this.typeStack.typeCounts;

            LabelInfo value = this.endBlock();
            if (value!=null && value.getName()!=null)
            	this.typeStack.setPrimaryType(value.getName());

            this.typeStack.primaryType = oldType;
        } else if (MethodSignatureAnalyzer.isQualifierContainValue(cn, mn)) {
            NameTypeUsage oldType = this.typeStack.primaryType;
            this.typeStack.primaryType = this.typeStack.primaryName;

            LabelInfo value = this.endBlock();
            if (value!=null && value.getName()!=null)
            	this.typeStack.setPrimaryType(value.getName());

            this.typeStack.primaryType = oldType;
        } else if (MethodSignatureAnalyzer.isQualifierPut(cn, mn)) {

            NameTypeUsage oldType = this.typeStack.primaryType;

            // the value side is evaluated first
            this.typeStack.primaryType = this.typeStack.primaryName;

            LabelInfo value = this.endBlock();
            if (value!=null) {
            	if (value.getName()!=null)
            		this.typeStack.setPrimaryType(value.getName());
    
            	int slot = value.getOwnerId();
            	// A slot of -1 means the value has no owning local, and the last qualifier slot
            	// and pc are kept.
            	if (slot != -1) {
            		this.qualifierSlot = slot;
            		this.qualifierIndex = pc;
            	}
            }

            // now the key side
            this.typeStack.primaryType = this.typeStack.typeCounts;

            LabelInfo value2 = this.endBlock();
            if (value2!=null  && value2.getName()!=null) {
            	this.typeStack.setPrimaryType(value2.getName());
            }

            this.typeStack.primaryType = oldType;

            this.pendingAction = 7;

        } else if (MethodSignatureAnalyzer.isQualifierGet(cn, mn)) {

            this.typeStack.primaryType = this.typeStack.typeCounts;

            LabelInfo value = this.endBlock();
            if (value!=null && value.getName()!=null)
            	this.typeStack.setPrimaryType(value.getName());

            this.pendingAction = 11;

            // Unlike put, primaryType is left on primaryName after a get, and tracking is switched
            // on for later stack states.
            this.typeStack.primaryType = this.typeStack.primaryName;

            // the following stack states are tracked
            this.typeStack.tracking = true;

        } else if (MethodSignatureAnalyzer.isQualifierRemove(cn, mn)) {

            this.typeStack.primaryType = this.typeStack.typeCounts;

            LabelInfo value = this.endBlock();
            if (value!=null && value.getName()!=null)
            	this.typeStack.setPrimaryType(value.getName());

            this.pendingAction = 8;
            this.typeStack.primaryType = this.typeStack.primaryName;
        } else if (MethodSignatureAnalyzer.isQualifierKeys(cn, mn)) {

            this.pendingAction = 3;
            this.typeStack.primaryType = this.typeStack.typeCounts;
        } else if (MethodSignatureAnalyzer.isQualifierElements(cn, mn, md)) {

            this.pendingAction = 6;
            this.typeStack.primaryType = this.typeStack.primaryName;
        } else if (MethodSignatureAnalyzer.isQualifierValues(cn, mn)) {

            this.pendingAction = 5;
            this.typeStack.primaryType = this.typeStack.primaryName;
        } else if (MethodSignatureAnalyzer.isQualifierKeySet(cn, mn)) {

            this.pendingAction = 4;
            this.typeStack.primaryType = this.typeStack.typeCounts;

        } else if (MethodSignatureAnalyzer.isEnumerator(cn, mn)) {

            this.pendingAction = 15;
        }

        else if (MethodSignatureAnalyzer.isCollectionGet(cn, mn)) {
            this.pendingAction = 2;
        }

        // Only action 1 checks method arguments. That value can come from an earlier loadLocal
        // width as well as from here.
        if (this.pendingAction == 1) {
            this.checkMethodArgs(cn, mn, pc);
        }
    }

    public void handleOpcode(int opcode) {
        switch (opcode) {
        // control-flow and monitor opcodes reset any pending action
        case 153:
        case 154:
        case 155:
        case 156:
        case 157:
        case 158:
        case 159:
        case 160:
        case 161:
        case 162:
        case 163:
        case 164:
        case 165:
        case 166:
        case 168:
        case 169:
        case 170:
        case 171:
        case 172:
        case 173:
        case 174:
        case 175:
        case 176:
        case 177:
        case 191:
        case 194:
        case 195:
        case 196:
        case 198:
        case 199:
        case 201:
            if (this.pendingAction != 0) {
                this.pendingAction = 0;
            }
            break;
        // Any other opcode leaves pendingAction unchanged.
        default:
            break;
        }
    }

    public void loadLocal(byte[] code, int pc) {
        // Masks the byte so opcodes above 127 are read as unsigned.
        int opcode = (int) (255 & code[pc]);
        int slot;

        if (opcode == 25) {
            // aload with an explicit slot operand
            slot = code[pc + 1];
        } else {
            // aload_0 .. aload_3
            slot = opcode - 42;
        }

        LabelInfo entry = this.findBlock(slot, pc);

        // if it's null, push something else on the stack so the patterns
        // still work
        if (entry == null) {
            // The placeholder has width 0, so pendingAction is cleared for an unknown local.
            entry = this.createValue();
            entry.assign("", "", 0);
        }

        this.pendingAction = entry.getWidth();

        this.pushValue(entry);
    }
}
