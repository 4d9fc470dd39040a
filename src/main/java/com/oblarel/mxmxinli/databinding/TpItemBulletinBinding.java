/*
 * Holds the bulletin row's one text view, found by id under the row's root, and the conversation
 * item last set; setting the item writes its src into that view at once.
 */
package com.oblarel.mxmxinli.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblarel.mxmxinli.R;
import com.oblarel.mxmxinli.chat.bean.ConversationItemBean;

/** Binding of tp_item_bulletin (generated code, written by hand). */
public class TpItemBulletinBinding extends ViewDataBinding {
    public final TextView tvBulletin;

    private ConversationItemBean mItem;

    public TpItemBulletinBinding(View root) {
        super(root);
        tvBulletin = root.findViewById(R.id.tv_bulletin);
    }

    public ConversationItemBean getItem() {
        return mItem;
    }

    /**
     * The text is copied once here, so later changes to the item's src reach the view only when
     * setItem runs again.
     */
    public void setItem(ConversationItemBean item) {
        mItem = item;
        tvBulletin.setText(item.getSrc());
    }
}
