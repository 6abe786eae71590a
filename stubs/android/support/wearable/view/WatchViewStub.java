// Replacement for android.support.wearable.view.WatchViewStub of Google's wearable support library
// (served only by Google's own repository, not to be had here). When attached to its window it inflates
// its rectLayout, or its roundLayout on a round screen (Configuration.isScreenRound()), into itself and
// then tells its OnLayoutInflatedListener. The attributes are declared in res/values/watch.xml.
package android.support.wearable.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.kongzue.paywhere.R;

public class WatchViewStub extends FrameLayout {

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(WatchViewStub stub);
    }

    private int rectLayout;
    private int roundLayout;
    private boolean inflated;
    private OnLayoutInflatedListener listener;

    public WatchViewStub(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatchViewStub(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WatchViewStub, defStyle, 0);
        rectLayout = a.getResourceId(R.styleable.WatchViewStub_rectLayout, 0);
        roundLayout = a.getResourceId(R.styleable.WatchViewStub_roundLayout, 0);
        a.recycle();
    }

    public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.listener = listener;
        if (inflated && listener != null) {
            listener.onLayoutInflated(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!inflated) {
            boolean round = getResources().getConfiguration().isScreenRound();
            LayoutInflater.from(getContext()).inflate(round ? roundLayout : rectLayout, this, true);
            inflated = true;
            if (listener != null) {
                listener.onLayoutInflated(this);
            }
        }
    }
}
