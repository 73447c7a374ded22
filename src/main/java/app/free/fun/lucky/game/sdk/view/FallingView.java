package app.free.fun.lucky.game.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The main page's falling-items overlay; it is inflated from the layout and bound by the view
 * binding, and nothing else is asked of it.
 */
public class FallingView extends View {

    /**
     * Layout inflation calls this two-argument constructor, so activity_mainpage cannot be
     * inflated without it.
     */
    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
