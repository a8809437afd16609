/*
 * Plain holder for one referred user, filled from JSON by ReferralsResponseListener and shown by
 * ReferralAdapter.
 */
package app.callbacks;

public class ReferralUser {
    public String username;
    public String firstName;
    public String lastName;
    public String coins;
}
