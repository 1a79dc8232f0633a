package com.talvetra.molive.gui.activities.live;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A see-through page over the screen below it, opened with a web page's address (extra "url");
 * it shows the address where the page would load.
 */
public class TransparentWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("url"));
        setContentView(text);
    }
}
