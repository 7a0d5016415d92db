/*
 * Base activity giving subclasses a network check through Utility.isNetworkAvailable, a
 * no-connection alert and a short toast.
 */
package com.drarenix.adharloan.videostatus.hv1.VideoStatusData;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.utility.Utility;

public class BaseActivity extends AppCompatActivity {

    public boolean isInternetOn() {
        return Utility.isNetworkAvailable(this);
    }

    public void showNetworkAlert() {
        // The OK button has a null listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
