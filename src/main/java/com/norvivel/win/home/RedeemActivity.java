/*
 * Shows the user's balance and redeem history and sends new redeem requests. onCreate styles the
 * window, shows Appconfig.coin_static, wires the back, redeem and submit buttons, starts the
 * banner chain and fetches the request list for Appconfig.mob_static. openRedeemDialog opens the
 * dialog only at or above redeem_value. sendRedeem posts the whole balance and, on a "true"
 * success, deducts it in memory and in DB, then refreshes the list from the same answer. ApiClient
 * delivers answers on the main thread, so the callbacks touch views directly.
 */
package com.norvivel.win.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvivel.win.home.retrofit.ApiClient;
import com.norvivel.win.home.retrofit.ApiInterface;

import java.util.ArrayList;
import java.util.Objects;

import locale.LocaleHelper;
import ui.WindowUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Redeem screen: the balance, the user's redeem requests from the back end, and the dialog that
 * sends a new request for the whole balance.
 */
public class RedeemActivity extends AppCompatActivity {
    TextView balance_txt;
    EditText mob_pay;
    RadioGroup method;
    Dialog dialog_redeem;
    RedeemAdapter adapter;
    DB database;
    /**
     * The adapter holds this same list, so showRedeems changes it in place and notifies instead of
     * replacing it.
     */
    private final ArrayList<Redeemfield> redeem_array = new ArrayList<>();

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context makes every resource of this screen resolve in the app's fixed
        // locale.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Styling errors are caught and printed, so a failure here cannot keep the screen from
        // opening.
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                WindowUtils.enableEdgeToEdge(window);
            }
            // The status drawable becomes the window background and shows through the status bar
            // made transparent above.
            Drawable background = getResources().getDrawable(R.drawable.status);
            getWindow().setBackgroundDrawable(background);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        database = new DB(getApplicationContext());

        balance_txt = findViewById(R.id.balance_txt);
        // The balance reads as rupees; for example, a coin_static of 120 shows "₹120".
        balance_txt.setText("₹" + Appconfig.coin_static);
        findViewById(R.id.btn_back).setOnClickListener(new MainRedeemScratchClickListener(this, 1));
        findViewById(R.id.redeem_btn).setOnClickListener(new MainRedeemClickListener(this, 1));

        RecyclerView list = findViewById(R.id.redeem_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RedeemAdapter(this, redeem_array);
        list.setAdapter(adapter);

        dialog_redeem = new Dialog(this);
        // A transparent window background leaves only the dialog layout's own shape visible.
        Objects.requireNonNull(dialog_redeem.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_redeem.setContentView(R.layout.dialog_redeem);
        mob_pay = dialog_redeem.findViewById(R.id.mob_pay);
        method = dialog_redeem.findViewById(R.id.method);
        ((RadioButton) dialog_redeem.findViewById(R.id.cash_1)).setText(Appconfig.cash_1);
        ((RadioButton) dialog_redeem.findViewById(R.id.cash_2)).setText(Appconfig.cash_2);
        ((RadioButton) dialog_redeem.findViewById(R.id.cash_3)).setText(Appconfig.cash_3);
        dialog_redeem.findViewById(R.id.submit).setOnClickListener(new DialogRedeemClickListener(this, 1));

        new Ads_Banner(this, getApplicationContext(), findViewById(R.id.banner_ads), findViewById(R.id.banner_custom),
                findViewById(R.id.banner_applovin), findViewById(R.id.banner_unity)).BannerUnity_Call();

        // When the call fails it is only printed, and the list stays empty.
        api().Redeemlist(redeemPath(), Appconfig.mob_static).enqueue(new Callback<RedeemGet>() {
            @Override
            public void onResponse(@NonNull Call<RedeemGet> call, @NonNull Response<RedeemGet> response) {
                // Retrofit gives a null body for an unsuccessful status, and that leaves the list
                // as it was.
                if (response.body() != null) {
                    showRedeems(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<RedeemGet> call, @NonNull Throwable t) {
                t.printStackTrace();
            }
        });
    }

    public static void onRedeemViewClick(RedeemActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onRedeemButtonClick(RedeemActivity activity, View view) {
        activity.openRedeemDialog();
    }

    public static void onRedeemActionClick(RedeemActivity activity, View view) {
        activity.sendRedeem();
    }

    /**
     * Below the redeem minimum only a toast shows.
     */
    private void openRedeemDialog() {
        // With redeem_value 100, a balance of 80 shows only the toast, and 100 opens the dialog,
        // because the test is strictly less than.
        if (Appconfig.coin_static < Appconfig.redeem_value) {
            Toast.makeText(this, "Minimum redeem is ₹" + Appconfig.redeem_value, Toast.LENGTH_SHORT).show();
        } else {
            dialog_redeem.show();
        }
    }

    /**
     * Sends the whole balance for redeem to the payment number. Only a successful answer lowers the
     * balance, by what was sent.
     */
    private void sendRedeem() {
        // The payment number is checked before anything is sent; an invalid one keeps the dialog
        // open and shows a toast.
        if (!MainActivity.isValidMobile(mob_pay.getText())) {
            Toast.makeText(this, "Enter a valid payment number", Toast.LENGTH_SHORT).show();
            return;
        }
        // The balance is captured now, so the callback deducts exactly what was sent. For example,
        // if 150 was sent and coin_static has reached 160 by then, 10 remains.
        final int coin = Appconfig.coin_static;
        RadioButton chosen = dialog_redeem.findViewById(method.getCheckedRadioButtonId());
        api().Redeem(redeemPath(), Appconfig.mob_static, String.valueOf(coin), String.valueOf(chosen.getText()),
                mob_pay.getText().toString()).enqueue(new Callback<RedeemGet>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NonNull Call<RedeemGet> call, @NonNull Response<RedeemGet> response) {
                // Only a body whose success is "true" counts; any other body, a null body or a
                // transport failure leaves the balance untouched.
                if (response.body() != null && "true".equals(response.body().success)) {
                    Appconfig.coin_static -= coin;
                    // Saves the lowered balance to the user's row in DB, keyed by mob, so it stays
                    // lowered.
                    database.insert_coin(Appconfig.mob_static, Appconfig.coin_static);
                    balance_txt.setText("₹" + Appconfig.coin_static);
                    // The answer's items replace the list, so no second fetch is needed.
                    showRedeems(response.body());
                    dialog_redeem.dismiss();
                } else {
                    Toast.makeText(RedeemActivity.this, "Redeem failed, try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<RedeemGet> call, @NonNull Throwable t) {
                t.printStackTrace();
                Toast.makeText(RedeemActivity.this, "Redeem failed, try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showRedeems(RedeemGet redeems) {
        // Clearing first means an answer without items empties the list rather than keeping old
        // entries.
        redeem_array.clear();
        if (redeems.items != null) {
            redeem_array.addAll(redeems.items);
        }
        adapter.notifyDataSetChanged();
    }

    private static ApiInterface api() {
        // getClient reuses its Retrofit instance until BASE_URL changes, so building a service for
        // each request stays cheap.
        return ApiClient.getClient().create(ApiInterface.class);
    }

    private static String redeemPath() {
        // The path is decoded with the same URL-safe, unpadded flags it is stored with, giving a
        // path relative to ApiClient's base URL.
        return new String(Base64.decode(Appconfig.redeem(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
    }
}
