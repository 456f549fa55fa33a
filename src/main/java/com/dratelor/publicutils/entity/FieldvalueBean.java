package com.dratelor.publicutils.entity;

/**
 * One selectable option of a custom profile field: the id that is stored, the name that is shown,
 * and the code of the field it belongs to.
 */
public class FieldvalueBean {
    /**
     * id is the stored value and name is only shown. code ties the option to its field, matching
     * UserFieldInput.code.
     */
    private String id;
    private String name;
    private String code;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
