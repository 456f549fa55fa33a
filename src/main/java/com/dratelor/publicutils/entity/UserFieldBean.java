/*
 * Describes one configurable profile field: its id, name, code and default, its product, its
 * status, its field and input types, several visibility switches, a value size, the current
 * selection and a list of FieldvalueBean options. All scalar settings are strings, so switches
 * such as showedit or vipshow must be compared as text. The class only stores values; nothing
 * keeps selectvalue and selectids consistent with fieldvalue.
 */
package com.dratelor.publicutils.entity;

import java.util.List;

public class UserFieldBean {
    private String id;
    private String name;
    private String code;
    /**
     * defaultvalue is kept as given; nothing here applies it when selectvalue is empty.
     */
    private String defaultvalue;
    private String product;
    private String status;
    private String fieldtype;
    private String inputtype;
    /**
     * showwanshan, showedit, showspace and vipshow are separate string switches with no default;
     * unset ones are null, not false.
     */
    private String showwanshan;
    private String showedit;
    private String showspace;
    private String vipshow;
    /**
     * valuesize is text; convert it before using it as a length or count.
     */
    private String valuesize;
    private String selectvalue;
    private String selectids;
    /**
     * fieldvalue starts null; guard it before iterating, since an unset list is not an empty one.
     */
    private List<FieldvalueBean> fieldvalue;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDefaultvalue() {
        return defaultvalue;
    }

    public String getProduct() {
        return product;
    }

    public String getStatus() {
        return status;
    }

    public String getFieldtype() {
        return fieldtype;
    }

    public String getInputtype() {
        return inputtype;
    }

    public String getShowwanshan() {
        return showwanshan;
    }

    public String getShowedit() {
        return showedit;
    }

    public String getShowspace() {
        return showspace;
    }

    public String getVipshow() {
        return vipshow;
    }

    public String getValuesize() {
        return valuesize;
    }

    /**
     * Returns the stored list reference, so changes made through it affect this bean.
     */
    public List<FieldvalueBean> getFieldvalue() {
        return fieldvalue;
    }

    public String getSelectvalue() {
        return selectvalue;
    }

    /**
     * selectids is set independently of selectvalue; updating one does not update the other.
     */
    public String getSelectids() {
        return selectids;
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

    public void setDefaultvalue(String defaultvalue) {
        this.defaultvalue = defaultvalue;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFieldtype(String fieldtype) {
        this.fieldtype = fieldtype;
    }

    public void setInputtype(String inputtype) {
        this.inputtype = inputtype;
    }

    public void setShowwanshan(String showwanshan) {
        this.showwanshan = showwanshan;
    }

    public void setShowedit(String showedit) {
        this.showedit = showedit;
    }

    public void setShowspace(String showspace) {
        this.showspace = showspace;
    }

    public void setVipshow(String vipshow) {
        this.vipshow = vipshow;
    }

    public void setValuesize(String valuesize) {
        this.valuesize = valuesize;
    }

    public void setFieldvalue(List<FieldvalueBean> fieldvalue) {
        this.fieldvalue = fieldvalue;
    }

    public void setSelectvalue(String selectvalue) {
        this.selectvalue = selectvalue;
    }

    public void setSelectids(String selectids) {
        this.selectids = selectids;
    }

    @Override
    public String toString() {
        // selectids is printed under the key selectcode, so look for that name when reading logs;
        // fieldvalue prints through List.toString of its elements.
        return "UserFieldBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", defaultvalue='" + defaultvalue + '\'' +
                ", product='" + product + '\'' +
                ", status='" + status + '\'' +
                ", fieldtype='" + fieldtype + '\'' +
                ", inputtype='" + inputtype + '\'' +
                ", showwanshan='" + showwanshan + '\'' +
                ", showedit='" + showedit + '\'' +
                ", showspace='" + showspace + '\'' +
                ", vipshow='" + vipshow + '\'' +
                ", valuesize='" + valuesize + '\'' +
                ", fieldvalue=" + fieldvalue +
                ", selectvalue='" + selectvalue + '\'' +
                ", selectcode='" + selectids + '\'' +
                '}';
    }
}
