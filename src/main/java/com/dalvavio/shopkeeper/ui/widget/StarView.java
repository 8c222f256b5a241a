/*
 * Five-star rating row. On construction it inflates a layout holding five star images and keeps
 * them in display order in a list; setStar then lights a prefix of that list.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvavio.shopkeeper.R;

import java.util.ArrayList;
import java.util.List;

public class StarView extends LinearLayout {

    /**
     * Holds star_1 to star_5 in order, so position j is the (j+1)th star shown.
     */
    private List<ImageView> starImages;

    public StarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStars();
    }

    public StarView(Context context) {
        super(context);
        initStars();
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStars();
    }

    /**
     * Called by every constructor. View.inflate with this as root attaches the stars as children
     * and returns this view itself, so the lookups search this row.
     */
    public void initStars() {
        starImages = new ArrayList<>();

        View view = View.inflate(getContext(), R.layout.star_view, this);

        ImageView star1 = (ImageView) view.findViewById(R.id.star_1);
        ImageView star2 = (ImageView) view.findViewById(R.id.star_2);
        ImageView star3 = (ImageView) view.findViewById(R.id.star_3);
        ImageView star4 = (ImageView) view.findViewById(R.id.star_4);
        ImageView star5 = (ImageView) view.findViewById(R.id.star_5);

        starImages.add(star1);
        starImages.add(star2);
        starImages.add(star3);
        starImages.add(star4);
        starImages.add(star5);
    }

    /**
     * This clears every star, then lights the first i, so a later call with a smaller value shows
     * fewer. Values above 5 throw IndexOutOfBoundsException. Zero or negative values light none.
     */
    public void setStar(int i) {
        for (ImageView star : starImages) {
            star.setImageResource(0);
        }
        if (i != 0) {
            for (int j = 0; j < i; j ++) {
                // Example: setStar(3) lights positions 0, 1 and 2 and leaves the fourth and fifth
                // stars blank.
                starImages.get(j).setImageResource(R.drawable.ic_icon_star_light);
            }
        }
    }
}
