/*
 * Groups image resource ids as int compile-time constants that callers read directly by name;
 * nothing here is computed or changes. Every value lies from 2131689568 to 2131689675, which is
 * above the largest ViewIds value, 2131363147, so no id here equals a view id. Sorted by name in
 * character-code order, the values rise, even though ico_gift is listed first.
 */
package app.res;

/**
 * Image resource id constants.
 */
public final class MipmapIds {

    /**
     * Private so that no instance can exist; only the static fields are used.
     */
    private MipmapIds() {
    }

    public static final int ico_gift = 2131689621;
    /**
     * The values follow the names' character order, so gift2 is 2131689576, which is gift1 plus 8.
     * The id therefore cannot be worked out from the number at the end of the name.
     */
    public static final int gift1 = 2131689568;
    public static final int gift10 = 2131689569;
    public static final int gift11 = 2131689570;
    public static final int gift12 = 2131689571;
    public static final int gift13 = 2131689572;
    public static final int gift14 = 2131689573;
    public static final int gift15 = 2131689574;
    public static final int gift16 = 2131689575;
    public static final int gift2 = 2131689576;
    public static final int gift3 = 2131689577;
    public static final int gift4 = 2131689578;
    public static final int gift5 = 2131689579;
    public static final int gift6 = 2131689580;
    public static final int gift7 = 2131689581;
    public static final int gift8 = 2131689582;
    public static final int gift9 = 2131689583;
    public static final int icon_loading = 2131689623;

    public static final int jia = 2131689624;
    public static final int jian = 2131689625;
    public static final int rc_complete = 2131689648;
    public static final int rc_complete_hover = 2131689649;
    public static final int rc_image_error = 2131689651;
    public static final int setup_icon_confirm_off = 2131689658;
    public static final int setup_icon_confirm_on = 2131689659;
    public static final int youjiantou = 2131689675;
}
