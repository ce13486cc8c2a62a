/*
 * Feeds a pager with image cards: page 0 gets a fixed picture, every later page gets one shared
 * picture, and the page count comes from a folder listing made once.
 */
package bgbh.devis.de.burgbernheimtours;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

/**
 * Image cards of OwnRoutes. Page 0 records a new route, and page p stands for files[p - 1] of the
 * Eigene folder, listed the same way as in OwnRoutes.
 */
public class ViewPagerAdapter2 extends PagerAdapter {
    private Context context;
    /**
     * Listed when the adapter is built, so files saved afterwards appear only in a new adapter;
     * null if the folder is missing.
     */
    private File[] files = new File("/storage/emulated/0/Bgbh-Tours/Eigene").listFiles();

    public ViewPagerAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (files != null) {
            // Example: three saved routes give four pages, indices 0 to 3.
            return files.length + 1;
        }
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView bild = (ImageView) LayoutInflater.from(context).inflate(R.layout.routenkarte, container, false);
        if (position == 0) {
            bild.setImageResource(R.drawable.index);
        } else {
            bild.setImageResource(R.drawable.streuobst);
        }
        container.addView(bild);
        return bild;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
