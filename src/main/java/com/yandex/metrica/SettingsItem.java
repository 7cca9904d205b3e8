/*
 * Serializes one entry of nine numeric, text and boolean values as fields 1 to 9; PayloadBlock and
 * SessionSummary use it as a repeated element. Five of the int fields use -1 as their unset value,
 * so they are skipped at -1 and written at 0, while sourceFlags and connectionState are skipped at
 * 0. reset sets those defaults, and writeTo and computeSerializedSize test the same values field
 * by field.
 */
package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoInternal;
import com.yandex.metrica.impl.ob.ProtoMessage;
import com.yandex.metrica.impl.ob.ProtoOutput;

import java.io.IOException;

public final class SettingsItem extends ProtoMessage {
    /**
     * Shared zero-length array, created lazily by emptyArray under ProtoInternal.lazyInitLock.
     */
    private static volatile SettingsItem[] emptyCache;
    public int connectionState;
    public int locationAreaCode;
    public int networkType;
    public String operatorName;
    public boolean roaming;
    public int signalLevel;
    public int sourceFlags;
    public int sourceType;
    public int cellId;

    public SettingsItem() {
        reset();
    }

    public static SettingsItem[] emptyArray() {
        if (emptyCache == null) {
            synchronized (ProtoInternal.lazyInitLock) {
                if (emptyCache == null) {
                    emptyCache = new SettingsItem[0];
                }
            }
        }
        return emptyCache;
    }

    @Override
    public final void writeTo(ProtoOutput output) throws IOException {
        if (this.sourceType != -1) {
            output.writeInt32(1, this.sourceType);
        }
        if (this.sourceFlags != 0) {
            // sourceFlags is the only field written with the uint32 writer; its size call is
            // computeUInt32Size to match.
            output.writeUInt32(2, this.sourceFlags);
        }
        if (this.networkType != -1) {
            output.writeInt32(3, this.networkType);
        }
        if (this.signalLevel != -1) {
            output.writeInt32(4, this.signalLevel);
        }
        // For example, a cellId of 0 is written as field 5, while a cellId of -1 is left out.
        if (this.cellId != -1) {
            output.writeInt32(5, this.cellId);
        }
        if (!this.operatorName.equals("")) {
            output.writeString(6, this.operatorName);
        }
        // roaming is written only when true, so false costs nothing; computeBoolSize takes just
        // the field number because the size does not vary with the value.
        if (this.roaming) {
            output.writeBool(7, this.roaming);
        }
        if (this.connectionState != 0) {
            output.writeSInt32(8, this.connectionState);
        }
        if (this.locationAreaCode != -1) {
            output.writeInt32(9, this.locationAreaCode);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.sourceType != -1) {
            size += ProtoOutput.computeInt32Size(1, this.sourceType);
        }
        if (this.sourceFlags != 0) {
            size += ProtoOutput.computeUInt32Size(2, this.sourceFlags);
        }
        if (this.networkType != -1) {
            size += ProtoOutput.computeInt32Size(3, this.networkType);
        }
        if (this.signalLevel != -1) {
            size += ProtoOutput.computeInt32Size(4, this.signalLevel);
        }
        if (this.cellId != -1) {
            size += ProtoOutput.computeInt32Size(5, this.cellId);
        }
        if (!this.operatorName.equals("")) {
            size += ProtoOutput.computeStringSize(6, this.operatorName);
        }
        if (this.roaming) {
            size += ProtoOutput.computeBoolSize(7);
        }
        if (this.connectionState != 0) {
            size += ProtoOutput.computeSInt32Size(8, this.connectionState);
        }
        if (this.locationAreaCode != -1) {
            return size + ProtoOutput.computeInt32Size(9, this.locationAreaCode);
        }
        return size;
    }

    public final SettingsItem reset() {
        // The -1 defaults for sourceType, networkType, signalLevel, cellId and locationAreaCode
        // match the skip checks in both serialization methods; changing a default means changing
        // those checks too.
        this.sourceType = -1;
        this.sourceFlags = 0;
        this.networkType = -1;
        this.signalLevel = -1;
        this.cellId = -1;
        this.operatorName = "";
        this.roaming = false;
        this.connectionState = 0;
        this.locationAreaCode = -1;
        this.cachedSize = -1;
        return this;
    }
}
