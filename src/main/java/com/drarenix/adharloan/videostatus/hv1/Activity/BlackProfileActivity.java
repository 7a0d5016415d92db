/*
 * Edits the user's name and phone number kept in the UserData preferences. onCreate fills both
 * fields from the stored values. The save tap writes both back and closes the screen; an empty
 * name blocks saving, but the number may be left empty.
 */
package com.drarenix.adharloan.videostatus.hv1.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drarenix.adharloan.videostatus.hv1.Add_Utils.PrefMethods;
import com.drarenix.adharloan.videostatus.hv1.R;

public class BlackProfileActivity extends AppCompatActivity implements View.OnClickListener {
    EditText etName, etNumber;
    Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_profile);
        // The return value is unused; the call matters because it points PrefMethods' shared store
        // at UserData before getName and getNumber read it.
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(this, "My Profile", true);

        etName = findViewById(R.id.etName);
        etNumber = findViewById(R.id.etNumber);
        btnSave = findViewById(R.id.btnSave);
        etName.setText(PrefMethods.getName());
        etNumber.setText(PrefMethods.getNumber());
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Trimmed, so a name made only of spaces counts as empty and is rejected.
        String name = etName.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, "Please enter your name", Toast.LENGTH_SHORT).show();
            return;
        }
        PrefMethods.editor("name", name);
        PrefMethods.editor("number", etNumber.getText().toString().trim());
        Toast.makeText(this, "Profile saved", Toast.LENGTH_SHORT).show();
        // Closes the screen only after both values have been committed by PrefMethods.editor.
        finish();
    }
}
