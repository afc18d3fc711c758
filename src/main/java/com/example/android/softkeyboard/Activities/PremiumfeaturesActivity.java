/*
 * Runs the premium-unlock screen: it buys the premium item through the Play Billing client,
 * restores earlier purchases, and opens FAQ, rating and share actions. onCreate builds the
 * BillingClient with this activity as its purchase listener, connects it, registers a callback
 * with the shared ReviewManager and wires the unlock button. onDestroy releases ReviewManager.
 * Purchase results arrive later in onPurchasesUpdated, which switches the screen to its unlocked
 * look and stores the premium flag through ReviewManager. Restores go through
 * ReviewManager.queryPurchases and a RestoreListener, not through billingClient.
 */
package com.example.android.softkeyboard.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.example.android.softkeyboard.R;
import com.example.android.softkeyboard.Helpers.Analytics;
import com.example.android.softkeyboard.Helpers.ReviewManager;
import com.example.android.softkeyboard.Helpers.StoreLauncher;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

public class PremiumfeaturesActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    boolean isBillingReady = false;
    private BillingClient billingClient;
    private boolean isPurchased;

    /**
     * Hides the lock image, shows the unlocked layout and calls the Lottie view.
     * onPurchasesUpdated calls this only after it finds a purchase that matches the premium
     * prefix.
     */
    final void showPremiumUnlocked() {
        isPurchased = true;
        findViewById(R.id.lock_image).setVisibility(View.GONE);
        findViewById(R.id.unlocked_layout).setVisibility(View.VISIBLE);
        LottieAnimationView animationView = (LottieAnimationView) findViewById(R.id.lottie_layer_name);
        animationView.f();
    }

    /**
     * The connection is asynchronous and its result goes to a BillingSetupListener holding this
     * activity. billingClient must already be built, so this has to run after the builder in
     * onCreate.
     */
    final void connectBilling() {
        billingClient.startConnection(new BillingSetupListener(this));
    }

    public void launchPurchaseFlow() {
        // The product id is read from Remote Config on every click, so it always follows the value
        // currently fetched.
        String skuId = FirebaseRemoteConfig.getInstance().getString("premium_sku");
        BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
        params.a(skuId);
        params.b("inapp");
        BillingFlowParams billingParams = params.build();
        // Nothing comes back from this call that the code uses. The outcome reaches
        // onPurchasesUpdated because this activity was set as the client's listener.
        billingClient.launchBillingFlow(this, billingParams);
    }

    public void restorePurchases() {
        ReviewManager.getInstance(this).queryPurchases(
                new RestoreListener(this));
    }

    public void openFaq(){
        Analytics.logEvent(this, "faq_premium_opened");
        // The string resource is formatted with "russian" as its argument, and the page query is
        // then appended to the result.
        String baseUrl = getString(2131820651, "russian");
        String faqUrl = baseUrl+"?page=premium";
        Intent faqIntent = new Intent(this, WebViewActivity.class);
        // These extras are the only configuration WebViewActivity gets. The back behaviour, action
        // bar and title all come from them.
        faqIntent.putExtra("referring_screen", 3);
        faqIntent.putExtra("url", faqUrl);

        faqIntent.putExtra("show_action_bar", true);
        faqIntent.putExtra("go_back", true);
        faqIntent.putExtra("title_text", "Help");
        startActivity(faqIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558433);

        // Let's initialize the billing.
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(this);
        billingClient = builder.build();
        // Must follow build(): connectBilling dereferences billingClient.
        connectBilling();

        // Pairs with the release() in onDestroy, which runs on the same shared ReviewManager
        // instance.
        ReviewManager.getInstance(this).registerCallback(new PremiumReviewCallback(this));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().e(false);

        View unlockButton = findViewById(R.id.unlock_button);
        unlockButton.setOnClickListener(new BuyClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131623937, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReviewManager.getInstance(this).release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Every branch still falls through to the superclass call, so the returned value always
        // comes from AppCompatActivity.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if(id == R.id.faq) {
            openFaq();
        } else if (id == R.id.restore) {
            restorePurchases();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void rate(View view) {
        Analytics.logEvent(this, "promotion_rateus_clicked");
        Analytics.logCustomEvent(this, "Promotion", "RatingClicked", null);
        StoreLauncher.openStore(this, getApplicationContext().getPackageName(), null, false);
    }

    public void share(View view) {
        Analytics.logEvent(this, "promotion_share_clicked");
        Analytics.logCustomEvent(this, "Promotion", "ShareClicked", null);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text is a string resource, a blank line, then the store listing address built
        // from this app's package name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(2131820790)+"\n\n" +
                "https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {

        // A null list counts as a failure even when the code is OK, so it skips the loop and also
        // the "Invalid Transaction" toast.
        if (responseCode == BillingClient.BillingResponse.OK
                && purchases != null) {
            boolean validPurchase = false;

            // Only the first purchase with the premium prefix is handled.
            for (Purchase purchase : purchases) {
                // Only purchases whose d() value starts with ReviewManager.PREMIUM_SKU_PREFIX
                // count. The others are skipped.
                if(!purchase.d().startsWith(ReviewManager.PREMIUM_SKU_PREFIX))
                    continue;
                showPremiumUnlocked();
                ReviewManager.getInstance(this).setPremium(true);
                validPurchase = true;
                break;
            }
            // For example, OK with an empty list, or with two purchases that both lack the prefix,
            // ends here with the toast and nothing unlocked.
            if (!validPurchase)
                Toast.makeText(this, "Invalid Transaction", Toast.LENGTH_SHORT).show();

        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
            Toast.makeText(this, "Already Owned", Toast.LENGTH_SHORT).show();
        }

        // Logged for every response, failures included, with the response code as the value.
        Analytics.logEvent(this, "premium_purchase_attempt", responseCode);

    }


}
