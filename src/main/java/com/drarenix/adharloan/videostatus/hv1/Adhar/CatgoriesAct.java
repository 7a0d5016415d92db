/*
 * Activity that only inflates the activity_catgories layout when it is created and has no other
 * behavior.
 */
package com.drarenix.adharloan.videostatus.hv1.Adhar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarenix.adharloan.videostatus.hv1.R;

public class CatgoriesAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catgories);
    }
}
