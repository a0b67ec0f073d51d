package com.lorsator.uml.diagram;

import com.pelteno.jre.utils.MethodSignatureAnalyzer;

/**
 * Tracks values on the operand stack while bytecode is scanned. It records which collection or map
 * call consumes them through the state codes kept in pc.
 */
public class InvocationVisitor extends StackStateTracker {

    public void analyzeInvoke(ClassFileData classFile, int pc, String cn, String mn, String md) {

        // First, check to see if the call implicates a change in behavior...
        if (MethodSignatureAnalyzer.isIteratorMethod(cn, mn)) {
            this.pc = 12;
        } else if (MethodSignatureAnalyzer.isContainerContainValue(cn, mn)) {

            LabelInfo value = this.endBlock();
            if (value!=null && value.getName()!=null)
            	this.typeStack.setName(value.getName());
        } else if (MethodSignatureAnalyzer.isQualifierContainKey(cn, mn)) {
            NameTypeUsage oldType = this.typeStack.current;
            this.typeStack.current = this.typeStack.key;

            LabelInfo value = this.endBlock();
            if (value!=null && value.getName()!=null)
            	this.typeStack.setName(value.getName());

            this.typeStack.current = oldType;
        } else if (MethodSignatureAnalyzer.isQualifierContainValue(cn, mn)) {
            NameTypeUsage oldType = this.typeStack.current;
            this.typeStack.current = this.typeStack.value;

            LabelInfo value = this.endBlock();
            if (value!=null && value.getName()!=null)
            	this.typeStack.setName(value.getName());

            this.typeStack.current = oldType;
        } else if (MethodSignatureAnalyzer.isQualifierPut(cn, mn)) {

            NameTypeUsage oldType = this.typeStack.current;

            // the value side is evaluated first
            this.typeStack.current = this.typeStack.value;

            LabelInfo value = this.endBlock();
            if (value!=null) {
            	if (value.getName()!=null)
            		this.typeStack.setName(value.getName());
    
            	int slot = value.getOwnerId();
            	// A slot of -1 means the value has no owning local, and the last qualifier slot
            	// and pc are kept.
            	if (slot != -1) {
            		this.minIndex = slot;
            		this.maxIndex = pc;
            	}
            }

            // now the key side
            this.typeStack.current = this.typeStack.key;

            LabelInfo value2 = this.endBlock();
            if (value2!=null  && value2.getName()!=null) {
            	this.typeStack.setName(value2.getName());
            }

            this.typeStack.current = oldType;

            this.pc = 7;

        } else if (MethodSignatureAnalyzer.isQualifierGet(cn, mn)) {

            this.typeStack.current = this.typeStack.key;

            LabelInfo value = this.endBlock();
            if (value!=null && value.getName()!=null)
            	this.typeStack.setName(value.getName());

            this.pc = 11;

            // Unlike put, the value usage stays current after a get, for later stack states.
            this.typeStack.current = this.typeStack.value;

            // the container is read as a map
            this.typeStack.isMap = true;

        } else if (MethodSignatureAnalyzer.isQualifierRemove(cn, mn)) {

            this.typeStack.current = this.typeStack.key;

            LabelInfo value = this.endBlock();
            if (value!=null && value.getName()!=null)
            	this.typeStack.setName(value.getName());

            this.pc = 8;
            this.typeStack.current = this.typeStack.value;
        } else if (MethodSignatureAnalyzer.isQualifierKeys(cn, mn)) {

            this.pc = 3;
            this.typeStack.current = this.typeStack.key;
        } else if (MethodSignatureAnalyzer.isQualifierElements(cn, mn, md)) {

            this.pc = 6;
            this.typeStack.current = this.typeStack.value;
        } else if (MethodSignatureAnalyzer.isQualifierValues(cn, mn)) {

            this.pc = 5;
            this.typeStack.current = this.typeStack.value;
        } else if (MethodSignatureAnalyzer.isQualifierKeySet(cn, mn)) {

            this.pc = 4;
            this.typeStack.current = this.typeStack.key;

        } else if (MethodSignatureAnalyzer.isEnumerator(cn, mn)) {

            this.pc = 15;
        }

        else if (MethodSignatureAnalyzer.isCollectionGet(cn, mn)) {
            this.pc = 2;
        }

        // Only action 1 checks method arguments. That value can come from an earlier loadLocal
        // width as well as from here.
        if (this.pc == 1) {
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
            if (this.pc != 0) {
                this.pc = 0;
            }
            break;
        // Any other opcode leaves the state (pc) unchanged.
        default:
            break;
        }
    }

    public void loadLocal(byte[] code, int pc) {
        // Masks the byte so opcodes above 127 are read as unsigned.
        int opcode = 255 & code[pc];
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
            // The placeholder has width 0, so the state (pc) is cleared for an unknown local.
            entry = this.createValue();
            entry.assign("", "", 0);
        }

        this.pc = entry.getWidth();

        this.pushValue(entry);
    }
}
