package com.dratelor.publicutils.entity;

/**
 * A user's value for one custom profile field, keyed by the field's code. The value is the raw
 * stored string (an option id, a JSON array of ids, or free text).
 */
public class UserFieldInput {
    private String code;
    /**
     * The same string may be an option id, a JSON array of ids or free text, so read it by its
     * field's kind, not with one parser.
     */
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
