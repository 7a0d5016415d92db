/*
 * A one-spin slot game. A play tap fills three text views with random symbols and credits JACKPOT
 * coins when all three match. The button is then disabled, so each screen instance allows a single
 * play.
 */
package com.drarenix.adharloan.videostatus.hv1.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarenix.adharloan.videostatus.hv1.Add_Utils.PrefMethods;
import com.drarenix.adharloan.videostatus.hv1.R;

import java.util.Random;

public class BlackSlotMachineActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * With three symbols on three reels, all three match in 3 of 27 outcomes, a 1 in 9 chance.
     */
    static final String[] SYMBOLS = {"7", "BAR", "CHERRY"};
    static final int JACKPOT = 100;
    Random random = new Random();
    /**
     * Indexes 0 to 2 map to the three reels; both onCreate and the spin loop assume exactly three.
     */
    TextView[] slots = new TextView[3];
    TextView tvResult;
    Button btnPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_slot_machine);
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(this, "Slot Machine", true);

        slots[0] = findViewById(R.id.tvSlot1);
        slots[1] = findViewById(R.id.tvSlot2);
        slots[2] = findViewById(R.id.tvSlot3);
        tvResult = findViewById(R.id.tvResult);
        btnPlay = findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Holds the drawn strings so the match test compares them directly instead of reading text
        // back from the views.
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            shown[i] = SYMBOLS[random.nextInt(SYMBOLS.length)];
            slots[i].setText(shown[i]);
        }
        // Two equality checks cover all three reels, e.g. 7,7,7 wins while 7,7,BAR does not.
        if (shown[0].equals(shown[1]) && shown[1].equals(shown[2])) {
            PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + JACKPOT));
            tvResult.setText("You won " + JACKPOT + " coins");
        } else {
            tvResult.setText("No match, try again tomorrow");
        }
        // Disabled whether or not the spin won.
        btnPlay.setEnabled(false);
    }
}
