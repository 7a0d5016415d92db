/*
 * Confirms a cash redeem of the amount passed in the money extra. The screen shows the amount and
 * requires non-blank payout account text. It then subtracts money × 200 from the stored point
 * balance and disables the button, so one screen instance deducts only once.
 */
package com.drarenix.adharloan.videostatus.hv1.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drarenix.adharloan.videostatus.hv1.Add_Utils.PrefMethods;
import com.drarenix.adharloan.videostatus.hv1.R;

public class RedeemProcessActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tvPrize;
    EditText etAccount;
    Button btnRedeem;
    int money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_process);
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(this, "Redeem", true);

        // Defaults to 0 when the extra is missing; a redeem then deducts nothing.
        money = getIntent().getIntExtra("money", 0);
        tvPrize = findViewById(R.id.tvPrize);
        etAccount = findViewById(R.id.etAccount);
        btnRedeem = findViewById(R.id.btnRedeem);
        tvPrize.setText("₹ " + money);
        btnRedeem.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only checks for blank input; this code neither stores nor uses the account text.
        if (etAccount.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter your payout account", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every redeem card costs 200 points per rupee.
        PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) - money * 200));
        // Example: money 10 costs 2000 points, so a balance of 2500 becomes 500.
        Toast.makeText(this, "Redeem request sent for ₹ " + money, Toast.LENGTH_SHORT).show();
        // Disabled after the deduction so repeat taps on this instance cannot charge again.
        btnRedeem.setEnabled(false);
    }
}
