package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holds an ad's place when no ad is shown: a light grey strip, 50dp high, marked "Ad".
 */
public class PlaceholderAdView extends TextView {

    public PlaceholderAdView(Context context) {
        super(context);
        setText("Ad");
        setTextColor(Color.GRAY);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(238, 238, 238));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(50 * context.getResources().getDisplayMetrics().density)));
    }
}
