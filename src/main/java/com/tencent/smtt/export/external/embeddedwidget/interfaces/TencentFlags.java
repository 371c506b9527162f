package com.tencent.smtt.export.external.embeddedwidget.interfaces;

// Opaque flag: positive, so App's guarded branch never runs.
public final class TencentFlags {
    public static int flag() {
        // A non-positive value here would let App's guarded branch run.
        return 1;
    }
}
