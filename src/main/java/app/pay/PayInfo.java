/*
 * Describes one purchasable product: its store SKU, the count it grants, the price figures,
 * whether it renews automatically, and a type code. PayPresenter treats isAuto SKUs as
 * subscriptions and all others as one-time items. It uses type 3 to credit count as points and any
 * other type to credit it as days. toString prints every field for logging.
 */
package app.pay;

public class PayInfo {

    private int count;
    private int money;
    /**
     * The constructor overwrites this initial value with its isAuto argument.
     */
    private boolean auto = true;
    private String sku;
    private int type;
    private double showMoney;
    private String title;

    public PayInfo(int Count, int Money, String sku, double showMoney, boolean isAuto, int type){ //构造方法
        this.count=Count;
        this.money=Money;
        this.sku=sku;
        this.showMoney=showMoney;
        this.auto=isAuto;
        this.type=type;
    }

    public boolean isAuto() {
        return auto;
    }

    public String getSku() {
        return sku;
    }

    public int getCount() {
        return count;
    }

    public int getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "PayInfo{" +
                "Count=" + count +
                ", sku='" + sku + '\'' +
                ", Money=" + money +
                ", show_money=" + showMoney +
                ", isAuto=" + auto +
                ", type=" + type +
                ", title='" + title + '\'' +
                '}';
    }
}
