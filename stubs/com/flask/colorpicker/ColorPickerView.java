// Stand-in for the colour picker library com.flask.colorpicker, which no registry here serves.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour wheel: the angle from the centre gives the hue, the distance the saturation. Touching
 * it selects the colour at that point. Every wheel type is drawn as the same smooth wheel.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    OnColorSelectedListener listener;
    private int selectedColor = Color.WHITE;
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (250 * getResources().getDisplayMetrics().density);
        size = Math.min(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++)
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360, 1f, 1f});
        huePaint.setShader(new SweepGradient(w / 2f, h / 2f, hues, null));
        whitePaint.setShader(new RadialGradient(w / 2f, h / 2f, Math.max(1, Math.min(w, h) / 2f), Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
    }

    /**
     * Paints a smooth hue sweep under a white-to-clear radial fade, so hue follows the angle and
     * whiteness falls off with distance. The library instead draws separate small colour circles
     * laid out by wheel type and density.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, huePaint);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, whitePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        float saturation = Math.min(1f, (float) Math.hypot(dx, dy) / (Math.min(getWidth(), getHeight()) / 2f));
        selectedColor = Color.HSVToColor(new float[]{hue, saturation, 1f});
        if (listener != null)
            listener.onColorSelected(selectedColor);
        return true;
    }
}
