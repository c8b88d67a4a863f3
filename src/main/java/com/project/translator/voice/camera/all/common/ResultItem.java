/*
 * Plain holder for one row of the result table: its id and seven text columns.
 */
package com.project.translator.voice.camera.all.common;

/**
 * One row of the result table.
 */
public class ResultItem {

    public int id;
    public String from, to, fromText, toText, fromCode, toCode, nativeText;

    /**
     * Parameter order has toCode before fromCode, the reverse of the field list and of saveResult,
     * so callers must pass the target code sixth and the source code seventh.
     */
    public ResultItem(int id, String from, String to, String fromText, String toText, String toCode, String fromCode, String nativeText) {
        this.id = id;
        this.from = from;
        this.to = to;
        this.fromText = fromText;
        this.toText = toText;
        this.toCode = toCode;
        this.fromCode = fromCode;
        this.nativeText = nativeText;
    }
}
