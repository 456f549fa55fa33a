/*
 * Holds one user's profile and session data: identity, display fields, body metrics, contact and
 * location, a list of Image objects, custom field inputs, a MatchInfo and several state flags.
 * Every scalar is a String, so numbers such as age or height arrive as text and callers parse
 * them. Each field has a getter and setter with no validation or copying, so lists and MatchInfo
 * are shared by reference. toString prints everything but masks token and password.
 */
package com.dratelor.publicutils.entity;

import java.util.ArrayList;
import java.util.List;

public class User {
    /**
     * uid has no default and stays null until set; nothing here enforces uniqueness.
     */
    private String uid;
    private String nickname;
    private String head;
    private String gender;
    /**
     * vipdays is text; convert it before comparing or doing arithmetic.
     */
    private String vipdays;
    /**
     *  钻石
     */
    private String points;
    /**
     * Sensitive: token and password are readable through getters, but toString replaces any
     * non-null value with '***'.
     */
    private String token;
    private String password;
    private String usertype;

    /**
     * age, height and weight are strings with no range check; a height of 170 is stored and
     * returned as the text 170.
     */
    private String age;
    private String height;
    private String weight;

    /**
     * 生日
     */
    private String birthday;
    /**
     * 独白
     */
    private String monologue;
    /**
     * product is a plain string here; it is not tied to the Product class.
     */
    private String product;
    /**
     * 绑定邮箱
     */
    private String bindemail;
    /**
     * 绑定邮箱状态
     */
    private String bindemailstate;
    /**
     * 频道
     */
    private String channelid;

    /**
     * 国家编码
     */
    private String countrycode;
    /**
     * 城市
     */
    private String city;

    /**
     * 个人空间封面图片
     */
    private String spaceimage;
    /**
     * 多图
     */
    private List<Image> listimage= new ArrayList<>();

    /**
     *自定义字段内容 UserField字段内容
     */
    private List<UserFieldInput> userfieldinput;

    /**
     * 条件字段
     */
    private MatchInfo matcherinfo;

    /**
     * TRTC 用户签名
     */
    private String usersig;

    /**
     *在线状态
     */
    private String onlinestate;
    /**
     * 是否已关注此人
     */
    private String isfollow;
    /**
     * 是否打招呼
     */
    private String issayhello;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead() {
        return head;
    }

    public String getGender() {
        return gender;
    }

    public String getVipdays() {
        return vipdays;
    }

    public String getPoints() {
        return points;
    }

    public String getToken() {
        return token;
    }

    public String getPassword() {
        return password;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMonologue() {
        return monologue;
    }

    public String getProduct() {
        return product;
    }

    public String getBindemail() {
        return bindemail;
    }

    public String getBindemailstate() {
        return bindemailstate;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public String getCity() {
        return city;
    }

    public String getSpaceimage() {
        return spaceimage;
    }

    /**
     * Returns the live list, initially an empty ArrayList, so callers can add images without a
     * null check unless setListimage stored null.
     */
    public List<Image> getListimage() {
        return listimage;
    }

    /**
     * userfieldinput has no initialiser and is null until setUserfieldinput is called.
     */
    public List<UserFieldInput> getUserfieldinput() {
        return userfieldinput;
    }

    /**
     * matcherinfo may be null, so check it before reading its bounds.
     */
    public MatchInfo getMatcherinfo() {
        return matcherinfo;
    }

    /**
     * usersig is returned as stored; nothing here creates or checks it.
     */
    public String getUsersig() {
        return usersig;
    }

    public String getOnlinestate() {
        return onlinestate;
    }

    /**
     * isfollow and issayhello are text flags; compare their strings rather than expecting a
     * boolean.
     */
    public String getIsfollow() {
        return isfollow;
    }

    public String getIssayhello() {
        return issayhello;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setVipdays(String vipdays) {
        this.vipdays = vipdays;
    }

    /**
     * Sets the User's own points, separate from the points field that Basebean result wrappers
     * carry.
     */
    public void setPoints(String points) {
        this.points = points;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Stores whatever string is passed; no hashing or trimming happens here.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setMonologue(String monologue) {
        this.monologue = monologue;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setBindemail(String bindemail) {
        this.bindemail = bindemail;
    }

    public void setBindemailstate(String bindemailstate) {
        this.bindemailstate = bindemailstate;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSpaceimage(String spaceimage) {
        this.spaceimage = spaceimage;
    }

    /**
     * Replaces the list reference; passing null undoes the empty-list default, and later
     * getListimage calls return null.
     */
    public void setListimage(List<Image> listimage) {
        this.listimage = listimage;
    }

    public void setUserfieldinput(List<UserFieldInput> userfieldinput) {
        this.userfieldinput = userfieldinput;
    }

    public void setMatcherinfo(MatchInfo matcherinfo) {
        this.matcherinfo = matcherinfo;
    }

    public void setUsersig(String usersig) {
        this.usersig = usersig;
    }

    public void setOnlinestate(String onlinestate) {
        this.onlinestate = onlinestate;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public void setIssayhello(String issayhello) {
        this.issayhello = issayhello;
    }

    @Override
    public String toString() {
        // Masks credentials: for token "abc" the output is token='***', and for a null token it is
        // token=null without quotes. Every other field prints as stored, with lists and
        // matcherinfo using their own toString.
        return "User{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", head='" + head + '\'' +
                ", gender='" + gender + '\'' +
                ", vipdays='" + vipdays + '\'' +
                ", points='" + points + '\'' +
                ", token=" + (token == null ? null : "'***'") +
                ", password=" + (password == null ? null : "'***'") +
                ", usertype='" + usertype + '\'' +
                ", age='" + age + '\'' +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", birthday='" + birthday + '\'' +
                ", monologue='" + monologue + '\'' +
                ", product='" + product + '\'' +
                ", bindemail='" + bindemail + '\'' +
                ", bindemailstate='" + bindemailstate + '\'' +
                ", channelid='" + channelid + '\'' +
                ", countrycode='" + countrycode + '\'' +
                ", city='" + city + '\'' +
                ", spaceimage='" + spaceimage + '\'' +
                ", listimage=" + listimage +
                ", userfieldinput=" + userfieldinput +
                ", matcherinfo=" + matcherinfo +
                ", usersig='" + usersig + '\'' +
                ", onlinestate='" + onlinestate + '\'' +
                ", isfollow='" + isfollow + '\'' +
                ", issayhello='" + issayhello + '\'' +
                '}';
    }
}
