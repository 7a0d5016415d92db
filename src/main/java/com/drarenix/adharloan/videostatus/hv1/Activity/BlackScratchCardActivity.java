/*
 * Hands out one random coin prize per screen instance. A tap on either the cover view or the
 * scratch button hides the cover, shows the prize and adds it to the stored point balance. The
 * scratched flag makes every later tap do nothing.
 */
package com.drarenix.adharloan.videostatus.hv1.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarenix.adharloan.videostatus.hv1.Add_Utils.PrefMethods;
import com.drarenix.adharloan.videostatus.hv1.R;

import java.util.Random;

public class BlackScratchCardActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each of the four amounts is equally likely, because nextInt picks the index uniformly.
     */
    static final int[] PRIZES = {5, 10, 20, 50};
    Random random = new Random();
    View cover;
    TextView tvResult;
    /**
     * Not kept in saved instance state, so a recreated activity, e.g. after rotation, starts again
     * with false.
     */
    boolean scratched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_scratch_card);
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(this, "Scratch Card", true);

        cover = findViewById(R.id.cover);
        tvResult = findViewById(R.id.tvResult);
        cover.setOnClickListener(this);
        findViewById(R.id.btnScratch).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (scratched) {
            return;
        }
        // Set before the prize is drawn, so a later call from the other view returns early.
        scratched = true;
        int prize = PRIZES[random.nextInt(PRIZES.length)];
        cover.setVisibility(View.GONE);
        tvResult.setText("You won " + prize + " coins");
        PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + prize));
    }
}
