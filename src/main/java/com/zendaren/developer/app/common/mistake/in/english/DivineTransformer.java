/*
 * Base ViewPager transformer that scales each page from the centre by its distance from the
 * current position and hides pages more than one page away.
 */
package com.zendaren.developer.app.common.mistake.in.english;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class DivineTransformer implements ViewPager.PageTransformer{

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        float scale;
        
        // Scale falls linearly with offset, e.g. position 0 gives 1, and -0.5 or 0.5 gives 0.5.
        if (position < 0) {
            scale = position + 1;
        } else {
            scale = Math.abs(1 - position);
        }

        view.setScaleX (scale);
        view.setScaleY (scale);
        view.setPivotX(pageWidth * 0.5f);
        view.setPivotY(pageHeight * 0.5f);
        // pages outside [-1,1] are hidden
        view.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1));   
    }

}
