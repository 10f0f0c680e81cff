/*
 * Robolectric tests that launch AppActivity, call its static methods and check the outcome through
 * views, toasts, shared preferences, the clipboard, started intents and the script lines the Java
 * side sends to the game. A purchase goes through only when buy arms e_2 with payNextPurchase just
 * before PurchaseInApp; otherwise the flow is canceled. e_2's billing flow, the ad loads and ads
 * initialisation answer through tasks posted to the main looper, so a test calls idle before
 * checking anything those answers cause. e_2's catalogue and owned purchases are static, so a
 * product bought in one launch is still owned after newProcess, which is how a reinstall is
 * simulated.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.e_2;
import com.android.billingclient.api.q;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Both ids are put in e_2's catalogue before each test. COINS is consumed after purchase,
     * while REMOVE_ADS stays among the owned purchases.
     */
    private static final String COINS = "com.birdsort.sortinggame.coinpack1";
    private static final String REMOVE_ADS = "com.birdsort.sortinggame.removeads";

    // Each test is a new install in a new process: AppActivity keeps its device id and first-setup flag in statics.
    @Before
    public void newProcess() throws Exception {
        // Each pair is an AppActivity static field name and the value it is set back to. If a name
        // no longer exists, getDeclaredField throws NoSuchFieldException, and every test fails in
        // setup.
        Object[][] statics = {{"uniqueID", null}, {"isAppReadyForPrice", true}, {"coinReward", ""}};
        for (Object[] field : statics) {
            Field declared = AppActivity.class.getDeclaredField((String) field[0]);
            // Lets the reflective write go through even if the field is private.
            declared.setAccessible(true);
            // The null receiver works only because these fields are static.
            declared.set(null, field[1]);
        }
        // putProduct replaces any entry with the same id, so running this before every test keeps
        // the static catalogue at exactly these names and prices.
        e_2.putProduct(COINS, "Coin Pack 1", "$0.99");
        e_2.putProduct(REMOVE_ADS, "Remove Ads", "$2.99");
    }

    private static AppActivity launch() {
        // A plain ACTION_MAIN intent with no launcher category. The launcher helper has already
        // idled the main looper once before the activity is returned.
        return AppActivityLauncher.launch(new Intent(Intent.ACTION_MAIN)).get();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper. This is the only way e_2's purchase answers
        // and the ad load callbacks reach the app in these tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // What the Java side told the game, through the bridge stand-in's log.
    private static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        // Only lines with this tag count. Entries build up within a test until ShadowLog.clear, so
        // callers clear first when only new lines matter.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    private static boolean logged(String message) {
        // Needs an exact match of the whole message, not a substring.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals(message));
    }

    private static SharedPreferences inAppPrefs(Context context) {
        // The file the tests read and clear the isAdRemovedSuccess flag in. Its name is the fixed
        // prefix joined directly to the package name, with no separator.
        return context.getSharedPreferences("MyPrefInApp" + context.getPackageName(), Context.MODE_PRIVATE);
    }

    private static void goOffline(Context context) {
        // With a null active network, Constants.checkConnection returns false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void buy(String productId) {
        // Arms only the next billing flow. e_2 resets the flag as soon as a flow starts, so a
        // later PurchaseInApp without buy is canceled.
        e_2.payNextPurchase();
        AppActivity.PurchaseInApp(productId);
        // e_2 delivers the purchase through a posted task, so nothing is granted until the looper
        // runs.
        idle();
    }

    // The start

    @Test
    public void launchShowsTheGameAndStartsTheServices() {
        AppActivity activity = launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of the content view is the game surface. The banner container, once added, comes
        // after it.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        String id = activity.getSharedPreferences("PREF_UNIQUE_ID", Context.MODE_PRIVATE).getString("PREF_UNIQUE_ID", "");
        // Exactly sixteen digits. The empty default fails this match too, so the id must already
        // have been saved during launch.
        assertTrue(id.matches("\\d{16}"));
        assertTrue(activity.isMobileAdsSdkInitialized);
        // Matches the Bundle's whole toString form, so the event and its single item_name
        // parameter must be exactly these.
        assertTrue(logged("select_content Bundle[{item_name=AppOpenEvent}]"));
    }

    // In-app products

    @Test
    public void setupAndPriceQueryTellTheGameThePrices() {
        launch();
        // Built from the newProcess catalogue entry: the product id and its formatted price, each
        // in single quotes.
        String price = "cc.game.emit(\"InAppPriceUpdate\",'" + COINS + "','$0.99')";
        AppActivity.setUpBilling();
        assertTrue(scripts().contains(price));
        // Clearing the log first proves that getIAPPrice emits the price itself, rather than the
        // line left over from setup.
        ShadowLog.clear();
        AppActivity.getIAPPrice();
        assertTrue(scripts().contains(price));
    }

    @Test
    public void paidConsumableIsConsumedAndGranted() {
        AppActivity activity = launch();
        AppActivity.setUpBilling();
        buy(COINS);
        // The toast uses the product name from the catalogue ("Coin Pack 1"), not the product id.
        assertEquals("Coin Pack 1 successfully purchased.", ShadowToast.getTextOfLatestToast());
        assertTrue(scripts().contains("cc.game.emit(\"inAppAction\",'" + COINS + "')"));
        // e_2 consumes by purchase token and removes the purchase from its owned list, so no COINS
        // purchase should remain. e_2 calls this listener synchronously, so the assertion runs
        // before the test ends.
        activity.billingClient.h(q.a().b("inapp").a(), (result, owned) ->
                assertTrue(owned.stream().noneMatch(purchase -> purchase.b().contains(COINS))));
    }

    @Test
    public void removeAdsIsKeptAndHidesTheBanner() {
        AppActivity activity = launch();
        AppActivity.LoadAdSdk();
        AppActivity.setUpBilling();
        // Lets the ads initialisation and the banner load finish before the purchase, so banner_rl
        // exists when REMOVE_ADS hides it.
        idle();
        buy(REMOVE_ADS);
        assertTrue(inAppPrefs(activity).getBoolean("isAdRemovedSuccess", false));
        assertEquals(View.INVISIBLE, AppActivity.banner_rl.getVisibility());
        assertTrue(AppActivity.isAdPurchased());
        // A second launch in the same process must still report the ads as removed.
        launch();
        assertTrue(AppActivity.isAdPurchased());
    }

    @Test
    public void ownedRemoveAdsIsRestoredOnANewInstall() throws Exception {
        ActivityController<AppActivity> first = AppActivityLauncher.launch(new Intent(Intent.ACTION_MAIN));
        AppActivity.setUpBilling();
        buy(REMOVE_ADS);
        // Destroying the activity must end the billing connection: e_2.d stays true from the
        // connection until c is called.
        first.pause().stop().destroy();
        assertFalse(first.get().billingClient.d());

        // Clearing the purchase prefs and resetting the statics simulates a reinstall. Only e_2's
        // static owned list still holds REMOVE_ADS.
        inAppPrefs(first.get()).edit().clear().commit();
        newProcess();
        AppActivity second = launch();
        assertFalse(AppActivity.isAdPurchased());
        AppActivity.setUpBilling();
        // The only remaining record is e_2's owned list, so this passing shows that setUpBilling
        // restored the purchase from the store.
        assertTrue(AppActivity.isAdPurchased());
        // Clearing the prefs again isolates restoreInApp: it alone must write the flag back.
        inAppPrefs(second).edit().clear().commit();
        AppActivity.restoreInApp();
        assertTrue(inAppPrefs(second).getBoolean("isAdRemovedSuccess", false));
    }

    @Test
    public void canceledPurchaseGrantsNothingAndCanBeTriedAgain() {
        launch();
        AppActivity.setUpBilling();
        // Called without payNextPurchase, so e_2 answers response code 1 (user canceled).
        AppActivity.PurchaseInApp(COINS);
        idle();
        // Null only if no toast at all has been shown since the test began.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(scripts().contains("cc.game.emit(\"inAppAction\",'" + COINS + "')"));
        // The cancel must not block later buying: an armed retry succeeds.
        buy(COINS);
        assertTrue(scripts().contains("cc.game.emit(\"inAppAction\",'" + COINS + "')"));
    }

    @Test
    public void purchaseErrorsAreToldToThePlayer() {
        AppActivity activity = launch();
        // Billing was never set up here, so the generic error toast is expected. Once offline, the
        // connection message replaces it.
        AppActivity.PurchaseInApp(COINS);
        assertEquals("Unidentified Error! Please try again later.", ShadowToast.getTextOfLatestToast());
        goOffline(activity);
        AppActivity.PurchaseInApp(COINS);
        assertEquals("No internet connection available, please try again later.", ShadowToast.getTextOfLatestToast());
    }

    // Ads

    @Test
    public void loadAdSdkShowsTheBannerAndLoadsFullScreenAds() {
        AppActivity activity = launch();
        AppActivity.LoadAdSdk();
        // Runs the posted ads initialisation and the ad loads it triggers.
        idle();
        View banner = AppActivity.banner_rl.getChildAt(0);
        assertTrue(banner instanceof com.google.android.gms.ads.i);
        // Height is 50dp converted with the screen density; for example, at density 2.0 that is
        // 100 px.
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), banner.getLayoutParams().height);
        // The banner container is attached directly to the content view.
        assertEquals(activity.findViewById(android.R.id.content), AppActivity.banner_rl.getParent());
        assertTrue(logged("Reward onAdLoaded"));
        assertTrue(logged("InterstitialAd Loaded"));
    }

    @Test
    public void showInterstitialShowsTheAdThenLoadsTheNext() {
        launch();
        AppActivity.LoadAdSdk();
        idle();
        // The interstitial stub calls shown and then dismissed inside this call, so both lines are
        // logged without idling.
        AppActivity.showInterstitial();
        assertTrue(logged("The ad was shown."));
        assertTrue(logged("The ad was dismissed."));
        ShadowLog.clear();
        // The next interstitial is only queued at this point, so this show finds no ad. The idle
        // that follows delivers the load.
        AppActivity.showInterstitial();
        idle();
        assertFalse(logged("The ad was shown."));
        assertTrue(logged("InterstitialAd Loaded"));
    }

    @Test
    public void showRewardGivesTheRewardAfterTheAdAndLoadsTheNext() {
        launch();
        AppActivity.LoadAdSdk();
        idle();
        // Clearing here leaves only the reward script: the given event name is emitted unchanged.
        ShadowLog.clear();
        AppActivity.ShowReward("RewardCoins");
        assertEquals(List.of("cc.game.emit(\"RewardCoins\")"), scripts());
        idle();
        assertTrue(logged("Reward onAdLoaded"));
    }

    @Test
    public void showRewardWithoutAnAdTellsThePlayer() {
        AppActivity activity = launch();
        // No LoadAdSdk call, so no rewarded ad is loaded.
        AppActivity.ShowReward("RewardCoins");
        assertEquals("Video Ad Not Available, Try After Sometime!", ShadowToast.getTextOfLatestToast());
        goOffline(activity);
        AppActivity.ShowReward("RewardCoins");
        assertEquals("No internet connection available, please try again later.", ShadowToast.getTextOfLatestToast());
        // These calls still queue a rewarded load, yet neither failed attempt emitted any script.
        idle();
        assertTrue(logged("Reward onAdLoaded"));
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void bannerHidesAndShowsAgain() {
        AppActivity activity = launch();
        AppActivity.LoadAdSdk();
        idle();
        // Hiding uses INVISIBLE, which keeps the banner's space, not GONE.
        activity.hideBanner();
        assertEquals(View.INVISIBLE, AppActivity.banner_rl.getVisibility());
        activity.showBanner();
        assertEquals(View.VISIBLE, AppActivity.banner_rl.getVisibility());
    }

    @Test
    public void removedAdsShowNoBannerNorInterstitial() {
        // Written before launch through the application context, which shares the same preference
        // file with the activity.
        inAppPrefs(RuntimeEnvironment.getApplication()).edit().putBoolean("isAdRemovedSuccess", true).commit();
        AppActivity activity = launch();
        AppActivity.LoadAdSdk();
        idle();
        AppActivity.showInterstitial();
        // Only the game surface is present: no banner container was added.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertFalse(logged("InterstitialAd Loaded"));
        assertFalse(logged("The ad was shown."));
    }

    // Cloud save

    private static Map<String, String> readSave() {
        // Parses the single UpdateDataFromFirebase line. Splitting on single quotes puts the
        // dash-joined keys at index 1 and the values at index 3. For example,
        // 'UserId-coins','u1-120' gives {UserId=u1, coins=120}. This works only when no key or
        // value contains a dash or a quote.
        ShadowLog.clear();
        AppActivity.readData();
        String[] parts = scripts().get(0).split("'");
        String[] keys = parts[1].split("-");
        String[] values = parts[3].split("-");
        Map<String, String> save = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            save.put(keys[i], values[i]);
        }
        return save;
    }

    @Test
    public void writtenDataIsReadBack() {
        AppActivity activity = launch();
        // Names and values are comma-separated and given in matching order. The read back adds
        // UserId to them.
        AppActivity.writeData("coins,level", "120,4");
        assertEquals(Map.of("UserId", activity.UserID, "coins", "120", "level", "4"), readSave());
        assertTrue(scripts().get(0).startsWith("cc.game.emit(\"UpdateDataFromFirebase\",'"));
    }

    @Test
    public void updateChangesOnlyTheGivenFields() {
        AppActivity activity = launch();
        AppActivity.writeData("coins,level,stars", "120,4,9");
        AppActivity.updateData("coins,level", "300,5");
        // stars keeps 9 from the write, because update touches only the fields it names.
        assertEquals(Map.of("UserId", activity.UserID, "coins", "300", "level", "5", "stars", "9"), readSave());
    }

    @Test
    public void readingWithoutASaveAsksTheGameToWrite() {
        launch();
        AppActivity.readData();
        // With nothing saved, readData emits only a request for the game to write.
        assertEquals(List.of("cc.game.emit(\"WriteDataInFirebase\")"), scripts());
    }

    // The game's other calls

    @Test
    public void deviceIdReachesTheGameAndOutlivesTheProcess() throws Exception {
        AppActivity activity = launch();
        String id = activity.getSharedPreferences("PREF_UNIQUE_ID", Context.MODE_PRIVATE).getString("PREF_UNIQUE_ID", "");
        AppActivity.UpdateDeviceID();
        // uniqueID is now null again, so the second launch must take the id from preferences. The
        // two identical scripts prove the id persisted.
        newProcess();
        launch();
        AppActivity.UpdateDeviceID();
        String emitted = "cc.game.emit(\"Setting.addDeviceID\",'" + id + "')";
        assertEquals(List.of(emitted, emitted), scripts());
    }

    @Test
    public void copyTextPutsTheUserIdOnTheClipboard() {
        AppActivity activity = launch();
        AppActivity.CopyTextToClipboard();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.UserID, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationCoinsAreGivenOnce() {
        AppActivityLauncher.launch(new Intent(Intent.ACTION_MAIN).putExtra("coins", "50"));
        AppActivity.verifyFCMReward();
        // The second call in the same launch emits nothing; only the first grants the coins.
        AppActivity.verifyFCMReward();
        assertEquals("50 Free Coins Received!", ShadowToast.getTextOfLatestToast());
        // An apostrophe in the value passes through unchanged, because the value is wrapped in
        // double quotes.
        AppActivityLauncher.launch(new Intent(Intent.ACTION_MAIN).putExtra("coins", "Ann's 50"));
        AppActivity.verifyFCMReward();
        assertEquals(List.of("cc.game.emit(\"addMessageCoinReward\",\"50\")",
                "cc.game.emit(\"addMessageCoinReward\",\"Ann's 50\")"), scripts());
    }

    @Test
    public void linksOpenTheirPages() {
        AppActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        AppActivity.RateUs();
        assertEquals("https://play.google.com/store/apps/details?id=com.birdsort.sortinggame", shadow.getNextStartedActivity().getDataString());
        AppActivity.MoreGames();
        assertEquals("https://play.google.com/store/apps/details?id=com.colorhoopstack.sortinggame", shadow.getNextStartedActivity().getDataString());
        AppActivity.Privacy("https://studio.example/privacy");
        assertEquals("https://studio.example/privacy", shadow.getNextStartedActivity().getDataString());
        AppActivity.Support();
        // Decoded so the subject's spaces compare as written. UserID follows "Android" directly,
        // with no space between them.
        String mail = Uri.decode(shadow.getNextStartedActivity().getDataString());
        assertTrue(mail.startsWith("mailto:support@studio.example?subject=Support - Bird Sort Android" + activity.UserID + "&body="));
        assertTrue(mail.contains("User ID: " + activity.UserID));
        AppActivity.Share();
        Intent chooser = shadow.getNextStartedActivity();
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Bird Sort - Color Sort Puzzle", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey, I"));
    }
}
