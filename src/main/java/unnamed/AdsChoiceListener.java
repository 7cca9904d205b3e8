/*
 * Implemented by the activity that receives the user's personalized-ads decision from
 * PersonalizedAdsFragment.
 */
package unnamed;

public interface AdsChoiceListener {

    void onAdsChoice(boolean allow);

}
