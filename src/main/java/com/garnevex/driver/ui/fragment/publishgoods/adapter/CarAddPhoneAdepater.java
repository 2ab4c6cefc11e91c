/*
 * Edits a list of contact phone numbers in place: each row's text field writes its trimmed text
 * back into its ContactPersonBean, so the host reads the numbers straight from the data list. Row
 * 0 shows only the add button, and a tap reports its position to the add listener. Every other row
 * shows only the delete icon, which the host handles through the adapter's child click listener.
 */
package com.garnevex.driver.ui.fragment.publishgoods.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.ContactPersonBean;
import com.garnevex.driver.ui.listener.CustomClickListener;

/**
 * 联系电话列表: 第一行可添加, 其余行可删除(iv_delete 交给调用方), 输入直接写回 phone
 */
public class CarAddPhoneAdepater extends BaseQuickAdapter<ContactPersonBean, BaseViewHolder> {
    private OnitemAddListtener mOnitemAddListtener;

    public CarAddPhoneAdepater() {
        super(R.layout.item_car_add_phone);
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactPersonBean item) {
        EditText edtPhone = holder.getView(R.id.edt_phone);
        // 复用的行先摘掉上一条的监听, 再填本条的号码
        Object old = edtPhone.getTag();
        if (old instanceof TextWatcher) {
            edtPhone.removeTextChangedListener((TextWatcher) old);
        }
        // The text is set after the old watcher is removed and before the new one is added, so
        // filling a recycled row never writes into either item.
        edtPhone.setText(item.getPhone());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setPhone(s.toString().trim());
            }
        };
        edtPhone.addTextChangedListener(watcher);
        // The tag holds this watcher so that the next bind of this view can find and remove it.
        edtPhone.setTag(watcher);

        boolean first = holder.getLayoutPosition() == 0;
        holder.setGone(R.id.tv_add, !first);
        holder.setGone(R.id.iv_delete, first);
        holder.getView(R.id.tv_add).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mOnitemAddListtener != null) {
                    // The position is read when the button is clicked, not when the row is bound,
                    // so it matches the row's current place.
                    mOnitemAddListtener.onitemClick(holder.getLayoutPosition());
                }
            }
        });
    }

    public void setOnAddClickListener(OnitemAddListtener listener) {
        this.mOnitemAddListtener = listener;
    }

    public interface OnitemAddListtener {
        void onitemClick(int pst);
    }
}
