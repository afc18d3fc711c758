/*
 * Shows a setup explainer, filling step text views from formatted string resources whose arguments
 * are other string resources, and treats the toolbar's up arrow as back.
 */
package com.example.android.softkeyboard.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.android.softkeyboard.R;

public class KeyboardExplainerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558432);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(2131231053);
        getSupportActionBar().setTitle("");
        // The format arguments are string resources themselves, substituted into each step's
        // template.
        String step1text = this.getString(2131820678, this.getString(2131820590));

        ((TextView) findViewById(R.id.description_textview)).setText(step1text);
        String step2text = this.getString(2131820685, getString(2131820700), getString(2131820781), getString(2131820782));
        ((TextView) findViewById(R.id.text_step2)).setText(String.valueOf(step2text));
        String step3Text = this.getString(2131820686, getString(2131820700));
        ((TextView) findViewById(R.id.text_step3)).setText("2. "+step3Text);
        String step4text = this.getString(2131820687, getString(2131820700));
        ((TextView) findViewById(R.id.text_step4)).setText("3. "+step4text);
        String step5Text = this.getString(2131820688);
        ((TextView) findViewById(R.id.text_step5)).setText("4. "+step5Text);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts as back, and super is still called afterwards.
        if (id == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
