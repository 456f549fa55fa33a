package com.fenvatia.entity;

import java.util.List;

/**
 * Holds nine lists of Params, each set and read on its own. Any of them is null when never set,
 * which differs from an empty list, so check before iterating.
 */
public class ParamsListBean {
    public List<Params> areaList;
    public List<Params> bloodList;
    public List<Params> educationList;
    public List<Params> incomeList;
    public List<Params> interestList;
    public List<Params> marriageList;
    public List<Params> starList;
    public List<Params> wantBabyList;
    public List<Params> workList;


    public List<Params> getAreaList() {
        return areaList;
    }

    public List<Params> getBloodList() {
        return bloodList;
    }

    public List<Params> getEducationList() {
        return educationList;
    }

    public List<Params> getIncomeList() {
        return incomeList;
    }

    public List<Params> getInterestList() {
        return interestList;
    }

    public List<Params> getMarriageList() {
        return marriageList;
    }

    public List<Params> getStarList() {
        return starList;
    }

    public List<Params> getWantBabyList() {
        return wantBabyList;
    }

    public List<Params> getWorkList() {
        return workList;
    }

    /**
     * Setters keep the caller's list object, and getters return that same object. Changes made
     * through either side show up in this bean.
     */
    public void setAreaList(List<Params> areaList) {
        this.areaList = areaList;
    }

    public void setBloodList(List<Params> bloodList) {
        this.bloodList = bloodList;
    }

    public void setEducationList(List<Params> educationList) {
        this.educationList = educationList;
    }

    public void setIncomeList(List<Params> incomeList) {
        this.incomeList = incomeList;
    }

    public void setInterestList(List<Params> interestList) {
        this.interestList = interestList;
    }

    public void setMarriageList(List<Params> marriageList) {
        this.marriageList = marriageList;
    }

    public void setStarList(List<Params> starList) {
        this.starList = starList;
    }

    public void setWantBabyList(List<Params> wantBabyList) {
        this.wantBabyList = wantBabyList;
    }

    public void setWorkList(List<Params> workList) {
        this.workList = workList;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, so the output grows with the list sizes.
        return "ParamsListBean{" +
                "areaList=" + areaList +
                ", bloodList=" + bloodList +
                ", educationList=" + educationList +
                ", incomeList=" + incomeList +
                ", interestList=" + interestList +
                ", marriageList=" + marriageList +
                ", starList=" + starList +
                ", wantBabyList=" + wantBabyList +
                ", workList=" + workList +
                '}';
    }
}
