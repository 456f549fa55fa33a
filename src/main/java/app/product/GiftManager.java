/*
 * Supplies fixed product price lists and looks up gift entries. getAllProducts joins the order
 * list and the new-tender list in that order, and both lists are rebuilt fresh on each call. The
 * gift methods reload the list from CityLookup.loadGiftList on every call and treat a null list as
 * empty.
 */
package app.product;

import com.dratelor.publicutils.entity.GiftBean;

import java.util.ArrayList;
import java.util.List;

import app.data.CityLookup;
import app.pay.PayInfo;

public class GiftManager {

    public static List<PayInfo> getAllProducts() {
        List<PayInfo> allProducts = new ArrayList<>();
        // Order products come first, so indexes 0 to 3 of the result are order entries and indexes
        // 4 to 9 are new-tender entries.
        List<PayInfo> orderProducts = getOrderProducts();
        for (PayInfo p : orderProducts) {
            allProducts.add(p);
        }
        List<PayInfo> newTenderProducts = getNewTenderProducts();
        for (PayInfo p : newTenderProducts) {
            allProducts.add(p);
        }
        return allProducts;
    }

    public static List<PayInfo> getOrderProducts() {
        List<PayInfo> orderProducts = new ArrayList<>();
        // Each entry repeats its second argument as the fourth, as a double; all four order
        // entries pass true and 1, where the new-tender entries pass false and 3.
        orderProducts.add(new PayInfo(30, 599, "order30", 599.0, true, 1));
        orderProducts.add(new PayInfo(90, 999, "order90", 999.0, true, 1));
        orderProducts.add(new PayInfo(180, 1499, "order180", 1499.0, true, 1));
        orderProducts.add(new PayInfo(365, 1999, "order365", 1999.0, true, 1));
        return orderProducts;
    }

    public static List<PayInfo> getNewTenderProducts() {
        List<PayInfo> newTenderGifts = new ArrayList<>();
        newTenderGifts.add(new PayInfo(300, 360, "newtender300", 360.0, false, 3));
        newTenderGifts.add(new PayInfo(600, 650, "newtender600", 650.0, false, 3));
        newTenderGifts.add(new PayInfo(1000, 980, "newtender1000", 980.0, false, 3));
        newTenderGifts.add(new PayInfo(2000, 1899, "newtender2000", 1899.0, false, 3));
        newTenderGifts.add(new PayInfo(5000, 4600, "newtender5000", 4600.0, false, 3));
        newTenderGifts.add(new PayInfo(10000, 8600, "newtender10000", 8600.0, false, 3));
        return newTenderGifts;
    }

    public static List<GiftBean> getGifts() {
        return CityLookup.loadGiftList();
    }

    public static List<String> getProductGiftIds() {
        List<String> list = new ArrayList<>();
        List<GiftBean> giftBeans = CityLookup.loadGiftList();
        if (giftBeans != null) {
            for (int i = 0; i < giftBeans.size(); i++) {
                GiftBean bean = giftBeans.get(i);
                // Only entries with a non-null id and a product string equal to "20303" are kept;
                // the id check runs first, so an entry with a null id never reaches the product
                // check.
                if (bean.getId() != null && bean.getProduct().equals("20303")) {
                    list.add(bean.getId());
                }
            }
        }
        return list;
    }

    public static GiftBean findGiftById(String id) {
        List<GiftBean> giftBeans = CityLookup.loadGiftList();
        if (giftBeans != null) {
            for (int i = 0; i < giftBeans.size(); i++) {
                GiftBean bean = giftBeans.get(i);
                // Calling equals on the argument means an entry with a null id simply fails to
                // match; the first match in list order is returned, and null comes back when
                // nothing matches or the list is null.
                if (id.equals(bean.getId())) {
                    return bean;
                }
            }
        }
        return null;
    }

}
