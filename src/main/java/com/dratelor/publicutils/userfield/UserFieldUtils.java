/*
 * Reads the user-field definitions stored as JSON in app preferences, filters them by their
 * display flags, and turns a user's saved inputs into readable labels. Each lookup parses the
 * stored JSON again, so every call returns fresh bean objects that callers can change without
 * affecting each other. Also builds fixed option lists for weight, height and age.
 */
package com.dratelor.publicutils.userfield;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dratelor.publicutils.entity.FieldvalueBean;
import com.dratelor.publicutils.entity.UserFieldBean;
import com.dratelor.publicutils.entity.UserFieldInput;
import com.dratelor.publicutils.entity.UserFieldList;

import java.util.ArrayList;
import java.util.List;

import app.core.Prefs;

public class UserFieldUtils {

    /**
     * Returns null when nothing is stored under the init key or when the parsed object has no
     * field list. It never returns an empty list of its own.
     */
    public static List<UserFieldBean> loadAllFields(){
        String json = Prefs.getString(Prefs.KEY_APP_INIT);
        if(json!=null){
            UserFieldList userFieldList = JSON.parseObject(json, UserFieldList.class);
            if(userFieldList.getUserFieldList()!=null){
                return  userFieldList.getUserFieldList();
            }
        }
        return null;
    }

    /**
     * Always returns a list, empty when nothing is stored. It keeps a field only when its
     * showwanshan flag is exactly the string "1".
     */
    public static List<UserFieldBean> getWanshanFields(){
        List<UserFieldBean> resultfield = new ArrayList<>();
        List<UserFieldBean> fields = loadAllFields();
        if(fields!=null){
            for(UserFieldBean field:fields){
                if(field.getShowwanshan().equals("1")){
                    resultfield.add(field);
                }
            }

        }
        return resultfield;
    }
    /**
     * Same filter on the showedit flag; used by the fragment in "showedit" mode.
     */
    public static List<UserFieldBean> getEditFields(){
        List<UserFieldBean> resultfield = new ArrayList<>();
        List<UserFieldBean> fields = loadAllFields();
        if(fields!=null){
            for(UserFieldBean field:fields){
                if(field.getShowedit().equals("1")){
                    resultfield.add(field);
                }
            }

        }
        return resultfield;
    }
    /**
     * Same filter on the showspace flag.
     */
    public static List<UserFieldBean> getSpaceFields(){
        List<UserFieldBean> resultfield = new ArrayList<>();
        List<UserFieldBean> fields = loadAllFields();
        if(fields!=null){
            for(UserFieldBean field:fields){
                if(field.getShowspace().equals("1")){
                    resultfield.add(field);
                }
            }

        }
        return resultfield;
    }

    /**
     * Returns the first stored field with this code, or null if none matches. Each call reparses
     * the preferences.
     */
    public static UserFieldBean findFieldByCode(String code){
        List<UserFieldBean> fields = loadAllFields();
        if(fields!=null){
            for(UserFieldBean field:fields){
                if(field.getCode().equals(code)){
                    return field;
                }
            }

        }
        return null;
    }

    /**
     * Returns the raw saved value of the first input whose code matches the field, or null.
     */
    public static String findInputValue(UserFieldBean field, List<UserFieldInput> userFieldInputs){
        if(userFieldInputs!=null){
            for(UserFieldInput userFieldInput: userFieldInputs){
                if(userFieldInput.getCode().equals(field.getCode())){
                    return userFieldInput.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Finds the input for the field's code. If the field has no options, returns that input's raw
     * value. For type 3, the value is parsed as a JSON array of ids, and the names of the options
     * whose id appears are returned as a JSON array string, in option order. Example: options "1"
     * Red and "2" Blue with value ["2","1"] give ["Red","Blue"]. Other types return the name of
     * the option whose id equals the value. When nothing matches, the search moves on to any later
     * input with the same code and ends with null.
     */
    public static String resolveDisplayValue(UserFieldBean field, List<UserFieldInput> userFieldInputs){
        if(userFieldInputs!=null){
            for(UserFieldInput userFieldInput: userFieldInputs){
                if(userFieldInput.getCode().equals(field.getCode())){
                    List<FieldvalueBean> fields = field.getFieldvalue();
                    if(fields!=null && fields.size()>0){
                        if(Integer.parseInt(field.getFieldtype())==3){
                            JSONArray jsonArray = JSON.parseArray(userFieldInput.getValue());
                            if(jsonArray!=null){
                                JSONArray resultjson = new JSONArray();
                                for(FieldvalueBean fieldvalueBean: fields){
                                    if(jsonArray.contains(fieldvalueBean.getId())){
                                        resultjson.add(fieldvalueBean.getName());
                                    }
                                }
                                if(resultjson.size()>0){
                                    return JSON.toJSONString(resultjson);
                                }
                            }

                        }else{
                            for(FieldvalueBean fieldvalueBean: fields){
                                if(fieldvalueBean.getId().equals(userFieldInput.getValue())){
                                    return fieldvalueBean.getName();
                                }
                            }
                        }
                        // Reached only when the field has options but no label was found; the loop
                        // then tries later inputs rather than returning the raw value.
                        continue;
                    }
                    return userFieldInput.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Resolves like resolveDisplayValue but loads the field definition by code. The code must name
     * a stored field, because the lookup result is used without a null check.
     */
    public static String resolveDisplayValueByCode(String code, List<UserFieldInput> userFieldInputs){
        if(userFieldInputs!=null){
            for(UserFieldInput userFieldInput: userFieldInputs){
                if(userFieldInput.getCode().equals(code)){
                    UserFieldBean field = findFieldByCode(code);
                    List<FieldvalueBean> fields = field.getFieldvalue();
                    if(fields!=null && fields.size()>0){
                        if(Integer.parseInt(field.getFieldtype())==3){
                            JSONArray jsonArray = JSON.parseArray(userFieldInput.getValue());
                            if(jsonArray!=null){
                                JSONArray resultjson = new JSONArray();
                                for(FieldvalueBean fieldvalueBean: fields){
                                    if(jsonArray.contains(fieldvalueBean.getId())){
                                        resultjson.add(fieldvalueBean.getName());
                                    }
                                }
                                if(resultjson.size()>0){
                                    return JSON.toJSONString(resultjson);
                                }
                            }

                        }else{
                            for(FieldvalueBean fieldvalueBean: fields){
                                if(fieldvalueBean.getId().equals(userFieldInput.getValue())){
                                    return fieldvalueBean.getName();
                                }
                            }
                        }
                        continue;
                    }
                    return userFieldInput.getValue();
                }
            }
        }
        return null;
    }



    /**
     * Ids "40" to "110", 71 options, each named as the number, a tab and " kg", all with code
     * "weight".
     */
    public static List<FieldvalueBean> createWeightOptions(){
        List<FieldvalueBean> weightOptions = new ArrayList<>();

        for(int i=40;i<111;i++){
            FieldvalueBean fieldvalueBean = new FieldvalueBean();
            fieldvalueBean.setId(String.valueOf(i));
            fieldvalueBean.setName(String.valueOf(i)+"\t kg");
            fieldvalueBean.setCode("weight");
            weightOptions.add(fieldvalueBean);
        }
        return weightOptions;

    }

    /**
     * Ids "150" to "209", 60 options, each named as the number, a tab and " cm", all with code
     * "height".
     */
    public static List<FieldvalueBean> createHeightOptions(){
        List<FieldvalueBean> heightOptions = new ArrayList<>();

        for(int i=150;i<210;i++){
            FieldvalueBean fieldvalueBean = new FieldvalueBean();
            fieldvalueBean.setId(String.valueOf(i));
            fieldvalueBean.setName(String.valueOf(i)+"\t cm");
            fieldvalueBean.setCode("height");
            heightOptions.add(fieldvalueBean);
        }
        return heightOptions;

    }


    /**
     * ageUnit is the suffix after each number, e.g. 18 gives "18\t " plus ageUnit, for ages
     * 18 to 69.
     */
    public static List<FieldvalueBean> createAgeOptions(String ageUnit){
        List<FieldvalueBean> ageOptions = new ArrayList<>();

        // 52 options, each id the bare number and each code "age".
        for(int i=18;i<70;i++){
            FieldvalueBean fieldvalueBean = new FieldvalueBean();
            fieldvalueBean.setId(String.valueOf(i));
            fieldvalueBean.setName(String.valueOf(i)+"\t "+ageUnit);
            fieldvalueBean.setCode("age");
            ageOptions.add(fieldvalueBean);
        }
        return ageOptions;

    }

}
