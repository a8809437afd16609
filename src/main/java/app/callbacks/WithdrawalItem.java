/*
 * Plain data holder for one withdrawal option and the user's coin total, read by
 * WithdrawalItemClickListener.
 */
package app.callbacks;

public class WithdrawalItem {

    public int userCoins;
    public String title;
    public String value;
    public String coinValue;
    public String subtitle;
    public String typeInput;
}
