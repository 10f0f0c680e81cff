/*
 * Hosts the Cocos2d-x game surface and connects it to Android services: AdMob ads, Google Play
 * billing, per-device data through FirebaseFirestore, sharing, clipboard, and store, privacy and
 * support intents. Most static methods are entry points that reach the live activity through the
 * static field me, so they depend on onCreate having set it first. Results go back to the game as
 * cc.game.emit strings, posted to the GL thread through Cocos2dxJavascriptJavaBridge. Shared flags
 * such as isIAPWorking, isRewardVideoLoading, isRewardVideoShowing and isAdRemoved are set by the
 * request methods and cleared in their callbacks. LoadAdSdk and the ads SDK callback each check
 * the other's flag, so the first banner, rewarded and interstitial loads start once both have
 * happened, in either order.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.android.billingclient.api.o;
import com.android.billingclient.api.p;
import com.android.billingclient.api.q;
import com.birdsort.sortinggame.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.i;
import com.google.android.gms.ads.m;
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.g_2;
import com.google.firebase.firestore.FirebaseFirestore;

import d.b.a.e.c_2;
import d.b.a.e.d_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity implements o {

    /**
     * Serves as both the preferences file name and the key under which getDevieID saves the
     * generated id.
     */
    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    /**
     * Holds the amount from the launch intent's "coins" extra, set in onCreate. verifyFCMReward
     * hands it to addMessageReward once and then resets it, so an empty string means nothing is
     * pending.
     */
    private static String coinReward = "";
    /**
     * Process-wide cache for getDevieID. Once it is set, later calls return it without reading
     * preferences again.
     */
    private static String uniqueID = null;
    /**
     * Starts true and is set false after the first successful billing connection queries products.
     * Later reconnections in the same process therefore skip the automatic price query.
     */
    private static boolean isAppReadyForPrice = true;
    private static final String TAG = "AppActivity";
    /**
     * Set to the task-root instance in onCreate. Static entry points read and write instance state
     * through it, and a non-root instance never replaces it.
     */
    static AppActivity me;
    /**
     * Event name emitted to the game when a rewarded ad is dismissed after the reward was earned.
     * The earn callback in ShowReward writes it.
     */
    static String rewardKey = "";
    /**
     * Device id from getDevieID. readData, updateData and writeData return early while it is null,
     * and it is the second argument of the database.a("DATA").a(...) chain they use.
     */
    String UserID = null;
    FirebaseFirestore database;
    /**
     * Filled by the queryAvaliableProducts callback. PurchaseInApp refuses to start while it is
     * null, and both PurchaseInApp and onPurchasesUpdated look products up in it by c().
     */
    List<l> myProductList;
    /**
     * Holds the loaded interstitial, or null when none is ready. loadInterstitial skips a request
     * while it is non-null. The full-screen callbacks installed on load set it back to null, so a
     * later showInterstitial loads a new one.
     */
    private com.google.android.gms.ads.f0.a_2 interstitialAd = null;
    /**
     * Holds the loaded rewarded ad. loadRewardedAd returns while it is non-null, and the callbacks
     * in ShowReward null it after the ad is dismissed or fails to show.
     */
    private com.google.android.gms.ads.k0.a_2 rewardedAd = null;
    /**
     * Container for the banner. A new one is created on each initBannerAd call, and hideBanner and
     * showBanner change its visibility together with the banner view.
     */
    static RelativeLayout banner_rl;
    private i bannerAdView = null;
    /**
     * Loaded from preferences in onCreate and set true when the remove-ads product is bought.
     * While it is true, initBannerAd, loadInterstitial, showInterstitial and showBanner return
     * early.
     */
    boolean isAdRemoved;
    /**
     * Keeps loadRewardedAd to one request at a time. It is set before the request is posted and
     * cleared by either load callback, or by the dismiss and fail callbacks in ShowReward.
     */
    boolean isRewardVideoLoading = false;
    /**
     * True from the shown callback until the dismissed or failed callback. ShowReward returns
     * immediately while it is set, so a second show is never started over a running one.
     */
    boolean isRewardVideoShowing = false;
    e_2 billingClient;
    /**
     * Set after a purchase flow is launched and cleared by onPurchasesUpdated or
     * handleBillingErrors. While it is true, PurchaseInApp ignores new requests.
     */
    private boolean isIAPWorking = false;
    /**
     * Set by the earn callback and consumed by the dismissal callback, which emits rewardKey only
     * while this is true. The game therefore hears of the reward only after the ad closes.
     */
    private boolean isRewardGranted = false;
    public Handler handler;
    public c_2 consentInformation;
    /**
     * Lets initializeAdsSdk run its body once, even though initCMP can reach it from several
     * paths.
     */
    public final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Set inside the MobileAds callback. LoadAdSdk checks it to decide whether it must load the
     * ads itself.
     */
    public boolean isMobileAdsSdkInitialized = false;
    /**
     * Set by LoadAdSdk so that the MobileAds callback knows the game asked for ads before the SDK
     * was ready.
     */
    public boolean isRequestFromCreator = false;

    /**
     * Copies UserID to the clipboard and then shows a toast. Below API 11 it uses the android.text
     * ClipboardManager, and from API 11 on it uses a ClipData labelled "Copied Text". Any
     * exception, for example from a null me, is swallowed, so the caller never sees a failure.
     */
    public static void CopyTextToClipboard() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) //Api level 10
            {
                ClipboardManager ClipMan = (ClipboardManager) me.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipMan.setText(me.UserID);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) me.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", me.UserID);
                clipboard.setPrimaryClip(clip);
            }
            me.showToast("Text Copied");
        } catch (Exception e) {

        }
    }

    /**
     * Forms one side of the handshake with initializeAdsSdk. It records the request, then loads
     * banner, rewarded and interstitial ads only if the SDK callback has already run. Otherwise
     * that callback does the loading when it finds isRequestFromCreator set.
     */
    public static void LoadAdSdk() {
        Log.d(TAG, "LoadAdSdk: ");
        // Set before isMobileAdsSdkInitialized is checked. If the SDK is not ready yet, its
        // callback finds the request and does the loading then.
        me.isRequestFromCreator = true;
        if (me.isMobileAdsSdkInitialized) {
            try {

                me.initBannerAd(Gravity.BOTTOM);
                me.loadRewardedAd();
                AppActivity.loadInterstitialAd();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens, through ACTION_VIEW, the store listing of a different package id from the one RateUs
     * opens. Any failure, such as no activity able to handle the intent, is caught and printed.
     */
    public static void MoreGames() {
        try {
            g_2.a().c("BirdSort - RateUs");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.colorhoopstack.sortinggame"));
            me.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the caller-supplied privacy URL unchanged with ACTION_VIEW. Parse or launch failures
     * are caught and printed.
     */
    public static void Privacy(String privacyPolicyUrl) {
        try {
            g_2.a().c("BirdSort - Privacy");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(privacyPolicyUrl));
            me.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a purchase for productId. Its preconditions are checked in order: a network
     * connection, a product list already fetched by queryAvaliableProducts, and no flow already in
     * progress. An id that is not in the list returns silently without any toast.
     */
    public static void PurchaseInApp(final String productId) {
        Log.d(TAG, "PurchaseInApp: " + productId);

        try {
            if (!Constants.checkConnection(me)) {
                me.showToast("No internet connection available, please try again later.");
                return;
            }

            if (me.myProductList == null) {
                g_2.a().c("BirdSort -purchaseInApp - Unidentified Error! Please try again later. ");
                me.showToast("Unidentified Error! Please try again later.");
                return;
            }

            // Prevents overlapping purchase flows. The flag is cleared from onPurchasesUpdated or
            // from handleBillingErrors.
            if (me.isIAPWorking) {
                return;
            }

            Log.d(TAG, "purchaseInApp - " + productId);
            g_2.a().c("BirdSort -purchaseInApp " + productId);
            // Searches the list linearly by c(). For example, with a list of [removeads,
            // coinpack1] and a productId equal to the coinpack1 id, currentProductPos becomes 1
            // and the loop stops there.
            int currentProductPos = -1;
            for (int i = 0; i < me.myProductList.size(); i++) {
                if (me.myProductList.get(i).c().equals(productId)) {
                    Log.d(TAG, "purchaseInApp: " + me.myProductList.get(i).c());
                    currentProductPos = i;
                    break;
                }
            }
            if (currentProductPos == -1) {
                return;
            }
            // Wraps the matched product in a one-element list, which the builder chain below takes
            // as its input.
            ImmutableList productDetailsParamsList = ImmutableList.of(com.android.billingclient.api.h_2.b_2.a()
                    .b(me.myProductList.get(currentProductPos))
                    .a());

            // Launch the billing flow
            com.android.billingclient.api.h_2
                    billingFlowParams = com.android.billingclient.api.h_2.a()
                    .b(productDetailsParamsList)
                    .a();

            // The flag is set only after the launch call returns. If e throws, the catch leaves
            // isIAPWorking false and the user can try again.
            me.billingClient.e(me, billingFlowParams);
            me.isIAPWorking = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens this app's own store listing with ACTION_VIEW. Failures are caught and printed.
     */
    public static void RateUs() {
        try {
            g_2.a().c("BirdSort - RateUs");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.birdsort.sortinggame"));
            me.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the system chooser with a plain-text subject and body. Any failure is swallowed, so
     * nothing is shown or logged.
     */
    public static void Share() {
        try {
            g_2.a().c("BirdSort - shareText");
            String subject = "Bird Sort - Color Sort Puzzle";
            String body = "Hey, I\u2019m playing an addictive bird sorting puzzle game. Would you like to try this game? Download it free - shorturl.at/tMV35";

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);

            me.startActivity(Intent.createChooser(intent, "Share"));
        } catch (Exception e) {

        }
    }

    /**
     * Shows the loaded rewarded ad and arranges for rewardsKey to be emitted to the game after
     * dismissal, if the user earned the reward. With no ad loaded, it shows a connectivity toast
     * when offline. When online, it shows a not-available toast and starts a new load instead.
     */
    public static void ShowReward(String rewardsKey) {
        if (me.isRewardVideoShowing) {
            Log.i(TAG, "isRewardVideoShowing True Return");
            return;
        }
        try {
            // The connectivity check applies only when no ad is loaded. An ad that is already
            // loaded is still shown while offline.
            if (me.rewardedAd == null) {
                if (!Constants.checkConnection(me)) {
                    me.showToast("No internet connection available, please try again later.");
                    g_2.a().c("BirdSort - showRewardedVideo -No internet connection available, please try again later.");
                    return;
                }
            }

            if (me.rewardedAd == null) {
                Log.d("TAG", "The rewarded ad wasn't ready yet.");
                me.showToast("Video Ad Not Available, Try After Sometime!");
                g_2.a().c("BirdSort - showRewardedVideo -Video Ad Not Available, Try After Sometime!");
                me.loadRewardedAd();
                return;
            }

            // The callbacks are installed before d is called below, so the shown, dismissed and
            // failed events update isRewardVideoShowing and the reward state.
            me.rewardedAd.c(new com.google.android.gms.ads.l() {
                @Override
                public void b() {
                    g_2.a().c("BirdSort - RewardedAd-onAdDismissedFullScreenContent");
                    if (me.interstitialAd == null) {
                        me.loadInterstitial();
                    }
                    // The event is emitted only when a key was recorded and isRewardGranted is
                    // true. The flag is cleared first, so a later dismissal without a new earn
                    // emits nothing. For example, after earning with rewardsKey "x", the GL thread
                    // evaluates cc.game.emit("x").
                    if (rewardKey != "" && me.isRewardGranted) {
                        me.isRewardGranted = false;
                        g_2.a().c("BirdSort -loadRewardedAd-onUserEarnedReward");
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"" + rewardKey + "\")");
                            }
                        });
                    }
                    // Called when fullscreen content is dismissed.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    Log.i(TAG, "onAdDismissedFullScreenContent");
                    // The order matters here. rewardedAd must be null and isRewardVideoLoading
                    // false before loadRewardedAd runs, or its early returns would skip the new
                    // request.
                    me.rewardedAd = null;
                    me.isRewardVideoLoading = false;
                    me.loadRewardedAd();
                    // Cleared last, after the next load has been queued, so ShowReward keeps
                    // refusing until the dismissal handling is complete.
                    me.isRewardVideoShowing = false;
                }

                @Override
                public void c(com.google.android.gms.ads.a_2 adError) {
                    // Called when fullscreen content failed to show.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    g_2.a().c("BirdSort - RewardedAd- onAdFailedToShowFullScreenContent" + adError);
                    Log.i(TAG, "onAdFailedToShowFullScreenContent");
                    // A failed show drops the ad but starts no new load here. The next ShowReward
                    // call sees the null ad and requests one.
                    me.rewardedAd = null;
                    me.isRewardVideoLoading = false;
                    me.isRewardVideoShowing = false;
                }


                @Override
                public void e() {
                    // Called when fullscreen content is shown.
                    g_2.a().c("BirdSort - RewardedAd-onAdShowedFullScreenContent");
                    me.isRewardVideoShowing = true;
                    Log.i(TAG, "onAdShowedFullScreenContent");
                }
            });
            // The show call is posted to the UI thread. The earn lambda only records the grant and
            // the key, and leaves the emit to the dismissal callback above.
            me.runOnUiThread(() -> {
                try {
                    g_2.a().c("BirdSort -showRewardedVideo-show");
                    Log.d("TAG", "showRewardedVideo-show");
                    me.rewardedAd.d(me, rewardItem -> {
                        // Handle the reward.
                        Log.d("TAG", "The user earned the reward.");
                        rewardItem.a();
                        me.isRewardGranted = true;
                        // Stored in the static field because the dismissal callback was created
                        // earlier and reads rewardKey when it runs.
                        rewardKey = rewardsKey;
                        g_2.a().c("BirdSort -showRewardedVideo-earned the reward");
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a mailto URI whose subject ends with UserID and whose body carries
     * getDeviceSuperInfo. Both parts go through Uri.encode, so spaces and newlines survive as
     * percent-escapes.
     */
    public static void Support() {
        try {
            g_2.a().c("BirdSort - Support");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("mailto:support@studio.example?subject=" +
                    Uri.encode("Support - Bird Sort Android" + me.UserID) + "&body=" + Uri.encode("Your Text Here \n \n \n " + me.getDeviceSuperInfo())));
            me.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends UserID to the game as the argument of the Setting.addDeviceID event, wrapped in single
     * quotes. The emit runs on the GL thread, which the bridge requires.
     */
    public static void UpdateDeviceID() {
        Log.d(TAG, "UpdateDeviceID: ");
        try {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"Setting.addDeviceID\",'" + me.UserID + "')");
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Shows a toast with the amount, then emits addMessageCoinReward. JSONObject.quote turns the
     * message into an escaped, double-quoted string literal, so a message of 50 becomes
     * cc.game.emit("addMessageCoinReward","50").
     */
    public static void addMessageReward(final String message) {
        me.showToast(message + " Free Coins Received!");
        try {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"addMessageCoinReward\"," + JSONObject.quote(message) + ")");
                }
            });
        } catch (Exception e) {

        }

    }

    public static void facebookInit() {

    }

    /**
     * Returns a stable per-install id. It uses the cached value if present, otherwise the one
     * saved in preferences, otherwise a new random number saved with commit, which writes
     * synchronously. The synchronized keyword stops two first callers from generating different
     * ids.
     */
    public static synchronized String getDevieID(final Context context) {
        if (uniqueID == null) {
            final SharedPreferences sharedPrefs = context.getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE);
            uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
            if (uniqueID == null) {
                // nextLong includes the lower bound and excludes the upper one, so the id always
                // has 16 digits: from 1000000000000000 up to 9999999999999999.
                uniqueID = String.valueOf(ThreadLocalRandom.current().nextLong(1000000000000000L, 10000000000000000L));
                final SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString(PREF_UNIQUE_ID, uniqueID);
                editor.commit();
            }
        }
        return uniqueID;
    }

    /**
     * Only triggers a new query. The prices reach the game as InAppPriceUpdate events from
     * queryAvaliableProducts.
     */
    public static void getIAPPrice() {
        Log.d(TAG, "getIAPPrice: getIAPPrice");
        me.queryAvaliableProducts();
    }

    /**
     * Reports the flag that onCreate loads from preferences and that a remove-ads purchase sets.
     */
    public static boolean isAdPurchased() {
        return me.isAdRemoved;
    }

    public static void loadInterstitialAd() {
        me.loadInterstitial();
    }

    /**
     * Requests the data reached by database.a("DATA").a(UserID) and reports it to the game on the
     * GL thread. When task.q() and document.a() are both true, the fields of document.d() are sent
     * with UpdateDataFromFirebase. When document.a() is false, WriteDataInFirebase is emitted with
     * no arguments. When task.q() is false, only a log line is written.
     */
    public static void readData() {
        try {
            if (me.UserID == null) {
                return;
            }
            g_2.a().c("BirdSort -readData");
            me.database.a("DATA").a(me.UserID)
                    .d()
                    .b(task -> {
                        if (task.q()) {
                            com.google.firebase.firestore.i document = task.m();
                            if (document.a()) {
                                g_2.a().c("BirdSort -readDataCallback");
                                // The values are copied into a String[], so each one must be a
                                // String. A value of any other type makes Arrays.copyOf throw
                                // ArrayStoreException inside this callback, outside the outer try.
                                String[] keys = Arrays.copyOf(document.d().keySet().toArray(), document.d().size(), String[].class);
                                String[] values = Arrays.copyOf(document.d().values().toArray(), document.d().size(), String[].class);

                                // Each name and each value gets a trailing dash. For example,
                                // fields coins="10" and level="3" give a keys string like
                                // "coins-level-" and a values string like "10-3-", in the order
                                // the map yields them.
                                StringBuilder keysString = new StringBuilder();
                                for (String key : keys) {
                                    keysString.append(key).append('-');
                                }

                                StringBuilder valuesString = new StringBuilder();
                                for (String value : values) {
                                    valuesString.append(value).append('-');
                                }

                                try {
                                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Both dash-joined strings are placed inside single
                                            // quotes as the two arguments of the event.
                                            Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"UpdateDataFromFirebase\",'" + keysString + "','" + valuesString + "')");
                                        }
                                    });
                                } catch (Exception e) {

                                }

                            } else {
                                Log.d("AppActivity", "No such document");
                                try {
                                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"WriteDataInFirebase\")");
                                        }
                                    });
                                } catch (Exception e) {

                                }
                            }
                        } else {
                            Log.d("AppActivity", "get failed with ", task.l());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs purchaseHistory again, which re-applies any remove-ads purchase it finds.
     */
    public static void restoreInApp() {
        me.purchaseHistory();
    }

    /**
     * Builds the billing client and starts its connection. Exceptions are printed rather than
     * passed to the caller.
     */
    public static void setUpBilling() {
        Log.d(TAG, "setUpBilling: ");
        try {
            me.setUpBillingClient();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once when ads are removed. Otherwise, on the UI thread, it shows the loaded
     * interstitial through e. If none is ready, it starts a load so that a later call can show
     * one.
     */
    public static void showInterstitial() {
        Log.d(TAG, "showInterstitial: ");
        if (me.isAdRemoved) {
            return;
        }
        try {
            me.runOnUiThread(() -> {
                if (me.interstitialAd != null) {
                    g_2.a().c("BirdSort -showInterstitial- success");
                    me.interstitialAd.e(me);
                } else {
                    g_2.a().c("BirdSort -showInterstitial- fail");
                    me.interstitialAd = null;
                    me.loadInterstitial();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs comma-separated keys and values by index and passes the map to q on the
     * database.a("DATA").a(UserID) chain. The keys split drops trailing empty entries, while the
     * values split uses limit -1 and keeps them. For example, keys "a,b" with values "1," gives
     * a→"1" and b→"". values needs at least as many entries as keys, because this loop runs before
     * the try.
     */
    public static void updateData(String keys, String values) {
        String[] key = keys.split(",");
        String[] value = values.split(",", -1);
        Log.d(TAG, "updateData: " + key);
        Log.d(TAG, "updateData: " + value);
        Map<String, Object> data = new HashMap<>();
        // If a key appears twice, the later value overwrites the earlier one in the HashMap.
        for (int i = 0; i < key.length; i++) {
            data.put(key[i], value[i]);
        }
        try {
            if (me.UserID == null) {
                return;
            }
            me.database.a("DATA").a(me.UserID).q(data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers the coin amount from the launch intent at most once. It returns immediately when
     * nothing is pending.
     */
    public static void verifyFCMReward() {
        Log.d(TAG, "verifyFCMReward: ");
        if (coinReward.length() == 0) return;
        try {
            addMessageReward(coinReward);
            coinReward = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like updateData but puts a UserId field into the map first, so a key named UserId in
     * the list overwrites it. The map goes to n on the same chain, and the success and failure
     * listeners only log.
     */
    public static void writeData(String keys, String values) {
        String[] key = keys.split(",");
        String[] value = values.split(",", -1);
        Log.d(TAG, "writeData: " + key);
        Log.d(TAG, "writeData: " + value);
        try {
            g_2.a().c("BirdSort -writeData");
            if (me.UserID == null) return;
            Map<String, Object> data = new HashMap<>();
            data.put("UserId", me.UserID);
            for (int i = 0; i < key.length; i++) {
                data.put(key[i], value[i]);
            }
            me.database.a("DATA").a(me.UserID)
                    .n(data)
                    .f(result -> Log.d("AppActivity", "DocumentSnapshot successfully written!"))
                    .d(e -> Log.w("AppActivity", "Error writing document", e));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds parameters from purchase.d() and passes them to billingClient.a. The listener body is
     * empty, so the result is not looked at.
     */
    private void acknowledgePurchase(Purchase purchase) {
        try {
            com.android.billingclient.api.a_2 acknowledgePurchaseParams =
                    com.android.billingclient.api.a_2.b()
                            .b(purchase.d())
                            .a();
            com.android.billingclient.api.b_2 acknowledgePurchaseResponseListener = new com.android.billingclient.api.b_2() {
                @Override
                public void a(com.android.billingclient.api.i billingResult) {

                }
            };
            billingClient.a(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only asks Cocos2dxHelper to keep the screen on. Any error is ignored.
     */
    private void enableFullScreen() {
        try {
            Cocos2dxHelper.setKeepScreenOn(true);
        } catch (Exception e) {

        }
    }

    /**
     * Converts the screen width from pixels to dp for the banner size. For example, 1080 px at a
     * density of 2.625 gives 411.43, which the int cast truncates to 411.
     */
    private com.google.android.gms.ads.g_2 getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return com.google.android.gms.ads.g_2.a(this, adWidth);
    }

    /**
     * Builds a multi-line block with UserID, a fixed version string, the API level and the Build
     * fields. On any exception it returns a single space, so the support mail body still builds.
     */
    private String getDeviceSuperInfo() {
        Log.i("AppActivity", "getDeviceSuperInfo");
        try {
            String deviceInfo = "Debug-infos:";
            deviceInfo += "\n User ID: " + me.UserID;
            deviceInfo += "\n App Version: 1.0.9    Code   12";
            deviceInfo += "\n OS API Level: " + Build.VERSION.SDK_INT;
            deviceInfo += "\n Device: " + Build.DEVICE;
            deviceInfo += "\n Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";
            deviceInfo += "\n BRAND: " + Build.BRAND;
            deviceInfo += "\n HARDWARE: " + Build.HARDWARE;
            deviceInfo += "\n MANUFACTURER: " + Build.MANUFACTURER;
            Log.i("AppActivity | Device Info > ", deviceInfo);
            return deviceInfo;
        } catch (Exception e) {
            Log.e("AppActivity", "Error getting Device INFO");
            return " ";
        }
    }

    /**
     * Clears isIAPWorking for every listed code except 0 and 4. Those two and any code not listed
     * leave the flag unchanged.
     */
    private void handleBillingErrors(int debugCode) {
        switch (debugCode) {
            case -1: // SERVICE_DISCONNECTED
                isIAPWorking = false;
                break;
            case 0: // OK
                break;
            case 3: // BILLING_UNAVAILABLE
                isIAPWorking = false;
                break;
            case 4: // ITEM_UNAVAILABLE
                break;
            case 2: // SERVICE_UNAVAILABLE
                isIAPWorking = false;
                break;
            case -3: // SERVICE_TIMEOUT
                isIAPWorking = false;
                break;
            case 6: // ERROR
                isIAPWorking = false;
                break;
            case 5: // DEVELOPER_ERROR
                isIAPWorking = false;
                break;
            case 1: // USER_CANCELED
                isIAPWorking = false;
                break;
            default:
                break;
        }
    }

    /**
     * For any product other than remove-ads, builds j parameters from purchase.d() and calls
     * billingClient.b. The remove-ads product returns early, so it is never passed to
     * billingClient.b here and goes through acknowledgePurchase instead.
     */
    private void handlePurchase(Purchase purchase) {
        try {
            g_2.a().c("BirdSort -handlePurchase");
            // Only the first product id of the purchase is compared.
            if (purchase.b().get(0).equals("com.birdsort.sortinggame.removeads")) {
                return;
            }
            Log.d(TAG, "handlePurchase");
            // A nonzero result code is routed to handleBillingErrors. Code 0 does nothing further
            // here.
            k consumeResponseListener = (billingResult, s) -> {
                int BillingResponseCode = billingResult.b();
                if (BillingResponseCode != 0) {
                    handleBillingErrors(BillingResponseCode);
                }
            };

            j consumeParams =
                    j.b()
                            .b(purchase.d())
                            .a();
            billingClient.b(consumeParams, consumeResponseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the banner view and its container invisible without destroying them, so showBanner can
     * bring them back. Nothing happens until initBannerAd has created the view.
     */
    public void hideBanner() {
        try {
            me.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bannerAdView != null) {
                        Log.v("hidebanner", "hidebanner");
                        bannerAdView.setVisibility(View.INVISIBLE);
                        banner_rl.setVisibility(View.INVISIBLE);

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the banner view and a new container sized to the full screen width, then, on the UI
     * thread, issues the request, sets the listener and adds the container to the activity
     * content. It does nothing once ads are removed.
     */
    private void initBannerAd(final int BannerGravity) {
        try {

            if (isAdRemoved) {
                return;
            }

            Log.v("Banner Request", "Banner Request");
            bannerAdView = new i(this);
            com.google.android.gms.ads.g_2 adSize = getAdSize();
            bannerAdView.setAdSize(adSize);
            bannerAdView.setAdUnitId(getString(R.string.admob_banner));
            banner_rl = new RelativeLayout(this);
            // The passed gravity is combined with CENTER, so Gravity.BOTTOM places the banner at
            // the bottom centre.
            banner_rl.setGravity(BannerGravity | Gravity.CENTER);
            RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            me.runOnUiThread(new Runnable() {
                public void run() {
                    // The request, the listener and addContentView all touch views, so they run
                    // inside this UI-thread runnable.
                    f_2 adRequest = new f_2.a_2().c();
                    bannerAdView.b(adRequest);
                    bannerAdView.setAdListener(new com.google.android.gms.ads.c_2() {
                        @Override
                        public void e(m errorCode) {
                            super.e(errorCode);
                            Log.e("ADMOB BANNER : ", " ERROR" + errorCode.a());

                        }

                        @Override
                        public void i() {
                            super.i();
                            // The banner is added only while the container is empty. Adding a view
                            // that already has a parent throws IllegalStateException, so a
                            // repeated i() callback would otherwise fail.
                            if (banner_rl.getChildCount() == 0) {
                                banner_rl.addView(bannerAdView, new RelativeLayout
                                        .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bannerAdView.getAdSize().c(me)));
                                bannerAdView.setBackgroundColor(Color.BLACK);
                            }
                            banner_rl.invalidate();

                        }

                    });

                    // The container joins the activity content each time this runnable runs.
                    addContentView(banner_rl, Params);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every path ends in initializeAdsSdk: the nested listener, the request-error listener and the
     * catch block. The ads SDK setup therefore runs whatever happens with the consent data, and
     * the AtomicBoolean there absorbs the repeated calls.
     */
    private void initCMP() {
        try {
            d_2 params = new d_2.a_2().a();
            consentInformation = d.b.a.e.f_2.a(me);
            consentInformation.a(
                    me,
                    params,
                    () -> {
                        // The consent information state was updated.
                        d.b.a.e.f_2.b(
                                me,
                                formError -> {
                                    Log.e(TAG, "initCMP: OnConsentFormDismissedListener");
                                    if (formError != null) {
                                        Log.w(TAG, String.format("loadAndShowError %s: %s", formError.a(), formError.b()));
                                    }
                                    initializeAdsSdk();
                                });
                    },
                    requestError -> {
                        // Handle the error.
                        Log.w(TAG, String.format("requestConsentError %s: %s", requestError.a(), requestError.b()));
                        initializeAdsSdk();
                    });
        } catch (Exception e) {
            initializeAdsSdk();
            e.printStackTrace();
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    private void initializeAdsSdk() {
        // getAndSet returns the previous value. The first caller sees false and continues, and
        // every later caller returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        try {
            // The callback marks the SDK as ready. If LoadAdSdk has already asked, it does the
            // banner, rewarded and interstitial loading that LoadAdSdk skipped.
            MobileAds.a(me, initializationStatus -> {
                me.isMobileAdsSdkInitialized = true;
                if (me.isRequestFromCreator) {
                    try {

                        me.initBannerAd(Gravity.BOTTOM);
                        me.loadRewardedAd();
                        AppActivity.loadInterstitialAd();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a rewarded ad, using the unit id from resources, unless one is loading or already
     * held. Each load callback clears isRewardVideoLoading, and only the success callback stores
     * the ad.
     */
    public void loadRewardedAd() {
        Log.d(TAG, "loadRewardedAd: ");
        if (isRewardVideoLoading) return;
        if (rewardedAd != null) return;
        // Set before the request is posted, so a second call made before the runnable runs also
        // returns early.
        isRewardVideoLoading = true;
        try {
            g_2.a().c("BirdSort -loadRewardedAd");
            me.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.google.android.gms.ads.k0.a_2.b(AppActivity.this, getString(R.string.admob_RewardInterstitialID),
                            new f_2.a_2().c(), new com.google.android.gms.ads.k0.b_2() {
                                @Override
                                public void a(m loadAdError) {
                                    // Handle the error.
                                    g_2.a().c("BirdSort - RewardedAd-onAdFailedToLoad" + loadAdError);
                                    Log.e("AppActivity", "onAdFailedToLoad" + loadAdError);
                                    rewardedAd = null;
                                    isRewardVideoLoading = false;
                                }

                                @Override
                                public void b(com.google.android.gms.ads.k0.a_2 ad) {
                                    g_2.a().c("BirdSort -loadRewardedAd-onAdLoaded");
                                    rewardedAd = ad;
                                    Log.d("AppActivity", "Reward onAdLoaded");
                                    isRewardVideoLoading = false;
                                }
                            });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns when ads are removed, an interstitial is already held, or there is no connection.
     * Otherwise it posts the request to the UI thread, and the success callback stores the ad.
     */
    private void loadInterstitial() {
        Log.d(TAG, "loadInterstitial: ");
        if (isAdRemoved) {
            return;
        }
        if (interstitialAd != null) return;
        try {

            if (interstitialAd == null) {
                if (!Constants.checkConnection(me)) {
                    g_2.a().c("BirdSort - loadInterstitial-NoInternet");
                    return;
                }
            }
            g_2.a().c("BirdSort - loadInterstitial");
            f_2 adRequest = new f_2.a_2().c();
            me.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.google.android.gms.ads.f0.a_2.b(AppActivity.me,
                            getString(R.string.admob_InterstitialID), adRequest, new com.google.android.gms.ads.f0.b_2() {
                                @Override
                                public void a(m loadAdError) {
                                    g_2.a().c("BirdSort - loadInterstitial-onAdFailedToLoad");
                                    Log.i(TAG, loadAdError.c());
                                    interstitialAd = null;
                                }

                                @Override
                                public void b(com.google.android.gms.ads.f0.a_2 annoInterstitialAd) {
                                    Log.d("TAG", "InterstitialAd Loaded");
                                    g_2.a().c("BirdSort - InterstitialAd-onAdLoaded");
                                    interstitialAd = annoInterstitialAd;
                                    Log.i(TAG, " interstitialAd onAdLoaded");
                                    // Installed as soon as the ad arrives, so that a dismissal or
                                    // a failure to show resets interstitialAd to null and lets the
                                    // next load go ahead.
                                    interstitialAd.c(new com.google.android.gms.ads.l() {
                                        @Override
                                        public void b() {
                                            g_2.a().c("BirdSort - InterstitialAd-onAdDismissedFullScreenContent");
                                            // Called when fullscreen content is dismissed.
                                            interstitialAd = null;
                                            Log.d("TAG", "The ad was dismissed.");
                                        }

                                        @Override
                                        public void c(com.google.android.gms.ads.a_2 adError) {
                                            g_2.a().c("BirdSort - InterstitialAd-onAdFailedToShowFullScreenContent");
                                            // Called when fullscreen content failed to show.
                                            interstitialAd = null;
                                            Log.d("TAG", "The ad failed to show.");
                                        }

                                        @Override
                                        public void e() {
                                            // Called when fullscreen content is shown.
                                            Log.d("TAG", "The ad was shown.");
                                        }
                                    });
                                }
                            });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-checks the in-app purchases returned for the "inapp" type. It needs a connection, a
     * non-null client and a true billingClient.d(). Each state-1 purchase is routed to
     * acknowledgePurchase or handlePurchase by its first product id.
     */
    private void purchaseHistory() {
        if (!Constants.checkConnection(me)) {
            return;
        }
        if (billingClient == null) return;
        if (!billingClient.d()) return;
        try {
            Log.v(TAG, "purchaseHistory Called");
            billingClient.h(q.a()
                    .b("inapp")
                    .a(), (billingResult, list) -> {
                int BillingResponseCode = billingResult.b();
                if (BillingResponseCode == 0) {
                    for (Purchase purchase : list) {
                        // 1 = purchased
                        if (purchase.c() == 1) {
                            Log.v(TAG, "Non Consumed Purchase" + purchase.b().get(0));
                            if (purchase.b().get(0).equals("com.birdsort.sortinggame.removeads")) {
                                acknowledgePurchase(purchase);
                            } else {
                                handlePurchase(purchase);
                            }
                            // Unlike onPurchasesUpdated, this path emits no inAppAction and leaves
                            // isIAPWorking untouched. It only restores the remove-ads state.
                            runOnUiThread(() -> {
                                g_2.a().c("BirdSort -onInAppPurchaseSuccess" + purchase.b().get(0));
                                Log.d(TAG, "onInAppPurchaseSuccess OK" + purchase.b().get(0));
                                if (purchase.b().get(0).equals("com.birdsort.sortinggame.removeads")) {
                                    // The preference file name is "MyPrefInApp" plus the package
                                    // name, the same file onCreate reads isAdRemovedSuccess from.
                                    SharedPreferences.Editor editor = me.getSharedPreferences("MyPrefInApp" + me.getPackageName(), Context.MODE_PRIVATE).edit();
                                    editor.putBoolean("isAdRemovedSuccess", true);
                                    editor.apply();
                                    isAdRemoved = true;
                                    hideBanner();
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this is not the task root, the static me keeps pointing at the earlier instance and
        // none of the setup below runs.
        if (!isTaskRoot()) {
            // Not the root of its task: skip all initialisation
            return;
        }

        SDKWrapper.getInstance().init(this);

        handler = new Handler();
        // me must be set before enableFullScreen and the try block, because both use it.
        me = this;
        enableFullScreen();
        try {
            // Read before initCMP, so that ad loads started later already see a stored remove-ads
            // purchase.
            isAdRemoved = me.getSharedPreferences("MyPrefInApp" + me.getPackageName(), Context.MODE_PRIVATE).getBoolean("isAdRemovedSuccess", false);
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "AppOpenEvent");
            analytics.a("select_content", bundle);
            // UserID is assigned here, before initCMP. Any exception in this block is swallowed,
            // which leaves the later fields, such as database, unset.
            UserID = getDevieID(me);
            com.google.firebase.i.q(this);
            database = FirebaseFirestore.e();
            initCMP();
        } catch (Exception error) {

        }

        try {
            // A non-empty "coins" extra is kept in coinReward until the game calls
            // verifyFCMReward.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("coins")) {
                    String coinRewardAmount = extras.getString("coins");
                    if (coinRewardAmount != null && coinRewardAmount.length() > 0) {
                        coinReward = coinRewardAmount;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            // The billing client is closed for any instance that has one, before the task-root
            // check. Only the root instance tears down SDKWrapper below.
            if (billingClient != null) {
                billingClient.c();
            }

            if (!isTaskRoot()) {
                // Only the task's root instance tears down the SDK wrapper
                return;
            }

            SDKWrapper.getInstance().onDestroy();
        } catch (Exception error) {

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.i billingResult, List<Purchase> purchases) {
        try {
            Log.d(TAG, "onPurchasesUpdated" + billingResult.b());
            int BillingResponseCode = billingResult.b();

            // Handles each state-1 purchase in a successful update. The remove-ads product goes to
            // acknowledgePurchase and any other product to handlePurchase. On the UI thread,
            // remove-ads is persisted and the banner hidden, then a matching product gets a toast
            // and an inAppAction emit.
            if (BillingResponseCode == 0 && purchases != null) {
                for (Purchase purchase : purchases) {
                    // 1 = purchased
                    if (purchase.c() == 1) {
                        g_2.a().c("BirdSort -onPurchasesUpdated");
                        if (purchase.b().get(0).equals("com.birdsort.sortinggame.removeads")) {
                            acknowledgePurchase(purchase);
                        } else {
                            handlePurchase(purchase);
                        }
                        Log.d(TAG, "onPurchasesUpdated Ok");
                        Log.d(TAG, "Purchase Detail" + purchase.b());
                        runOnUiThread(() -> {
                            g_2.a().c("BirdSort -onInAppPurchaseSuccess" + purchase.b().get(0));
                            Log.d(TAG, "onInAppPurchaseSuccess OK" + purchase.b().get(0));
                            if (purchase.b().get(0).equals("com.birdsort.sortinggame.removeads")) {
                                SharedPreferences.Editor editor = me.getSharedPreferences("MyPrefInApp" + me.getPackageName(), Context.MODE_PRIVATE).edit();
                                editor.putBoolean("isAdRemovedSuccess", true);
                                editor.apply();
                                isAdRemoved = true;
                                hideBanner();
                            }
                            // Matches the purchase's first product id against c() of each fetched
                            // product. For example, a coin pack purchase shows "<a()> successfully
                            // purchased." and emits cc.game.emit("inAppAction",'<id>') on the GL
                            // thread.
                            for (int i = 0; i < me.myProductList.size(); i++) {
                                if (me.myProductList.get(i).c().equals(purchase.b().get(0))) {
                                    Toast.makeText(me, me.myProductList.get(i).a() + " successfully purchased.", Toast.LENGTH_LONG).show();
                                    String productIAPID = me.myProductList.get(i).c();
                                    try {
                                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"inAppAction\",'" + productIAPID + "')");
                                            }
                                        });
                                    } catch (Exception e) {

                                    }
                                    break;
                                }
                            }
                        });
                        // Cleared as soon as the UI work is posted, not after it runs. A code-0
                        // update whose list holds no state-1 purchase leaves the flag as it was.
                        isIAPWorking = false;
                    }
                }

            } else if (BillingResponseCode == 1 || BillingResponseCode == 6) {
                // Cancellation (code 1), error (code 6) and every other outcome all clear
                // isIAPWorking, including code 0 with a null list.
                Log.d(TAG, "onPurchasesUpdated USER_CANCELED");
                isIAPWorking = false;
            } else {
                isIAPWorking = false;
                Log.d(TAG, "onPurchasesUpdated Else");
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    /**
     * Requests details for the eleven listed "inapp" product ids. It returns early when offline or
     * when no billing client exists yet.
     */
    private void queryAvaliableProducts() {
        if (!Constants.checkConnection(me) || billingClient == null) return;
        try {
            g_2.a().c("BirdSort -queryAvaliableProducts");
            ImmutableList productParamsList = ImmutableList
                    .of(
                            p.b_2.a()
                                    .b("com.birdsort.sortinggame.limitedoffer")
                                    .c("inapp").a(),
                            p.b_2.a()
                                    .b("com.birdsort.sortinggame.removeads")
                                    .c("inapp").a(),
                            p.b_2.a()
                                    .b("com.birdsort.sortinggame.coinpack1")
                                    .c("inapp").a(),
                            p.b_2.a()
                                    .b("com.birdsort.sortinggame.coinpack2")
                                    .c("inapp").a(),
                            p.b_2.a()
                                    .b("com.birdsort.sortinggame.coinpack3")
                                    .c("inapp").a(),

                            p.b_2.a()
                                    .b("com.birdsort.sortinggame.skiplevelpack1")
                                    .c("inapp").a(),
                            p.b_2.a()
                                    .b("com.birdsort.sortinggame.skiplevelpack2")
                                    .c("inapp").a(),
                            p.b_2.a()
                                    .b("com.birdsort.sortinggame.skiplevelpack3")
                                    .c("inapp").a(),

                            p.b_2.a()
                                    .b("com.birdsort.sortinggame.undopack1")
                                    .c("inapp").a(),
                            p.b_2.a()
                                    .b("com.birdsort.sortinggame.undopack2")
                                    .c("inapp").a(),
                            p.b_2.a()
                                    .b("com.birdsort.sortinggame.undopack3")
                                    .c("inapp").a()
                    );
            p queryProductDetailsParams =
                    p.a()
                            .b(productParamsList)
                            .a();

            // The callback stores the returned list whatever billingResult reports. An empty list
            // only logs, and PurchaseInApp then finds no match.
            billingClient.g(queryProductDetailsParams, (billingResult, productDetailsList) -> {
                myProductList = productDetailsList;
                Log.d(TAG, "queryAvaliableProducts: " + myProductList);

                if (!myProductList.isEmpty()) {
                    for (int i = 0; i < myProductList.size(); i += 1) {
                        String productID = myProductList.get(i).c();
                        String productFullPrice = myProductList.get(i).b().a();
                        Log.d(TAG, "queryAvaliableProducts: " + productID + "-" + productFullPrice);
                        try {
                            Cocos2dxHelper.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    // For example, if c() is the coinpack1 id and b().a() returns
                                    // 1.99, the GL thread evaluates
                                    // cc.game.emit("InAppPriceUpdate",'<coinpack1 id>','1.99').
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit(\"InAppPriceUpdate\",'" + productID + "','" + productFullPrice + "')");
                                }
                            });
                        } catch (Exception e) {

                        }


                    }
                } else {
                    Log.d(TAG, "Product NUll");
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the client with this activity passed to the builder, then connects. startConnection
     * must follow the build, because it calls i on the new client.
     */
    private void setUpBillingClient() {
        try {
            g_2.a().c("BirdSort -setUpBillingClient");
            billingClient = e_2.f(this)
                    .c(this)
                    .b()
                    .a();
            startConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the toast to the UI thread so it can be called from any thread. It rechecks me inside
     * the runnable.
     */
    private void showToast(final String toast) {
        try {
            runOnUiThread(() -> {
                if (me != null) {
                    Toast.makeText(me, toast, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On result code 0, it restores purchases through purchaseHistory and then, the first time in
     * this process, queries product prices. The disconnect callback b only logs and does not
     * reconnect.
     */
    private void startConnection() {
        try {
            billingClient.i(new com.android.billingclient.api.g_2() {
                @Override
                public void a(com.android.billingclient.api.i billingResult) {
                    int BillingResponseCode = billingResult.b();
                    if (BillingResponseCode == 0) {
                        // The BillingClient is ready. You can query purchases here.
                        Log.v(TAG, "Setup Billing Done");
                        g_2.a().c("BirdSort -onBillingSetupFinished");
                        purchaseHistory();
                        Log.d(TAG, "onBillingSetupFinished: " + isAppReadyForPrice);
                        // The static flag makes the price query automatic only once per process.
                        // getIAPPrice can still request it later.
                        if (isAppReadyForPrice) {
                            queryAvaliableProducts();
                            isAppReadyForPrice = false;
                        }
                    }
                }

                @Override
                public void b() {
                    Log.v(TAG, "Billing client Disconnected");
                    g_2.a().c("BirdSort -onBillingServiceDisconnected");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the banner view and container visible again after hideBanner, if initBannerAd has
     * created them.
     */
    public void showBanner() {
        if (isAdRemoved) {
            return;
        }
        try {
            me.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rechecked inside the runnable because a remove-ads purchase can set the flag
                    // between posting and running.
                    if (isAdRemoved) {
                        return;
                    }
                    if (bannerAdView != null) {
                        Log.v("showbanner", "showbanner");
                        bannerAdView.setVisibility(View.VISIBLE);
                        banner_rl.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
