/*
 * A single-use prize wheel. A spin tap picks a random prize index, rotates the wheel image by an
 * angle derived from that index, credits the prize and disables the button. The balance and result
 * text update at once while the animation is still running.
 */
package com.drarenix.adharloan.videostatus.hv1.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarenix.adharloan.videostatus.hv1.Add_Utils.PrefMethods;
import com.drarenix.adharloan.videostatus.hv1.R;

import java.util.Random;

public class BlackSpinWheelActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Five prizes, one per 72-degree step, since 5 × 72 = 360.
     */
    static final int[] PRIZES = {5, 10, 20, 50, 100};
    Random random = new Random();
    ImageView ivWheel;
    Button btnSpin;
    TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_spin_wheel);
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(this, "Lucky Spin", true);

        ivWheel = findViewById(R.id.ivWheel);
        btnSpin = findViewById(R.id.btnSpin);
        tvResult = findViewById(R.id.tvResult);
        btnSpin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int index = random.nextInt(PRIZES.length);
        int prize = PRIZES[index];
        // Four full turns (1440 degrees) plus 72 per index, pivoting on the image centre, e.g.
        // index 3 (prize 50) ends at 1656 degrees, 216 past the start.
        RotateAnimation rotate = new RotateAnimation(0, 1440 + index * 72,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(2000);
        // Keeps the wheel at its final angle after the two-second animation instead of snapping
        // back to 0.
        rotate.setFillAfter(true);
        ivWheel.startAnimation(rotate);
        // Runs right after startAnimation returns, so the coins are credited before the wheel
        // stops.
        PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + prize));
        tvResult.setText("You won " + prize + " coins");
        btnSpin.setEnabled(false);
    }
}
