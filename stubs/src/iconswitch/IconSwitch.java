// Stand-in for IconSwitch (package iconswitch, as the code imports it): a two-way switch drawn as
// a rounded track whose thumb sits on the left or the right side. A tap moves the thumb to the
// other side and tells the listener.
package iconswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IconSwitch extends View {

    public enum Checked {
        LEFT, RIGHT
    }

    public interface CheckedChangeListener {
        void onCheckChanged(Checked current);
    }

    private static final int TRACK_COLOR = Color.rgb(0x9E, 0x9E, 0x9E);
    private static final int LEFT_COLOR = Color.rgb(0x1E, 0x88, 0xE5);
    private static final int RIGHT_COLOR = Color.rgb(0xE5, 0x39, 0x35);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private Checked checked = Checked.LEFT;
    private CheckedChangeListener listener;

    public IconSwitch(Context context) {
        this(context, null);
    }

    public IconSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> setChecked(checked == Checked.LEFT ? Checked.RIGHT : Checked.LEFT));
    }

    public Checked getChecked() {
        return checked;
    }

    /** The listener hears of a change of side, whoever makes it. */
    public void setChecked(Checked checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        if (listener != null) listener.onCheckChanged(checked);
    }

    public void setCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (64 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2;
        paint.setColor(TRACK_COLOR);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(checked == Checked.LEFT ? LEFT_COLOR : RIGHT_COLOR);
        float centerX = checked == Checked.LEFT ? radius : width - radius;
        canvas.drawCircle(centerX, radius, radius * 0.8f, paint);
    }
}
