// Stand-in for AMap's com.amap.api.navi.AmapRouteActivity (the SDK's route/navigation screen): a
// plain screen showing the start and end names; no map is drawn.
package com.amap.api.navi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AmapRouteActivity extends Activity {
    public static final String EXTRA_START_NAME = "amap_route_start_name";
    public static final String EXTRA_END_NAME = "amap_route_end_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plain text views replace AMap's map and navigation screen; a missing name shows as
        // "null".
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView start = new TextView(this);
        start.setId(android.R.id.text1);
        start.setText("起点：" + getIntent().getStringExtra(EXTRA_START_NAME));
        TextView end = new TextView(this);
        end.setId(android.R.id.text2);
        end.setText("终点：" + getIntent().getStringExtra(EXTRA_END_NAME));
        root.addView(start);
        root.addView(end);
        setContentView(root);
    }
}
