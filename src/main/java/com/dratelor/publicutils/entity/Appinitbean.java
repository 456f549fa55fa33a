/*
 * Holds a response made of the Basebean status fields, ten lists of UserExtend entries, a list of
 * Countrylist entries (each with its own UserExtend region list) and the countrylistmd5 string.
 * Every field is private with a plain getter and setter, which is the shape bean-based JSON
 * mappers fill. No method checks or copies a list, so callers share the same list objects.
 */
package com.dratelor.publicutils.entity;

import java.util.List;

public class Appinitbean extends Basebean {

    /**
     * The ten UserExtend lists share one element type, so the same lookup or display code can
     * serve any of them. Each is null if nothing set it.
     */
    private List<UserExtend> workList;
    private List<UserExtend> incomeList;
    private List<UserExtend> bloodList;
    private List<UserExtend> areaList;
    private List<UserExtend> starList;
    private List<UserExtend> educationList;
    private List<UserExtend> interestList;
    private List<UserExtend> marriageList;
    private List<UserExtend> wantBabyList;
    /**
     * The field is capitalised, but under JavaBeans naming its accessors expose the property as
     * hunqianTongjuList, with a lower-case first letter.
     */
    private List<UserExtend> HunqianTongjuList;
    private List<Countrylist> countrylist;
    /**
     * A plain String kept beside countrylist; nothing in this class computes or compares it.
     */
    private String countrylistmd5;

    public List<UserExtend> getAreaList() {
        return areaList;
    }

    public List<UserExtend> getBloodList() {
        return bloodList;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this bean.
     */
    public List<Countrylist> getCountrylist() {
        return countrylist;
    }

    public String getCountrylistmd5() {
        return countrylistmd5;
    }

    public List<UserExtend> getEducationList() {
        return educationList;
    }

    public List<UserExtend> getHunqianTongjuList() {
        return HunqianTongjuList;
    }

    public List<UserExtend> getIncomeList() {
        return incomeList;
    }

    public List<UserExtend> getInterestList() {
        return interestList;
    }

    public List<UserExtend> getMarriageList() {
        return marriageList;
    }

    public List<UserExtend> getStarList() {
        return starList;
    }

    public List<UserExtend> getWantBabyList() {
        return wantBabyList;
    }

    public List<UserExtend> getWorkList() {
        return workList;
    }

    public void setAreaList(List<UserExtend> areaList) {
        this.areaList = areaList;
    }

    public void setBloodList(List<UserExtend> bloodList) {
        this.bloodList = bloodList;
    }

    public void setCountrylist(List<Countrylist> countrylist) {
        this.countrylist = countrylist;
    }

    public void setCountrylistmd5(String countrylistmd5) {
        this.countrylistmd5 = countrylistmd5;
    }

    public void setEducationList(List<UserExtend> educationList) {
        this.educationList = educationList;
    }

    public void setHunqianTongjuList(List<UserExtend> hunqianTongjuList) {
        HunqianTongjuList = hunqianTongjuList;
    }

    public void setIncomeList(List<UserExtend> incomeList) {
        this.incomeList = incomeList;
    }

    public void setInterestList(List<UserExtend> interestList) {
        this.interestList = interestList;
    }

    public void setMarriageList(List<UserExtend> marriageList) {
        this.marriageList = marriageList;
    }

    public void setStarList(List<UserExtend> starList) {
        this.starList = starList;
    }

    public void setWantBabyList(List<UserExtend> wantBabyList) {
        this.wantBabyList = wantBabyList;
    }

    public void setWorkList(List<UserExtend> workList) {
        this.workList = workList;
    }

    @Override
    public String toString() {
        // Reads isSucceed and msg directly from the public Basebean fields. Lists print through
        // their own toString, so a null list shows as "null".
        return "Appinitbean{" +
                "isSucceed='" + isSucceed + '\'' +
                ", msg='" + msg + '\'' +
                ", workList=" + workList +
                ", incomeList=" + incomeList +
                ", bloodList=" + bloodList +
                ", areaList=" + areaList +
                ", starList=" + starList +
                ", educationList=" + educationList +
                ", interestList=" + interestList +
                ", marriageList=" + marriageList +
                ", wantBabyList=" + wantBabyList +
                ", HunqianTongjuList=" + HunqianTongjuList +
                ", countrylist=" + countrylist +
                ", countrylistmd5='" + countrylistmd5 + '\'' +
                '}';
    }
}
