/*
 * Resolves country, region and gift ids to entries in JSON cached in Prefs, returning null when
 * the cache or the id is missing. Country and region names come from the app-init record, which
 * loadCountryList reparses on every call. Regions are the region list of the country whose id
 * matches. Gifts come from a separate cached list; when it is absent, loadGiftList starts
 * requestGiftList, which stores a successful server reply so that a later call can find it.
 */
package app.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dratelor.publicutils.entity.Appinitbean;
import com.dratelor.publicutils.entity.Countrylist;
import com.dratelor.publicutils.entity.FieldvalueBean;
import com.dratelor.publicutils.entity.GetGiftListBean;
import com.dratelor.publicutils.entity.GiftBean;
import com.dratelor.publicutils.entity.User;
import com.dratelor.publicutils.entity.UserExtend;

import java.util.ArrayList;
import java.util.List;

import app.response.ResponseCallback;
import app.net.HttpClient;
import app.core.Prefs;
import app.core.UserSession;

public class CityLookup {

    /**
     * Get the name of the user's city
     */
    public static String getCityName(User userInfo) {
        // City, usertype and the chosen country code all appear on the left of equals, so each
        // must be non-null. For usertype "2" or "3", regions are searched under the logged-in
        // user's country instead of the viewed user's own.
        String districtId = userInfo.getCity();
        List<UserExtend> districtList = loadRegionList(
                userInfo.getUsertype().equals("2")||userInfo.getUsertype().equals("3") ? UserSession.getUser().getCountrycode() : userInfo.getCountrycode());
        if (null != districtList) {
            for (UserExtend item : districtList) {
                if (districtId.equals(item.getId())) {
                    return item.getName();
                }
            }
        }

        return null;
    }

    /**
     * This is the same linear scan as getCityName but with ids supplied by the caller; regionId
     * must be non-null.
     */
    public static String findRegionName(String countryCode, String regionId) {

        List<UserExtend> districtList = loadRegionList(countryCode);
        if (null != districtList) {
            for (UserExtend item : districtList) {
                if (regionId.equals(item.getId())) {
                    return item.getName();
                }
            }
        }

        return null;
    }

    public static String findCountryName(String countryId) {

        List<Countrylist> countryList = loadCountryList();
        if (null != countryList) {
            for (Countrylist country : countryList) {
                if (countryId.equals(country.getId())) {
                    return country.getName();
                }
            }
        }

        return null;
    }

    public static GiftBean findGift(String giftId) {

        List<GiftBean> giftList = loadGiftList();
        if (null != giftList) {
            for (GiftBean gift : giftList) {
                if (giftId.equals(gift.getId())) {
                    return gift;
                }
            }
        }

        return null;
    }

    public static List<Countrylist> loadCountryList() {

        // Null is returned both when nothing is cached and when the JSON parses to null, so
        // callers cannot tell the two cases apart.
        String countConfig = Prefs.getString(Prefs.KEY_APP_INIT);
        if (null != countConfig && !TextUtils.isEmpty(countConfig)) {
            Appinitbean appinitbean = JSON.parseObject(countConfig, Appinitbean.class);
            if (null != appinitbean)
                return appinitbean.getCountrylist();
        }

        return null;
    }

    public static List<UserExtend> loadRegionList(String countryCode) {

        List<Countrylist> countryList = loadCountryList();
        if (null != countryList) {
            for (Countrylist item : countryList) {
                if (countryCode.equals(item.getId())) {
                    return item.getRegionlist();
                }
            }
        }

        return null;

    }


    /**
     * Whenever the cache is empty or parses to null, this call returns null. The request it starts
     * is asynchronous, so the gifts appear only on a later call, after the reply has been stored.
     * A bean that parses is returned as getLists even if that list is null.
     */
    public static List<GiftBean> loadGiftList() {

        String jsonList = Prefs.getString(Prefs.KEY_GIFT_LIST);
        if (null != jsonList && !TextUtils.isEmpty(jsonList)) {
            GetGiftListBean giftListBean = JSON.parseObject(jsonList, GetGiftListBean.class);
            if (null != giftListBean)
                return giftListBean.getLists();
            requestGiftList();

        }else
            requestGiftList();

        return null;

    }

    public static List<FieldvalueBean> buildCityFields(String countryCode) {

        // Never returns null: an unknown country or a missing cache yields an empty list. Each
        // entry is tagged with the code "city".
        List<UserExtend> currentRegionList = loadRegionList(countryCode);

        List<FieldvalueBean> fieldValueArray = new ArrayList<FieldvalueBean>();

        if (null != currentRegionList) {
            for (int i = 0; i < currentRegionList.size(); i++) {
                UserExtend item = currentRegionList.get(i);
                FieldvalueBean fvb = new FieldvalueBean();
                fvb.setId(item.getId());
                fvb.setName(item.getName());
                fvb.setCode("city");
                fieldValueArray.add(fvb);
            }
        }

        return fieldValueArray;
    }

    public static void requestGiftList(){
        // Posts with no parameters. A failure is ignored and leaves the cache unchanged, so the
        // next loadGiftList call asks again.
        HttpClient.postWithCallback(ApiConfig.giftListUrl, null, new ResponseCallback() {
            @Override
            public void onSuccess(int responseCode, String responseBody) {
                if (!TextUtils.isEmpty(responseBody)) {

                    GetGiftListBean giftListBean = JSON.parseObject(responseBody, GetGiftListBean.class);
                    // A body that parses to null or has no IsSucceed is a failure, like "0".
                    if (giftListBean != null && "1".equals(giftListBean.getIsSucceed())) {
                        // The raw body is stored as text, which is the form loadGiftList parses
                        // back into GetGiftListBean.
                        Prefs.putString(Prefs.KEY_GIFT_LIST, responseBody);
                    }

                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }
}
